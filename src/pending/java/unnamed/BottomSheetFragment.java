/*
 * Builds a bottom-sheet dialog whose theme comes from the fragment's theme id, or else from the
 * context theme's bottomSheetDialogTheme attribute, or else from a fixed light style. The dialog
 * is made cancelable, including on touches outside it, has no title feature, and reads its
 * edge-to-edge flag from its own theme. dismissSheet closes whatever dialog is showing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;

import com.valnovan.phonto.R;

public class BottomSheetFragment extends AppDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        int i = this.themeResId;
        // Zero means no theme id was set, so one is resolved here.
        if (i == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                i = outValue.resourceId;
            } else {
                i = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        SheetDialog sheetDialog = new SheetDialog(context, i);
        sheetDialog.cancelable = true;
        sheetDialog.canceledOnTouchOutside = true;
        sheetDialog.callback = new SheetDialogCallback(sheetDialog);
        // Feature id 1 is Window.FEATURE_NO_TITLE, requested before any content is set.
        sheetDialog.getDelegate().requestWindowFeature(1);
        // The dialog's own context is read, so the resolved sheet theme decides edge-to-edge
        // rather than the host theme; recycle releases the TypedArray.
        TypedArray array = sheetDialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});
        sheetDialog.edgeToEdgeEnabled = array.getBoolean(0, false);
        array.recycle();
        return sheetDialog;
    }

    // Makes sure the sheet's behavior exists, then dismisses without animation.
    public final void dismissSheet() {
        Dialog dialog = this.dialog;
        if (dialog instanceof SheetDialog) {
            SheetDialog bottomSheetDialog = (SheetDialog) dialog;
            // The hideable read below dereferences behavior, so it has to exist first.
            if (bottomSheetDialog.behavior == null) {
                bottomSheetDialog.ensureBehavior();
            }
            boolean mHideable = bottomSheetDialog.behavior.hideable;
        }
        dismissInternal(false, false);
    }
}
