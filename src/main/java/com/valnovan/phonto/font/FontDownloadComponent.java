/*
 * Describes one downloadable font by its file name and sample resource id and checks whether that
 * file is already in the downloaded-fonts directory.
 */
package com.valnovan.phonto.font;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class FontDownloadComponent implements Cloneable {
    /**
     * The only download type defined, and the default for every component.
     */
    final static int FONT_DOWNLOAD_TYPE_PHONTO = 1;

    private int downloadType = FONT_DOWNLOAD_TYPE_PHONTO;
    private String downloadFileName;
    private int sampleResource;

    public FontDownloadComponent(String downloadFileName, int sampleResource) {
        super();
        this.downloadFileName = downloadFileName;
        this.sampleResource = sampleResource;
    }


    /**
     * The copy is shallow, and its fields are ints and a String. If super.clone fails, the error
     * is logged and null is returned.
     */
    @Override
    public Object clone() {
        FontDownloadComponent clonedComponent = null;
        try {
            clonedComponent = (FontDownloadComponent)super.clone();
            clonedComponent.downloadType = downloadType;
            clonedComponent.downloadFileName = downloadFileName;
            clonedComponent.sampleResource = sampleResource;
            // no clone objects are used
        } catch (Exception e) {
            Log.e("MyFontDownloadComponent", "FontDownloadComponent clone error! " + e.getMessage());
        }
        return clonedComponent;
    }


    public String getDownloadFileName() {
        return downloadFileName;
    }


    public int getDownloadType() {
        return downloadType;
    }


    public int getSampleResource() {
        return sampleResource;
    }


    /**
     * Only existence is checked, so a file with the expected name counts as downloaded whatever
     * its contents are.
     */
    public boolean isFileExists(Context context) {
        File file = new File(MyFont.getPhontoFontDownloadedDir(context), downloadFileName);
        return file.exists();
    }

}
