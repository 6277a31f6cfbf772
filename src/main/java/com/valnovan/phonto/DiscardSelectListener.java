/*
 * Carries out the discard dialog's two choices: leaving the app, or dropping the picture and
 * refreshing the menu.
 */
package com.valnovan.phonto;

import com.valnovan.phonto.dialog.DiscardDialogFragment;

class DiscardSelectListener implements DiscardDialogFragment.OnSelectListener {
    final BackPressHandler handler;
    DiscardSelectListener(BackPressHandler handler) {
        this.handler = handler;
    }
    @Override
    public void onAppFinish() {
        // The handler is disabled first, so the repeated back press skips it and the activity
        // finishes the default way.
        handler.setEnabled(false);
        handler.owner.onBackPressed();
    }
    @Override
    public void onDiscardImage() {
        handler.owner.preview.updateImageView(null);
        handler.owner.invalidateOptionsMenu();
    }
}
