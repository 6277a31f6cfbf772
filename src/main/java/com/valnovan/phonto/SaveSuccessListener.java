/*
 * Reports a save: an error becomes an alert with the exception message, and a success alert runs
 * the ad and review prompts once dismissed.
 */
package com.valnovan.phonto;

import android.net.Uri;

class SaveSuccessListener implements PhontoActivity.OnDrawTextListener {
    final PhontoActivity owner;
    SaveSuccessListener(PhontoActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onError(int messageId, Exception exception) {
        owner.showAlert(messageId, exception != null ? exception.getMessage() : null);
    }
    @Override
    public void onTextDraw(Uri uri) {
        owner.showAlert(R.string.saved_successfully, null, dialog -> {
            // True is passed only for the first save since this activity was created; later saves
            // pass false.
            owner.displayAdInterstitialIfPossible(!owner.imageSaved);
            owner.imageSaved = true;
            owner.requestReviewIfPossible();
        });
    }
}
