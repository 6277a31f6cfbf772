/*
 * Builds one list row per file from an array. Files ending in .ttf or .otf, in any case, are shown
 * in their own typeface with a size line and an install status. Every other file gets a plain,
 * smaller label with the extra views hidden. Install status depends on whether a file of the same
 * name already sits in the directory given to the constructor. A font that fails to load shows an
 * error label instead.
 */
package com.valnovan.phonto.fontinstall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.valnovan.phonto.R;

import java.io.File;

public class ZipFileListAdapter extends ArrayAdapter<File> {
	
	final String TAG = "ZipFileListAdapter";
	
	/**
	 * getView indexes this array by position directly rather than calling getItem.
	 */
	public File[] files;
	private final LayoutInflater mInflater;	
	private final File fontDir;
	
    public ZipFileListAdapter(Context c, int id, File [] fileArray, File dir) {
        super(c, id, fileArray);
        mInflater = (LayoutInflater) c.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        files = fileArray;
        fontDir = dir;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered. Both branches below set the title text,
        // typeface and the visibility of the other two views, so a reused row does not keep the
        // previous file's look.
        ConstraintLayout layout = (ConstraintLayout) convertView;
        if (layout == null) {
        	layout = (ConstraintLayout) mInflater.inflate(R.layout.font_install_list, parent, false);
        }
        
        AppCompatTextView textView = (AppCompatTextView) layout.findViewById(R.id.font_text);
        AppCompatTextView subtextView = (AppCompatTextView) layout.findViewById(R.id.font_subtext);
        AppCompatTextView installText = (AppCompatTextView) layout.findViewById(R.id.install_text);
        
        File file = files[position];
        String fileName = file.getName();
        String extension = null;
        // The extension keeps its dot, so "Font.TTF" gives ".TTF". A name with no dot leaves it
        // null and falls through to the plain row.
        int index = fileName.lastIndexOf(".");
        if (index >= 0) extension = fileName.substring(index);        
        
        if (extension!=null && (extension.equalsIgnoreCase(".ttf") || extension.equalsIgnoreCase(".otf"))) {
        	
        	try {
	        	// replace removes every occurrence of the extension text, not just the trailing
	        	// one, so "a.ttf.ttf" shows as "a".
	        	textView.setText(fileName.replace(extension, ""));
	        	textView.setTextSize(32);
        		// createFromFile throws on a font it cannot read, and the catch below turns that
        		// into the error label.
        		textView.setTypeface(Typeface.createFromFile(file));
        		
        		// File size with one decimal place for MB, rounded for KB
        		String size = "";
        		long length = file.length();
        		// For example, 1,572,864 bytes gives round(15.0)/10.0 = "1.5MB", and 2,048 bytes
        		// gives "2KB". A file of 1024 bytes or fewer leaves the size empty.
        		if (length > 1024*1024) {
        			size = Math.round(length / 1024.0 / 1024.0 * 10.0) / 10.0 + "MB";
        		} else if (length > 1024) {
        			size = Math.round(length / 1024.0) + "KB";
        		}
        		subtextView.setText(fileName + "  " + size);
        		subtextView.setVisibility(View.VISIBLE);

        		if (fontDir != null) {
		    		File fontFile = new File(fontDir, fileName);
		    		if (fontFile.exists()) {
		    			installText.setText(R.string.installed);
		    			installText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
		    			installText.setBackgroundResource(0);
		    			installText.setPadding(0,0,0,0);
		    		} else {
		    			installText.setText(R.string.install);
		    			installText.setTextColor(Color.WHITE);
		    			installText.setBackgroundResource(R.drawable.install_text_background);
		    		}
        		}

        	} catch(Exception ex) {
        		// Null restores the default typeface, undoing a font left on a recycled row.
        		textView.setTypeface(null);
        		subtextView.setVisibility(View.GONE);
        		installText.setText(R.string.error);
        		installText.setTextColor(0xffdd0022);
        		installText.setBackgroundResource(0);
        		installText.setPadding(0,0,0,0);
		    }
        	
        	installText.setVisibility(View.VISIBLE);

        } else {
        	textView.setText(fileName);
        	textView.setTypeface(null);
        	textView.setTextSize(18);
        	subtextView.setVisibility(View.GONE);
        	installText.setVisibility(View.GONE);
        }

        return layout;
    }
    
}
