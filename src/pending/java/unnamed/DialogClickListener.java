/*
 * Handles one dialog button click with one of several actions, chosen by the kind byte given at
 * construction; target is cast to the type that kind expects. Kind 0 opens a store listing through
 * a market URI. Kind 1 runs the config's task and then cancels the dialog. Kind 2 finishes the
 * install activity. Kind 3 passes the hex field to the listener as a color and dismisses. Kind 4
 * passes the typed text and three extras to a listener. Any other kind stores the clicked button
 * index in an AtomicInteger.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.valnovan.phonto.font.FontActivity;
import com.valnovan.phonto.fontinstall.FontInstallActivity;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Its runtime type has to match the cast made for kind in onClick, or a ClassCastException
     * follows.
     */
    public final Object target;
    public final byte kind;

    public DialogClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                FontActivity fontActivity = (FontActivity) target;
                try {
                    String appPackageName = "com.example.fontasy";
                    // When no app handles the market scheme, startActivity throws
                    // ActivityNotFoundException; it is swallowed, so the click then does nothing.
                    Uri uri = Uri.parse("market://details?id=" + appPackageName);
                    fontActivity.startActivity(new Intent(Intent.ACTION_VIEW, Objects.requireNonNull(uri)));
                } catch (ActivityNotFoundException e) {
                }
                return;
            case 1:
                ConfigHolder holder = (ConfigHolder) target;
                DatabaseConfig databaseConfig = (DatabaseConfig) holder.config;
                // Calling getClass() on a null config throws NullPointerException before the task
                // runs.
                databaseConfig.getClass();
                try {
                    // Any failure of the task is swallowed, so the dialog still gets cancelled.
                    Tasks.run((Task) databaseConfig.task, null);
                } catch (Exception ignore) {
                }
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
            case 2:
                FontInstallActivity activity = (FontInstallActivity) target;
                activity.finish();
                return;
            case 3:
                HexColorDialog colorDialog = (HexColorDialog) target;
                try {
                    ColorListener colorListener = colorDialog.listener;
                    if (colorListener != null) {
                        // The # prefix turns text such as ff0000 into #ff0000, which is red. Bad
                        // text makes parseColor throw IllegalArgumentException, which is caught,
                        // so the dialog still dismisses.
                        colorListener.onColorSelected(Color.parseColor("#" + colorDialog.hexField.getText()));
                    }
                } catch (Exception ignored) {
                }
                dialog.dismiss();
                return;
            case 4:
                ColorInputController controller = (ColorInputController) target;
                ColorInputListener l = controller.listener;
                // A missing listener is reported as an uninitialized property. The throw null
                // raises NullPointerException if that call returns.
                if (l == null) {
                    Checks.throwUninitializedProperty("listener");
                    throw null;
                }
                // String.valueOf turns a null text into the string "null" instead of failing.
                String colorHexValue = String.valueOf(controller.input.getText());
                l.onTextEntered(controller, colorHexValue, controller.firstExtra, controller.secondExtra, controller.thirdExtra);
                return;
            // which is the pressed button's index, such as DialogInterface.BUTTON_POSITIVE (-1),
            // or a list item position.
            default:
                ((AtomicInteger) target).set(which);
        }
    }
}
