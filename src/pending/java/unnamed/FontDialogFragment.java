/*
 * Bottom sheet for one font family, showing a title with delete and share buttons. u inflates the
 * layout and stores the three views in a FontDialogBinding, E fills the title and wires the
 * buttons through that binding, and w clears it, so E relies on u having run first.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.valnovan.phonto.R;

public final class FontDialogFragment extends AppBottomSheetFragment {
    public FontDialogBinding binding;

    @Override
    public void E(View view, Bundle savedInstanceState) {
        ((AppCompatTextView) binding.title).setText(J().getString("FONT_FAMILY_NAME_KEY"));
        // One ClickDispatcher instance, tagged 9, handles both buttons.
        View.OnClickListener clickListener = new ClickDispatcher(this, (byte) 9);
        ((AppCompatButton) binding.delete).setOnClickListener(clickListener);
        ((AppCompatButton) binding.share).setOnClickListener(clickListener);

    }

    @Override
    public View u(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.my_font_dialog, container, false);
        // id tracks the view currently being looked up, so the failure message names the first one
        // missing; for example, if delete is found but share is absent, share's resource name is
        // reported.
        int id = R.id.delete;
        AppCompatButton delete = (AppCompatButton) ViewUtils.findChildViewById(view, R.id.delete);
        if (delete != null) {
            // This assumes the layout's root view is a LinearLayout.
            LinearLayout root = (LinearLayout) view;
            id = R.id.share;
            AppCompatButton share = (AppCompatButton) ViewUtils.findChildViewById(view, R.id.share);
            if (share != null) {
                id = R.id.title;
                AppCompatTextView title = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.title);
                if (title != null) {
                    binding = new FontDialogBinding(delete, root, share, title);
                    return root;
                }
            }
        }
        ErrorUtils.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void w() {
        super.w();
        binding = null;
    }
}
