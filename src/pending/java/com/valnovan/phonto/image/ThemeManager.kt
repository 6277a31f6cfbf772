/*
 * Builds an ordered list of theme objects from a Theme preset and renders them onto a canvas or
 * onto a new bitmap. updateThemeObjects picks the preset's entries and appends them through the
 * addTheme helpers, which turn fractional channels into packed ARGB ints or wrap color lists for
 * gradients. draw then walks that same list in insertion order, and createBitmap sizes a fresh
 * bitmap from outputImageRect before calling draw. Whenever the list instance is non-null it is
 * cleared and refilled in place rather than replaced, so a list passed into the three-argument
 * constructor is shared with the caller. Copies come from clone, from a Parcel or from Java
 * serialization; the first two carry the rect, while Java serialization leaves it empty.
 */
package com.valnovan.phonto.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import java.io.ObjectInputStream
import java.io.Serializable
import unnamed.Theme
import unnamed.ParcelCreator

/**
 * class that container of theme.
 */
class ThemeManager : Cloneable, Parcelable, Serializable {

    // container of these theme objects
    var themeObjects: ArrayList<ThemeObject>?

    // current theme
    var theme: Theme? = null

    /**
     * Excluded from Java serialization; only the Parcel path and clone() carry this rect.
     */
    @Transient
    var outputImageRect: Rect = Rect()

    // true when every object uses an allowed pattern and, with a theme set, has at most two colors
    val isAllowedTemplate: Boolean
        get() {
            // A null list and an empty list both count as allowed, and the first failing object
            // ends the check.
            themeObjects?.forEach { themeObject ->
                val type = themeObject.pattern
                // Any pattern outside these four fails the check. A preset pairing 101 with 1500
                // passes, while Footer0, which adds 102, does not.
                if (type != 101
                        && type != 1500
                        && type != 122
                        && type != 0) {
                    // Returning here leaves the whole getter, not just the lambda, because forEach
                    // is inline; later objects are not examined.
                    return false
                }
                // Reads theme once into a local so that the null test and the None comparison
                // below both see the same value.
                val currentTheme = theme
                // Only a set theme other than None caps colors at two, so a gradient preset with
                // three or more colors (e.g. GradationPreset7) makes this false. A null theme
                // skips the cap.
                if (currentTheme != null && currentTheme !== Theme.None && themeObject.themeColor.colors.size > 2) {
                    // Only the size of the colors list is checked; the color values themselves
                    // never affect the result.
                    return false
                }
            }
            return true
        }

    /**
     * Builds a fresh list and fills it from the preset, so a manager for Theme.None starts empty.
     */
    constructor(theme: Theme = Theme.None) {
        // The property has no initializer, so each constructor must assign it; updateThemeObjects
        // then fills this fresh, empty list.
        themeObjects = ArrayList()
        // outputImageRect keeps its empty default here, so createBitmap cannot succeed until a
        // rect with positive right and bottom is assigned.
        updateThemeObjects(theme)
    }

    /**
     * Rebuilds the list from a preset, appending between zero and three objects, and replaces
     * whatever the list held, including objects set through replaceThemeObjects. A call with no
     * argument sets theme to None and leaves the list empty.
     */
    fun updateThemeObjects(value: Theme? = Theme.None) {
        // The theme is stored before the branch so the when below reads the new value. A null or
        // unlisted theme leaves the list empty, the same as None.
        theme = value

        // Clearing in place keeps the same list instance, so a list handed in through the
        // three-argument constructor is emptied too.
        themeObjects?.let {
            // Any objects the caller edited or added by hand are dropped here, so customizing and
            // then calling this loses those edits.
            it.clear()
        } ?: run {
            // Only reached when the list was null, for example after the three-argument
            // constructor was given null.
            themeObjects = ArrayList()
        }

        // Entries are appended in order and draw() walks the list in that order, so the first,
        // pattern-101 entry of each preset comes before the pattern-specific ones.
        when(theme) {
            // Adds nothing, so the list stays empty and draw paints nothing.
            Theme.None-> {
            }
            // Single-color presets add one pattern-101 object. With color(), 0.12 becomes 30 per
            // channel (0.12 × 255 = 30.6, truncated).
            Theme.BLACK -> {
                addTheme(color(1.0f, 0.12f, 0.12f, 0.12f))
            }
            Theme.WHITE -> {
                // 0.98 truncates to 249, so this base is (255, 249, 249, 249), a near-white rather
                // than pure white.
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
            }
            Theme.RED -> {
                // Truncation gives red 255, green 57 (57.885) and blue 44 (44.88).
                addTheme(color(1.0f, 1.0f, 0.227f, 0.176f))
            }
            Theme.PINK -> {
                addTheme(color(1.0f, 1.0f, 0.286f, 0.506f))
            }
            Theme.LIGHTBLUE -> {
                // 0.204 × 255 = 52.02, 0.667 × 255 = 170.085 and 0.863 × 255 = 220.065, so the
                // color is (255, 52, 170, 220).
                addTheme(color(1.0f, 0.204f, 0.667f, 0.863f))
            }
            Theme.BLUE -> {
                // A 0.0 channel stays 0, and 0.478 × 255 = 121.89 truncates to 121, giving (255,
                // 0, 121, 255).
                addTheme(color(1.0f, 0.0f, 0.478f, 1.0f))
            }
            Theme.YELLOW -> {
                // 0.8 × 255 = 204, so the base is (255, 255, 204, 0).
                addTheme(color(1.0f, 1.0f, 0.8f, 0.0f))
            }
            Theme.GREEN -> {
                // Truncation can drop almost a whole step: 0.298 × 255 = 75.99 still gives 75,
                // while 0.851 gives 217 and 0.392 gives 99.
                addTheme(color(1.0f, 0.298f, 0.851f, 0.392f))
            }
            Theme.LIGHTCYAN -> {
                addTheme(color(1.0f, 0.82f, 0.933f, 0.988f))
            }
            Theme.LIGHTGREEN -> {
                addTheme(color(1.0f, 0.878f, 0.973f, 0.847f))
            }
            // Two-entry presets add the pattern-101 base first, then one object for the given
            // pattern with its own color.
            Theme.MicDrop -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1500, color(1.0f, 0.68f, 0.68f, 0.68f))
            }
            Theme.MicDrop2 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1500, color(1.0f, 0.27f, 0.645f, 0.777f))
            }
            Theme.Cannon0 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                // Pattern 1504 is not one of the four allowed patterns, so isAllowedTemplate is
                // false once this preset is loaded.
                addTheme(1504, color(1.0f, 0.78f, 0.78f, 0.78f))
            }
            Theme.Cannon1 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1503, color(1.0f, 0.984f, 0.828f, 0.815f))
            }
            Theme.Cannon2 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1504, color(1.0f, 0.724f, 0.837f, 0.841f))
            }
            Theme.Cannon3 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1503, color(1.0f, 0.78f, 0.78f, 0.78f))
            }
            Theme.Mpow0 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1503, color(1.0f, 0.27f, 0.645f, 0.777f))
            }
            Theme.Mpow1 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1502, color(1.0f, 0.78f, 0.78f, 0.78f))
            }
            Theme.Fetchapp0 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                // Pattern 122 is among the allowed four, so both objects of this preset get past
                // the pattern test in isAllowedTemplate.
                addTheme(122, color(1.0f, 0.12f, 0.12f, 0.12f))
            }
            Theme.Fetchapp1 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1503, color(1.0f, 0.686f, 0.686f, 0.686f))
                // The third object is appended after the pattern-1503 one, so it draws on top of
                // both earlier entries where they overlap.
                addTheme(502, color(1.0f, 0.12f, 0.12f, 0.12f))
            }
            Theme.Vistashare0 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1508, color(1.0f, 0.12f, 0.12f, 0.12f))
            }
            Theme.Snackman0 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(450, color(1.0f, 0.12f, 0.12f, 0.12f))
            }
            Theme.Silverhorse -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(2001, color(1.0f, 0.12f, 0.12f, 0.12f))
            }
            Theme.Phrase0 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(2003, color(1.0f, 0.12f, 0.12f, 0.12f))
            }
            Theme.Entrback0 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                // 0.14 scales to 35 (35.7 truncated), a slightly lighter gray than the 30 that
                // 0.12 gives.
                addTheme(402, color(1.0f, 0.14f, 0.14f, 0.14f))
            }
            Theme.Totetemp -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(2500, color(1.0f, 0.14f, 0.14f, 0.14f))
            }
            Theme.Daiba0 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(3005, color(1.0f, 0.14f, 0.14f, 0.14f))
            }
            Theme.Issei0 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1000, color(1.0f, 0.14f, 0.14f, 0.14f))
            }
            Theme.Issei1 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1004, color(1.0f, 0.14f, 0.14f, 0.14f))
            }
            Theme.Note1 -> {
                // The base here is not the 0.98 gray that many presets use: 0.925 gives 235, and
                // the second object's 0.973 gives 248.
                addTheme(color(1.0f, 0.925f, 0.925f, 0.925f))
                addTheme(1007, color(1.0f, 0.973f, 0.973f, 0.973f))
            }
            Theme.Footer0 -> {
                addTheme(color(1.0f, 0.12f, 0.12f, 0.12f))
                addTheme(102, color(1.0f, 0.18f, 0.18f, 0.18f))
            }
            Theme.Onepam0 -> {
                addTheme(color(1.0f, 0.96f, 0.96f, 0.96f))
                addTheme(102, color(1.0f, 0.18f, 0.18f, 0.18f))
            }
            Theme.Photobook0 -> {
                // The base becomes (255, 232, 56, 55): 0.911 × 255 = 232.3, 0.22 × 255 = 56.1 and
                // 0.219 × 255 = 55.8, each truncated.
                addTheme(color(1.0f, 0.911f, 0.22f, 0.219f))
                addTheme(102, color(1.0f, 0.931f, 0.336f, 0.337f))
            }
            Theme.Photobook1 -> {
                addTheme(color(1.0f, 0.786f, 0.124f, 0.124f))
                addTheme(104, color(1.0f, 0.865f, 0.296f, 0.296f))
            }
            Theme.Photobook2 -> {
                addTheme(color(1.0f, 1.0f, 0.893f, 0.264f))
                addTheme(105, color(1.0f, 1.0f, 0.752f, 0.22f))
            }
            Theme.Tv0 -> {
                addTheme(color(1.0f, 0.95f, 0.547f, 0.585f))
                addTheme(2002, color(1.0f, 1.0f, 0.937f, 0.893f))
            }
            Theme.Top0 -> {
                addTheme(color(1.0f, 0.67f, 0.635f, 0.582f))
                addTheme(1506, color(1.0f, 0.94f, 0.94f, 0.9f))
            }
            Theme.Giron0 -> {
                addTheme(color(1.0f, 0.157f, 0.784f, 0.818f))
                addTheme(110, color(1.0f, 0.0f, 0.569f, 0.638f))
            }
            Theme.Arresi0 -> {
                // 1.0 blue gives 255, and 0.157 red gives 40 (40.035 truncated).
                addTheme(color(1.0f, 0.157f, 0.784f, 1.0f))
                addTheme(1514, color(1.0f, 0.972f, 0.972f, 0.972f))
            }
            Theme.Sensor0 -> {
                addTheme(color(1.0f, 0.752f, 0.956f, 0.896f))
                // All four channels at 1.0 give opaque white, 0xFFFFFFFF, drawn over the base.
                addTheme(1512, color(1.0f, 1.0f, 1.0f, 1.0f))
            }
            Theme.Emotions0 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.88f))
                addTheme(112, color(1.0f, 0.14f, 0.14f, 0.14f))
            }
            Theme.Analog0 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(107, color(1.0f, 0.393f, 0.843f, 0.893f))
                // As the last of three objects, this one lands on top of the pattern-107 object
                // and the base.
                addTheme(1518, color(1.0f, 0.959f, 0.135f, 0.698f))
            }
            Theme.Vlook3 -> {
                addTheme(color(1.0f, 0.1f, 0.1f, 0.1f))
                // Pattern 122 is allowed, so this preset can pass isAllowedTemplate, unlike its
                // neighbors with patterns 1509, 1502 or 1501.
                addTheme(122, color(1.0f, 1.0f, 0.28f, 0.0f))
            }
            Theme.Vlook4 -> {
                addTheme(color(1.0f, 0.95f, 0.95f, 0.916f))
                addTheme(1509, color(1.0f, 0.14f, 0.14f, 0.14f))
                addTheme(153, color(1.0f, 0.843f, 0.236f, 0.107f))
            }
            Theme.Vlook5 -> {
                addTheme(color(1.0f, 0.98f, 0.98f, 0.98f))
                addTheme(1502, color(1.0f, 0.26f, 0.26f, 0.26f))
                addTheme(154, color(1.0f, 0.374f, 0.478f, 0.478f))
            }
            Theme.Vlook6 -> {
                addTheme(color(1.0f, 1.0f, 0.961f, 0.961f))
                addTheme(1501, color(1.0f, 0.969f, 0.745f, 0.843f))
                addTheme(154, color(1.0f, 0.937f, 0.105f, 0.314f))
            }
            Theme.Vlook7 -> {
                addTheme(color(1.0f, 1.0f, 1.0f, 0.92f))
                addTheme(119, color(1.0f, 0.14f, 0.14f, 0.14f))
                addTheme(152, color(1.0f, 0.195f, 0.708f, 0.802f))
            }
            Theme.Vlook8 -> {
                addTheme(color(1.0f, 0.949f, 0.925f, 0.847f))
                addTheme(119, color(1.0f, 0.935f, 0.826f, 0.255f))
                addTheme(152, color(1.0f, 0.166f, 0.166f, 0.166f))
            }
            Theme.Vlook9 -> {
                addTheme(color(1.0f, 0.917f, 0.9f, 0.745f))
                addTheme(153, color(1.0f, 1.0f, 0.409f, 0.087f))
            }
            Theme.Vlook11 -> {
                addTheme(color(1.0f, 0.0f, 0.597f, 0.544f))
                addTheme(152, color(1.0f, 0.0f, 0.4f, 0.352f))
            }
            Theme.Iconic2 -> {
                addTheme(color(1.0f, 0.786f, 0.918f, 0.381f))
                addTheme(1003, color(1.0f, 0.98f, 0.98f, 0.98f))
            }
            Theme.LookPic0 -> {
                addTheme(color(1.0f, 0.962f, 0.962f, 0.962f))
                addTheme(111, color(1.0f, 0.92f, 0.92f, 0.92f))
                // Both later objects share one color and differ only in pattern, so their overlap
                // shows no color change.
                addTheme(107, color(1.0f, 0.92f, 0.92f, 0.92f))
            }
            Theme.LookPic1 -> {
                addTheme(color(1.0f, 0.0f, 0.656f, 0.689f))
                addTheme(221, color(1.0f, 0.142f, 0.142f, 0.142f))
                addTheme(2004, color(1.0f, 0.0f, 0.836f, 0.893f))
            }
            Theme.Sss0 -> {
                addTheme(color(1.0f, 0.547f, 0.765f, 0.674f))
                addTheme(1501, color(1.0f, 0.041f, 0.163f, 0.145f))
                // Uses the same color as the pattern-1501 object before it, so only the patterns
                // tell the two apart.
                addTheme(403, color(1.0f, 0.041f, 0.163f, 0.145f))
            }
            Theme.Weekly0 -> {
                addTheme(color(1.0f, 1.0f, 0.974f, 0.986f))
                addTheme(204, color(1.0f, 1.0f, 0.828f, 0.9f))
                addTheme(1000, color(1.0f, 1.0f, 0.973f, 0.986f))
            }
            Theme.Ween0 -> {
                addTheme(color(1.0f, 0.98f, 0.92f, 0.22f))
                addTheme(1516, color(1.0f, 1.0f, 1.0f, 1.0f))
            }
            Theme.Ween1 -> {
                // 0.95 gives 242, 0.6 gives 153 and 0.0 gives 0, so the base is (255, 242, 153,
                // 0).
                addTheme(color(1.0f, 0.95f, 0.6f, 0.0f))
                addTheme(1511, color(1.0f, 1.0f, 1.0f, 1.0f))
            }
            Theme.Ween2 -> {
                addTheme(color(1.0f, 1.0f, 1.0f, 0.84f))
                addTheme(119, color(1.0f, 1.0f, 0.828f, 0.832f))
                addTheme(153, color(1.0f, 0.22f, 0.0f, 0.08f))
            }
            Theme.CUTE0 -> {
                addTheme(color(1.0f, 0.14f, 0.14f, 0.14f))
                addTheme(2006, color(1.0f, 1.0f, 0.12f, 0.56f))
            }
            Theme.Legere0 -> {
                addTheme(color(1.0f, 0.157f, 0.142f, 0.087f))
                // Pattern 501 makes isAllowedTemplate false for this preset, even though the third
                // object's 1500 is allowed; the check stops at 501.
                addTheme(501, color(1.0f, 0.96f, 0.926f, 0.838f))
                addTheme(1500, color(1.0f, 0.277f, 0.262f, 0.207f))
            }
            Theme.Size0 -> {
                addTheme(color(1.0f, 0.56f, 0.38f, 0.64f))
                addTheme(115, color(1.0f, 0.168f, 0.168f, 0.168f))
            }
            Theme.SIZE2 -> {
                addTheme(color(1.0f, 1.0f, 1.0f, 0.867f))
                addTheme(3005, color(1.0f, 0.157f, 0.157f, 0.157f))
            }
            Theme.SohShadow -> {
                addTheme(color(1.0f, 0.972f, 0.214f, 0.104f))
                addTheme(2507, color(1.0f, 0.96f, 0.96f, 0.96f))
            }
            Theme.iw1 -> {
                addTheme(color(1.0f, 0.95f, 0.95f, 0.9f))
                addTheme(1503, color(1.0f, 0.786f, 0.786f, 0.786f))
                // The only entry here with alpha below 1: 0.86 × 255 = 219.3, stored as 219.
                addTheme(1004, color(0.86f, 1.0f, 0.2f, 0.0f))
            }
            // Gradient presets hold one pattern-101 object whose ThemeColor carries the whole
            // color list.
            Theme.GradationPreset0 -> {
                // Each channel passes through the same color() scaling as the solid presets before
                // the list is handed to ThemeColor; 0.361 × 255 = 92.06 gives a blue of 92.
                addTheme(ThemeColor(arrayListOf(
                    color(1.0f, 1.0f, 0.0f, 0.361f),
                    color(1.0f, 1.0f, 0.492f, 0.0f)
                )))
            }
            Theme.GradationPreset1 -> {
                addTheme(ThemeColor(arrayListOf(
                    color(1.0f, 0.0f, 0.139f, 0.608f),
                    color(1.0f, 0.0f, 0.769f, 0.886f)
                )))
            }
            Theme.GradationPreset2 -> {
                addTheme(ThemeColor(arrayListOf(
                    color(1.0f, 0.322f, 0.929f, 0.78f),
                    color(1.0f, 0.353f, 0.784f, 0.984f)
                )))
            }
            Theme.GradationPreset3 -> {
                addTheme(ThemeColor(arrayListOf(
                    color(1.0f, 0.937f, 0.302f, 0.714f),
                    color(1.0f, 0.776f, 0.263f, 0.988f)
                )))
            }
            Theme.GradationPreset4 -> {
                addTheme(ThemeColor(arrayListOf(
                    color(1.0f, 0.784f, 0.431f, 0.875f),
                    color(1.0f, 0.894f, 0.718f, 0.941f)
                )))
            }
            Theme.GradationPreset5 -> {
                addTheme(ThemeColor(arrayListOf(
                    color(1.0f, 0.353f, 0.831f, 0.153f),
                    color(1.0f, 0.643f, 0.906f, 0.525f)
                )))
            }
            // Color.parseColor reads "#RRGGBB" as fully opaque and throws IllegalArgumentException
            // on a malformed string, which would abort the whole update midway.
            Theme.GradationPreset6 -> {
                // Hex strings bypass color(), so each channel is exact and no truncation step
                // applies.
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#f79d00"), Color.parseColor("#64f38c")
                )))
            }
            Theme.GradationPreset7 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#EB0000"),
                    Color.parseColor("#95008A"),
                    Color.parseColor("#3300FC")
                )))
            }
            Theme.GradationPreset8 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#59CDE9"), Color.parseColor("#0A2A88")
                )))
            }
            Theme.GradationPreset9 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#2C5364"),Color.parseColor("#203A43"),Color.parseColor("#203A43")
                )))
            }
            Theme.GradationPreset10 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#00fff0"), Color.parseColor("#0083fe")
                )))
            }
            Theme.GradationPreset11 -> {
                // Five colors go into one ThemeColor; nothing here limits the list's length.
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#8BDEDA"), Color.parseColor("#43ADD0"), Color.parseColor("#998EE0"), Color.parseColor("#E17DC2"), Color.parseColor("#EF9393")
                )))
            }
            Theme.GradationPreset12 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#DCFFBD"), Color.parseColor("#CC86D1")
                )))
            }
            Theme.GradationPreset13 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#B5B9FF"), Color.parseColor("#2B2C49")
                )))
            }
            Theme.GradationPreset14 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#36B1C7"), Color.parseColor("#960B33")
                )))
            }
            Theme.GradationPreset15 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#f7f0ac"), Color.parseColor("#acf7f0"), Color.parseColor("#f0acf7")
                )))
            }
            Theme.GradationPreset16 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#de8a41"),Color.parseColor("#2ada53")
                )))
            }
            Theme.GradationPreset17 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#67B26F"), Color.parseColor("#4ca2cd")
                )))
            }
            Theme.GradationPreset18 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#6025F5"), Color.parseColor("#FF5555")
                )))
            }
            Theme.GradationPreset19 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#a8eb12"),
                    Color.parseColor("#00bf72"),
                    Color.parseColor("#008793"),
                    Color.parseColor("#004d7a"),
                    Color.parseColor("#051937")
                )))
            }
            Theme.GradationPreset20 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#6dd5ed"), Color.parseColor("#2193b0")
                )))
            }
            Theme.GradationPreset21 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#C6FFDD"),
                    Color.parseColor("#FBD786"),
                    Color.parseColor("#f7797d")
                )))
            }
            Theme.GradationPreset22 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#12c2e9"),
                    Color.parseColor("#c471ed"),
                    Color.parseColor("#f64f59")
                )))
            }
            Theme.GradationPreset23 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#b92b27"), Color.parseColor("#1565C0")
                )))
            }
            Theme.GradationPreset24 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#FFFFFF"), Color.parseColor("#6DD5FA"), Color.parseColor("#2980B9")
                )))
            }
            Theme.GradationPreset25 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#aa4b6b"),
                    Color.parseColor("#6b6b83"),
                    Color.parseColor("#3b8d99")
                )))
            }
            Theme.GradationPreset26 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#91EAE4"),
                    Color.parseColor("#86A8E7"),
                    Color.parseColor("#7F7FD5")
                )))
            }
            Theme.GradationPreset27 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#f4791f"), Color.parseColor("#659999")
                )))
            }
            Theme.GradationPreset28 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#dd3e54"), Color.parseColor("#6be585")
                )))
            }
            Theme.GradationPreset29 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#2ebf91"), Color.parseColor("#8360c3")
                )))
            }
            Theme.GradationPreset30 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#009FFF"),
                    Color.parseColor("#ec2F4B")
                )))
            }
            Theme.GradationPreset31 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#eaafc8"), Color.parseColor("#654ea3")
                )))
            }
            Theme.GradationPreset32 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#F27121"),
                    Color.parseColor("#E94057"),
                    Color.parseColor("#8A2387")
                )))
            }
            Theme.GradationPreset33 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#a8ff78"),
                    Color.parseColor("#78ffd6")
                )))
            }
            Theme.GradationPreset34 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#59C173"),
                    Color.parseColor("#a17fe0"),
                    Color.parseColor("#5D26C1")
                )))
            }
            Theme.GradationPreset35 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#FFFDE4"),
                    Color.parseColor("#005AA7")
                )))
            }
            Theme.GradationPreset36 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#bc4e9c"), Color.parseColor("#f80759")
                )))
            }
            Theme.GradationPreset37 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#C06C84"),
                    Color.parseColor("#6C5B7B"),
                    Color.parseColor("#355C7D")
                )))
            }
            Theme.GradationPreset38 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#40E0D0"),
                    Color.parseColor("#FF8C00"),
                    Color.parseColor("#FF0080")
                )))
            }
            Theme.GradationPreset39 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#DECBA4"), Color.parseColor("#3E5151")
                )))
            }
            Theme.GradationPreset40 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#108dc7"), Color.parseColor("#ef8e38")
                )))
            }
            Theme.GradationPreset41 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#FC5C7D"), Color.parseColor("#6A82FB")
                )))
            }
            Theme.GradationPreset42 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#fcb045"),
                    Color.parseColor("#fd1d1d"),
                    Color.parseColor("#833ab4")
                )))
            }
            Theme.GradationPreset43 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#c94b4b"), Color.parseColor("#4b134f")
                )))
            }
            Theme.GradationPreset44 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#fffbd5"), Color.parseColor("#b20a2c")
                )))
            }
            Theme.GradationPreset45 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#22c1c3"), Color.parseColor("#fdbb2d")
                )))
            }
            Theme.GradationPreset46 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#EECDA3"), Color.parseColor("#EF629F")
                )))
            }
            Theme.GradationPreset47 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#FF5F6D"), Color.parseColor("#FFC371")
                )))
            }
            Theme.GradationPreset48 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#808080"), Color.parseColor("#3fada8")
                )))
            }
            Theme.GradationPreset49 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#e96443"), Color.parseColor("#904e95")
                )))
            }
            Theme.GradationPreset50 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#c0c0aa"), Color.parseColor("#1cefff")
                )))
            }
            Theme.GradationPreset51 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#FFD200"), Color.parseColor("#F7971E")
                )))
            }
            Theme.GradationPreset52 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#CB356B"), Color.parseColor("#BD3F32")
                )))
            }
            Theme.GradationPreset53 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#F8FFAE"), Color.parseColor("#43C6AC")
                )))
            }
            Theme.GradationPreset54 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#FFAFBD"), Color.parseColor("#ffc3a0")
                )))
            }
            Theme.GradationPreset55 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#ee0979"), Color.parseColor("#ff6a00")
                )))
            }
            Theme.GradationPreset56 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#78ffd6"), Color.parseColor("#007991")
                )))
            }
            Theme.GradationPreset57 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#BDFFF3"), Color.parseColor("#4AC29A")
                )))
            }
            Theme.GradationPreset58 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#43C6AC"), Color.parseColor("#191654")
                )))
            }
            Theme.GradationPreset59 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#3494E6"), Color.parseColor("#EC6EAD")
                )))
            }
            Theme.GradationPreset60 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#00c3ff"), Color.parseColor("#ffff1c")
                )))
            }
            Theme.GradationPreset61 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#F1F2B5"), Color.parseColor("#135058")
                )))
            }
            Theme.GradationPreset62 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#FEAC5E"),Color.parseColor("#C779D0"),Color.parseColor("#4BC0C8")
                )))
            }
            Theme.GradationPreset63 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#0b8793"), Color.parseColor("#360033")
                )))
            }
            Theme.GradationPreset64 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#49a09d"), Color.parseColor("#5f2c82")
                )))
            }
            Theme.GradationPreset65 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#4776E6"), Color.parseColor("#8E54E9")
                )))
            }
            Theme.GradationPreset66 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#acb6e5"), Color.parseColor("#86fde8")
                )))
            }
            Theme.GradationPreset67 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#ffe259"), Color.parseColor("#ffa751")
                )))
            }
            Theme.GradationPreset68 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#A5FECB"),Color.parseColor("#20BDFF"),Color.parseColor("#5433FF")
                )))
            }
            Theme.GradationPreset69 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#fbed96"), Color.parseColor("#abecd6")
                )))
            }
            Theme.GradationPreset70 -> {
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#E4E5E6"), Color.parseColor("#00416A")
                )))
            }
            Theme.GradationPreset71 -> {
                // The last preset in the switch; like every gradient preset it appends a single
                // pattern-101 object.
                addTheme(ThemeColor(arrayListOf(
                    Color.parseColor("#FFE000"), Color.parseColor("#799F0C")
                )))
            }
            else -> {
            }
        }
    }

    /**
     * Returns the result of add, or null when the list is null and nothing was added.
     */
    private fun addTheme(themeType: Int, c: Int):Boolean? {
        // When the list is null, no ThemeObject is built at all.
        themeObjects?.let {
            val object1 = ThemeObject()
            // The pattern and the color are both set before the object joins the list, so the list
            // receives it fully configured.
            object1.updatePattern(themeType)
            // Sets the single color on the object's existing themeColor instead of replacing the
            // ThemeColor, unlike the gradient overload.
            object1.themeColor.color = c
            // ArrayList.add always returns true, so the only result other than true is the null
            // below.
            return it.add(object1)
        }
        return null
    }

    /**
     * Shorthand for the base entry, pattern 101 with a single color.
     */
    private fun addTheme(c: Int):Boolean? {
        return addTheme(101, c)
    }

    /**
     * The gradient overload returns nothing, and when the list is null the prepared color is
     * dropped without any signal.
     */
    private fun addTheme(c: ThemeColor) {
        // Sets direction on the caller's object itself before storing it by reference; the
        // ThemeColor is not copied.
        c.direction = 1
        themeObjects?.let {
            val object1 = ThemeObject()
            // Gradients always use pattern 101, so they pass isAllowedTemplate's pattern test and
            // only the color cap can fail them.
            object1.updatePattern(101)
            // Replaces the object's own ThemeColor with c, so this object and the caller's c are
            // the same instance.
            object1.themeColor = c
            it.add(object1)
        }
    }

    /**
     * Channels are fractions in 0..1, scaled by 255 and truncated, so 0.98 gives 249 and 1.0 gives
     * 255. Values outside 0..1 leave 0..255, and Color.argb would then spill them into neighboring
     * channels.
     */
    private fun color(a: Float, r: Float, g:Float, b: Float):Int {
        // toInt truncates toward zero, so 0.999 × 255 = 254.7 gives 254, not 255; the same holds
        // for each channel below.
        val ai = (a * 255.0f).toInt()
        val ri = (r * 255.0f).toInt()
        val gi = (g * 255.0f).toInt()
        val bi = (b * 255.0f).toInt()
        // Color.argb packs alpha into the top byte, then red, green and blue, so (255, 249, 249,
        // 249) becomes 0xFFF9F9F9.
        return Color.argb(ai, ri, gi, bi)
    }

    /**
     * Editing the copy's objects or rect leaves this instance untouched; the theme is shared as
     * is.
     */
    public override fun clone(): ThemeManager {
        try {
            // super.clone copies fields shallowly, so the list and the rect are replaced below.
            val result = super.clone() as ThemeManager
            // super.clone already copied this reference; the assignment keeps the copy pointing at
            // the same theme object.
            result.theme = theme

            // A null source list still yields an empty list in the copy.
            result.themeObjects = ArrayList()
            // Each element's clone() result is added in source order, so the copy's list matches
            // the source position by position.
            themeObjects?.forEach {
                result.themeObjects?.add(it.clone()) }

            // Without this line both instances would hold one Rect, since super.clone copied only
            // the reference.
            result.outputImageRect = Rect(outputImageRect)
            return result

        } catch (e: CloneNotSupportedException) {
            // Not reached in practice, because the class implements Cloneable and super.clone does
            // not throw.
            throw RuntimeException()
        }
    }

    /**
     * Copies the elements into the existing list rather than keeping value. Value must not be
     * themeObjects itself, since clearing first would leave nothing to add. With a null list this
     * does nothing.
     */
    fun replaceThemeObjects(value: ArrayList<ThemeObject>) {
        themeObjects?.clear()
        // addAll copies references, so afterward the ThemeObject instances are shared with value's
        // list, and edits to an object show through both lists.
        themeObjects?.addAll(value)
    }

    // Java deserialization skips field initializers, so the transient rect starts out empty again.
    private fun readObject(stream: ObjectInputStream) {
        // defaultReadObject fills the non-transient fields, theme and themeObjects, before the
        // rect is rebuilt.
        stream.defaultReadObject()
        // After this the rect is empty, so createBitmap on a deserialized instance fails until
        // outputImageRect is set again.
        outputImageRect = Rect()
    }

    fun createBitmap(): Bitmap {
        // Right and bottom are used, not width() and height(), so the bitmap spans from 0,0:
        // Rect(10, 20, 110, 220) gives 110 × 220. Bitmap.createBitmap throws when either side is 0
        // or less, as with the default empty Rect.
        val width = outputImageRect.right
        val height = outputImageRect.bottom

        // draw theme
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The canvas wraps the new mutable bitmap, so the draw call below paints straight into
        // image.
        val canvas = Canvas(image)
        // Passes 1 as idDebug, where plain draw calls default to 0.
        draw(canvas, width, height, 1)

        // A new bitmap is allocated on each call, and this class keeps no reference to it, so the
        // caller owns it.
        return image
    }

    /**
     * Objects draw onto the same canvas in list order, so later entries land on top of earlier
     * ones where they overlap.
     */
    fun draw(canvas: Canvas, targetWidth: Int, targetHeight: Int, idDebug: Int = 0) {
        // With a null or empty list nothing is drawn, and the canvas is left as it was passed in.
        themeObjects?.forEach {
            // Every object receives the same full target size, not a share of it.
            it.draw(canvas, targetWidth, targetHeight, idDebug)
        }
    }

    /**
     * Compares only the theme objects, pairwise and in order; theme and outputImageRect take no
     * part.
     */
    override fun equals(other: Any?): Boolean {
        // A null argument, or one that is not a ThemeManager, fails the cast and returns false.
        val o = other as? ThemeManager ?: return false
        val size1 = themeObjects?.size
        val size2 = o.themeObjects?.size
        // Both sizes are nullable, so two null lists compare equal here and the loop below runs
        // zero times.
        if (size1 == size2) {
            for (a in 0 until (size1 ?: 0)) {
                // The !! holds because the loop only runs when size1 is non-null, which requires
                // themeObjects to be non-null.
                val themeObject1 = themeObjects!!.get(a)
                val theme2 = o.themeObjects?.get(a)
                // Uses ThemeObject.equals, so element equality is whatever that class defines.
                if (themeObject1 != theme2)
                    return false
            }
        } else {
            // Different sizes, or one list null and the other not, end here with false; a null
            // list never equals an empty one.
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses only the list's element-wise hash with the usual 31 multiplier, matching equals.
        var result = 0
        // A null list gives 0, while an empty ArrayList hashes to 1, so 31 × 0 + 1 = 1, and the
        // two cases stay distinct, just as equals keeps them apart.
        result = 31 * result + (themeObjects?.hashCode() ?: 0)
        return result
    }

    /**
     * No file descriptors are written, so there are no content flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is a presence int then the theme name, a presence int, the count and each
     * object, then the rect. The creator must read back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The leading 0 or 1 tells the reader whether a name string follows; a null theme writes
        // only the 0.
        if(theme == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The theme travels by its name, so renaming a Theme entry stops parcels written under
            // the old name from resolving.
            dest.writeString(theme?.name)
        }

        // A non-null list writes 1, its size and then each object in list order; for a two-object
        // preset that is 1, 2, then both objects' data.
        themeObjects?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                // Each ThemeObject writes its own fields with the same flags, and its layout is
                // defined by that class.
                it.writeToParcel(dest, flags)
            }
        } ?: run {
            // Writing 0 with no count lets a reader tell a null list from an empty one, which
            // writes 1 followed by 0.
            dest.writeInt(0)
        }

        // The rect goes through the Parcel even though Java serialization skips it.
        dest.writeParcelable(outputImageRect, flags)
    }

    /**
     * Builds a manager from parts that already exist, without calling updateThemeObjects, so the
     * list is taken as given and need not match the theme.
     */
    constructor(
        theme : Theme? = Theme.None,
        themeObjects: ArrayList<ThemeObject>?,
        outputImageRect: Rect = Rect()
    ) {
        this.theme = theme
        // Kept by reference, not copied; updateThemeObjects and replaceThemeObjects later clear or
        // refill this same list.
        this.themeObjects = themeObjects
        // The rect is also kept by reference, so the caller's Rect and this manager's
        // outputImageRect are one object.
        this.outputImageRect = outputImageRect
    }

    companion object {
        /**
         * Keep this fixed so Java-serialized instances stay readable after compatible field
         * changes.
         */
        private const val serialVersionUID = 1L

        @JvmField val CREATOR: Parcelable.Creator<ThemeManager> = ParcelCreator(24)
    }
}
