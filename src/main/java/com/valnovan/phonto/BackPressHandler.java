/*
 * Decides what the back gesture does in the editor: any overlay on the preview is cleared first,
 * then an open drawer is closed, a loaded picture brings up a discard dialog, and with neither of
 * these the activity finishes.
 */
package com.valnovan.phonto;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valnovan.phonto.dialog.DiscardDialogFragment;

class BackPressHandler extends OnBackPressedCallback {
    final PhontoActivity owner;
    BackPressHandler(PhontoActivity owner, boolean enabled) {
        super(enabled);
        this.owner = owner;
    }
    @Override
    public void handleOnBackPressed() {
        // The overlay goes away in every case, even when the press only closes the drawer.
        if(owner.preview != null)
            owner.preview.clearOverlay();
        if (owner.drawer != null && owner.drawer.isDrawerOpen(GravityCompat.START)) {
            owner.drawer.closeDrawer(GravityCompat.START);
        } else if(owner.preview != null && owner.preview.previewImageBitmap != null) {
            DiscardDialogFragment dialog = new DiscardDialogFragment();
            dialog.setOnSelectListener(new DiscardSelectListener(this));
            FragmentManager fm = owner.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, null);
            // commitAllowingStateLoss lets the dialog be added even after the activity's state has
            // been saved, where a plain commit would throw.
            ft.commitAllowingStateLoss();
        } else {
            owner.finish();
        }
    }
}
