/*
 * Maps blend modes to display labels and to the mode names and pixel formats used with FFmpeg.
 * getBlendModeList builds the choices, with null first for no blending and the extra modes only
 * from Android Q on. getBlendModeName turns an enum name into a label. getFFMpegBlendModeName and
 * getFFMpegFormat give the filter mode and pixel format for a mode, and isAlphaFormat reports
 * whether a format string counts as carrying alpha.
 */
package com.valnovan.util;

import android.os.Build;

import androidx.core.graphics.BlendModeCompat;

import java.util.ArrayList;

public class BlendModeUtil {
    public static ArrayList<BlendModeCompat> getBlendModeList()
    {
        ArrayList<BlendModeCompat> list = new ArrayList();

        // null stands for the normal (no blend) mode
        list.add(null);

        list.add(BlendModeCompat.SCREEN);
        list.add(BlendModeCompat.OVERLAY);
        list.add(BlendModeCompat.DARKEN);
        list.add(BlendModeCompat.LIGHTEN);

        // The modes below are added only on Q and later, and the other methods guard their
        // switches on these constants with the same SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            list.add(BlendModeCompat.MULTIPLY);
            list.add(BlendModeCompat.COLOR_BURN);
            list.add(BlendModeCompat.COLOR_DODGE);
            list.add(BlendModeCompat.HARD_LIGHT);
            list.add(BlendModeCompat.SOFT_LIGHT);
            list.add(BlendModeCompat.HUE);
            list.add(BlendModeCompat.SATURATION);
            list.add(BlendModeCompat.COLOR);
            list.add(BlendModeCompat.EXCLUSION);
            list.add(BlendModeCompat.DIFFERENCE);
            list.add(BlendModeCompat.LUMINOSITY);
        }

        return list;
    }

    public static CharSequence getBlendModeName(BlendModeCompat mode)
    {
        // The null (normal) mode has no label, and callers such as the adapter supply their own
        // text.
        if (mode == null) return null;
        String name = mode.name();

        // An underscore name becomes two capitalised words, so COLOR_BURN gives "Color Burn". A
        // name without one, such as SCREEN, becomes "Screen".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && name.contains("_"))
        {
            String [] titles = name.split("_");
            String prefix = toCamelCase(titles[0]) + " ";
            String suffix = toCamelCase(titles[1]);

            return prefix + suffix;
        }

        return toCamelCase(name);
    }

    public static CharSequence getFFMpegBlendModeName(BlendModeCompat mode)
    {
        // The null (normal) mode has no filter mode name.
        if (mode == null) return null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // These four modes use names that differ from the lowercased enum name. Any other mode
            // falls through, so MULTIPLY gives "multiply".
            switch (mode)
            {
                case SOFT_LIGHT:
                    return "softlight";
                case COLOR_BURN:
                    return "burn";
                case COLOR_DODGE:
                    return "dodge";
                case HARD_LIGHT:
                    return "overlay";
            }
        }

        return mode.name().toLowerCase();
    }

    public static CharSequence getFFMpegFormat(BlendModeCompat mode)
    {
        // The null (normal) mode and any mode not listed below fall back to yuva420p.
        if (mode == null) return "yuva420p";

        switch (mode)
        {
            case SCREEN:
            case LIGHTEN:
                return "gbrp";
            case OVERLAY:
                return "rgba";
            case DARKEN:
                return "argb";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            switch (mode)
            {
                case MULTIPLY:
                case COLOR_BURN:
                case HARD_LIGHT:
                    return "argb";

                case COLOR_DODGE:
                case DIFFERENCE:
                case EXCLUSION:
                    return "gbrp";
            }
        }

        return "yuva420p";
    }

    public static boolean isAlphaFormat(CharSequence format)
    {
        if (format == null) return false;

        // The gbrp literal returned by getFFMpegFormat is the one reported as without alpha, and
        // any other non-null format returns true.
        if (format == "gbrp") return false;

        return true;
    }

    private static String toCamelCase(String s)
    {
        // Capitalises the first character and lowercases the rest, so OVERLAY becomes "Overlay".
        // The input must be non-empty.
        String value = s.substring(0,1).toUpperCase() + s.substring(1).toLowerCase();
        return value;
    }

}
