/*
 * Builds a modal font picker: a radio row chooses which font set fills a shared list adapter (all
 * fonts, user-installed fonts, and Japanese fonts when the default locale is Japan), a list whose
 * tap selects a font or first downloads it, and a bar with help and reload buttons shown only for
 * user fonts. Each font set is taken from a static cache in MyFont when it is present, or else
 * loaded by an AsyncTask that shows a spinner, hides the list, then refills the adapter's fonts
 * list and notifies it. The checked radio id is saved under "fontRadioId" when a font is picked
 * and is read back by the next constructor. Callers build the dialog, call setOnSelectListener,
 * then show, which loads the list first when it is still empty.
 */
package com.valnovan.phonto;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Locale;

public class FontDialog {
    /**
     * These ids are used three ways: as the view ids of the radio buttons, as switch labels, and
     * as the value saved in preferences, so getCheckedRadioButtonId maps straight onto them.
     */
    public static final int RADIO_BUTTON_ALL = R.id.font_dialog_radio_all;
    public static final int RADIO_BUTTON_JA = R.id.font_dialog_radio_ja;
    public static final int RADIO_BUTTON_USER = R.id.font_dialog_radio_user;

    public interface FontDialogSelectListener extends EventListener {
        void onFontSelect(final MyFont selectedFont);
    }

    private FontDialogSelectListener listener;
    /**
     * Family name the list scrolls to each time the dialog is shown; it is replaced on every
     * selection, so a reused dialog opens at the last pick.
     */
    private String selectedFontFamilyName;

    private AlertDialog dialog;
    private FontInitialListLayout initialList;

    private FontListAdapter fontListAdapter;
    private RadioGroup radioGroup;
    private LinearLayout layout;
    /**
     * Created lazily by showProgressDialog and set back to null by hideProgressDialog, so each new
     * load builds its spinner with the context passed at that time.
     */
    private ProgressDialog progressDialog;

    public FontDialog(final Context context, String thisFontName) {
        // True only when the default locale equals Locale.JAPAN as a whole, so a plain Japanese
        // locale with no country does not match and gets no Japanese button.
        final boolean forJapanese = !!Locale.JAPAN.equals(Locale.getDefault());
        final SharedPreferences pref = context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE);
        // Falls back to the All button when nothing has been saved yet.
        final int radioId = pref.getInt("fontRadioId", RADIO_BUTTON_ALL);
        final LinearLayout.LayoutParams paramsFullFill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        this.selectedFontFamilyName = thisFontName;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.font);

        // The adapter starts empty; show() or a radio change fills its fonts list.
        this.fontListAdapter = new FontListAdapter(context, R.layout.font_list, new ArrayList<MyFont>());

        this.layout = new LinearLayout(context);
        this.layout.setLayoutParams(paramsFullFill);
        this.layout.setOrientation(LinearLayout.VERTICAL);

        // Zero height with weight 1 lets the list take whatever space is left after the radio row
        // and the user font bar in the vertical layout.
        final LinearLayout.LayoutParams paramFill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1);
        final ListView listView = new ListView(context);

        // This bar is added below the list only while the user radio is active and is removed
        // again for the other sets.
        final LinearLayout userFontLayout = new LinearLayout(context);
        userFontLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        userFontLayout.setPadding(6, 6, 6, 6);

        Button selectUrlButton = new Button(context);
        selectUrlButton.setText(R.string.how_to_install_fonts);
        selectUrlButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT, 10));
        selectUrlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserFontIntroDialog(context);
            }
        });
        userFontLayout.addView(selectUrlButton);

        final ImageButton reloadButton = new ImageButton(context);
        reloadButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
        reloadButton.setImageResource(R.drawable.reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the static user list makes a later switch to the user radio take the
                // asynchronous loading path, because the radio handler only uses the cached list
                // when it is not null.
                MyFont.userFontList = null;

                // Get user fonts
                new AsyncTask<Void, Void, ArrayList<MyFont>>() {

                    @Override
                    protected void onPreExecute() {
                        showProgressDialog(context);
                        // The list stays hidden until onPostExecute has replaced the adapter
                        // contents, so its old rows are neither seen nor tapped during the load.
                        listView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    protected void onPostExecute(ArrayList<MyFont> fonts) {
                        // The adapter's fonts list is changed directly, so notifyDataSetChanged
                        // must follow or the list keeps drawing stale rows.
                        fontListAdapter.fonts.clear();
                        if (fonts != null) {
                            for (MyFont mf : fonts) {
                                fontListAdapter.fonts.add(mf);
                            }
                        }
                        fontListAdapter.notifyDataSetChanged();
                        listView.setVisibility(View.VISIBLE);
                        hideProgressDialog();
                    }

                    @Override
                    protected ArrayList<MyFont> doInBackground(Void... unused) {
                        return MyFont.getUserFonts(context);
                    }
                }.execute();
            }
        });
        userFontLayout.addView(reloadButton);

        LinearLayout.LayoutParams paramWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        RadioButton rAll = new RadioButton(context);
        rAll.setTextAppearance(context, android.R.style.TextAppearance_Small);
        rAll.setText(R.string.all);
        rAll.setLayoutParams(paramWrap);
        // Only the button whose id equals the saved id starts checked. If the saved id is the
        // Japanese one and the locale is not Japan, no button is checked, getCheckedRadioButtonId
        // gives -1, and show() falls through to loading all fonts.
        rAll.setChecked(radioId == RADIO_BUTTON_ALL);
        rAll.setId(RADIO_BUTTON_ALL);

        RadioButton rMyFont = new RadioButton(context);
        rMyFont.setTextAppearance(context, android.R.style.TextAppearance_Small);
        rMyFont.setText(R.string.my_font);
        rMyFont.setLayoutParams(paramWrap);
        rMyFont.setChecked(radioId == RADIO_BUTTON_USER);
        rMyFont.setId(RADIO_BUTTON_USER);

        RadioButton rJa = null;
        if (forJapanese) {
            rJa = new RadioButton(context);
            rJa.setTextAppearance(context, android.R.style.TextAppearance_Small);
            rJa.setText(R.string.japanese);
            rJa.setLayoutParams(paramWrap);
            rJa.setChecked(radioId == RADIO_BUTTON_JA);
            rJa.setId(RADIO_BUTTON_JA);
        }

        LinearLayout.LayoutParams paramFillWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.radioGroup = new RadioGroup(context);
        this.radioGroup.setLayoutParams(paramFillWrap);
        this.radioGroup.setPadding(10, 16, 10, 16);
        this.radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        this.radioGroup.setGravity(Gravity.CENTER);
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, final int checkedId) {
                // The dialog field is assigned only at the end of the constructor, so any check
                // event raised while the group is being built is ignored here.
                if (dialog == null) {
                    return;
                }
                switch (checkedId) {
                    case RADIO_BUTTON_ALL:
                        // Fast path: when the static font list is already loaded, the adapter is
                        // refilled on the UI thread and the method returns; otherwise the break
                        // leads to the asynchronous load below.
                        if (MyFont.fontList != null) {
                            fontListAdapter.fonts.clear();
                            for (MyFont mf : MyFont.getFonts(context)) {
                                fontListAdapter.fonts.add(mf);
                            }
                            layout.removeView(userFontLayout);
                            fontListAdapter.notifyDataSetChanged();
                            return;
                        }
                        break;

                    case RADIO_BUTTON_JA:
                        if (MyFont.fontList != null) {
                            fontListAdapter.fonts.clear();
                            for (MyFont mf : MyFont.getJapaneseFonts(context)) {
                                fontListAdapter.fonts.add(mf);
                            }
                            layout.removeView(userFontLayout);
                            fontListAdapter.notifyDataSetChanged();
                            return;
                        }
                        break;

                    case RADIO_BUTTON_USER:
                        // The user set is checked against its own cache, userFontList, which the
                        // reload button clears.
                        if (MyFont.userFontList != null) {
                            fontListAdapter.fonts.clear();
                            for (MyFont mf : MyFont.getUserFonts(context)) {
                                fontListAdapter.fonts.add(mf);
                            }
                            // The user font bar is shown on both the cached path and the loaded
                            // path for this radio.
                            layout.addView(userFontLayout);
                            fontListAdapter.notifyDataSetChanged();
                            return;
                        }
                        break;
                }

                // Reached only when the cache for the chosen set is still null.
                new AsyncTask<Void, Void, ArrayList<MyFont>>() {

                    @Override
                    protected void onPreExecute() {
                        showProgressDialog(context);
                        listView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    protected void onPostExecute(ArrayList<MyFont> fonts) {
                        fontListAdapter.fonts.clear();
                        // Bar placement uses the checkedId captured by this listener call, so the
                        // bar matches the radio that started this load.
                        if (checkedId != RADIO_BUTTON_USER) {
                            layout.removeView(userFontLayout);
                        } else {
                            layout.addView(userFontLayout);
                        }
                        if (fonts != null) {
                            for (MyFont mf : fonts) {
                                fontListAdapter.fonts.add(mf);
                            }
                        }
                        fontListAdapter.notifyDataSetChanged();
                        listView.setVisibility(View.VISIBLE);
                        hideProgressDialog();
                    }

                    @Override
                    protected ArrayList<MyFont> doInBackground(Void... unused) {
                        // Any id other than the Japanese and user ones, the All id included, loads
                        // all fonts.
                        switch (checkedId) {
                            case RADIO_BUTTON_JA:
                                return MyFont.getJapaneseFonts(context);

                            case RADIO_BUTTON_USER:
                                return MyFont.getUserFonts(context);

                        }
                        return MyFont.getFonts(context);
                    }
                }.execute();
            }
        });
        this.radioGroup.addView(rAll);
        this.radioGroup.addView(rMyFont);
        if (forJapanese) {
            this.radioGroup.addView(rJa);
        }
        this.layout.addView(this.radioGroup);

        listView.setLayoutParams(paramFill);
        listView.setAdapter(this.fontListAdapter);
        listView.setScrollingCacheEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's fonts list directly, so that list must stay
                // in the same order as the rows on screen.
                final MyFont font = fontListAdapter.fonts.get(position);
                // A downloadable font with no typeface loaded yet opens the download dialog
                // instead of being selected; once the download completes, the typeface is loaded
                // from the file and the row is redrawn, and the dialog stays open for a second
                // tap.
                if (font.isDownloadFont() && font.getTypeface() == null) {
                    new FontDownloadDialog(context, font, new FontDownloadDialog.OnDownloadtListener() {
                        @Override
                        public void onComplete(MyFont font) {
                            if (font != null) {
                                font.setTypefaceFromFontFile();
                                fontListAdapter.notifyDataSetChanged();
                            }
                        }
                    }).show();
                } else {
                    // Order on selection: set the default typeface, tell the listener, remember
                    // the family name, save the radio, dismiss.
                    MyFont.setDefaultTypefaceFromMyFont(context, font);
                    listener.onFontSelect(font);
                    selectedFontFamilyName = font.getFamilyName();

                    SharedPreferences.Editor editor = context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE).edit();
                    // The radio is saved only when a font is picked, so switching sets and closing
                    // without a pick keeps the earlier saved choice.
                    editor.putInt("fontRadioId", radioGroup.getCheckedRadioButtonId());
                    editor.commit();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only user fonts can be removed
                if (radioGroup.getCheckedRadioButtonId() != RADIO_BUTTON_USER) {
                    return true;
                }
                final MyFont font = fontListAdapter.fonts.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.font);
                builder.setMessage(String.format(context.getString(R.string.delete_confirm), font.getFamilyName()));
                builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A font with no file path cannot be removed, and the confirmation closes
                        // with nothing changed.
                        String path = font.getFontFilePath();
                        if (path == null) {
                            return;
                        }
                        File file = new File(path);
                        // Both the static user cache and the adapter drop the font only when the
                        // file was really deleted, so a failed delete leaves the list unchanged.
                        if (file.delete()) {
                            MyFont.userFontList.remove(font);
                            fontListAdapter.remove(font);
                            fontListAdapter.notifyDataSetChanged();
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
                return true;
            }
        });
        this.layout.addView(listView);
        // Matches the radio restored from preferences, so the first layout agrees with the button
        // that starts checked.
        if (radioId == RADIO_BUTTON_USER) {
            this.layout.addView(userFontLayout);
        }
        builder.setView(this.layout);

        this.dialog = builder.create();
        // Scrolls so the first font whose family name equals selectedFontFamilyName sits at the
        // top; for example, a match at the fifth row calls setSelectionFromTop(4, 0). With no
        // match the scroll is left as it is.
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (selectedFontFamilyName == null || selectedFontFamilyName.length() <= 0) {
                    return;
                }
                int i = 0;
                for (MyFont font : fontListAdapter.fonts) {
                    if (font.getFamilyName().equals(selectedFontFamilyName)) {
                        listView.setSelectionFromTop(i, 0);
                        return;
                    }
                    ++i;
                }
            }
        });
    }

    public void show() {
        if (this.dialog == null) {
            return;
        }
        // A list that is already filled is shown at once; an empty one is loaded for the checked
        // radio first, and the dialog is shown even when the load returns null, leaving the list
        // empty.
        if (this.fontListAdapter.fonts.size() > 0) {
            this.dialog.show();
        } else {
            new AsyncTask<Void, Void, ArrayList<MyFont>>() {
                @Override
                protected void onPreExecute() {
                    // The dialog's context is used because the constructor does not keep its
                    // context argument in a field.
                    showProgressDialog(dialog.getContext());
                }

                @Override
                protected void onPostExecute(ArrayList<MyFont> fonts) {
                    hideProgressDialog();
                    if (fonts != null) {
                        for (MyFont mf : fonts) {
                            fontListAdapter.fonts.add(mf);
                        }
                        // The initial-letter strip is refreshed only when one is attached, and
                        // only from a successful load.
                        if (initialList != null) {
                            initialList.updateInitialList(fonts);
                        }
                    }
                    dialog.show();
                }

                @Override
                protected ArrayList<MyFont> doInBackground(Void... unused) {
                    switch (radioGroup.getCheckedRadioButtonId()) {
                        case RADIO_BUTTON_JA:
                            return MyFont.getJapaneseFonts(dialog.getContext());

                        case RADIO_BUTTON_USER:
                            return MyFont.getUserFonts(dialog.getContext());
                    }
                    return MyFont.getFonts(dialog.getContext());
                }
            }.execute();
        }
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public void setOnSelectListener(FontDialogSelectListener listener) {
        this.listener = listener;
    }

    private void showUserFontIntroDialog(final Context context) {
        // Opens the install help page in the browser; FLAG_ACTIVITY_NEW_TASK is required because
        // the activity is started from the application context rather than from an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.fontapp.example/android/install_fonts"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    private void showProgressDialog(final Context context) {
        // A spinner that is already showing is reused, so overlapping loads share one, and the
        // first load to finish dismisses it for both.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setMessage(context.getText(R.string.loading));
            this.progressDialog.setCancelable(false);
        }
        this.progressDialog.show();
    }

    private void hideProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }
}
