/*
 * Handles taps in the font picker list. In mode 0 a tap on a row looks up that font. If the font
 * offers a download that is not yet stored, a download dialog is shown, and a license button is
 * added when the font has a provider. Otherwise the font becomes the selection: it is saved to
 * preferences, added to the recent list unless it is a favorite, and returned to the caller as the
 * activity's result before the activity finishes. Any other mode passes the tap to
 * FontActivity.handleListButtonClick.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;
import com.valnovan.phonto.font.FontActivity;
import com.valnovan.phonto.font.FontRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

public final class FontItemClickListener implements View.OnClickListener {
    public final FontRecyclerView fontList;
    /**
     * 0 handles a tap on a font row; any other value forwards the tap to the activity's
     * list-button handler.
     */
    public final byte mode;

    public FontItemClickListener(FontRecyclerView fontList, byte mode) {
        this.mode = mode;
        this.fontList = fontList;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FontRecyclerView fontList = this.fontList;
                int pos = RecyclerView.K(view);
                // A position of -1 is ignored, so getFonts().get is never called with it.
                if (pos != -1) {
                    FontClickListener listener = fontList.fontClickListener;
                    if (listener != null) {
                        Object item = fontList.getFonts().get(pos);
                        FontItem fontItem = (FontItem) item;
                        // The listener must be a FontSelectionHandler; any other FontClickListener
                        // implementation makes this cast throw ClassCastException.
                        FontSelectionHandler wrapper = (FontSelectionHandler) listener;
                        FontActivity activity = wrapper.activity;
                        // Fonts that offer a download but have no downloaded file get the download
                        // prompt; every other font is selected at once.
                        if (fontItem.hasDownload() && fontItem.downloadedFile == null) {
                            FontActivityListener dialogListener = new FontActivityListener(activity, pos);
                            // clickTarget gathers the activity, font, position listener, database
                            // config and, further on, the dialog, so the result handler and the
                            // license button share one state object.
                            ClickTarget clickTarget = new ClickTarget();
                            clickTarget.activity = activity;
                            clickTarget.font = fontItem;
                            clickTarget.listener = dialogListener;
                            clickTarget.databaseConfig = new DatabaseConfig(activity);

                            // The result listener is registered under "requestKey" before the
                            // dialog is shown, and receives clickTarget with the state it needs.
                            FragmentUtils.registerResultListener(activity, "requestKey", new ConnectionTaskHandler(clickTarget, (byte) 17));

                            String message = activity.getString(R.string.to_download_fonts);
                            // With a provider set, the license note is appended after a blank
                            // line, and the license name fills the template's single format
                            // placeholder.
                            if (fontItem.provider != null) {
                                String template = activity.getString(R.string.font_distributed_under);
                                message = StringUtils.concat(message, "\n\n", String.format(template, Arrays.copyOf(new Object[]{activity.getString(R.string.font_license_ipa)}, 1)));
                            }
                            SimpleDialogFragment dialog = DialogFactory.create(null, R.drawable.ic_baseline_download_for_offline_24, 0, fontItem.name, 0, message, R.string.download, R.color.accent, 277);
                            clickTarget.dialog = dialog;

                            if (fontItem.provider != null) {
                                Context themedContext = new ContextThemeWrapper(activity, R.style.dark_gray_button);

                                StyledButton button = new StyledButton(themedContext, null, R.style.dark_gray_button);
                                // Padding and margins here are raw pixel values, not scaled for
                                // screen density.
                                button.setPadding(88, 44, 88, 44);
                                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        1.0f);
                                params.setMargins(0, 22, 0, 62);
                                button.setLayoutParams(params);

                                button.setText(R.string.font_license_ipa);
                                button.setOnClickListener(new ClickDispatcher(clickTarget, (byte) 6));

                                // The license button becomes the dialog's custom view before
                                // showIn is called, and only when a provider is set.
                                dialog.customView = button;
                            }
                            ((SimpleDialogFragment) clickTarget.dialog).showIn(activity);
                        } else {
                            // The choice is written to a private preferences file as font type,
                            // file path and family name; apply writes it in the background and
                            // does not block the tap.
                            SharedPreferences prefs = activity.getSharedPreferences("phonto_pref", 0);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("fontType", fontItem.style);
                            editor.putString("fontFilePath", fontItem.sourceUrl);
                            editor.putString("fontFamilyName", fontItem.name);
                            editor.apply();
                            activity.selectedFontFamily = fontItem.name;
                            // The selected tab index goes to the handler's own preferences object,
                            // not to the file that holds the font choice.
                            SharedPreferences.Editor editor4 = wrapper.preferences.edit();
                            editor4.putInt("selectedTabPosition", activity.getBinding().tabLayout.getSelectedTabPosition());
                            editor4.apply();
                            ArrayList<FontItem> favorites = FontItem.favoriteFonts;
                            // Fonts already in the favorites are not added to the recent list, and
                            // nothing is added while favoriteFonts is null.
                            if (favorites != null && !favorites.contains(fontItem)) {
                                CommonUtils.saveFontToPrefs(activity, fontItem, FontItem.pendingFonts, "RECENT_FONT_LIST_KEY", 25, true);
                            }
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("fontFamilyName", fontItem.name);
                            resultIntent.putExtra("fontType", fontItem.style);
                            resultIntent.putExtra("fontFilePath", fontItem.sourceUrl);
                            // -1 is Activity.RESULT_OK; the caller gets the same three values that
                            // were just saved.
                            activity.setResult(-1, resultIntent);
                            activity.finish();
                        }
                    }
                }
                break;
            default:
                // The activity is reached through the click listener's FontSelectionHandler; if no
                // listener is set, the tap does nothing.
                FontRecyclerView recyclerView = this.fontList;
                FontClickListener listener = recyclerView.fontClickListener;
                if (listener != null) {
                    FontActivity.handleListButtonClick(((FontSelectionHandler) listener).activity);
                }
        }
    }
}
