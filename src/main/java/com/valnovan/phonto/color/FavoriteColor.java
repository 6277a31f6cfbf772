package com.valnovan.phonto.color;

import android.graphics.Color;

/**
 * One favourite colour. The pickers keep their list of these as Gson JSON under "FavoriteColorKey"
 * in the "pref_phonto_color" preferences, so the four channel fields are the stored form.
 */
public class FavoriteColor {

    public int red;
    public int green;
    public int blue;
    public int alpha;

    public FavoriteColor(int colorInt) {
        this(Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt), Color.alpha(colorInt));
    }

    public FavoriteColor(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getColorInt() {
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Equal ARGB values are the same favourite, which keeps the saved list free of duplicates.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FavoriteColor)) {
            return false;
        }
        return getColorInt() == ((FavoriteColor) object).getColorInt();
    }

    @Override
    public int hashCode() {
        return getColorInt();
    }
}
