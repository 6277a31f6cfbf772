/*
 * Click handler that copies sourceFile into fontDir under a name typed into a text field, then
 * closes the dialog. It locks the button and the field, checks the name and the source file, and
 * builds the target as the trimmed name, a dot and the extension, deleting any file already there.
 * It then posts fontNameKey to the parent fragment manager under "requestKey" and dismisses the
 * dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;

public final class FontRenameListener implements View.OnClickListener {
    public final TextInputEditText nameInput;
    public final File sourceFile;
    public final File fontDir;
    public final String extension;
    public final FontInstallFragment dialog;
    public final String fontNameKey;

    public FontRenameListener(TextInputEditText textInputEditText, File file, File file2, String str, FontInstallFragment fontInstallFragment, String str2) {
        this.nameInput = textInputEditText;
        this.sourceFile = file;
        this.fontDir = file2;
        this.extension = str;
        this.dialog = fontInstallFragment;
        this.fontNameKey = str2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both controls are disabled first so a second click cannot start another copy. Each early
        // return turns them back on, while the success path leaves them off as the dialog closes.
        view.setEnabled(false);
        this.nameInput.setEnabled(false);
        CharSequence text = this.nameInput.getText();
        // Throws NullPointerException if the field holds no text object.
        text.getClass();
        if (text.length() == 0 || !this.sourceFile.exists()) {
            view.setEnabled(true);
            this.nameInput.setEnabled(true);
            return;
        }
        // A name made only of spaces passes the length check above but trims to empty here, e.g. "
        // " becomes "", and the controls are re-enabled.
        CharSequence trimmed = TextUtils2.trim(String.valueOf(this.nameInput.getText()));
        if (trimmed.length() == 0) {
            view.setEnabled(true);
            this.nameInput.setEnabled(true);
            return;
        }
        File file2 = new File(this.fontDir, StringUtils.concat(trimmed.toString(), ".", this.extension));
        if (file2.exists()) {
            file2.delete();
        }
        FileUtils.copy(this.sourceFile, file2);
        FontInstallFragment fontInstallFragment = this.dialog;
        FragmentManagerCompat fragmentManager = fontInstallFragment.getParentFragmentManager();
        Bundle bundle = new Bundle();
        // The bundle carries the fontNameKey given to the constructor, not the typed name.
        bundle.putString("FONT_NAME_KEY", this.fontNameKey);
        fragmentManager.setFragmentResult("requestKey", bundle);
        fontInstallFragment.dismiss();
    }
}
