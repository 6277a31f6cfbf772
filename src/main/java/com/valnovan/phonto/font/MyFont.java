/*
 * Catalogs the fonts the app can offer and keeps the user's favorite and recent picks. Fonts come
 * from three sources, each cached in a static list that is built on first request: the system font
 * directory plus bundled assets, the app's font folder on external storage, and a fixed set of
 * Japanese fonts, most of which are download files that may not exist yet. Favorites and recents
 * are saved to SharedPreferences as JSON lists of family names and matched back to loaded fonts by
 * name, so the source lists are loaded before those names are resolved. clearAllFonts nulls every
 * cache and reloadAllFonts rebuilds them in the order those lookups need.
 */
package com.valnovan.phonto.font;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnovan.phonto.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Instances also act as a Comparator that orders by family name. Cloneable is what lets clone call
 * Object.clone without failing.
 */
public class MyFont implements Comparator<MyFont>, Cloneable{
    public static final String TAG = "MyFont";

    /**
     * Source type codes stored in fontType and in the saved default font. getTypeface uses them to
     * decide how fontFilePath is resolved.
     */
    public static final int SYSTEM_FONT = 0;
    public static final int CUSTOM_FONT = 1;
    public static final int USER_FONT = 2;

    /**
     * Directory scanned by loadDefaultFonts. On Android Q and later it is also the fallback place
     * where getTypeface looks for a system font by file name.
     */
    public static final String SYSTEM_FONT_FILE_PATH = "/system/fonts/";

    /**
     * Name of the preferences file that holds both saved JSON lists. The default font is kept in a
     * separate file, "phonto_pref".
     */
    private static final String PREF_FONT_NAME = "PREF_FONT_NAME";

    /**
     * Keys under which the favorite and recent family-name lists are stored as JSON arrays.
     */
    private static final String GSON_FAVORITE_FONT_LIST_KEY = "GSON_FAVORITE_FONT_LIST_KEY";
    private static final String GSON_RECENT_FONT_LIST_KEY = "RECENT_FONT_LIST_KEY";

    /**
     * Never null: the constructor turns null into an empty string, so compare, is and the sorts
     * never meet a null name.
     */
    private String familyName;
    private Typeface typeface;
    /**
     * One of SYSTEM_FONT, CUSTOM_FONT or USER_FONT, although getDefaultFont can also pass -1 when
     * nothing has been saved.
     */
    private int fontType;
    /**
     * An absolute file path for system and user fonts, but a path relative to the app assets (for
     * example "fonts/X.ttf") for custom fonts.
     */
    private String fontFilePath;
    /**
     * Set only for downloadable fonts. isDownloadFont tests it, and the Japanese list sort calls
     * it.
     */
    private FontDownloadComponent downloadComponent;
    private FontLicense license;

    /**
     * Lazily built caches shared by all callers, where null means "not loaded yet". clearAllFonts
     * resets every one of them.
     */
    public static ArrayList<MyFont> fontList;
    public static ArrayList<MyFont> userFontList;
    public static ArrayList<MyFont> jaFontList;
    public static ArrayList<MyFont> recentFontList;
    public static ArrayList<MyFont> favoriteFontList;

    /**
     * Assigned inside getJapaneseFonts just before the createDownloadFont calls, which build their
     * file paths from it.
     */
    private static File PHONTO_FONT_DOWNLOADED_DIR;

    public MyFont(String familyName, Typeface typeface, int fontType, String fontFilePath) {
        this(familyName, typeface, fontType, fontFilePath, null);
    }

    public MyFont(String familyName, Typeface typeface, int fontType, String fontFilePath, FontDownloadComponent dc) {
        // An empty string stands in for a missing name, so name comparisons and lower-casing never
        // see null.
        this.familyName = (familyName != null) ? familyName : "";
        this.typeface = typeface;
        this.fontType = fontType;
        this.fontFilePath = fontFilePath;
        this.downloadComponent = dc;
    }

    /**
     * Toggles the font: it returns true when the font was added and false when it was removed or
     * favorites are not loaded. Adding a favorite also takes it out of recents, so a font appears
     * in at most one of the two lists.
     */
    public static boolean addFavoriteFont(Context context, MyFont font) {
        if(favoriteFontList == null) {
            return false;
        }
        // contains relies on equals, which MyFont does not override, so this matches only the same
        // instance that getGsonFonts placed in the list.
        if(favoriteFontList.contains(font)) {
            removeFavoriteFont(context, font);
            return false;
        }
        // Favorites are appended at the end and capped at 50, so the earliest favorite is the one
        // dropped.
        addGsonFont(context, font, favoriteFontList,
                GSON_FAVORITE_FONT_LIST_KEY, 50, false);
        removeRecentFont(context, font);
        return true;
    }

    /**
     * Updates an in-memory list and rewrites its saved JSON form in one step, so memory and
     * preferences stay in the same order.
     */
    private static void addGsonFont(Context context,
            MyFont font, ArrayList<MyFont> fontList, String fontListKey, int maxSize, boolean addToFirst) {
        if(fontList == null) {
            return;
        }

        // Removing first keeps entries unique, and a font that is added again moves to its new
        // place instead of appearing twice.
        fontList.remove(font);
        if(addToFirst) {
            fontList.add(0, font);
        } else {
            fontList.add(font);
        }
        // Each call adds at most one entry, so dropping the oldest entry brings the size back to
        // the cap. For recents, which are added at the front, that entry is at the end: with a cap
        // of 25, the 26th goes.
        if(fontList.size() > maxSize) {
            fontList.remove(addToFirst ? maxSize : 0);
        }

        // Only family names are saved, whichever list this is, so on the next load getGsonFonts
        // has to find each font again by name.
        ArrayList<String> favoriteFonts = new ArrayList<String>();
        for(int i = 0; i < fontList.size(); ++i) {
            favoriteFonts.add(fontList.get(i).getFamilyName());
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(favoriteFonts);
        SharedPreferences pref = getFontPref(context);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new value.
        pref.edit().putString(fontListKey, jsonStr).apply();
    }

    /**
     * Favorites are never tracked as recents. The result reflects only that check: a null
     * recentFontList makes addGsonFont return without a change, yet this still returns true.
     */
    public static boolean addRecentFont(Context context, MyFont font) {
        if(favoriteFontList == null || favoriteFontList.contains(font))
            return false;
        // Recents go to the front with a cap of 25, so index 0 is always the most recently used
        // font.
        addGsonFont(context, font, recentFontList,
                GSON_RECENT_FONT_LIST_KEY,25, true);
        return true;
    }

    /**
     * Nulling each field, not just clearing it, makes the lazy loaders and getGsonFonts rebuild on
     * the next call.
     */
    public static void clearAllFonts() {
        Log.d(TAG, "clearAllFonts...");

        if(fontList != null) {
            fontList.clear();
            fontList = null;
        }

        if(userFontList != null) {
            userFontList.clear();
            userFontList = null;
        }

        if(jaFontList != null) {
            jaFontList.clear();
            jaFontList = null;
        }

        if(recentFontList != null) {
            recentFontList.clear();
            recentFontList = null;
        }

        if(favoriteFontList != null) {
            favoriteFontList.clear();
            favoriteFontList = null;
        }
    }

    /**
     * Builds the entry for a downloadable font whether or not its file has arrived yet. The file
     * sits in PHONTO_FONT_DOWNLOADED_DIR, which must already be set.
     */
    private static MyFont createDownloadFont(
        String fontFamilyName, String fontFileName, int demoImgRes, FontLicense lic) {
        File fontFile = new File(PHONTO_FONT_DOWNLOADED_DIR, fontFileName);
        Typeface tf = null;
        try {
            // A file that has not been downloaded leaves the typeface null. A file that fails to
            // parse is logged and also leaves it null, so callers must handle a null typeface.
            if(fontFile.exists()) {
                tf = Typeface.createFromFile(fontFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyFont font =
            new MyFont(fontFamilyName, tf, MyFont.USER_FONT,
                    fontFile.getPath(), new FontDownloadComponent(fontFileName, demoImgRes));
        // The license is assigned directly because no constructor takes it.
        font.license = lic;
        return font;
    }

    /**
     * Rebuilds the font saved by setDefaultTypefaceFromMyFont from the same three keys in
     * "phonto_pref".
     */
    public static MyFont getDefaultFont(Context context) {
        SharedPreferences pref = context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE);
        String fontFile = pref.getString("fontFilePath", "");
        // With nothing saved, the type is -1, which matches no case in getTypeface, so the
        // returned font has a null typeface and an empty name.
        int fontType = pref.getInt("fontType", -1);
        String systemFontFamilyName = pref.getString("fontFamilyName", "");

        Typeface typeface = MyFont.getTypeface(context, fontFile, fontType);
        MyFont myFont = new MyFont(systemFontFamilyName, typeface, fontType, fontFile);

        return  myFont;
    }

    /**
     * Returns the cached favorites when they are non-empty, or a list freshly rebuilt from
     * preferences otherwise.
     */
    public static ArrayList<MyFont> getFavoriteFonts(Context context) {
        return getGsonFonts(context, favoriteFontList, GSON_FAVORITE_FONT_LIST_KEY);
    }

    /**
     * Wraps a stored name, type and path into a font, resolving the typeface the same way
     * getDefaultFont does.
     */
    public static MyFont getFont(Context context, String familyName, int fontType, String fontFile) {
        Typeface typeface = MyFont.getTypeface(context, fontFile, fontType);
        MyFont myFont = new MyFont(familyName, typeface, fontType, fontFile);
        return  myFont;
    }

    public static String getFontDirName() {
        return "Phonto";
    }

    private static SharedPreferences getFontPref(Context context) {
        return context.getSharedPreferences(PREF_FONT_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Always returns the loaded list, because loadDefaultFonts fills fontList on the first call
     * and does nothing after that.
     */
    public static ArrayList<MyFont> getFonts(Context context) {
        loadDefaultFonts(context);
        return fontList;
    }

    /**
     * Turns a saved JSON list of family names back into fonts. Only a non-empty cached list
     * short-circuits; null or empty always re-reads preferences.
     */
    private static ArrayList<MyFont> getGsonFonts(Context context, ArrayList<MyFont> listFonts, String fontListKey) {
        if(listFonts != null && listFonts.size() != 0) {
            return listFonts;
        }

        // Reassigns only the parameter, so the static field stays unchanged unless the caller
        // stores the result, as reloadAllFonts does.
        listFonts = new ArrayList<>();

        Gson gson = new Gson();
        ArrayList<String> listFontFamily = new ArrayList<>();

        SharedPreferences pref = getFontPref(context);
        String favoriteFontsJson = pref.getString(fontListKey, "");

        if(favoriteFontsJson != null && !favoriteFontsJson.isEmpty()) {
            listFontFamily = gson.fromJson(favoriteFontsJson, new TypeToken<ArrayList<String>>() {}.getType());
        }

        if(listFontFamily.size() <= 0) {
            return listFonts;
        }

        // Names are looked up across all three sources in this order, so if two fonts share a
        // name, the system or asset one wins over a user font, and a user font wins over a
        // Japanese one.
        ArrayList<MyFont> allFonts = new ArrayList<>();
        allFonts.addAll(MyFont.getFonts(context));
        allFonts.addAll(MyFont.getUserFonts(context));
        allFonts.addAll(MyFont.getJapaneseFonts(context));

        // The outer loop follows the saved order, so the result keeps the saved ordering. A name
        // with no loaded font is skipped.
        for(int i = 0; i < listFontFamily.size(); ++i) {
            for(int j = 0; j < allFonts.size(); ++j) {
                MyFont font = allFonts.get(j);
                String familyName = listFontFamily.get(i);
                if(familyName.equals(font.familyName)) {
                    listFonts.add(font);
                    break;
                }
            }
        }

        // A stored name had no matching font, for example a deleted user font file. With three
        // saved names and two matches, the preference is rewritten to hold just those two, so the
        // stale name is gone for good.
        if(listFonts.size() != listFontFamily.size()) {
            Log.d(TAG, "updated gson font family list " + listFonts.size() + " << " + listFontFamily.size());
            listFontFamily.clear();
            for(MyFont font : listFonts) {
                listFontFamily.add(font.getFamilyName());
            }

            String jsonStr = gson.toJson(listFontFamily);
            getFontPref(context).edit().putString(fontListKey, jsonStr).apply();
        }

        return listFonts;
    }

    /**
     * Also triggers loadDefaultFonts, then builds the Japanese list once: three bundled asset
     * fonts followed by the downloadable entries. The list is re-sorted on every call.
     */
    public static ArrayList<MyFont> getJapaneseFonts(Context context) {
        loadDefaultFonts(context);

        // An empty list is rebuilt too, not only a null one.
        if (jaFontList == null || jaFontList.size() == 0) {
            jaFontList = new ArrayList<>();

            AssetManager am = context.getResources().getAssets();

            // These arrays are paired by index, so each name must stay at the same position as its
            // file in the second array.
            String[] fontNames = { "KFひま字", "ふい字", "まきばフォント" };
            String[] fontFiles = { "KFhimaji", "HuiFont", "MakibaFont" };

            for (int i = 0; i < fontNames.length; ++i) {
                try {
                    // A missing or broken asset is logged and skipped, so the list may hold fewer
                    // than three bundled fonts.
                    Typeface tf = Typeface.createFromAsset(am, "fonts/" + fontFiles[i] + ".ttf");
                    jaFontList.add(new MyFont(fontNames[i], tf, MyFont.CUSTOM_FONT, "fonts/" + fontFiles[i] + ".ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Must run before the createDownloadFont calls below, because they build their file
            // paths from this directory.
            PHONTO_FONT_DOWNLOADED_DIR = getPhontoFontDownloadedDir(context);

            // One license instance is shared by every entry passed commonFontLicense. Entries
            // given null have no license.
            FontLicense commonFontLicense = new FontLicense(1);

            jaFontList.add(createDownloadFont("おひさまフォント", "OhisamaFont.ttf", R.drawable.font_ohisama, null));
            jaFontList.add(createDownloadFont("たぬき油性マジック", "TanukiMagic.ttf", R.drawable.font_tanukipermanentmarker, null));
            jaFontList.add(createDownloadFont("しねきゃぷしょん", "Cinecaption.ttf", R.drawable.font_cinecaption, null));
            jaFontList.add(createDownloadFont("07やさしさアンチック", "07YasashisaAntique.otf", R.drawable.font_yasashisaantique, commonFontLicense));
            jaFontList.add(createDownloadFont("07やさしさゴシック", "YasashisaGothic.ttf", R.drawable.font_yasashisagothic, commonFontLicense));
            jaFontList.add(createDownloadFont("07やさしさゴシック ボールド", "YasashisaGothic-Bold.ttf", R.drawable.font_yasashisagothicbold, commonFontLicense));
            jaFontList.add(createDownloadFont("じゃっきーふぉんと", "jackeyfont.ttf", R.drawable.font_jackeyfont, null));
            jaFontList.add(createDownloadFont("うずらフォント", "uzura.ttf", R.drawable.font_uzura, null));
            jaFontList.add(createDownloadFont("じゆうちょうフォント", "Jiyucho.ttf", R.drawable.font_jiyucho, null));
            jaFontList.add(createDownloadFont("ぎゃーてーるみねっせんす", "Gyate-Luminescence.ttf", R.drawable.font_gyateluminescence, null));
            jaFontList.add(createDownloadFont("フォントポにほんご", "FontopoNIHONGO.otf", R.drawable.font_fontoponihongo, commonFontLicense));
            jaFontList.add(createDownloadFont("ぼくたちのゴシック", "bokutachi.otf", R.drawable.font_bokutachinogothic, commonFontLicense));
            jaFontList.add(createDownloadFont("こども丸ゴシック", "KodomoRounded.otf", R.drawable.font_kodomorounded, null));
            jaFontList.add(createDownloadFont("こども丸ゴシック 細め", "KodomoRounded-Light.otf", R.drawable.font_kodomoroundedlight, null));
            jaFontList.add(createDownloadFont("はんなり明朝", "Hannari.otf", R.drawable.font_hannarimincho, commonFontLicense));
            jaFontList.add(createDownloadFont("出島明朝", "dejima-mincho-r227.ttf", R.drawable.font_dejima, commonFontLicense));
            jaFontList.add(createDownloadFont("あおぞら明朝 Heavy", "AozoraMinchoHeavy.ttf", R.drawable.font_aozoraminchoheavy, commonFontLicense));
            jaFontList.add(createDownloadFont("青柳衡山フォント", "AoyagiKouzanTOTF.otf", R.drawable.font_aoyagikouzanfont, commonFontLicense));
            jaFontList.add(createDownloadFont("01フロップデザイン", "FlopDesignFONT.otf", R.drawable.font_flopdesign, commonFontLicense));
            jaFontList.add(createDownloadFont("モフ字", "mofuji.ttf", R.drawable.font_mofuji, null));
            jaFontList.add(createDownloadFont("吐き溜", "hakidame.ttf", R.drawable.font_hakidame, null));
            jaFontList.add(createDownloadFont("水面字", "minamoji.ttf", R.drawable.font_minamoji, null));
            jaFontList.add(createDownloadFont("オバケ", "obake.ttf", R.drawable.font_obake, null));
            jaFontList.add(createDownloadFont("自由の翼フォント", "JiyunoTsubasa.ttf", R.drawable.font_jiyunotsubasa, null));
            jaFontList.add(createDownloadFont("JoJo Mix", "jojomix.ttf", R.drawable.font_jojomix, null));
            jaFontList.add(createDownloadFont("アストロ", "AstroN.ttf", R.drawable.font_astron, null));
            jaFontList.add(createDownloadFont("ドラゴンバード", "DragonBird.ttf", R.drawable.font_dragonbird, null));
            jaFontList.add(createDownloadFont("ハッピーチキン", "HappyChicken.ttf", R.drawable.font_happychicken, null));
            jaFontList.add(createDownloadFont("ロボダッチ", "Robodatch.ttf", R.drawable.font_robodatch, null));
            jaFontList.add(createDownloadFont("ビタミンタブレット", "VitaminTabletJ.ttf", R.drawable.font_vitamintabletj, null));
            jaFontList.add(createDownloadFont("Potted", "Potted.ttf", R.drawable.font_potted, null));
            jaFontList.add(createDownloadFont("アトミック", "GauFontAtomic.ttf", R.drawable.font_gaufontatomic, null));
            jaFontList.add(createDownloadFont("ドーナツショップ", "GauFontDonutShop.ttf", R.drawable.font_gaufontdonutshop, null));
            jaFontList.add(createDownloadFont("しろうさぎ", "GauFontShirousagi.ttf", R.drawable.font_gaufontshirousagi, null));
            jaFontList.add(createDownloadFont("たんぽぽ", "GauFontTampopo.ttf", R.drawable.font_gaufonttampopo, null));
        }

        try {
            // Order is bundled fonts first, then downloaded files that exist, then files still
            // missing. List.sort is stable, so each group keeps its insertion order, and the order
            // changes between calls as files arrive.
            jaFontList.sort((a, b) -> {
                if (!a.isDownloadFont() && !b.isDownloadFont()) return 0;
                if (!a.isDownloadFont()) return -1;
                else if (!b.isDownloadFont()) return 1;

                // Reached only when both fonts are downloadable, so downloadComponent is non-null
                // here.
                boolean af = a.downloadComponent.isFileExists(context);
                boolean bf = b.downloadComponent.isFileExists(context);
                if (af && !bf) return -1;
                else if (!af && bf) return 1;
                return 0;
            });
        }
        catch(Exception e) {}

        return jaFontList;
    }

    /**
     * The shared external-storage location used before Android Q: <external storage>/Phonto/fonts,
     * with downloads in its ".downloaded" subfolder.
     */
    public static File getLegacyPhontoFontDir() {
        File phontoDir = new File(Environment.getExternalStorageDirectory(),
            MyFont.getFontDirName() + File.separator + "fonts");
        return phontoDir;
    }

    public static File getLegacyPhontoFontDownloadedDir() {
        File phontoDownloadedDir = new File(MyFont.getLegacyPhontoFontDir(), ".downloaded");
        return phontoDownloadedDir;
    }

    /**
     * From Android Q the folder moves under the app's own external files directory, and older
     * versions keep the shared-storage location.
     */
    public static File getPhontoFontDir(Context context) {
        File phontoDir;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            phontoDir = new File(context.getExternalFilesDir(null),
                MyFont.getFontDirName() + File.separator + "fonts");
        }
        else {
            phontoDir = getLegacyPhontoFontDir();
        }
        return phontoDir;
    }

    public static File getPhontoFontDownloadedDir(Context context) {
        File phontoDownloadedDir;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            phontoDownloadedDir = new File(MyFont.getPhontoFontDir(context), ".downloaded");
        }
        else {
            phontoDownloadedDir = getLegacyPhontoFontDownloadedDir();
        }
        return phontoDownloadedDir;
    }

    public static ArrayList<MyFont> getRecentFonts(Context context) {
        return getGsonFonts(context, recentFontList, GSON_RECENT_FONT_LIST_KEY);
    }

    /**
     * Returns null for a null path, an unknown type, a missing file or a load error, and never
     * throws. Errors are only printed.
     */
    public static Typeface getTypeface(Context context,
        String fontFilePath, int fontType) {
        Typeface tf = null;
        if (fontFilePath == null) {
            return tf;
        }

        try {
            switch (fontType) {
                // A stored system path that no longer exists is tried again on Android Q and later
                // by file name alone under /system/fonts/. For example, a saved path
                // ".../OldDir/Roboto.ttf" becomes "/system/fonts/Roboto.ttf".
                case SYSTEM_FONT:
                    File file = new File(fontFilePath);
                    if(file.exists()) {
                        tf = Typeface.createFromFile(file);
                    }
                    else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        file = new File(SYSTEM_FONT_FILE_PATH, file.getName());
                        if(file.exists()) {
                            tf = Typeface.createFromFile(file);
                        }
                    }
                    break;
                // The path is relative to the assets, so no existence check is made, and a bad
                // path throws into the catch below.
                case CUSTOM_FONT:
                    AssetManager am = context.getAssets();
                    tf = Typeface.createFromAsset(am, fontFilePath);
                    break;
                // A stale user path is remapped by file name on Android Q and later. A path under
                // the current downloaded directory is looked up there, and any other path,
                // including one from the legacy shared folders, is looked up in the current font
                // folder.
                case USER_FONT:
                    file = new File(fontFilePath);
                    if(file.exists()) {
                        tf = Typeface.createFromFile(file);
                    }
                    else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if(file.getAbsolutePath().startsWith(MyFont.getPhontoFontDownloadedDir(context).getAbsolutePath())) {
                            file = new File(MyFont.getPhontoFontDownloadedDir(context), file.getName());
                        } else {
                            file = new File(MyFont.getPhontoFontDir(context), file.getName());
                        }
                        if(file.exists()) {
                            tf = Typeface.createFromFile(file);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tf;
    }

    /**
     * Built once per cache lifetime. If storage is not mounted or the folder is missing, an empty
     * list is cached and kept until clearAllFonts runs.
     */
    public static ArrayList<MyFont> getUserFonts(Context context) {
        if(userFontList == null) {
            userFontList = new ArrayList<>();
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File legacyDir = getPhontoFontDir(context);
                // Returning here skips the sort, which is fine because the list is empty.
                if (!legacyDir.exists()) {
                    return userFontList;
                }

                File[] fontFiles = legacyDir.listFiles();
                for (int i = 0; fontFiles != null && i < fontFiles.length; ++i) {
                    File fontFile = fontFiles[i];
                    if (fontFile.isDirectory()) {
                        continue;
                    }

                    String fileName = fontFile.getName();
                    try {
                        // The name is the file name minus its last four characters, so "Foo.ttf"
                        // becomes "Foo". A name shorter than four characters throws and is
                        // skipped, as is any file that Typeface cannot read.
                        String font_name = fileName.substring(0, fileName.length() - 4);
                        Typeface tf = Typeface.createFromFile(fontFile);
                        MyFont font = new MyFont(font_name, tf, MyFont.USER_FONT, fontFile.getPath());
                        userFontList.add(font);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // The list is sorted without regard to case, by comparing lower-cased names.
                    userFontList.sort(Comparator.comparing(f -> f.getFamilyName().toLowerCase()));
                } catch (Exception e) {
                }
            }
        }

        return userFontList;
    }

    /**
     * Fills fontList from the system font directory and from the "fonts" asset folder, then sorts
     * the combined list by name without regard to case.
     */
    public static void loadDefaultFonts(Context context) {
        // A non-null list means the fonts are already loaded, even if that list is empty.
        if(fontList != null) {
            return;
        }

        fontList = new ArrayList<>();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the app's default preferences. When nothing has been set, Noto fonts are loaded.
        boolean loadNotoFonts = sharedPref.getBoolean("pref_load_system_noto_fonts", true);

        File systemFontDir = new File(MyFont.SYSTEM_FONT_FILE_PATH);

        File[] fontFiles = systemFontDir.listFiles();

        for(File fontFile : (fontFiles != null) ? fontFiles : new File[0]) {
            String fileName = fontFile.getName();
            // With the setting off, any system file whose name starts with "Noto" is left out.
            if(!loadNotoFonts && fileName.startsWith("Noto")) {
                continue;
            }

            try {
                // The same four-character trim as for user fonts, which suits three-letter
                // extensions such as ".ttf" and ".otf".
                String font_name = fileName.substring(0, fileName.length() - 4);

                Typeface tf = Typeface.createFromFile(fontFile);

                MyFont font = new MyFont(font_name, tf, MyFont.SYSTEM_FONT, fontFile.getPath());
                fontList.add(font);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            AssetManager am = context.getResources().getAssets();
            // A failure to list the assets is only logged, and the system fonts already added are
            // kept.
            String[] fontFiles2 = am.list("fonts");

            for (String fontFile : fontFiles2) {
                try {
                    String font_name = fontFile.substring(0, fontFile.length() - 4);
                    Typeface tf = Typeface.createFromAsset(am, "fonts/" + fontFile);

                    MyFont font = new MyFont(font_name, tf, MyFont.CUSTOM_FONT, "fonts/" + fontFile);
                    fontList.add(font);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        if(fontList != null) {
            try {
                fontList.sort(Comparator.comparing(f -> f.getFamilyName().toLowerCase()));
            } catch (Exception e) {
            }
        }
    }

    /**
     * The order matters: the caches are cleared first, then the three source lists are rebuilt,
     * and only then are favorites and recents resolved by name against them.
     */
    public static void reloadAllFonts(Context context) {
        MyFont.clearAllFonts();

        MyFont.getFonts(context);
        MyFont.getUserFonts(context);
        MyFont.getJapaneseFonts(context);

        // Since clearAllFonts left these fields null, getGsonFonts re-reads preferences, and
        // assigning here keeps its result as the new cache.
        MyFont.favoriteFontList = MyFont.getFavoriteFonts(context);
        MyFont.recentFontList = MyFont.getRecentFonts(context);
    }

    public static void removeFavoriteFont(Context context, MyFont font) {
        removeGsonFont(context, font, favoriteFontList, GSON_FAVORITE_FONT_LIST_KEY);
    }

    /**
     * Removes the font's name from the saved JSON and then the font from the in-memory list. This
     * does nothing unless the in-memory list holds this exact instance.
     */
    private static void removeGsonFont(
            Context context, MyFont font, ArrayList<MyFont> listFonts, String favoriteFontListKey) {
        if(listFonts == null || !listFonts.contains(font)) {
            return;
        }

        SharedPreferences pref = getFontPref(context);
        String favoriteFontsJson = pref.getString(favoriteFontListKey, "");
        // With no saved JSON, the method returns before the in-memory list is touched.
        if(favoriteFontsJson == null || favoriteFontsJson.isEmpty()) {
            return;
        }

        Gson gson = new Gson();
        ArrayList<String> listFontFamily = gson.fromJson(favoriteFontsJson, new TypeToken<ArrayList<String>>() {
        }.getType());
        // Removes only the first matching name, which is enough because addGsonFont keeps entries
        // unique.
        listFontFamily.remove(font.getFamilyName());
        String jsonStr = gson.toJson(listFontFamily);
        pref.edit().putString(favoriteFontListKey, jsonStr).apply();

        listFonts.remove(font);
    }

    public static void removeRecentFont(Context context, MyFont font) {
        removeGsonFont(context, font, recentFontList, GSON_RECENT_FONT_LIST_KEY);
    }

    /**
     * Saves the three values that getDefaultFont reads back. The typeface is not stored and is
     * rebuilt later from the path and type.
     */
    public static void setDefaultTypefaceFromMyFont(Context context, MyFont font) {
        SharedPreferences sharedPref = context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPref.edit();
        ed.putInt("fontType", font.getFontType());
        ed.putString("fontFilePath", font.getFontFilePath());
        ed.putString("fontFamilyName", font.getFamilyName());
        ed.apply();
    }

    /**
     * The copy shares its typeface, download component and license with the original, and the
     * field assignments repeat what Object.clone already copied. If cloning fails, null is
     * returned.
     */
    @Override
    public Object clone() {
        MyFont result = null;
        try {
            result = (MyFont) MyFont.class.cast(super.clone());

            result.familyName = this.familyName;
            result.typeface = this.typeface;
            result.fontType = this.fontType;
            result.fontFilePath = this.fontFilePath;
            result.downloadComponent = this.downloadComponent;
            result.license = this.license;
        } catch (Exception e) {
            Log.e(TAG, "MyFont clone error! " + e.getMessage());
        }
        return (result);
    }

    /**
     * Compares names with case, unlike the list sorts, which compare lower-cased names.
     */
    @Override
    public int compare(MyFont font1, MyFont font2) {

        return font1.familyName.compareTo(font2.familyName);
    }

    public FontDownloadComponent getDownloadComponent() {
        return downloadComponent;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFontFilePath() {
        return fontFilePath;
    }

    public int getFontType() {
        return fontType;
    }

    public FontLicense getLicense() {
        return license;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Exact, case-sensitive match against the family name.
     */
    public boolean is(String familyName) {
        return this.getFamilyName().equals(familyName);
    }

    /**
     * In this file, only createDownloadFont supplies a download component, so only those Japanese
     * entries count as download fonts.
     */
    public boolean isDownloadFont() {
        return downloadComponent != null;
    }

    /**
     * Reloads the typeface from the stored path as a file, replacing the current one. There is no
     * catch here, so any error from createFromFile reaches the caller.
     */
    public void setTypefaceFromFontFile() {
        if (fontFilePath != null) {
            typeface = Typeface.createFromFile(fontFilePath);
        }
    }

    /**
     * Lets list widgets and string concatenation show the family name.
     */
    @Override
    public String toString() {
        return familyName;
    }
}
