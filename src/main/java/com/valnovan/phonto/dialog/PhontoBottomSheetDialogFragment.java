package com.valnovan.phonto.dialog;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets. The sheet opens fully expanded; a sheet that is not hideable
 * cannot be dragged away and closes only by its buttons, back or a tap outside.
 */
public class PhontoBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private boolean hideable = true;

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetBehavior<?> behavior = ((BottomSheetDialog) dialog).getBehavior();
            behavior.setHideable(hideable);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public boolean isHideable() {
        return hideable;
    }

    /**
     * Takes effect when the sheet starts, so it may be set in onCreateView.
     */
    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public void show(AppCompatActivity activity) {
        show(activity.getSupportFragmentManager(), null);
    }
}
