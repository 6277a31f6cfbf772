/*
 * Recycler-list row holder that looks up the row's text view, image view and star button once,
 * when it is constructed, so later binding code can reuse the stored references instead of
 * searching the layout again.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valnovan.phonto.R;

public final class FontViewHolder extends RecyclerView.ViewHolder {
   public final AppCompatTextView textView;
   public final AppCompatImageView imageView;
   public final AppCompatImageButton starButton;

   public FontViewHolder(View itemView) {
      super(itemView);
      View child = itemView.findViewById(R.id.font_text);
      // getClass() on the lookup result works as a null check, so a layout that lacks one of these
      // ids fails here at construction rather than later.
      child.getClass();
      this.textView = (AppCompatTextView) child;
      child = itemView.findViewById(R.id.font_image);
      child.getClass();
      this.imageView = (AppCompatImageView) child;
      child = itemView.findViewById(R.id.star);
      child.getClass();
      this.starButton = (AppCompatImageButton) child;
   }

}
