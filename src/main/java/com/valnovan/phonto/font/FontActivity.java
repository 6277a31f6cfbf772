/*
 * Shows a tabbed list of fonts and returns the picked font's family name, type and file path to
 * the caller as the activity result. The selected tab decides which MyFont list getFonts reads.
 * Both show and the tab listener push that list into fontListAdapter, then refresh the
 * initial-letter index and scroll to the current family. When MyFont.fontList is still empty, show
 * first loads every font on a background task behind a progress dialog. On the user tab, user
 * fonts can be reloaded, shared or deleted, and the tab in use when a font is picked is saved in
 * shared preferences and reselected on the next open.
 */
package com.valnovan.phonto.font;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.R;
import com.valnovan.phonto.dialog.PhontoBottomSheetDialogFragment;
import com.valnovan.util.AsyncTaskCoroutine;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class FontActivity extends AppCompatActivity {
    private final static String TAG = "FontActivity";

    private final static String TAB_POSITION_KEY = "selectedTabPosition";

    /**
     * These values are tab positions in tabLayout; TAB_JA exists only when onCreate appends the
     * Japanese tab for a Japanese default locale.
     */
    private final static int TAB_ALL = 0;
    private final static int TAB_USER = 1;
    private final static int TAB_RECENT = 2;
    private final static int TAB_JA = 3;

    /**
     * The initial-letter index is shown only for lists of at least this many fonts, and never on
     * the Japanese or recent tabs.
     */
    private final static int MIN_INITIAL_LIST_VISIBLE_COUNT = 35;

    private FontListAdapter fontListAdapter;
    private ListView listView;
    /**
     * Starts from the "familyName" intent extra and is updated on item click;
     * scrollListViewToSelectedRow searches for it in the adapter's list.
     */
    private String selectedFontFamilyName;

    private LinearLayout userFontLayout;

    private TabLayout tabLayout;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private FontInitialListLayout initialListLayout;

    /**
     * Held so hideProgressDialog can dismiss the dialog later; it is nulled only after a
     * successful dismiss.
     */
    private AlertDialog progressDialog;


    /**
     * The recent tab builds a new list with favorites first, then recent fonts, so addAll leaves
     * the favorites list untouched; no de-duplication happens here. Any unknown position falls
     * back to the full font list.
     */
    private ArrayList<MyFont> getFonts(Context context) {
        ArrayList<MyFont> fonts = null;
        switch (tabLayout.getSelectedTabPosition()) {
            case TAB_USER:
                fonts = MyFont.getUserFonts(context);
                break;
            case TAB_RECENT:
                fonts = new ArrayList<>(MyFont.getFavoriteFonts(context));
                fonts.addAll(MyFont.getRecentFonts(context));
                break;
            case TAB_JA:
                fonts = MyFont.getJapaneseFonts(context);
                break;
            case TAB_ALL:
            default:
                fonts = MyFont.getFonts(context);
        }
        return fonts;
    }


    /**
     * Background tasks hand results back as Object, so the unchecked cast is kept in this one
     * place.
     */
    @SuppressWarnings("unchecked")
    private static ArrayList<MyFont> castToMyFontArray(Object object) {
        return (ArrayList<MyFont>)object;
    }


    /**
     * Any failure while building or showing the dialog is swallowed, so progressDialog may be null
     * or not showing; hideProgressDialog checks for both.
     */
    private void showProgressDialog(Context context) {
        try {
            LinearLayout layout =
                    (LinearLayout)LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(layout);
            progressDialog = builder.create();
            progressDialog.show();
        } catch (Exception e) {
            // ignore
        }
    }


    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                // ignore
            }
        }
    }


    /**
     * On the recent tab the list always goes to the top. Otherwise the adapter's fonts are
     * searched in order with font.is for the first match, and the list falls back to row 0 when
     * the name is empty or no row matches.
     */
    private void scrollListViewToSelectedRow() {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() == TAB_RECENT) {
            // Selection is posted so it runs after the list has taken in the adapter's new data.
            listView.post(() -> listView.setSelection(0));
            return;
        }

        boolean selected = false;
        if (selectedFontFamilyName != null && selectedFontFamilyName.length() > 0) {
            int index = 0;
            for (MyFont font : fontListAdapter.fonts) {
                if (font.is(selectedFontFamilyName)) {
                    try {
                        listView.clearFocus();
                        final int position = index;
                        // Places the matching row 160 pixels below the top of the list instead of
                        // flush at the top, e.g. a match at index 12 is shown as row 12 with 160
                        // pixels above it.
                        listView.post(() -> listView.setSelectionFromTop(position, 160));
                        selected = true;
                    } catch (Exception e) {
                        // ignore
                    }
                    break;
                }
                index++;
            }
        }

        if (!selected) {
            listView.clearFocus();
            listView.post(() -> listView.setSelection(0));
        }
    }


    /**
     * Must run after listView, userFontLayout, tabLayout and fontListAdapter are set, since it
     * touches all of them.
     */
    private void show() {
        if (tabLayout.getSelectedTabPosition() == TAB_USER) {
            // The install-help footer belongs only to the user tab, so it is attached or detached
            // each time the list is shown.
            listView.addFooterView(userFontLayout);
        } else {
            listView.removeFooterView(userFontLayout);
        }

        ArrayList<MyFont> fonts;
        // A filled cache is shown at once; an empty or null cache triggers the background reload
        // below.
        if (MyFont.fontList != null && MyFont.fontList.size() > 0) {
            fonts = getFonts(this);
            fontListAdapter.update(fonts);
            updateInitialListLayout();
            scrollListViewToSelectedRow();
        } else {
            // onPreExecute hides the footer and shows the progress dialog, doInBackground reloads
            // all fonts and reads the current tab's list, and onPostExecute restores the footer
            // and dismisses the dialog before filling the adapter.
            new AsyncTaskCoroutine<Object, Object>() {
                @Override
                public Object doInBackground(Object... params) {
                    MyFont.reloadAllFonts(FontActivity.this);
                    return getFonts(FontActivity.this);
                }

                @Override
                public void onPostExecute(Object result) {
                    // The footer is made visible again and the dialog dismissed even when the
                    // result is null, so the screen is never left waiting.
                    userFontLayout.setVisibility(View.VISIBLE);
                    hideProgressDialog();

                    if (result != null) {
                        ArrayList<MyFont> fonts = castToMyFontArray(result);
                        fontListAdapter.update(fonts);
                        updateInitialListLayout();
                        scrollListViewToSelectedRow();
                    }
                }

                @Override
                public void onPreExecute() {
                    userFontLayout.setVisibility(View.INVISIBLE);
                    showProgressDialog(FontActivity.this);
                }
            }.execute();
        }
    }


    /**
     * The app context is used to start the viewer, and an activity started from a non-activity
     * context needs FLAG_ACTIVITY_NEW_TASK. A failure to start it is ignored.
     */
    private void showUserFontIntroDialog(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fonts-help.example/android/install_fonts"));
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        try {
            context.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }


    /**
     * With 40 fonts on the all tab the index is filled and shown, with 20 it is hidden, and on the
     * Japanese or recent tabs it is hidden at any size.
     */
    private void updateInitialListLayout() {
        if (initialListLayout == null) {
            return;
        }
        if (fontListAdapter.fonts.size() >= MIN_INITIAL_LIST_VISIBLE_COUNT && tabLayout.getSelectedTabPosition() != TAB_JA
                && tabLayout.getSelectedTabPosition() != TAB_RECENT) {
            initialListLayout.updateInitialList((ArrayList<MyFont>)fontListAdapter.fonts);
            initialListLayout.setVisibility(View.VISIBLE);
        } else {
            initialListLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Every exit, including the toolbar's up button and a pick, fades out through this override.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
    }


    /**
     * The order matters: the tab is selected before its listener is attached, so onTabSelected,
     * which uses listView, does not run while listView is still null. show runs last, once every
     * view is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(v -> finish());

        // args
        Intent intent = getIntent();
        selectedFontFamilyName = intent.getStringExtra("familyName");
        SharedPreferences settings = getSharedPreferences("phonto_pref", MODE_PRIVATE);
        // With no saved value the all tab (position 0) is used.
        int tabPosition = settings.getInt(TAB_POSITION_KEY, 0);

        // view
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        ConstraintLayout rootLayout = findViewById(R.id.root);

        fontListAdapter = new FontListAdapter(this, R.layout.font_list, new ArrayList<>());
        // The adapter receives the initial family name only once, because a later pick finishes
        // the activity.
        fontListAdapter.selectedFontFamilyName = selectedFontFamilyName;

        // Star icons are offered only on the recent tab, and the tab listener updates this flag on
        // every tab change.
        fontListAdapter.setShowStarIcon(tabPosition == TAB_RECENT);
        // A starred font is stored as a favorite and the current tab's list is rebuilt, so on the
        // recent tab it moves into the favorites that lead the list.
        fontListAdapter.setOnStarClickedListener(font -> {
            MyFont.addFavoriteFont(FontActivity.this, font);
            ArrayList<MyFont> fonts = getFonts(FontActivity.this);
            fontListAdapter.update(fonts);
        });

        // Inflated once and kept, so show and the tab listener can attach and detach the same view
        // as a footer.
        userFontLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.user_font, null);
        AppCompatButton howToInstallFontButton = userFontLayout.findViewById(R.id.font_dialog_how_to_install_font_button);
        howToInstallFontButton.setOnClickListener(view -> showUserFontIntroDialog(FontActivity.this));

        tabLayout = rootLayout.findViewById(R.id.tab_layout);
        // The extra tab is appended only when the default locale equals Locale.JAPAN exactly, so
        // the tab count can change between runs.
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.japanese));
        }
        // Clamps a saved position that no longer exists; for example, a saved TAB_JA (3) falls
        // back to TAB_ALL when the highest tab index is below 3.
        if (tabPosition > tabLayout.getTabCount() - 1) {
            tabPosition = 0;
        }
        tabLayout.getTabAt(tabPosition).select();

        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The list is disabled during a user-font reload, so tab changes are ignored here,
                // and the reload's onPostExecute replays the current tab.
                if (!listView.isEnabled()) {
                    return;
                }
                ArrayList<MyFont> fonts = getFonts(FontActivity.this);
                if (fonts != null) {
                    fontListAdapter.setShowStarIcon(tab.getPosition() == TAB_RECENT);

                    if (tabLayout.getSelectedTabPosition() == TAB_USER) {
                        listView.addFooterView(userFontLayout);
                    } else {
                        listView.removeFooterView(userFontLayout);
                    }
                    fontListAdapter.update(fonts);
                    updateInitialListLayout();
                    scrollListViewToSelectedRow();
                    // Rebuilds the menu so onPrepareOptionsMenu can show or hide the reload item
                    // for the new tab.
                    invalidateOptionsMenu();
                    tabLayout.invalidate();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // void
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // void
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        listView = rootLayout.findViewById(R.id.listview);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(fontListAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MyFont font = fontListAdapter.fonts.get(position);
            // A download font without a typeface opens the download dialog instead of being
            // picked. On success its typeface is loaded from the file and the rows are redrawn,
            // and the activity stays open.
            if (font.isDownloadFont() && font.getTypeface() == null) {
                FontDownloadDialog fontDownloadDialog = new FontDownloadDialog(this, font, downloadedFont -> {
                    if (downloadedFont != null) {
                        downloadedFont.setTypefaceFromFontFile();
                        fontListAdapter.notifyDataSetChanged();
                    }
                });
                fontDownloadDialog.show();
                return;
            }
            // A pick sets the default typeface, saves the current tab, records the font as recent,
            // and returns its family name, type and file path with RESULT_OK before closing.
            MyFont.setDefaultTypefaceFromMyFont(FontActivity.this, font);
            selectedFontFamilyName = font.getFamilyName();

            // save the state
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(TAB_POSITION_KEY, tabLayout.getSelectedTabPosition());
            editor.apply();

            MyFont.addRecentFont(FontActivity.this, font);

            Intent data = new Intent();
            data.putExtra("fontFamilyName", font.getFamilyName());
            data.putExtra("fontType", font.getFontType());
            data.putExtra("fontFilePath", font.getFontFilePath());
            setResult(RESULT_OK, data);
            finish();
        });
        // Long presses act only on the user tab, but they are always consumed by returning true.
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (tabLayout.getSelectedTabPosition() == TAB_USER) {
                final MyFont font = fontListAdapter.fonts.get(position);

                // Show DialogFragment
                MyFontDialogFragment dialogFragment = new MyFontDialogFragment();
                dialogFragment.setOnSelectListener(id1 -> {
                    if (id1 == R.id.delete) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(FontActivity.this);
                        builder.setTitle(font.getFamilyName());
                        builder.setIcon(R.drawable.ic_delete_24px);
                        builder.setMessage(String.format(getString(R.string.delete_confirm), font.getFamilyName()));
                        // The font is removed from the user list, recent, favorites and the
                        // adapter only if the file was actually deleted; a null path or a failed
                        // delete leaves everything as it was.
                        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                            String fontFilePath = font.getFontFilePath();
                            if (fontFilePath != null) {
                                File file = new File(fontFilePath);
                                boolean deleted = file.delete();
                                if (deleted) {
                                    MyFont.userFontList.remove(font);
                                    MyFont.removeRecentFont(FontActivity.this, font);
                                    MyFont.removeFavoriteFont(FontActivity.this, font);
                                    fontListAdapter.remove(font);
                                    updateInitialListLayout();
                                    fontListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.create().show();
                    } else if (id1 == R.id.share) {
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        File file = new File(font.getFontFilePath());
                        String fileName = file.getName();
                        // The extension is the text after the last dot, and a name with no dot
                        // counts as ttf. "a.TTF" gets the ttf type, while "a.otf" or any other
                        // extension gets the otf type.
                        int index = fileName.lastIndexOf(".");
                        String ext = "ttf";
                        if (index >= 0) {
                            ext = fileName.substring(index + 1);
                        }
                        if (ext.equalsIgnoreCase("ttf")) {
                            shareIntent.setType("application/x-font-ttf");
                        } else {
                            shareIntent.setType("application/x-font-otf");
                        }
                        // FileProvider.getUriForFile throws IllegalArgumentException when the
                        // authority has no matching provider or the file lies outside that
                        // provider's configured paths.
                        Uri uri = FileProvider.getUriForFile(this, "com.valnovan.phonto.fileprovider", file);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        try {
                            // The grant flags let the receiving app read the content URI; a device
                            // with no share target is ignored.
                            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(shareIntent);
                        } catch (ActivityNotFoundException e) {
                            // ignore
                        }
                    }
                });
                // The dialog reads the family name from these arguments in onViewCreated, so they
                // must be set before the transaction adds it.
                Bundle args = new Bundle();
                args.putString("fontFamilyName", font.getFamilyName());
                dialogFragment.setArguments(args);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(dialogFragment, null);
                // commitAllowingStateLoss avoids the exception a normal commit throws once the
                // activity's state has been saved.
                ft.commitAllowingStateLoss();
            }
            return true;
        });

        initialListLayout = rootLayout.findViewById(R.id.font_initial_list);
        // Touching a letter in the index jumps the list to that letter's stored row index.
        initialListLayout.setOnTouchListener(initial -> {
            listView.setSelection(initial.index);
        });
        // The width comes from the system display metrics, not this window, and the padding is in
        // raw pixels.
        if (metrics.widthPixels >= 1800 && initialListLayout != null) {
            initialListLayout.setPadding(32, 20, 32, 20);
        }

        show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.font, menu);
        return true;
    }


    /**
     * The reload item runs in the background, and the list stays disabled until the result has
     * been applied.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.fontasy) {
            boolean installed = false;
            try {
                PackageManager packageManager = getPackageManager();
                // From API 33 getPackageInfo takes PackageInfoFlags, while older versions take the
                // int flag. Installation is inferred only from the absence of
                // NameNotFoundException.
                if (Build.VERSION.SDK_INT >= 33) {
                    packageManager.getPackageInfo("com.valnovan.fontasy", PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES));
                } else {
                    packageManager.getPackageInfo("com.valnovan.fontasy", PackageManager.GET_ACTIVITIES);
                }
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }

            if (installed) {
                try {
                    // getLaunchIntentForPackage returns null for a package with no launcher
                    // activity, and then nothing is started.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.valnovan.fontasy");
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                } catch (ActivityNotFoundException e) {
                    // ignore
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(FontActivity.this);
                builder.setTitle("Fontasy");
                builder.setMessage(String.format(getString(R.string.app_not_installed), "Fontasy"));
                // The store app's market URI is tried first, and when no app handles it the
                // store's web page is opened instead.
                builder.setPositiveButton(R.string.open_google_play, (dialog, which) -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.valnovan.fontasy")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + "com.valnovan.fontasy")));
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
            }
        } else if (itemId == R.id.reload) {
            // Clearing the cached user list makes getUserFonts rebuild it from storage. The menu
            // item and the list stay disabled until onPostExecute re-enables them.
            item.setEnabled(false);
            MyFont.userFontList = null;
            new AsyncTaskCoroutine<Object, Object>() {
                @Override
                public Object doInBackground(Object... params) {
                    return MyFont.getUserFonts(FontActivity.this);
                }

                @Override
                public void onPostExecute(Object result) {
                    listView.setEnabled(true);
                    item.setEnabled(true);
                    // The result replaces the adapter data directly while the user-font tab is
                    // selected; otherwise the tab change ignored during the reload is handled now.
                    int position = tabLayout.getSelectedTabPosition();
                    if (position == TAB_USER) {
                        fontListAdapter.update(castToMyFontArray(result));
                        updateInitialListLayout();
                    } else {
                        tabSelectedListener.onTabSelected(tabLayout.getTabAt(position));
                    }
                }

                @Override
                public void onPreExecute() {
                    listView.setEnabled(false);
                }
            }.execute();
        } else if (itemId == R.id.how_to_install_fonts) {
            showUserFontIntroDialog(FontActivity.this);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Shows the reload item only on the user tab; the tab listener's invalidateOptionsMenu makes
     * this run again after each tab change.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.reload);
        if (tabLayout.getSelectedTabPosition() == TAB_USER) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Any recreation from saved state closes the activity at once, and since setResult was not
     * called the caller gets RESULT_CANCELED.
     */
    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        finish();
    }


    /**
     * Receives the view id of the tapped button, either R.id.share or R.id.delete.
     */
    private interface OnMyFontSelectListener {
        void onSelect(int id);
    }


    /**
     * The listener lives only in a field and not in the arguments, so a recreated fragment has
     * none, and a tap there only dismisses the sheet.
     */
    public static class MyFontDialogFragment extends PhontoBottomSheetDialogFragment {
        private OnMyFontSelectListener listener;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);

            //noinspection UnnecessaryLocalVariable
            View view = inflater.inflate(R.layout.myfont_dialog, null);
            return view;
        }


        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            Bundle args = getArguments();
            // getArguments is assumed non-null because the long-click handler sets the arguments
            // before adding the fragment.
            String fontFamilyName = args.getString("fontFamilyName");

            AppCompatTextView title;
            title = view.findViewById(R.id.title);
            title.setText(fontFamilyName);

            // Both buttons share this listener: it reports the tapped button's id when a listener
            // is set and then always dismisses the sheet.
            View.OnClickListener listener = clicked -> {
                if (this.listener != null) {
                    this.listener.onSelect(clicked.getId());
                }
                this.dismiss();
            };
            AppCompatButton button;
            button = view.findViewById(R.id.share);
            button.setOnClickListener(listener);
            button = view.findViewById(R.id.delete);
            button.setOnClickListener(listener);
        }


        public void setOnSelectListener(OnMyFontSelectListener listener) {
            this.listener = listener;
        }
    }

}
