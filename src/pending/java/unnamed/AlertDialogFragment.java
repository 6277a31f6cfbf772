/*
 * Dialog fragment that returns a preset alertDialog when one is set. Otherwise it builds an empty
 * AlertDialog from the fragment's context once and caches it. Cancel events go to an optional
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends BaseDialogFragment2 {

    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog createdDialog;

    public AlertDialog alertDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = this.alertDialog;
        if (alertDialog == null) {
            showsDialog = false;
            alertDialog = this.createdDialog;
            // Reusing createdDialog makes repeated calls return the same instance instead of
            // building a new one.
            if (alertDialog == null) {
                Context applicationContext = getContext();
                // getContext() is null while the fragment is detached, so it is checked before the
                // builder uses it.
                AdSignalUtil.checkNotNull(applicationContext);
                alertDialog = new AlertDialog.Builder(applicationContext).create();
                this.createdDialog = alertDialog;
            }
        }
        return alertDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        // With no listener set, cancel is ignored.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
