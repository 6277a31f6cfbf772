/*
 * Holds the three text views of one font row in a list, looked up once when the holder is created
 * so that binding can set them without searching the view again.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.valnovan.phonto.R;

public final class FontViewHolder2 extends RecyclerView.ViewHolder {

	public final AppCompatTextView fontText;
	public final AppCompatTextView fontSubtext;
	public final AppCompatTextView installText;

    public FontViewHolder2(View view) {
        super(view);
        View fontTextView = view.findViewById( R.id.font_text );
        // Fails fast with a NullPointerException if the row layout has no view with this id. The
        // cast below fails if the view is not an AppCompatTextView.
        fontTextView.getClass();
        fontText = (AppCompatTextView) fontTextView;
        View fontSubtextView = view.findViewById( R.id.font_subtext );
        fontSubtextView.getClass();
        fontSubtext = (AppCompatTextView) fontSubtextView;
        View installTextView = view.findViewById( R.id.install_text );
        installTextView.getClass();
        installText = (AppCompatTextView) installTextView;
    }
}
