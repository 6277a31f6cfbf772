/*
 * Holds one font entry with its name, typeface, style, source URL, downloaded file and provider,
 * and works as a Comparator that orders entries by name. Static lists and a font directory sit
 * beside the instances and are shared by all of them. clone gives a shallow copy, so a cloned
 * entry shares its typeface, download and provider objects with the entry it came from.
 */
package unnamed;

import android.graphics.Typeface;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

public final class FontItem implements Comparator, Cloneable {

	public static ArrayList downloadedFonts;

	public static ArrayList favoriteFonts;

	public static File fontDir;

	public static ArrayList pendingFonts;

	public static ArrayList systemFonts;

	public static ArrayList userFonts;
	public DownloadedFontFile download;
	public String name;
	public CloneableObject provider;
	public String sourceUrl;
	public int style;
	public Typeface typeface;

	/**
	 * Each mask bit drops one argument: bit 1 makes the name empty, bit 2 nulls the typeface, bit
	 * 4 zeroes the style and bit 8 nulls the URL. For example, mask 5 keeps the typeface and URL
	 * but clears the name and style. This constructor always leaves download null.
	 */
	public FontItem(String name, Typeface typeface, int style, String sourceUrl, int mask) {
		this((mask & 1) != 0 ? "" : name, (mask & 2) == 0 ? typeface : null, (mask & 4) != 0 ? 0 : style, (mask & 8) == 0 ? sourceUrl : null, null);
	}

	public FontItem(String name, Typeface typeface, int style, String sourceUrl, DownloadedFontFile download) {
		// Throws NullPointerException for a null name, so compare and toString get a non-null name
		// for any entry built here.
		name.getClass();
		this.name = name;
		this.typeface = typeface;
		this.style = style;
		this.sourceUrl = sourceUrl;
		this.download = download;
	}

	public final boolean hasDownload() {
		return this.download != null;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// super.clone already copies every field, so the assignments below copy the same
		// references again and make no deeper copy.
		Object clone = super.clone();
		clone.getClass();
		FontItem fontItem = (FontItem) clone;
		fontItem.name = this.name;
		fontItem.typeface = this.typeface;
		fontItem.style = this.style;
		fontItem.sourceUrl = this.sourceUrl;
		fontItem.download = this.download;
		fontItem.provider = this.provider;
		return fontItem;
	}

	@Override
	public final int compare(Object first, Object second) {
		FontItem fontItem = (FontItem) first;
		FontItem fontItem2 = (FontItem) second;
		fontItem.getClass();
		fontItem2.getClass();
		return fontItem.name.compareTo(fontItem2.name);
	}

	@Override
	public final String toString() {
		return this.name;
	}
}
