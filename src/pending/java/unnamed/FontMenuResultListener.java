/*
 * Handles fragment results for a font's menu in two modes, chosen by which constructor is used.
 * Mode 0 reacts to the picked menu item. Sharing sends the font file through a FileProvider URI.
 * Delete registers a mode-1 listener under "requestKey" and then shows a confirm dialog, so
 * deletion runs only when a result later arrives for that key. Mode 1 deletes the file, drops the
 * font from the user, recent and favorite lists and from the recycler view, and then refreshes the
 * activity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.valnovan.phonto.R;
import com.valnovan.phonto.font.FontActivity;
import com.valnovan.phonto.font.FontRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class FontMenuResultListener implements FragmentResultHandler {
    public final FontActivity activity;
    public final FontItem font;
    /**
     * 0 when built with (font, activity) and 1 when built with (activity, font); argument order
     * alone selects the mode.
     */
    public final byte type;

    public FontMenuResultListener(FontItem font, FontActivity activity) {
        this.type = 0;
        this.font = font;
        this.activity = activity;
    }

    public FontMenuResultListener(FontActivity activity, FontItem font) {
        this.type = 1;
        this.activity = activity;
        this.font = font;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (type) {
            case 0: {
                // Menu items other than share and delete fall through and do nothing.
                int viewId = result.getInt("VIEW_ID_KEY");
                if (viewId == R.id.share) {
                    // A font without a source path fails here with NullPointerException instead of
                    // being shared.
                    File file = new File(Objects.requireNonNull(font.sourceUrl));
                    Intent intent = new Intent("android.intent.action.SEND");
                    // Files with a "ttf" extension, matched case-insensitively, are sent as
                    // TrueType; every other extension is labelled OpenType.
                    intent.setType(FileUtils.getExtension(file).equalsIgnoreCase("ttf") ? "application/x-font-ttf"
                            : "application/x-font-otf");
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.c(activity, file));
                    intent.setFlags(268435459);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("TAG", "Exception", e);
                    }
                } else if (viewId == R.id.delete) {
                    // The delete listener is registered before the dialog is shown, so the
                    // dialog's result reaches it.
                    FragmentUtils.setResultListener(activity, "requestKey", new FontMenuResultListener(activity, font));
                    String name = font.name;
                    String message = activity.getString(R.string.delete_confirm);
                    ConfirmDialog dialog = DialogFactory.newInstance(0, 11, null, name,
                            String.format(message, Arrays.copyOf(new Object[]{font.name}, 1)));
                    dialog.showIn(activity);
                    // The activity keeps a reference to the dialog that is showing.
                    activity.confirmDialog = dialog;
                }
                return;
            }
            default: {
                int i = FontActivity.INITIAL_STATE;
                FontRecyclerView fontRecyclerView = activity.getBinding().recyclerView;
                ArrayList arrayList = fontRecyclerView.fonts;
                int indexOf = arrayList.indexOf(font);
                // All three must hold: the font is still listed, it has a file path, and the file
                // was actually deleted. Otherwise every list is left untouched, but the views are
                // still refreshed.
                if (indexOf >= 0 && font.sourceUrl != null && new File(font.sourceUrl).delete()) {
                    ArrayList userFonts = FontItem.userFonts;
                    if (userFonts != null) {
                        userFonts.remove(font);
                    }
                    Context context = fontRecyclerView.getContext();
                    // Removes the font from the recent and the favorite lists and persists each
                    // one under its own key.
                    CommonUtils.removeAndSave(context, font, FontItem.pendingFonts, "RECENT_FONT_LIST_KEY");
                    Context context1 = fontRecyclerView.getContext();
                    CommonUtils.removeAndSave(context1, font, FontItem.favoriteFonts, "GSON_FAVORITE_FONT_LIST_KEY");
                    // Removes the entry at the index found above, and that same index is then
                    // passed to the adapter.
                    arrayList.remove(indexOf);
                    fontRecyclerView.adapter.i(indexOf);
                }
                activity.refreshViews();
                return;
            }
        }
    }
}
