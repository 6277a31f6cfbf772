/*
 * Shows a bottom sheet that previews a font file in its own typeface and offers its base name for
 * editing. The file path and the target directory both arrive in the fragment's arguments.
 * onCreateView binds the layout into viewHolder. onViewCreated then loads the typeface, fills the
 * preview and the name field, and wires the button. onDestroyView clears viewHolder. If the
 * typeface fails to load, the error string id failed_to_load_font is posted to the parent host
 * under requestKey and the sheet closes. If a file with the same name already exists in the
 * directory, the name entry is hidden and the button becomes OK. Otherwise FontRenameListener
 * handles the click.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valnovan.phonto.R;

import java.io.File;
import java.util.Locale;

public final class FontInstallFragment extends AppBottomSheetFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only while the view exists.
     */
    public FontInstallViews viewHolder;

    public FontInstallFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate, which runs before the fragment builds its dialog.
        setDialogTheme(R.style.FontInstallBottomSheetDialogTheme);

        // A color resource id, not a resolved color value.
        this.backgroundColor = R.color.day_night_background;
    }

    // Binds the layout's views; fails when one of them is missing.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.font_install_dialog, container, false);
        // missingId always holds the id being looked up, so the error names the first view not
        // found. For example, if the button is absent, the message names R.id.button.
        int missingId = R.id.bottom_buttons;
        if ((LinearLayout) Views.findChild(view, R.id.bottom_buttons) != null) {
            missingId = R.id.button;
            AppCompatButton button = (AppCompatButton) Views.findChild(view, R.id.button);
            if (button != null) {
                missingId = R.id.edit_view;
                TextInputEditText nameInput = (TextInputEditText) Views.findChild(view, R.id.edit_view);
                if (nameInput != null) {
                    missingId = R.id.input_layout;
                    TextInputLayout inputLayout = (TextInputLayout) Views.findChild(view, R.id.input_layout);
                    if (inputLayout != null) {
                        missingId = R.id.text_view;
                        AppCompatTextView textView = (AppCompatTextView) Views.findChild(view, R.id.text_view);
                        if (textView != null) {
                            // Assumes the inflated root of font_install_dialog is a LinearLayout.
                            LinearLayout root = (LinearLayout) view;
                            FontInstallViews viewHolder = new FontInstallViews();
                            viewHolder.button = button;
                            viewHolder.nameInput = nameInput;
                            viewHolder.inputLayout = inputLayout;
                            viewHolder.textView = textView;
                            this.viewHolder = viewHolder;
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String rename;
        String extension;
        File targetDir;
        Bundle bundle = requireArguments();
        String string = bundle.getString("FILE_STRING_KEY");
        String str = bundle.getString("FONT_DIRECTORY_KEY");

        // Both argument keys must be present, since new File(null) throws NullPointerException.
        File fontFile = new File(string);

        File fontDir = new File(str);
        String name = fontFile.getName();
        if (name == null) {
            FragmentHost host = getParentHost();
            Bundle result = new Bundle();
            result.putInt("ERROR_KEY", R.string.failed_to_load_font);
            host.setFragmentResult("requestKey", result);
            dismissSheet();
            return;
        }
        // Strips only the last extension. For example, Roboto.Bold.ttf gives Roboto.Bold, and a
        // name with no dot stays whole.
        int i = name.lastIndexOf(".", name.length() - 1);
        String filename = i != -1 ? name.substring(0, i) : name;
        // Locale.ROOT keeps the lower-casing independent of the device locale, so TTF becomes ttf
        // everywhere.
        String extension2 = FileUtils.getExtension(fontFile).toLowerCase(Locale.ROOT);

        Typeface typeface;
        try {
            // createFromFile throws a RuntimeException for a file it cannot read as a font. The
            // catch reports the error to the parent and closes the sheet before any view is
            // filled.
            typeface = Typeface.createFromFile(fontFile);
        } catch (Exception e) {
            FragmentHost host = getParentHost();
            Bundle result = new Bundle();
            result.putInt("ERROR_KEY", R.string.failed_to_load_font);
            host.setFragmentResult("requestKey", result);
            dismissSheet();
            return;
        }
        // The same file name inside the font directory; whether it exists decides the button mode
        // below.
        File file = new File(fontDir, name);

        rename = filename;
        extension = extension2;
        targetDir = file;

        FontInstallViews viewHolder = this.viewHolder;

        ((AppCompatTextView) viewHolder.textView).setText(rename);
        ((AppCompatTextView) viewHolder.textView).setTypeface(typeface);
        viewHolder = this.viewHolder;

        ((TextInputEditText) viewHolder.nameInput).setText(rename);
        ((TextInputEditText) viewHolder.nameInput).addTextChangedListener(new TextChangeDispatcher(this, (byte) 1));
        ((TextInputEditText) viewHolder.nameInput).setOnEditorActionListener(new EditorDoneListener((TextInputEditText) viewHolder.nameInput));
        // An existing file hides the name entry, and the OK button is handled by ClickDispatcher
        // kind 8 instead of the rename path.
        if (targetDir.exists()) {
            ((TextInputLayout) viewHolder.inputLayout).setVisibility(View.GONE);

            ((AppCompatButton) viewHolder.button).setText("OK");

            ((AppCompatButton) viewHolder.button).setOnClickListener(new ClickDispatcher(this, (byte) 8));
        } else {
            ((AppCompatButton) viewHolder.button).setOnClickListener(new FontRenameListener((TextInputEditText) viewHolder.nameInput, fontFile, fontDir, extension, this, rename));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Drops the view references, since the fragment can outlive its destroyed view.
        this.viewHolder = null;
    }
}
