package com.valnovan.phonto;

import android.net.Uri;

class ShareDrawTextListener implements PhontoActivity.OnDrawTextListener {
    final PhontoActivity owner;
    ShareDrawTextListener(PhontoActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onError(int messageId, Exception exception) {
        owner.showAlert(messageId, exception != null ? exception.getMessage() : null);
    }
    @Override
    public void onTextDraw(Uri uri) {
        owner.startMediaActivity(uri, "image/*");
    }
}
