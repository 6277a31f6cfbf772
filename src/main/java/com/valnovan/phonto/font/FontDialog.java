/*
 * Builds a font picker dialog in which a tab strip chooses which font list fills one shared list
 * adapter: all fonts, user fonts, recent fonts, and Japanese fonts when the default locale equals
 * Locale.JAPAN. Tapping a row either downloads a download font that has no typeface yet, or
 * applies the font, reports it to the listener, records it as recent and closes the dialog. The
 * constructor wires all views and listeners but shows nothing; show() fills the adapter and then
 * shows the dialog. When the static MyFont.fontList is null or empty, show() first loads it on a
 * background task. Each load path clears and refills fontListAdapter.fonts, refreshes the
 * initial-letter index through updateInitialListLayout, and pairs showProgressDialog with
 * hideProgressDialog.
 */
package com.valnovan.phonto.font;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.R;

import java.io.File;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Locale;

public class FontDialog {
    private static final String TAG = "FontDialog";

    /**
     * Key in the "phonto_pref" preferences for the tab index saved when a font is picked; the
     * constructor reads it back to restore that tab.
     */
    static final String prefSelectedTabPositionKey = "selectedTabPosition";
    /**
     * These indices follow the order in which the constructor calls addTab; index 3 exists only
     * when the default locale equals Locale.JAPAN.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_USER = 1;
    private static final int TAB_RECENT = 2;
    private static final int TAB_JA = 3;

    /**
     * Stays null until the end of the constructor, so the listeners and show() check it before
     * using it.
     */
    private AlertDialog dialog;
    private LinearLayout layout;
    private ListView listView;
    private FontDialogSelectListener listener;
    private FontListAdapter fontListAdapter;
    private FontInitialListLayout initialListLayout;
    /**
     * One showProgressDialog call sets either progressPopup or progressDialog, and
     * hideProgressDialog clears both.
     */
    private PopupWindow progressPopup;
    private AlertDialog progressDialog;
    /**
     * Family name the list scrolls to; it is replaced when the user picks a font, so showing this
     * dialog again lands on that font.
     */
    private String selectedFontFamilyName;

    private TabLayout tabLayout;

    /**
     * Only hides the dialog; the adapter contents stay, and show() can be called again.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface FontDialogSelectListener extends EventListener {
        void onFontSelect(MyFont font);
    }

    public void setOnSelectListener(FontDialogSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Picks the list source from the selected tab, and any position outside 1 to 3 falls back to
     * all fonts. The result may be null, which the tab listener takes as a cue to load in the
     * background.
     */
    private ArrayList<MyFont> getFonts(Context context) {
        switch (this.tabLayout.getSelectedTabPosition()) {
            case TAB_USER:
                return MyFont.getUserFonts(context);
            case TAB_RECENT:
                return MyFont.getRecentFonts(context);
            case TAB_JA:
                return MyFont.getJapaneseFonts(context);
            default:
                return MyFont.getFonts(context);
        }
    }

    /**
     * The saved tab index read here is reused by the row click handler, which writes the current
     * tab back to the same preferences.
     */
    public FontDialog(Context context, String selectedFontFamilyName) {
        SharedPreferences pref = context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE);
        int selectedTabPosition = pref.getInt(prefSelectedTabPositionKey, 0);

        this.selectedFontFamilyName = selectedFontFamilyName;

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.font);
        // The adapter starts empty and is filled later by show(), a tab change or a reload.
        this.fontListAdapter = new FontListAdapter(context, R.layout.font_list, new ArrayList<>());

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.layout = (LinearLayout) layoutInflater.inflate(R.layout.font_dialog, null);

        final LinearLayout userFontLayout = this.layout.findViewById(R.id.font_dialog_user_font_info);
        AppCompatButton btn = this.layout.findViewById(R.id.font_dialog_how_to_install_font_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserFontIntroDialog(context);
            }
        });

        AppCompatImageButton reloadButton = this.layout.findViewById(R.id.font_dialog_reload_button);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the static user list makes getUserFonts rescan instead of returning the
                // cached list.
                MyFont.userFontList = null;
                // The rescan runs off the main thread. onPreExecute disables the list, and tab
                // changes check listView.isEnabled, so they do not refill the adapter until
                // onPostExecute enables it again.
                new AsyncTask<Void, Void, ArrayList<MyFont>>() {
                    @Override
                    protected ArrayList<MyFont> doInBackground(Void... params) {
                        return MyFont.getUserFonts(context);
                    }

                    @Override
                    protected void onPostExecute(ArrayList<MyFont> result) {
                        // The adapter is cleared even when the result is null, which leaves the
                        // list empty.
                        fontListAdapter.fonts.clear();
                        if (result != null) {
                            for (MyFont font : result) {
                                fontListAdapter.fonts.add(font);
                            }
                            updateInitialListLayout();
                        }
                        fontListAdapter.notifyDataSetChanged();
                        listView.setEnabled(true);
                        hideProgressDialog();
                    }

                    @Override
                    protected void onPreExecute() {
                        showProgressDialog(context);
                        listView.setEnabled(false);
                    }
                }.execute();
            }
        });

        // Tab Layout
        this.tabLayout = this.layout.findViewById(R.id.font_dialog_tablayout);
        this.tabLayout.addTab(tabLayout.newTab().setText(R.string.font));
        this.tabLayout.addTab(tabLayout.newTab().setText(R.string.my_font));
        this.tabLayout.addTab(tabLayout.newTab().setText(R.string.recent));
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            this.tabLayout.addTab(tabLayout.newTab().setText(R.string.japanese));
        }
        // A saved index past the last tab falls back to tab 0. For example, index 3 saved under a
        // Japanese locale, with only 3 tabs now (last index 2), gives 0.
        int tabPosition = selectedTabPosition;
        if (tabPosition > this.tabLayout.getTabCount() - 1) {
            tabPosition = 0;
        }
        // This selection happens before the listener below is added, so it starts no load; show()
        // loads the list later.
        this.tabLayout.getTabAt(tabPosition).select();

        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ignores selections made before the constructor has created the dialog.
                if (dialog == null) {
                    return;
                }
                // While a reload has disabled the list, the tab strip still switches but the list
                // is not refreshed.
                if (listView.isEnabled()) {
                    // A non-null result, such as a cached list, is applied at once. A null result
                    // falls through to the background task, which calls getFonts again off the
                    // main thread.
                    ArrayList<MyFont> fonts = getFonts(context);
                    if (fonts != null) {
                        int visibility = tabLayout.getSelectedTabPosition() == TAB_USER ? View.VISIBLE : View.GONE;
                        fontListAdapter.fonts.clear();
                        for (MyFont font : fonts) {
                            fontListAdapter.fonts.add(font);
                        }
                        userFontLayout.setVisibility(visibility);
                        fontListAdapter.notifyDataSetChanged();
                        updateInitialListLayout();
                        return;
                    }

                    // During this load the list is hidden rather than disabled, so
                    // listView.isEnabled stays true.
                    new AsyncTask<Void, Void, ArrayList<MyFont>>() {
                        @Override
                        protected ArrayList<MyFont> doInBackground(Void... params) {
                            return getFonts(context);
                        }

                        @Override
                        protected void onPostExecute(ArrayList<MyFont> result) {
                            fontListAdapter.fonts.clear();
                            // The user-font panel's visibility follows the tab selected when the
                            // load ends, not the one selected when it began.
                            if (tabLayout.getSelectedTabPosition() == TAB_USER) {
                                userFontLayout.setVisibility(View.VISIBLE);
                            } else {
                                userFontLayout.setVisibility(View.GONE);
                            }
                            if (result != null) {
                                for (MyFont font : result) {
                                    fontListAdapter.fonts.add(font);
                                }
                                updateInitialListLayout();
                            }
                            fontListAdapter.notifyDataSetChanged();
                            listView.setVisibility(View.VISIBLE);
                            hideProgressDialog();
                        }

                        @Override
                        protected void onPreExecute() {
                            showProgressDialog(context);
                            listView.setVisibility(View.INVISIBLE);
                        }
                    }.execute();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // ListView
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 15);

        this.listView = layout.findViewById(R.id.font_dialog_listview);
        // With zero height and a weight of 15, the list's height comes from the space left in the
        // vertical layout, shared by weight.
        this.listView.setLayoutParams(params);
        this.listView.setAdapter(this.fontListAdapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into the adapter's fonts list, which is the list the
                // ListView shows.
                MyFont font = fontListAdapter.fonts.get(position);
                // A download font without a typeface is fetched first, and the dialog stays open;
                // after the download the row only redraws, so a second tap is needed to select it.
                if (font.isDownloadFont() && font.getTypeface() == null) {
                    new FontDownloadDialog(context, font, new FontDownloadDialog.OnDownloadtListener() {
                        @Override
                        public void onComplete(MyFont downloadedFont) {
                            if (downloadedFont == null) {
                                return;
                            }
                            // Loads the typeface from the downloaded file, so the next tap passes
                            // the check above and selects the font.
                            downloadedFont.setTypefaceFromFontFile();
                            fontListAdapter.notifyDataSetChanged();
                        }
                    }).show();

                    return;
                }
                // Steps run in order: apply as default, notify the listener, remember the family,
                // save the tab, add to recent fonts, then dismiss.
                MyFont.setDefaultTypefaceFromMyFont(context, font);
                listener.onFontSelect(font);
                FontDialog.this.selectedFontFamilyName = font.getFamilyName();

                SharedPreferences.Editor editor = pref.edit();
                editor.putInt(prefSelectedTabPositionKey, tabLayout.getSelectedTabPosition());
                // commit writes synchronously, so the tab is stored before the dialog closes.
                editor.commit();

                MyFont.addRecentFont(context, font);

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Deletion is offered only on the user tab; returning true consumes the long press
                // on the other tabs, so no click follows.
                if (tabLayout.getSelectedTabPosition() != TAB_USER) {
                    return true;
                }

                final MyFont font = fontListAdapter.fonts.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.font);
                String message = String.format(context.getString(R.string.delete_confirm), font.getFamilyName());
                builder.setMessage(message);
                builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A font without a file path is left untouched.
                        String fontPath = font.getFontFilePath();
                        if (fontPath == null) {
                            return;
                        }

                        File fontFile = new File(fontPath);
                        // The caches, the recent list and the adapter are updated only when the
                        // file was really deleted; if the delete fails, nothing changes.
                        if (fontFile.delete()) {
                            MyFont.userFontList.remove(font);
                            MyFont.removeRecentFont(context, font);
                            fontListAdapter.remove(font);
                            updateInitialListLayout();
                            fontListAdapter.notifyDataSetChanged();
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        });

        // The initial-letter index is built only on Android N and later. On older versions
        // initialListLayout stays null and updateInitialListLayout returns at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.initialListLayout = new FontInitialListLayout(context, new FontInitialListLayout.FontInitialOnTouchListener() {
                @Override
                public void onTouch(FontInitialListLayout.FontInitial fontInitial) {
                    // Jumps the list to the row stored in the touched initial.
                    listView.setSelection(fontInitial.index);
                }
            });
            this.layout.addView(initialListLayout);
        }

        // Restoring the tab did not fire the listener, so the user-font info panel is shown here
        // when the restored tab is the user tab.
        if (this.tabLayout.getSelectedTabPosition() == TAB_USER) {
            userFontLayout.setVisibility(View.VISIBLE);
        }

        builder.setView(this.layout);

        this.dialog = builder.create();
        // Scrolls to the selected family every time the dialog is shown.
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                scrollListViewToSeclectedRow();
            }
        });
    }

    /**
     * Skips any progress view that is not set. Nulling both fields leaves no stale reference for
     * the next showProgressDialog call.
     */
    private void hideProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        if (this.progressPopup != null) {
            this.progressPopup.dismiss();
            this.progressPopup = null;
        }
    }

    /**
     * Scans the list in order, comparing family names exactly, and the first match wins. A null,
     * empty or unmatched name goes to row 0; for example, the recent tab may not hold the current
     * font.
     */
    private void scrollListViewToSeclectedRow() {
        boolean isSelectResult = false;
        if (selectedFontFamilyName != null && selectedFontFamilyName.length() > 0) {
            int selectedFontRow = 0;
            for (MyFont font : fontListAdapter.fonts) {
                if (font.getFamilyName().equals(selectedFontFamilyName)) {
                    isSelectResult = true;
                    listView.setSelection(selectedFontRow);
                    break;
                }

                selectedFontRow++;
            }
        }
        if (!isSelectResult) {
            listView.setSelection(0);
        }
    }

    /**
     * While the font dialog is showing, a small spinner popup without focus is placed under the
     * tab strip. Otherwise, as during the first load in show(), a separate progress AlertDialog is
     * shown instead.
     */
    private void showProgressDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout popupLayout = new LinearLayout(context);
            popupLayout.setLayoutParams(params);
            popupLayout.setPadding(30, 60, 30, 60);
            popupLayout.setGravity(Gravity.CENTER);

            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            bar.setLayoutParams(params);
            popupLayout.addView(bar);

            // Closes any earlier popup, so repeated loads do not stack spinners.
            if (this.progressPopup != null) {
                this.progressPopup.dismiss();
            }
            this.progressPopup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            this.progressPopup.showAsDropDown(this.tabLayout);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            LinearLayout progressView = (LinearLayout) layoutInflater.inflate(R.layout.progress_dialog, null);
            AlertDialog.Builder progressDialogBuilder = new AlertDialog.Builder(context);
            progressDialogBuilder.setView(progressView);
            this.progressDialog = progressDialogBuilder.create();
            this.progressDialog.show();
        }
    }

    /**
     * On the first call, while the static cache is empty, all fonts load in the background and the
     * dialog appears only afterwards; later calls fill the adapter synchronously.
     */
    public void show() {
        if (dialog == null) {
            return;
        }
        if (MyFont.fontList == null || MyFont.fontList.size() < 1) {
            new AsyncTask<Void, Void, ArrayList<MyFont>>() {
                @Override
                protected ArrayList<MyFont> doInBackground(Void... params) {
                    // reloadAllFonts fills the static caches, so getFonts can return the list for
                    // the selected tab.
                    MyFont.reloadAllFonts(dialog.getContext());
                    return getFonts(dialog.getContext());
                }

                @Override
                protected void onPostExecute(ArrayList<MyFont> result) {
                    // The progress view is hidden before the font dialog appears, so it is not
                    // left on top.
                    hideProgressDialog();
                    {
                        if (result != null) {
                            fontListAdapter.fonts.clear();
                            for (MyFont font : result) {
                                fontListAdapter.fonts.add(font);
                            }
                            fontListAdapter.notifyDataSetChanged();
                            scrollListViewToSeclectedRow();
                            updateInitialListLayout();
                        }
                        // The dialog is shown even when loading returned null, with whatever the
                        // adapter already holds.
                        dialog.show();
                    }
                }

                @Override
                protected void onPreExecute() {
                    showProgressDialog(dialog.getContext());
                }
            }.execute();
        } else {
            ArrayList<MyFont> fonts = getFonts(dialog.getContext());
            fontListAdapter.fonts.clear();
            for (MyFont font : fonts) {
                fontListAdapter.fonts.add(font);
            }
            fontListAdapter.notifyDataSetChanged();
            updateInitialListLayout();
            dialog.show();
            // Scrolls after showing; the onShow listener set in the constructor also scrolls.
            scrollListViewToSeclectedRow();
        }
    }

    /**
     * Does nothing before Android N, when initialListLayout is null.
     */
    private void updateInitialListLayout() {
        if (this.initialListLayout == null) {
            return;
        }

        // Hides the index for lists under 25 fonts and for the recent and Japanese tabs; for
        // example, 24 user fonts hide it and 25 show it.
        if (fontListAdapter.fonts.size() < 25 || tabLayout.getSelectedTabPosition() == TAB_JA || tabLayout.getSelectedTabPosition() == TAB_RECENT) {
            this.initialListLayout.setVisibility(View.GONE);
            return;
        }

        // Rebuilds the index from the adapter's current list each time that list changes.
        this.initialListLayout.updateInitialList((ArrayList<MyFont>) this.fontListAdapter.fonts);
        this.initialListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a help page with ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK is needed because the activity is
     * started from the application context, which is not an activity.
     */
    private void showUserFontIntroDialog(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://fonts-help.example/android/install_fonts"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }
}
