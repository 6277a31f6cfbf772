/*
 * Serialized ThemeManager objects are stored in one SQLite table, split by a type (image or plain
 * image) and a state (temp or saved). Each insert writes the object as a Java-serialized blob with
 * a creation timestamp. It then trims that type and state back to a cap of 25 temp or 50 saved
 * rows, dropping the oldest. Reads return at most the newest 100 managers, and positional deletes
 * use the same newest-first order. open must run before any query, because every method uses the
 * db field, which is null until then.
 */
package com.valnovan.phonto.image;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class ThemeSQLiteHelper extends SQLiteOpenHelper {

    public static final String TAG = "ThemeSQLiteHelper";

    public static final String DATABASE_NAME = "phonto_theme";
    public static final String TABLENAME_THEMES = "themes";

    public static final int THEME_TYPE_IMAGE = 0;
    public static final int THEME_TYPE_PLAIN_IMAGE = 1;

    public static final int THEME_STATE_TEMP = 0;
    public static final int THEME_STATE_SAVED = 1;

    public static final int THEME_IMAGE_TEMP_LIMIT = 25;
    public static final int THEME_IMAGE_SAVED_LIMIT = 50;


    /**
     * open sets this field and all query methods share it; it is null or closed until open runs.
     */
    SQLiteDatabase db;

    public ThemeSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void close() {
        // Only the database obtained in open is closed, and the isOpen check makes a repeated call
        // do nothing.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    public int countImageThemeManagers(int state) {
        return countThemes(THEME_TYPE_IMAGE, state);
    }

    public int countPlainImageThemeManagers(int state) {
        return countThemes(THEME_TYPE_PLAIN_IMAGE, state);
    }

    public int countThemes(int type, int state) {
        int count = 0;

        // COUNT(*) yields exactly one row, so the "0, 1" limit does not change the result.
        Cursor cursor = db.query(TABLENAME_THEMES, new String[]{"COUNT(*)"}, "type = ? AND state = ?",
                                 new String[] {String.valueOf(type), String.valueOf(state)}, null, null, null, "0, 1");

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    public int deleteAll(int type, int state) {
        return db.delete(TABLENAME_THEMES, "type = ? AND state = ?", new String[] { String.valueOf(type), String.valueOf(state) });
    }

    public int deleteTheme(int id) {
        return db.delete(TABLENAME_THEMES, "_id = ?", new String[] { String.valueOf(id) });
    }

    /**
     * position indexes the same newest-first order that findAllThemeManagers returns, so position
     * 0 is the newest row of that type and state.
     */
    public int deleteThemeAtPosition(int position, int type, int state) {
        int id = -1;

        Cursor cursor = db.query(TABLENAME_THEMES, new String[]{"_id"}, "type = ? AND state = ?",
                                 new String[] {String.valueOf(type), String.valueOf(state)}, null, null, "createdAt DESC", position + ", 1");

        if (cursor.moveToFirst()) {
            id = cursor.getInt(0);
        }
        cursor.close();

        // Autoincrement ids start at 1, so id stays -1 when no row exists at that offset and
        // nothing is deleted. The return value is the number of rows removed, 0 or 1.
        if (id > 0) {
            return deleteTheme(id);
        }
        return 0;
    }

    public ArrayList<ThemeManager> findAllImageThemeManagers(int state) {
        return findAllThemeManagers(THEME_TYPE_IMAGE, state);
    }

    public ArrayList<ThemeManager> findAllPlainImageThemeManagers(int state) {
        return findAllThemeManagers(THEME_TYPE_PLAIN_IMAGE, state);
    }

    public ArrayList<ThemeManager> findAllThemeManagers(int type, int state) {
        ArrayList<ThemeManager> themeManagers = new ArrayList<ThemeManager>();
        Cursor cursor = db.query(TABLENAME_THEMES, new String[] { "theme_manager" }, "type = ? AND state = ?",
                                 new String[]{String.valueOf(type), String.valueOf(state)}, null, null, "createdAt DESC", "0, 100");
        // A row whose blob cannot be deserialized is logged and skipped, so the list can be
        // shorter than the number of matching rows.
        for (boolean hasItem = cursor.moveToFirst(); hasItem; hasItem = cursor.moveToNext()) {
            try {
                ByteArrayInputStream bais;
                bais = new ByteArrayInputStream(cursor.getBlob(0));
                ObjectInputStream ois = new ObjectInputStream(bais);
                ThemeManager themeManager = (ThemeManager) ois.readObject();
                ois.close();
                bais.close();
                themeManagers.add(themeManager);
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "ClassNotFoundException " + e.getMessage());
            } catch (IOException e) {
                Log.e(TAG, "IOException " + e.getMessage());
            }
        }
        cursor.close();

        return themeManagers;
    }

    public long findOldestCreatedAt(int type, int state) {
        long createdAt = 0;
        // The query returns the createdAt of the limit-th newest row, which is the last row to
        // keep; when fewer rows exist it returns 0.
        int limit = state == THEME_STATE_SAVED ? THEME_IMAGE_SAVED_LIMIT : THEME_IMAGE_TEMP_LIMIT;

        Cursor cursor = db.query(TABLENAME_THEMES, new String[]{"createdAt"}, "type = ? AND state = ?",
                                 new String[] {String.valueOf(type), String.valueOf(state)}, null, null, "createdAt DESC", (limit - 1) + ", 1");

        if (cursor.moveToFirst()) {
            createdAt = cursor.getLong(0);
        }
        cursor.close();

        return createdAt;
    }

    public long insertSavedImageTheme(ThemeManager themeManager) {
        return insertTheme(themeManager, THEME_TYPE_IMAGE, THEME_STATE_SAVED);
    }

    public long insertSavedPlainImageTheme(ThemeManager themeManager) {
        return insertTheme(themeManager, THEME_TYPE_PLAIN_IMAGE, THEME_STATE_SAVED);
    }

    public long insertTempImageTheme(ThemeManager themeManager) {
        return insertTheme(themeManager, THEME_TYPE_IMAGE, THEME_STATE_TEMP);
    }

    public long insertTempPlainImageTheme(ThemeManager themeManager) {
        return insertTheme(themeManager, THEME_TYPE_PLAIN_IMAGE, THEME_STATE_TEMP);
    }

    public long insertTheme(ThemeManager themeManager, int type, int state) {

        byte[] b;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(themeManager);
            b = baos.toByteArray();
            oos.close();
            baos.close();
        } catch (IOException e) {
            Log.e("ThemeManager","Failed to write object: " + e.getMessage());
            e.printStackTrace();
            // A serialization failure is reported as -1, the same value db.insert returns when the
            // insert fails.
            return -1;
        }

        ContentValues values = new ContentValues();
        values.put("theme_manager", b);
        values.put("type", type);
        values.put("state", state);
        // The timestamp is in milliseconds since the epoch and is the only ordering key for reads,
        // trimming and positional deletes.
        values.put("createdAt", new Date().getTime());

        long id = db.insert(TABLENAME_THEMES, null, values);

        if (id < 0) {
            Log.d(TAG, "failed to insert id = " + id);

        } else if (countThemes(type, state) > (state == THEME_STATE_SAVED ? THEME_IMAGE_SAVED_LIMIT : THEME_IMAGE_TEMP_LIMIT)) {
            // Trimming runs only once the count exceeds the cap. With the temp cap of 25 and 26
            // rows, findOldestCreatedAt reads offset 24, which is the 25th newest timestamp, and
            // every row strictly older than it is deleted, leaving 25. Rows that share that exact
            // timestamp are all kept.
            long oldest = findOldestCreatedAt(type, state);
            int deleted = db.delete(TABLENAME_THEMES, "type = ? AND state = ? AND createdAt < ?",
                    new String[]{String.valueOf(type), String.valueOf(state), String.valueOf(oldest)});
            Log.d("SQL", deleted + " rows deleted!");
        }

        return id;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("SQL","onCreate !!");

        // When omitted, type defaults to plain image and state to temp; the two indexes serve the
        // type and state filters and the createdAt ordering.
        db.execSQL("CREATE TABLE " + TABLENAME_THEMES + "( " +
                "  _id integer primary key autoincrement,  " +
                "  theme_manager blob not null,  " +
                "  type integer DEFAULT 1,  " +
                "  state integer DEFAULT 0,  " +
                "  createdAt integer not null" +
                ");");
        db.execSQL("CREATE INDEX type_state_index on themes(type, state);");
        db.execSQL("CREATE INDEX type_state_created_at_index on themes(type, state, createdAt);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void open() {
        if (db == null || !db.isOpen()) {
            // On first use, getWritableDatabase creates the table and indexes through onCreate.
            db = getWritableDatabase();
        }
    }
}
