/*
 * Wraps an AlertDialog that asks the user to confirm a removal. The remove button runs the
 * caller's action, and the cancel button just closes the dialog. The dialog is built once in the
 * constructor, and show, dismiss and setOnShowListener each forward to it after a null check.
 */
package com.valnovan.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.valnovan.phonto.R;

public class DeleteDialog {

    private Dialog dialog;

    public DeleteDialog(Context context, int messageId, DialogInterface.OnClickListener deleteAction)
    {
        // Delegates with no extra content view, which gives a message-only dialog.
        this(context, messageId, null, deleteAction);
    }

    public DeleteDialog(Context context, int messageId, View content, DialogInterface.OnClickListener deleteAction) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.remove);
        builder.setIcon(R.drawable.ic_delete_24px);

        builder.setMessage(messageId);

        builder.setPositiveButton(R.string.remove, deleteAction);
        // A null listener makes cancel simply close the dialog.
        builder.setNegativeButton(R.string.cancel, null);

        // Optional content is wrapped in a full-width, centred LinearLayout before being set as
        // the dialog's custom view.
        if (content != null) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    10);

            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(layoutParams);
            layout.setGravity(Gravity.CENTER);
            layout.addView(content);

            builder.setView(layout);
        }

        dialog = builder.create();
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Must be called before show for the listener to fire on that showing.
     */
    public void setOnShowListener (DialogInterface.OnShowListener listener)
    {
        if (dialog != null) {
            dialog.setOnShowListener(listener);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }



}
