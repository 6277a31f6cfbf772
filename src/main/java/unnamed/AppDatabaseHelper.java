/*
 * Stores app data in one of four SQLite databases, chosen by a kind byte: plain image sizes,
 * projects, text style templates or themes. Each constructor sets the kind and then opens the
 * database at once, so onCreate sees the right kind when it builds that kind's schema on first
 * open. Sizes and themes are kept as recency lists ordered by a createdAt timestamp in
 * milliseconds. After each insert, the oldest rows beyond a fixed cap are removed. Themes are
 * stored as Java-serialized ThemeManager blobs and read back the same way.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valnovan.phonto.image.PlainImageSizeActivity;
import com.valnovan.phonto.image.ThemeManager;
import com.valnovan.phonto.image.ThemeObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;

import kotlin.io.CloseableKt;

public final class AppDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Opened once in the constructor and used by every query method. close() closes it.
     */
    public final SQLiteDatabase database;
    /**
     * Selects the schema in onCreate: 0 is sizes, 1 is projects, 2 is templates, and any other
     * value is themes.
     */
    public final byte kind;

    public AppDatabaseHelper(PlainImageSizeActivity activity) {
        super(activity, "phonto_plain_image_size", null, 1);
        this.kind = (byte) 0;
        // The kind must be assigned before this call, because opening a new database file runs
        // onCreate, which switches on the kind.
        this.database = getWritableDatabase();
    }

    public AppDatabaseHelper(Context context, byte kind) {
        // Picks the database file name. Kind 2 and kind 3 get their own files, and every other
        // kind opens the project file. The version is fixed at 1.
        super(context, kind == 2 ? "phonto_text_style_template_list" : kind == 3 ? "phonto_theme" : "project", null, 1);
        this.kind = kind;
        this.database = getWritableDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        switch (this.kind) {
            case (byte) 0:
                Log.d("SQL", "onCreate !!");
                // createdAt holds Date.getTime() milliseconds. saveSize and latestSizeCreatedAt
                // use it to order and trim entries. The width/height index serves the lookup and
                // delete by exact size.
                db.execSQL("CREATE TABLE size(   _id integer primary key autoincrement,   width integer,   height integer,   createdAt integer not null);");
                db.execSQL("CREATE INDEX width_height_index on size(width, height);");
                return;
            case (byte) 1:
                Log.d("SQL", "onCreate !! projects");
                db.execSQL("CREATE TABLE projects( _id integer primary key autoincrement, project_id text not null, project blob not null, createdAt integer not null, updatedAt integer not null);");
                // The unique index allows at most one row per project_id, so inserting a duplicate
                // id fails.
                db.execSQL("CREATE UNIQUE INDEX idx_project_id ON projects(project_id);");
                return;
            case (byte) 2:
                Log.d("SQL", "onCreate !!");
                db.execSQL("CREATE TABLE text_style_template_list(   _id integer primary key autoincrement,   text_style_template blob not null,   createdAt integer not null);");
                return;
            default:
                Log.d("SQL", "onCreate !!");
                // Every theme that saveTheme writes has type 1. The two indexes match the queries
                // below, which filter on type and state and sort by createdAt.
                db.execSQL("CREATE TABLE themes(   _id integer primary key autoincrement,   theme_manager blob not null,   type integer DEFAULT 1,   state integer DEFAULT 0,   createdAt integer not null);");
                db.execSQL("CREATE INDEX type_state_index on themes(type, state);");
                db.execSQL("CREATE INDEX type_state_created_at_index on themes(type, state, createdAt);");
                return;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both constructors pass version 1, so this only reads the kind and performs no schema
        // change.
        byte kind = this.kind;
    }

    @Override
    public final void close() {
        // All four branches do the same thing. The shared connection is closed only if it is still
        // open, so a second call does nothing.
        switch (this.kind) {
            case (byte) 0:
                if (this.database.isOpen()) {
                    this.database.close();
                    return;
                }
                return;
            case (byte) 1:
                if (this.database.isOpen()) {
                    this.database.close();
                    return;
                }
                return;
            case (byte) 2:
                if (this.database.isOpen()) {
                    this.database.close();
                    return;
                }
                return;
            default:
                if (this.database.isOpen()) {
                    this.database.close();
                    return;
                }
                return;
        }
    }

    public final void saveSize(int width, int height) {
        SQLiteDatabase db = this.database;
        // The delete, the insert and the trim run in one transaction. endTransaction in the
        // finally block rolls all of them back unless setTransactionSuccessful is reached.
        db.beginTransaction();
        try {
            // Deleting an existing row and inserting it again moves that size to the front of the
            // recency order with a fresh timestamp, instead of leaving a duplicate.
            if (findSize(width, height) != null) {
                db.delete("size", "width = ? and height = ?", new String[]{String.valueOf(width), String.valueOf(height)});
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("width", Integer.valueOf(width));
            contentValues.put("height", Integer.valueOf(height));
            int count = 0;
            contentValues.put("createdAt", Long.valueOf(new Date().getTime()));
            long insert = db.insert("size", null, contentValues);
            // SQLiteDatabase.insert returns -1 on failure. In that case trimming is skipped, but
            // the transaction below is still marked successful.
            if (insert < 0) {
                Log.d("PlainImageSizeSQLiteHelper", "failed to insert id = " + insert);
            } else {
                // An empty selection with no arguments means no WHERE clause, so this counts the
                // whole table. The limit "0, 1" reads the single count row.
                Cursor query = this.database.query("size", new String[]{"COUNT(*)"}, "", new String[0], null, null, null, "0, 1");
                try {
                    Cursor it = query;
                    if (it.moveToFirst()) {
                        count = it.getInt(0);
                    }
                    CloseableKt.closeFinally(query, null);
                    // Keep only the 19 most recently used sizes
                    if (count > 19) {
                        // Example: with 20 rows, latestSizeCreatedAt returns the timestamp of the
                        // 19th newest row, and the delete removes the one row older than it. Rows
                        // whose timestamp ties the cutoff are kept.
                        int deleted = db.delete("size", "createdAt < ?", new String[]{String.valueOf(this.latestSizeCreatedAt())});
                        Log.d("SQL", deleted + " rows deleted!");
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(query, th);
                    throw th;
                }
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            // A checked IOException from findSize is rethrown without a throws clause. The finally
            // block then ends the transaction unsuccessfully.
            throw sneakyThrow(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Counts project rows that match the caller's selection and arguments. It returns 0 if the
     * cursor has no row.
     */
    public final int countProjects(String selection, String[] selectionArgs) throws IOException {
        Cursor query = this.database.query("projects", new String[]{"COUNT(*)"}, selection, selectionArgs, null, null, null, "0, 1");
        try {
            Cursor it = query;
            if (it.moveToFirst()) {
                int count = it.getInt(0);
                CloseableKt.closeFinally(query, null);
                return count;
            }
            CloseableKt.closeFinally(query, null);
            return 0;
        } catch (Throwable th) {
            CloseableKt.closeFinally(query, th);
            throw th;
        }
    }

    public final long saveTheme(ThemeManager themeManager, int state) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The ThemeManager graph is written with Java serialization, so loadThemes can only
            // read it back while the class stays compatible with the stored bytes.
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(themeManager);
            byte[] array = byteArrayOutputStream.toByteArray();
            objectOutputStream.close();
            byteArrayOutputStream.close();
            ContentValues contentValues = new ContentValues();
            contentValues.put("theme_manager", array);
            contentValues.put("type", Integer.valueOf(1));
            contentValues.put("state", Integer.valueOf(state));
            contentValues.put("createdAt", Long.valueOf(new Date().getTime()));
            SQLiteDatabase db = this.database;
            long insert = db.insert("themes", null, contentValues);
            // Returns the negative id from the failed insert without trimming.
            if (insert < 0) {
                Log.d("ThemeSQLiteHelper", "failed to insert id = " + insert);
                return insert;
            }
            int count;
            // Each state has its own cap: 50 themes for state 1 and 25 for every other state. Only
            // rows of type 1 with the same state are counted.
            int maxCount = state == 1 ? 50 : 25;
            Cursor query = this.database.query("themes", new String[]{"COUNT(*)"}, "type = ? AND state = ?", new String[]{String.valueOf(1), String.valueOf(state)}, null, null, null, "0, 1");
            try {
                Cursor cursor = query;
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                } else {
                    count = 0;
                }
                CloseableKt.closeFinally(query, null);
                if (count <= maxCount) {
                    return insert;
                }
                int keepCount = state == 1 ? 50 : 25;
                // Find the creation time of the oldest theme to keep, then delete everything older
                Cursor query2 = this.database.query("themes", new String[]{"createdAt"}, "type = ? AND state = ?", new String[]{String.valueOf(1), String.valueOf(state)}, null, null, "createdAt DESC", keepCount - 1 + ", 1");
                try {
                    Cursor it = query2;
                    // If no row is found, the cutoff stays 0. No row timestamped with the current
                    // time is older than 0, so nothing is deleted.
                    long cutoff = 0;
                    if (it.moveToFirst()) {
                        cutoff = it.getLong(0);
                    }
                    CloseableKt.closeFinally(query2, null);
                    // Deletes only rows strictly older than the cutoff. In the example, 26 rows
                    // become 25, unless the oldest row shares the cutoff timestamp.
                    int deleted = db.delete("themes", "type = ? AND state = ? AND createdAt < ?", new String[]{String.valueOf(1), String.valueOf(state), String.valueOf(cutoff)});
                    Log.d("SQL", deleted + " rows deleted!");
                    return insert;
                } catch (Throwable th) {
                    CloseableKt.closeFinally(query2, th);
                    throw th;
                }
            } catch (Throwable th2) {
                CloseableKt.closeFinally(query, th2);
                throw th2;
            }
        } catch (IOException e) {
            Log.e("ThemeManager", "Failed to write object: " + e.getMessage());
            e.printStackTrace();
            return -1;
        }
    }

    public final ArrayList loadThemes(int state) {
        ThemeManager themeManager;
        ArrayList themes = new ArrayList();
        // Returns at most the 100 newest themes of the state, newest first. This is the same order
        // deleteThemeAtRank uses for its rank.
        Cursor query = this.database.query("themes", new String[]{"theme_manager"}, "type = ? AND state = ?", new String[]{String.valueOf(1), String.valueOf(state)}, null, null, "createdAt DESC", "0, 100");
        try {
            Cursor it = query;
            if (it.moveToFirst()) {
                do {
                    // A row that cannot be deserialized is logged and skipped, so the list can be
                    // shorter than the number of rows read and later positions shift.
                    try {
                        byte[] blob = it.getBlob(0);
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(blob);
                        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                        themeManager = (ThemeManager) objectInputStream.readObject();
                        objectInputStream.close();
                        byteArrayInputStream.close();
                        // Passes each object's pattern back through its setter after
                        // deserialization, before the manager is added to the list.
                        for (ThemeObject themeObject : themeManager.getThemeObjects()) {
                            themeObject.setPattern(themeObject.getPattern());
                        }
                        themes.add(themeManager);
                    } catch (ClassNotFoundException e) {
                        Log.e("ThemeSQLiteHelper", "ClassNotFoundException " + e.getMessage());
                    } catch (IOException e2) {
                        Log.e("ThemeSQLiteHelper", "IOException " + e2.getMessage());
                    }
                } while (it.moveToNext());
            }
            CloseableKt.closeFinally(query, null);
            return themes;
        } catch (Throwable th) {
            CloseableKt.closeFinally(query, th);
            throw th;
        }
    }

    public final void deleteThemeAtRank(int rank, int state) {
        int id;
        // The rank is used as the row offset in newest-first order, so rank 0 is the newest theme
        // of that state.
        Cursor query = this.database.query("themes", new String[]{"_id"}, "type = ? AND state = ?", new String[]{String.valueOf(1), String.valueOf(state)}, null, null, "createdAt DESC", rank + ", 1");
        try {
            Cursor it = query;
            if (it.moveToFirst()) {
                id = it.getInt(0);
            } else {
                // -1 marks a rank past the end of the list.
                id = -1;
            }
            CloseableKt.closeFinally(query, null);
            // Autoincrement ids start at 1, so the -1 sentinel never matches a row and the method
            // does nothing.
            if (id > 0) {
                this.database.delete("themes", "_id = ?", new String[]{String.valueOf(id)});
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(query, th);
            throw th;
        }
    }

    public final PlainImageSize findSize(int width, int height) throws IOException {
        // Returns at most one match. Null means the exact width and height pair has not been
        // saved.
        Cursor query = this.database.query("size", new String[]{"width", "height"}, "width = ? and height = ?", new String[]{String.valueOf(width), String.valueOf(height)}, null, null, null, "0, 1");
        try {
            Cursor it = query;
            if (it.moveToFirst()) {
                PlainImageSize plainImageSize = new PlainImageSize(it.getInt(0), it.getInt(1), 28, null);
                CloseableKt.closeFinally(query, null);
                return plainImageSize;
            }
            CloseableKt.closeFinally(query, null);
            return null;
        } catch (Throwable th) {
            CloseableKt.closeFinally(query, th);
            throw th;
        }
    }

    public final long latestSizeCreatedAt() {
        // Offset 18 is the 19th newest row. If fewer than 19 rows exist, the result is 0, but
        // saveSize calls this only when the count is above 19.
        Cursor query = this.database.query("size", new String[]{"createdAt"}, "", new String[0], null, null, "createdAt DESC", "18, 1");
        try {
            Cursor it = query;
            long createdAt = 0;
            if (it.moveToFirst()) {
                createdAt = it.getLong(0);
            }
            CloseableKt.closeFinally(query, null);
            return createdAt;
        } catch (Throwable th) {
            CloseableKt.closeFinally(query, th);
            throw th;
        }
    }

    private final void upgradeStepOne(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private final void upgradeStepTwo(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private final void upgradeStepThree(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private final void upgradeStepFour(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so the exception is thrown as-is. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
