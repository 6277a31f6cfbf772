/*
 * Forwards clicks to a DialogController: type 0 calls onCancel, and every other type value calls
 * onConfirm.
 */
package unnamed;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final byte type;
    public final DialogController target;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                this.target.onCancel();
                break;
            default:
                this.target.onConfirm();
        }
    }

    public DialogButtonListener(DialogController controller, byte type) {
        this.type = type;
        this.target = controller;
    }
}
