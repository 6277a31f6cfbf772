/*
 * Holds a downloaded font's file name and version, checks whether that file exists in a
 * ".downloaded" folder under the app's external files directory, and copies both fields when
 * cloned.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class DownloadedFontFile implements Cloneable {
    public int version;
    public String fileName;

    public DownloadedFontFile() {
    }

    public final boolean isDownloaded(Context context) {
        // The path is <external files dir>/<app folder>/fonts/.downloaded/<fileName>; a null
        // fileName makes the File constructor throw NullPointerException.
        return new File(new File(new File(context.getExternalFilesDir(null), "Phonto" + File.separator + "fonts"), ".downloaded"), this.fileName)
                .exists();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        DownloadedFontFile downloadedFontFile = (DownloadedFontFile) super.clone();
        downloadedFontFile.fileName = this.fileName;
        downloadedFontFile.version = this.version;
        return downloadedFontFile;
    }
}
