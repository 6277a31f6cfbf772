/*
 * Holds a downloadable font's file name, sample resource id and download type, and reports whether
 * that file already sits in the download folder. The type is set only by its initializer and
 * copied by clone, so it is always the phonto type. clone returns a field-for-field copy, or logs
 * and returns null if cloning fails.
 */
package com.valnovan.phonto;

import android.util.Log;

import java.io.File;

/**
 * Object holding download component objects for MyFont class.
 */
public class FontDownloadComponent implements Cloneable {
    static final int FONT_DOWNLOAD_TYPE_PHONTO = 1;

    private int downloadType = FONT_DOWNLOAD_TYPE_PHONTO;
    private String downloadFileName;
    private int sampleResource;

    public FontDownloadComponent(String downloadFileName, int sampleResource) {
        this.downloadFileName = downloadFileName;
        this.sampleResource = sampleResource;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone already copies all three fields shallowly, so the copy shares the same
            // file name string; the assignments below set the same values again.
            FontDownloadComponent component = (FontDownloadComponent)super.clone();
            component.downloadType = this.downloadType;
            component.downloadFileName = this.downloadFileName;
            component.sampleResource = this.sampleResource;
            return component;
        } catch (Exception e) {
            Log.e("MyFontDownloadComponent", "FontDownloadComponent clone error! " + e.getMessage());
            return null;
        }
    }

    public boolean isFileExists() {
        // Checks only that a file with this name exists under the download folder, not its size or
        // contents.
        return (new File(FontDownloadManager.PHONTO_FONT_DOWNLOADED_FILE, this.downloadFileName)).exists();
    }

    public int getDownloadType() {
        return downloadType;
    }

    public String getDownloadFileName() {
        return downloadFileName;
    }

    public int getSampleResource() {
        return sampleResource;
    }
}
