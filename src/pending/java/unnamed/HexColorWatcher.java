/*
 * Validates a hex colour field as it is typed. Each change previews the colour and enables the
 * dialog's positive button only for six characters that Color.parseColor accepts after a "#". Any
 * other input shows opaque black and disables the button.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class HexColorWatcher implements TextWatcher {


    public final HexColorDialog color;
    public final View preview;
    public HexColorWatcher(HexColorDialog color, View preview) {
        this.color = color;
        this.preview = preview;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // getClass() here only forces a NullPointerException on a null argument.
        charSequence.getClass();

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int end, int count) {

        charSequence.getClass();
        View positive = color.dialog.e(DialogInterface.BUTTON_POSITIVE);
        // With no positive button from the dialog, the edit leaves the preview untouched.
        if (positive == null) return;

        if (charSequence.length() != 6) {

            preview.setBackgroundColor(0xff000000);
            positive.setEnabled(false);
            return;
        }
        try {
            // "ff8800" becomes "#ff8800", an opaque orange. "gg0000" throws
            // IllegalArgumentException and goes to the catch.
            int backgroundColor = Color.parseColor("#" + charSequence);
            preview.setBackgroundColor(backgroundColor);
            positive.setEnabled(true);




        } catch (Exception e) {
            preview.setBackgroundColor(0xff000000);
            positive.setEnabled(false);

        }

    }


    @Override
    public final void afterTextChanged(Editable editable) {
        editable.getClass();

    }
}
