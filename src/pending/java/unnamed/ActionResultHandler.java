/*
 * Fragment result listener shared by two delete flows, picked by the kind byte that each
 * constructor sets. Kind 0 removes a favorite color at a list position from the recycler's list
 * and adapter, then saves the fragment's favorite colors as JSON in preferences. Kind 1 deletes a
 * project's folder, its database row, its file-list entry and adapter row, and then records its id
 * as deleted. The three Object fields hold different types per kind, so the casts in
 * onReceiveResult depend on which constructor built the instance.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.valnovan.phonto.color.FavoriteColorRecyclerView;
import com.valnovan.phonto.project.ProjectActivity;

import java.io.File;
import java.util.ArrayList;

public final class ActionResultHandler implements FragmentResultListener {
    public final byte kind;
    public final Object context;
    public final Object preferences;
    /**
     * Holds a File for kind 1 and a JsonCodec for kind 0; preferences likewise holds the project
     * id string for kind 1.
     */
    public final Object data;
    public final int position;

    public ActionResultHandler(ProjectActivity context, String projectId, File projectDir, int position) {
        this.kind = 1;
        this.context = context;
        this.preferences = projectId;
        this.data = projectDir;
        this.position = position;
    }

    public ActionResultHandler(FavoriteColorFragment context, int position, SharedPreferences preferences, JsonCodec data) {
        this.kind = 0;
        this.context = context;
        this.position = position;
        this.preferences = preferences;
        this.data = data;
    }

    @Override
    public final void onReceiveResult(String flag, Bundle result) {
        try {
            byte kind = this.kind;
            int position = this.position;
            Object data = this.data;
            Object preferences = this.preferences;
            Object context = this.context;
            // The default branch serves kind 1 and would also take any other kind value.
            switch (kind) {
                case 0:
                    FavoriteColorFragment favoriteColorFragment = (FavoriteColorFragment) context;
                    SharedPreferences sharedPreferences = (SharedPreferences) preferences;
                    JsonCodec jsonCodec = (JsonCodec) data;
                    // getClass() on flag throws NullPointerException when it is null, before any
                    // state changes.
                    flag.getClass();
                    FavoriteColorBinding binding = favoriteColorFragment.binding;
                    binding.getClass();
                    FavoriteColorRecyclerView favoriteColorRecyclerView = (FavoriteColorRecyclerView) binding.colorList;
                    ArrayList l = favoriteColorRecyclerView.colors;
                    // The list item is removed only if the list exists, but the adapter is told
                    // about the removal either way.
                    if (l != null) {
                        ColorItem item = (ColorItem) l.remove(position);
                    }
                    favoriteColorRecyclerView.itemAdapter.onItemRemoved(position);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.getClass();
                    // The saved JSON is built from the fragment's favoriteColors, not from the
                    // recycler's list.
                    editor.putString("FavoriteColorKey", jsonCodec.toJson(favoriteColorFragment.favoriteColors));
                    editor.apply();
                    return;
                default:
                    flag.getClass();
                    ProjectActivity activity = (ProjectActivity) context;
                    String id = (String) preferences;
                    File projectFile = (File) data;
                    id.getClass();
                    // Removes the folder named by the id under the external files directory,
                    // inside the directory formed from "Phonto", the separator and ".projects".
                    BitmapLoader.deleteRecursively(new File(new File(activity.getExternalFilesDir(null), StringUtils.concatThree("Phonto", File.separator, ".projects")), id));
                    SQLiteDatabase db = new AppDatabaseHelper(activity, (byte) 1).database;
                    // If the delete fails, the database is closed with the failure attached as
                    // cause and the failure is rethrown. On success it is closed normally below.
                    try {
                        db.delete("projects", "project_id = ?", new String[]{id});
                    } catch (Throwable th) {
                        CloseHelper.closeWithCause(db, th);
                        throw th;
                    }
                    db.close();
                    activity.projectFiles.remove(projectFile);
                    activity.getBinding().projectList.itemAdapter.onItemRemoved(position);
                    activity.deletedProjectIds.add(id);
                    return;
            }
        } catch (Throwable th2) {
            // Checked exceptions from the work above pass through unchanged, because
            // onReceiveResult declares none.
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown as is. The
        // RuntimeException return type lets callers write "throw" so the compiler treats that
        // point as ending.
        throw (T) thrown;
    }
}
