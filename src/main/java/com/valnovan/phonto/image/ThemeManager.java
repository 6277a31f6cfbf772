/*
 * Builds and renders a layered background from an integer theme id. setTheme clears the
 * ThemeObject list and, through a switch, appends one background layer followed by zero to two
 * pattern layers. Each layer gets either an ARGB color from the color helper or a two-color
 * ThemeColor. draw hands the canvas to each layer in list order, and createBitmap allocates an
 * ARGB_8888 bitmap sized from outputImageRect (or 1024 by 1024) and draws into it with flags 1.
 * The theme id, layer list and output rect are copied by clone and written and read in a fixed
 * order through Parcel, while equals compares only the layer list.
 */
package com.valnovan.phonto.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Offers three copying routes: clone for in-memory copies, Parcelable for Android bundles, and
 * Serializable. Java serialization skips outputImageRect because it is transient, while the Parcel
 * path writes it, so the two routes do not carry the same state.
 */
public class ThemeManager implements Cloneable, Parcelable, Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Holds the last id passed to setTheme, or the value read from a Parcel. replaceThemeObjects
     * does not update it, so after a replacement it can disagree with themeObjects.
     */
    private int theme;
    /**
     * Ordered layers that draw paints from first to last, so index 0 is painted first; in every
     * case setTheme fills, index 0 is the background. setTheme or replaceThemeObjects creates it
     * on first use, so it is non-null once any constructor has run.
     */
    private ArrayList<ThemeObject> themeObjects;
    /**
     * Optional output size for createBitmap, which reads only its right and bottom edges; null
     * means the 1024 by 1024 default.
     */
    private transient Rect outputImageRect;


    /**
     * Matches no case in setTheme, so a manager built with it (the no-arg constructor does this)
     * starts with an empty layer list and draws nothing.
     */
    public static final int PIThemeNone = -1;

    //Solid
    public static final int PIThemeSBlack = 0;
    public static final int PIThemeSWhite = 1;

    /**
     * Single-color ids in the 200 range; each one maps to exactly one background layer, with no
     * pattern layers.
     */
    public static final int PIThemePlain01 = 200;
    public static final int PIThemePlain02 = 201;
    public static final int PIThemePlain03 = 202;
    public static final int PIThemePlain04 = 203;
    public static final int PIThemePlain05 = 204;
    public static final int PIThemePlain06 = 205;
    public static final int PIThemePlain07 = 206;
    public static final int PIThemePlain08 = 207;

    /**
     * Ids in the 100 range are gradient themes; each one handled in setTheme builds a single
     * ThemeColor background. These ids share values with pattern numbers such as 101 passed to
     * addThemeObject, but the two are separate: theme ids pick a switch case, while pattern
     * numbers are stored on ThemeObject.
     */
    public static final int PIThemePlainGrad01 = 100;
    public static final int PIThemePlainGrad02 = 101;
    public static final int PIThemePlainGrad03 = 102;
    public static final int PIThemePlainGrad04 = 103;
    public static final int PIThemePlainGrad05 = 104;
    public static final int PIThemePlainGrad06 = 105;
    public static final int PIThemePlainGrad07 = 106;
    public static final int PIThemePlainGrad08 = 107;
    public static final int PIThemePlainGrad09 = 108;
    public static final int PIThemePlainGrad10 = 109;
    public static final int PIThemePlainGrad11 = 110;
    public static final int PIThemePlainGrad12 = 111;
    public static final int PIThemePlainGrad13 = 112;
    public static final int PIThemePlainGrad14 = 113;
    public static final int PIThemePlainGrad15 = 114;
    public static final int PIThemePlainGrad16 = 115;

    //도형
    public static final int PIThemeSBottomLetterBox = 3;
    /**
     * Shape ids handled in setTheme pair a background with one or two pattern layers drawn on top
     * of it.
     */
    public static final int PIThemeSCrossSpace = 7;
    public static final int PIThemeSBorderTopBottom = 8;
    public static final int PIThemeSCenterSpaceStroke = 9;
    public static final int PIThemeSDotTopBottom = 10;
    public static final int PIThemeSDotLeft = 11;
    public static final int PIThemeSRectTagLeft = 12;
    public static final int PIThemeSArrowTop = 13;
    public static final int PIThemeSBalloon = 14;
    public static final int PIThemeSEllipse = 15;
    public static final int PIThemeSEllipseBottomRight = 16;
    public static final int PIThemeSEllipseBottomLeft = 17;
    public static final int PIThemeSBorderBlack = 18;
    public static final int PIThemeSBorderWhite = 19;
    public static final int PIThemeSBorderRed = 20;
    public static final int PIThemeBottomLetterBoxRGB = 21;
    public static final int PIThemeBottomLetterBoxOrange = 22;
    public static final int PIThemeVerticalForest = 23;
    public static final int PIThemeVerticalSoftLight = 24;
    public static final int PIThemeRectCenterWideRed = 25;
    public static final int PIThemeRectCenterWideOrange = 26;
    public static final int PIThemeDotCenterDoublePink = 27;
    public static final int PIThemeBorderDoublekhaki = 28;
    public static final int PIThemeRectBottomWide40Blue = 29;
    public static final int PIThemeBorder20ClearBlue = 30;
    public static final int PIThemeBorderCenterBottom30 = 31;
    public static final int PIThemeRectAlignLeft = 32;
    public static final int PIThemeRectBottomLetterBottomWide40 = 33;
    public static final int PIThemeRectBottomLetterBoxOrange = 34;
    public static final int PIThemeBorderBottomLine = 35;
    public static final int PIThemeHorizontalBorderLeftLine = 36;
    public static final int PIThemeHorizontalBorderLeftLineRed = 37;
    public static final int PIThemeTopLineBottomRect = 38;
    public static final int PIThemeTopLineBottomRectYellow = 39;
    public static final int PIThemeRectBottomLineOrane = 40;
    public static final int PIThemeRectTopLineGreen = 41;
    public static final int PIThemeRectTopBottomGreen = 42;
    public static final int PIThemeEllipseBottomCenter = 43;
    public static final int PIThemeDoubleBox = 44;
    public static final int PIThemeRandomBarDarkBlue = 45;
    public static final int PIThemeStripeLightGreen = 46;
    public static final int PIThemeStripeVerticalLightPink = 47;
    public static final int PIThemeBorderTop20Yellow = 48;
    public static final int PIThemeBorderCenterBottomOrange = 49;
    public static final int PIThemeRectBluePattern = 50;
    public static final int PIThemeRectPink01Pattern = 51;
    public static final int PIThemeRectPink02Pattern = 52;
    public static final int PIThemeRectOrangePattern = 53;
    public static final int PIThemeRectFullRGBPattern = 54;
    public static final int PIThemeRectGreenPattern = 55;
    public static final int PIThemeDotBottomPink = 56;
    public static final int PIThemeRectRoundedCornersBrown = 57;
    public static final int PIThemeEllipseBottomRightOrange = 58;
    public static final int PIThemeRectAlignBottomPurple = 59;
    public static final int PIThemeBalloonBottomHalf = 60;
    public static final int PIThemeArrowRight50RedOrange = 61;
    /**
     * setTheme has an explicit case for this id that adds no layers, giving the same empty list as
     * an unknown id.
     */
    public static final int PIThemeDotLeft3 = 62;

    //Effect

    public static final int PIThemeSHorizontalLine                  = 70;
    /**
     * Together with PIThemeSHorizontalLine above, ids 70 to 77 are effect themes: each adds the
     * 0.98 gray background and exactly one pattern layer.
     */
    public static final int PIThemeSHorizontalLine20Blue            = 71;

    public static final int PIThemeSCross                           = 72;
    public static final int PIThemeSCrossRed                        = 73;
    public static final int PIThemeSCrossGreen                      = 74;
    public static final int PIThemeSCross10                         = 75;
    public static final int PIThemeSCross10Blue                     = 76;

    public static final int PIThemeSBorderHorizontal                = 77;


    /**
     * Builds a new array on each call, so callers may reorder or change it without affecting
     * others. Ids are listed by display group (solid, effect, plain, gradient, shape, then the
     * rest), not in numeric order. Ids absent from this list can still be passed to setTheme
     * directly.
     */
    public static Integer[] themes() {
        return new Integer[] {
                PIThemeSBlack,
                PIThemeSWhite,

                // Effect
                PIThemeSHorizontalLine,
                PIThemeSHorizontalLine20Blue,

                PIThemeSCross,
                PIThemeSCrossRed,
                PIThemeSCrossGreen,
                PIThemeSCross10,
                PIThemeSCross10Blue,

                PIThemeSBorderHorizontal,

                // New Plain
                PIThemePlain01,
                PIThemePlain02,
                PIThemePlain03,
                PIThemePlain04,
                PIThemePlain05,
                PIThemePlain06,
                PIThemePlain07,
                PIThemePlain08,

                // Gradient
                PIThemePlainGrad01,
                PIThemePlainGrad02,
                PIThemePlainGrad03,
                PIThemePlainGrad04,
                PIThemePlainGrad05,
                PIThemePlainGrad06,
                PIThemePlainGrad13,
                PIThemePlainGrad14,
                PIThemePlainGrad15,
                PIThemePlainGrad16,

                // Shape
                PIThemeSBottomLetterBox,
                PIThemeSCrossSpace,
                PIThemeSBorderTopBottom,
                PIThemeSCenterSpaceStroke,
                PIThemeSDotTopBottom,
                PIThemeSDotLeft,
                PIThemeSRectTagLeft,
                PIThemeSArrowTop,
                PIThemeSBalloon,
                PIThemeSEllipse,
                PIThemeSEllipseBottomRight,
                PIThemeSEllipseBottomLeft,
                PIThemeSBorderBlack,
                PIThemeSBorderWhite,
                PIThemeSBorderRed,
                PIThemeRectCenterWideOrange,
                PIThemeDotCenterDoublePink,
                PIThemeBorderDoublekhaki,
                PIThemeRectBottomLineOrane,
                PIThemeRectTopLineGreen,
                PIThemeRectCenterWideRed,
                PIThemeRectBottomWide40Blue,
                PIThemeBorder20ClearBlue,
                PIThemeBorderCenterBottom30,
                PIThemeBorderTop20Yellow,
                PIThemeBorderCenterBottomOrange,
                PIThemeDotBottomPink,

                // RectF
                PIThemeRectAlignLeft,
                PIThemeRectBottomLetterBottomWide40,
                PIThemeRectBottomLetterBoxOrange,
                PIThemeBorderBottomLine,
                PIThemeHorizontalBorderLeftLine,
                PIThemeHorizontalBorderLeftLineRed,
                PIThemeTopLineBottomRect,
                PIThemeTopLineBottomRectYellow,

                // RGB
                PIThemeEllipseBottomCenter,
                PIThemeDoubleBox,
                PIThemeRandomBarDarkBlue,
                PIThemeRectPink02Pattern,
                PIThemeStripeLightGreen,
                PIThemeStripeVerticalLightPink,
                PIThemeRectRoundedCornersBrown,
                PIThemeEllipseBottomRightOrange,
                PIThemeRectAlignBottomPurple,
                PIThemeBalloonBottomHalf,
                PIThemeArrowRight50RedOrange,
        };
    }

    /**
     * Public ARGB constant whose alpha byte is 0xFF, so it is fully opaque.
     */
    public static final int CANVAS_FILL_COLOR = 0xFF121212;

    /**
     * Delegates to PIThemeNone, so the layer list is created but left empty.
     */
    public ThemeManager() {
        this(PIThemeNone);
    }

    /**
     * setTheme allocates themeObjects here because the field is still null. Any id without a case
     * yields an empty list rather than an error.
     */
    public ThemeManager(int templateId ) {
        setTheme(templateId);
    }

    /**
     * Parcel counterpart of writeToParcel. Fields must be read in exactly the write order (int,
     * typed list, value), or every later read is misaligned.
     */
    private ThemeManager( Parcel in) {

        theme = in.readInt();

        themeObjects = new ArrayList<ThemeObject>();
        // readTypedList fills the freshly created list, building each element through
        // ThemeObject.CREATOR.
        in.readTypedList(themeObjects, ThemeObject.CREATOR);

        // readValue returns null when a null rect was written, so createBitmap then falls back to
        // its default size.
        outputImageRect = (Rect) in.readValue(Rect.class.getClassLoader());
    }

    /**
     * Converts 0 to 1 float channels to 0 to 255 ints by truncation, not rounding. For example,
     * color(1.0f, 0.12f, 0.12f, 0.12f) gives argb(255, 30, 30, 30) because 0.12 × 255 = 30.6 is
     * cut to 30, and 0.98 gives 249. Callers keep each channel within 0 to 1, since Color.argb
     * packs the ints by shifting and an out-of-range value would spill into neighbouring bytes.
     */
    private int color(float a, float r, float g, float b) {
        return Color.argb( (int) (255 * a), (int)  (255 * r), (int)  (255 * g), (int) (255 * b) );
    }

    /**
     * Appends a layer with an explicit pattern number and a solid color. setTheme uses it for
     * every layer after the background, so the order of calls sets the drawing order.
     */
    private void addThemeObject(int pattern, int color) {
        ThemeObject object = new ThemeObject();
        object.setPattern(pattern);
        object.setColor(color);
        themeObjects.add(object);
    }

    /**
     * Adds a background layer, which always uses pattern 101 with a solid color. setTheme calls it
     * first in each solid-background case, placing it at index 0.
     */
    private void addThemeObject(int color) {
        ThemeObject object = new ThemeObject();
        object.setPattern(100 + 1);
        object.setColor(color);
        themeObjects.add(object);
    }

    /**
     * Adds a gradient background, also with pattern 101 but carrying a ThemeColor instead of a
     * plain color. newColor is the same reference as themeColor, so setDirection(1) changes the
     * caller's object; setTheme always passes a freshly built ThemeColor.
     */
    private void addThemeObject(ThemeColor themeColor) {
        ThemeColor newColor = themeColor;
        newColor.setDirection(1);

        ThemeObject object = new ThemeObject();
        object.setPattern(100 + 1);
        object.setThemeColor(themeColor);
        themeObjects.add(object);
    }



    /**
     * Stores the reference as given. Later changes the caller makes to this rect therefore change
     * the size createBitmap uses, and null restores the 1024 default.
     */
    public void setOutputImageRect(Rect rect) {
        outputImageRect = rect;
    }

    /**
     * Returns true only if every layer's pattern passes ThemeObject.isAllowedPattern, stopping at
     * the first failure. An empty list, such as after PIThemeNone, returns true.
     */
    public boolean isAllowedTemplate() {

        for (ThemeObject object : themeObjects ) {
            if (!ThemeObject.isAllowedPattern(object.getPattern())) {
                return false;
            }
        }
        return true;
    }


    /**
     * super.clone copies the fields shallowly, so the list and rect are then replaced with fresh
     * copies to keep the clone independent, and each layer is copied through its own clone().
     * Object.clone does not throw here because the class implements Cloneable; the catch only
     * satisfies the checked exception.
     */
    @Override
    public ThemeManager clone() {

        ThemeManager cloned;
        try {
            cloned = (ThemeManager) super.clone();
        } catch (CloneNotSupportedException x) {
            throw new RuntimeException();
        }

        cloned.theme = this.theme;

        // A new list is required: otherwise both instances would share themeObjects, and setTheme
        // or replaceThemeObjects on one would clear the other's layers.
        cloned.themeObjects = new ArrayList<ThemeObject>();
        for (ThemeObject object : this.themeObjects) {
            cloned.themeObjects.add(object.clone());
        }

        // When the rect is null, the shallow copy has already left the clone's rect null.
        if (outputImageRect != null) {
            cloned.outputImageRect = new Rect(outputImageRect);
        }
        return cloned;
    }


    public int getTheme() {
        return theme;
    }

    /**
     * Rebuilds the layer list from scratch, discarding earlier layers, including any set by
     * replaceThemeObjects. Clearing instead of reallocating keeps the same list object, so a list
     * obtained earlier from getThemeObjects sees the new layers.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        if (themeObjects == null) {
            themeObjects = new ArrayList<ThemeObject>();
        } else {
            themeObjects.clear();
        }


        // Each filled case adds the background first, then pattern layers in painting order. For
        // example, PIThemeSBottomLetterBox yields two layers: pattern 101 with argb(255, 249, 249,
        // 249), then pattern 122 with argb(255, 30, 30, 30).
        switch (this.theme) {
            // Solid
            case PIThemeSBlack:
                addThemeObject(color(1.0f, 0.12f, 0.12f, 0.12f)); // Background
                break;
            case PIThemeSWhite:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                break;
            case PIThemePlain01:
                // Truncation example: 0.227 × 255 = 57.9 becomes 57 and 0.176 × 255 = 44.9 becomes
                // 44, giving argb(255, 255, 57, 44).
                addThemeObject(color(1.0f, 1.0f, 0.227f, 0.176f)); // Background
                break;
            case PIThemePlain02:
                addThemeObject(color(1.0f, 1.0f, 0.286f, 0.506f)); // Background
                break;
            case PIThemePlain03:
                addThemeObject(color(1.0f, 0.204f, 0.667f, 0.863f)); // Background
                break;
            case PIThemePlain04:
                addThemeObject(color(1.0f, 0.0f, 0.478f, 1.0f)); // Background
                break;
            case PIThemePlain05:
                addThemeObject(color(1.0f, 1.0f, 0.8f, 0.0f)); // Background
                break;
            case PIThemePlain06:
                addThemeObject(color(1.0f, 0.298f, 0.851f, 0.392f)); // Background
                break;
            case PIThemePlain07:
                addThemeObject(color(1.0f, 0.820f, 0.933f, 0.988f)); // Background
                break;
            case PIThemePlain08:
                addThemeObject(color(1.0f, 0.878f, 0.973f, 0.847f)); // Background
                break;

            // Gradient
            case PIThemePlainGrad01:
                { // Background
                    // The ThemeColor receives its colors in the order added; this first one is
                    // (1.0, 0.0, 0.361), which becomes argb(255, 255, 0, 92) since 0.361 × 255 =
                    // 92.1.
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    colors.add(color(1.0f, 1.0f, 0.0f, 0.361f));
                    colors.add(color(1.0f, 1.0f, 0.492f, 0.0f));
                    addThemeObject(new ThemeColor(colors));
                }
                break;
            case PIThemePlainGrad02:
                { // Background
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    colors.add(color(1.0f, 0.0f, 0.139f, 0.608f));
                    colors.add(color(1.0f, 0.0f, 0.769f, 0.886f));
                    addThemeObject(new ThemeColor(colors));
                }
                break;
            case PIThemePlainGrad03:
                { // Background
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    colors.add(color(1.0f, 0.322f, 0.929f, 0.780f));
                    colors.add(color(1.0f, 0.353f, 0.784f, 0.984f));
                    addThemeObject(new ThemeColor(colors));
                }
                break;
            case PIThemePlainGrad04:
                { // Background
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    colors.add(color(1.0f, 0.937f, 0.302f, 0.714f));
                    colors.add(color(1.0f, 0.776f, 0.263f, 0.988f));
                    addThemeObject(new ThemeColor(colors));
                }
                break;
            case PIThemePlainGrad05:
                { // Background
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    colors.add(color(1.0f, 0.784f, 0.431f, 0.875f));
                    colors.add(color(1.0f, 0.894f, 0.718f, 0.941f));
                    addThemeObject(new ThemeColor(colors));
                }
                break;
            case PIThemePlainGrad06:
                { // Background
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    colors.add(color(1.0f, 0.353f, 0.831f, 0.153f));
                    colors.add(color(1.0f, 0.643f, 0.906f, 0.525f));
                    addThemeObject(new ThemeColor(colors));
                }
                break;
            case PIThemePlainGrad13:
                { // Background LESS Contrast
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    colors.add(color(1.0f, 0.878f, 0.090f, 0.169f));
                    colors.add(color(1.0f, 0.922f, 0.714f, 0.145f));
                    addThemeObject(new ThemeColor(colors));
                }
                break;
            case PIThemePlainGrad14:
                { // Background LESS Contrast
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    colors.add(color(1.0f, 0.211f, 0.840f, 0.597f));
                    colors.add(color(1.0f, 1.000f, 1.000f, 0.689f));
                    addThemeObject(new ThemeColor(colors));
                }
                break;
            case PIThemePlainGrad15:
                { // Background LESS Contrast
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    colors.add(color(1.0f, 1.0f, 1.0f, 0.820f));
                    colors.add(color(1.0f, 0.780f, 1.0f, 1.0f));
                    addThemeObject(new ThemeColor(colors));
                }
                break;
            case PIThemePlainGrad16:
                { // Background LESS Contrast
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    colors.add(color(1.0f, 1.0f, 0.887f, 0.923f));
                    colors.add(color(1.0f, 1.0f, 1.0f, 0.8f));
                    addThemeObject(new ThemeColor(colors));
                }
                break;

            // Shape
            case PIThemeSBottomLetterBox:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(122, color(1.0f, 0.12f, 0.12f, 0.12f)); // Border Bottom
                break;
            case PIThemeSCrossSpace:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                // Three layers in order: background, then 1503, then 502, which is drawn last and
                // so lies over the other two.
                addThemeObject(1503, color(1.0f, 0.686f, 0.686f, 0.686f)); // Border Top Bottom
                addThemeObject(502, color(1.0f, 0.12f, 0.12f, 0.12f)); // Border
                break;
            case PIThemeSBorderTopBottom:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1508, color(1.0f, 0.12f, 0.12f, 0.12f)); // Border Outer
                break;
            case PIThemeSCenterSpaceStroke:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(450, color(1.0f, 0.12f, 0.12f, 0.12f)); // Border Outer
                break;
            case PIThemeSDotTopBottom:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(2001, color(1.0f, 0.12f, 0.12f, 0.12f)); // Border Outer
                break;
            case PIThemeSDotLeft:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(2003, color(1.0f, 0.12f, 0.12f, 0.12f)); // Border Outer
                break;
            case PIThemeSRectTagLeft:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(402, color(1.0f, 0.14f, 0.14f, 0.14f)); // Border Outer
                break;
            case PIThemeSArrowTop:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(2500, color(1.0f, 0.14f, 0.14f, 0.14f)); // Border Outer
                break;
            case PIThemeSBalloon:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(3005, color(1.0f, 0.14f, 0.14f, 0.14f)); // Border Outer
                break;
            case PIThemeSEllipse:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1000, color(1.0f, 0.14f, 0.14f, 0.14f)); // Border Outer
                break;
            case PIThemeSEllipseBottomRight:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1004, color(1.0f, 0.14f, 0.14f, 0.14f)); // Border Outer
                break;
            case PIThemeSEllipseBottomLeft:
                addThemeObject(color(1.0f, 0.925f, 0.925f, 0.925f)); // Background
                addThemeObject(1007, color(1.0f, 0.973f, 0.973f, 0.973f)); // Border Outer
                break;
            case PIThemeSBorderBlack:
                addThemeObject(color(1.0f, 0.12f, 0.12f, 0.12f)); // Background
                addThemeObject(102, color(1.0f, 0.18f, 0.18f, 0.18f)); // Border Outer
                break;
            case PIThemeSBorderWhite:
                addThemeObject(color(1.0f, 0.96f, 0.96f, 0.96f)); // Background
                addThemeObject(102, color(1.0f, 0.18f, 0.18f, 0.18f)); // Border Outer
                break;
            case PIThemeSBorderRed:
                addThemeObject(color(1.0f, 0.911f, 0.220f, 0.219f)); // Background
                addThemeObject(102, color(1.0f, 0.931f, 0.336f, 0.337f)); // Border Outer
                break;
            case PIThemeRectCenterWideRed:
                addThemeObject(color(1.0f, 0.786f, 0.124f, 0.124f)); // Background
                addThemeObject(104, color(1.0f, 0.865f, 0.296f, 0.296f)); // Border Outer
                break;
            case PIThemeRectCenterWideOrange:
                addThemeObject(color(1.0f, 1.0f, 0.893f, 0.264f)); // Background
                addThemeObject(105, color(1.0f, 1.0f, 0.752f, 0.220f)); // Border Outer
                break;
            case PIThemeDotCenterDoublePink:
                addThemeObject(color(1.0f, 0.950f, 0.547f, 0.585f)); // Background
                addThemeObject(2002, color(1.0f, 1.0f, 0.937f, 0.893f)); // Border Outer
                break;
            case PIThemeBorderDoublekhaki:
                addThemeObject(color(1.0f, 0.670f, 0.635f, 0.582f)); // Background
                addThemeObject(1506, color(1.0f, 0.940f, 0.940f, 0.900f)); // Border Outer
                break;
            case PIThemeRectBottomWide40Blue:
                addThemeObject(color(1.0f, 0.157f, 0.784f, 0.818f)); // Background
                addThemeObject(110, color(1.0f, 0.000f, 0.569f, 0.638f)); // Border Outer
                break;
            case PIThemeBorder20ClearBlue:
                addThemeObject(color(1.0f, 0.157f, 0.784f, 1.00f)); // Background
                addThemeObject(1514, color(1.0f, 0.972f, 0.972f, 0.972f)); // Border Outer
                break;
            case PIThemeBorderCenterBottom30:
                addThemeObject(color(1.0f, 0.752f, 0.956f, 0.896f)); // Background
                addThemeObject(1512, color(1.0f, 1.000f, 1.000f, 1.000f)); // Border Outer
                break;
            case PIThemeRectAlignLeft:
                addThemeObject(color(1.0f, 0.980f, 0.980f, 0.880f)); // Background
                addThemeObject(112, color(1.0f, 0.140f, 0.140f, 0.140f)); // Border Outer
                break;
            case PIThemeRectBottomLetterBottomWide40:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(107, color(1.0f, 0.393f, 0.843f, 0.893f)); // Border Outer
                // Two pattern layers follow the background; 1518 is added after 107, so it is
                // drawn over it.
                addThemeObject(1518, color(1.0f, 0.959f, 0.135f, 0.698f)); // Border Outer
                break;
            case PIThemeRectBottomLetterBoxOrange:
                addThemeObject(color(1.0f, 0.100f, 0.100f, 0.100f)); // Background
                addThemeObject(122, color(1.0f, 1.0f, 0.280f, 0.000f)); // Border Outer
                break;
            case PIThemeBorderBottomLine:
                addThemeObject(color(1.0f, 0.950f, 0.950f, 0.916f)); // Background
                addThemeObject(1509, color(1.0f, 0.140f, 0.140f, 0.140f)); // Border Outer
                addThemeObject(153, color(1.0f, 0.843f, 0.236f, 0.107f)); // Border Outer
                break;
            case PIThemeHorizontalBorderLeftLine:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1502, color(1.0f, 0.26f, 0.26f, 0.26f)); // Border Outer
                addThemeObject(154, color(1.0f, 0.374f, 0.478f, 0.478f)); // Border Outer
                break;
            case PIThemeHorizontalBorderLeftLineRed:
                addThemeObject(color(1.0f, 1.000f, 0.961f, 0.961f)); // Background
                addThemeObject(1501, color(1.0f, 0.969f, 0.745f, 0.843f)); // Border Outer
                addThemeObject(154, color(1.0f, 0.937f, 0.105f, 0.314f)); // Border Outer
                break;
            case PIThemeTopLineBottomRect:
                addThemeObject(color(1.0f, 1.0f, 1.0f, 0.920f)); // Background
                addThemeObject(119, color(1.0f, 0.140f, 0.140f, 0.140f)); // Border Outer
                addThemeObject(152, color(1.0f, 0.195f, 0.708f, 0.802f)); // Border Outer
                break;
            case PIThemeTopLineBottomRectYellow:
                addThemeObject(color(1.0f, 0.949f, 0.925f, 0.847f)); // Background
                addThemeObject(119, color(1.0f, 0.935f, 0.826f, 0.255f)); // Border Outer
                addThemeObject(152, color(1.0f, 0.166f, 0.166f, 0.166f)); // Border Outer
                break;
            case PIThemeRectBottomLineOrane:
                addThemeObject(color(1.0f, 0.917f, 0.900f, 0.745f)); // Background
                addThemeObject(153, color(1.0f, 1.000f, 0.409f, 0.087f)); // Border Outer
                break;
            case PIThemeRectTopLineGreen:
                addThemeObject(color(1.0f, 0.000f, 0.597f, 0.544f)); // Background
                addThemeObject(152, color(1.0f, 0.000f, 0.4f, 0.352f)); // Border Outer
                break;
            // This id has a case here although themes() does not list it, so it is reachable only
            // by passing it to setTheme directly.
            case PIThemeRectTopBottomGreen:
                addThemeObject(color(1.0f, 0.767f, 0.708f, 0.569f)); // Background
                addThemeObject(152, color(1.0f, 0.638f, 0.714f, 0.000f)); // Border Outer
                addThemeObject(153, color(1.0f, 0.274f, 0.245f, 0.047f)); // Border Outer
                break;
            case PIThemeEllipseBottomCenter:
                addThemeObject(color(1.0f, 0.786f, 0.918f, 0.381f)); // Background
                addThemeObject(1003, color(1.0f, 0.980f, 0.980f, 0.980f)); // Border Outer
                break;
            case PIThemeDoubleBox:
                addThemeObject(color(1.0f, 0.962f, 0.962f, 0.962f)); // Background
                addThemeObject(111, color(1.0f, 0.920f, 0.920f, 0.920f)); // Border Outer
                addThemeObject(107, color(1.0f, 0.920f, 0.920f, 0.920f)); // Border Outer
                break;
            case PIThemeRandomBarDarkBlue:
                addThemeObject(color(1.0f, 0.000f, 0.656f, 0.689f)); // Background
                addThemeObject(221, color(1.0f, 0.142f, 0.142f, 0.142f)); // Border Outer
                addThemeObject(2004, color(1.0f, 0.000f, 0.836f, 0.893f)); // Border Outer
                break;
            case PIThemeStripeLightGreen:
                addThemeObject(color(1.0f, 0.547f, 0.765f, 0.674f)); // Background
                addThemeObject(1501, color(1.0f, 0.041f, 0.163f, 0.145f)); // Border Outer
                addThemeObject(403, color(1.0f, 0.041f, 0.163f, 0.145f)); // Border Outer
                break;
            case PIThemeStripeVerticalLightPink:
                addThemeObject(color(1.0f, 1.000f, 0.974f, 0.986f)); // Background
                addThemeObject(204, color(1.0f, 1.000f, 0.828f, 0.900f)); // Border Outer
                addThemeObject(1000, color(1.0f, 1.000f, 0.973f, 0.986f)); // Border Outer
                break;
            case PIThemeBorderCenterBottomOrange:
                addThemeObject(color(1.0f, 0.950f, 0.600f, 0.000f)); // Background
                addThemeObject(1511, color(1.0f, 1.000f, 1.000f, 1.000f)); // Border Outer
                break;
            case PIThemeBorderTop20Yellow:
                addThemeObject(color(1.0f, 0.980f, 0.920f, 0.220f)); // Background
                addThemeObject(1516, color(1.0f, 1.000f, 1.000f, 1.000f)); // Border Outer
                break;
            case PIThemeDotBottomPink:
                addThemeObject(color(1.0f, 0.14f, 0.14f, 0.14f)); // Background
                addThemeObject(2006, color(1.0f, 1.000f, 0.120f, 0.560f)); // Border Outer
                break;

            // Three layers: the dark background, then 501, then 1500, drawn over both.
            case PIThemeRectRoundedCornersBrown:
                addThemeObject(color(1.0f, 0.157f, 0.142f, 0.087f)); // Background
                addThemeObject(501, color(1.0f, 0.96f, 0.926f, 0.838f)); // Box Background, N(245)-237-214
                addThemeObject(1500, color(1.0f, 0.277f, 0.262f, 0.207f)); // Box Border Outer
                break;
            case PIThemeEllipseBottomRightOrange:
                addThemeObject(color(1.0f, 0.950f, 0.950f, 0.900f)); // Background
                addThemeObject(1503, color(1.0f, 0.786f, 0.786f, 0.786f)); // Box Border Outer
                // The only layer in setTheme with alpha below 1: 0.86 × 255 = 219.3 truncates to
                // 219, so the layers beneath it show through.
                addThemeObject(1004, color(0.86f, 1.0f, 0.200f, 0.000f)); // Box Shadow
                break;
            case PIThemeRectAlignBottomPurple:
                addThemeObject(color(1.0f, 0.560f, 0.380f, 0.640f)); // Background
                addThemeObject(115, color(1.0f, 0.168f, 0.168f, 0.168f)); // Box Border Outer
                break;
            case PIThemeBalloonBottomHalf:
                addThemeObject(color(1.0f, 1.0f, 1.0f, 0.867f)); // Background
                addThemeObject(3005, color(1.0f, 0.157f, 0.157f, 0.157f)); // Box Background, N(40)-40-40
                break;
            case PIThemeArrowRight50RedOrange:
                addThemeObject(color(1.0f, 0.972f, 0.214f, 0.104f)); // Background
                addThemeObject(2507, color(1.0f, 0.960f, 0.960f, 0.960f)); // Box Background, N(245)-245-245
                break;
            // Three layers; 153 is added last and is drawn over 119.
            case PIThemeRectPink02Pattern:
                addThemeObject(color(1.0f, 1.0f, 1.0f, 0.840f)); // Background
                addThemeObject(119, color(1.0f, 1.0f, 0.828f, 0.832f)); // Box Border Outer
                addThemeObject(153, color(1.0f, 0.220f, 0.000f, 0.080f));
                break;
            // Effect
            case PIThemeSHorizontalLine:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1500, color(1.0f, 0.680f, 0.680f, 0.680f)); // Border Outer
                break;
            case PIThemeSHorizontalLine20Blue:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1500, color(1.0f, 0.27f, 0.645f, 0.777f)); // Border Outer
                break;
            case PIThemeSCross:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1504, color(1.0f, 0.780f, 0.780f, 0.780f)); // Border Top Bottom
                break;
            case PIThemeSCrossRed:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1503, color(1.0f, 0.984f, 0.828f, 0.815f)); // Border Top Bottom
                break;
            case PIThemeSCrossGreen:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1504, color(1.0f, 0.724f, 0.837f, 0.841f)); // Border Outer
                break;
            case PIThemeSCross10:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1503, color(1.0f, 0.780f, 0.780f, 0.780f)); // Border Top Bottom
                break;
            case PIThemeSCross10Blue:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1503, color(1.0f, 0.27f, 0.645f, 0.777f)); // Border Outer
                break;
            case PIThemeSBorderHorizontal:
                addThemeObject(color(1.0f, 0.98f, 0.98f, 0.98f)); // Background
                addThemeObject(1502, color(1.0f, 0.780f, 0.780f, 0.780f)); // Border Outer
                break;
            // Explicit case with no layers, so the list stays empty, as it does for the default.
            case PIThemeDotLeft3:
                break;
            // Unknown ids, including PIThemeNone, store the id but leave the list empty; no
            // exception is thrown.
            default: {
                break;
            }
        }
    }

    /**
     * Swaps the layers without touching theme, so getTheme still reports the old id. Elements are
     * added by reference, not cloned, and a null argument makes addAll throw NullPointerException.
     * Passing the list returned by getThemeObjects leaves it empty, because it is cleared before
     * addAll reads it.
     */
    public void replaceThemeObjects(ArrayList<ThemeObject> newThemeObjects) {
        if (themeObjects != null)
            themeObjects.clear();
        else
            themeObjects = new  ArrayList<ThemeObject>();

        themeObjects.addAll(newThemeObjects);
    }

    /**
     * Returns the live list, not a copy; edits through it change what draw paints and what equals
     * compares.
     */
    public ArrayList<ThemeObject> getThemeObjects() {
        return themeObjects;
    }

    /**
     * Shortcut that passes flags 0; createBitmap is the path that passes 1.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0);
    }
    /**
     * Each layer draws itself over the full width by height area in list order, so the background
     * at index 0 goes first and later layers are painted over it. An empty list leaves the canvas
     * untouched.
     */
    public void draw(Canvas canvas, int width, int height, int flags) {
        for (ThemeObject object : themeObjects) {
            object.draw(canvas, width, height, flags);
        }
    }

    /**
     * Size comes from outputImageRect's right and bottom edges, not its width and height, so a
     * rect (100, 50, 800, 600) gives an 800 by 600 bitmap. Without a rect the size is 1024 by
     * 1024. Bitmap.createBitmap throws IllegalArgumentException if either size is zero or
     * negative.
     */
    public Bitmap createBitmap() {
        int width = 1024;
        int height = 1024;
        if (outputImageRect != null) {
            width = outputImageRect.right;
            height = outputImageRect.bottom;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Flags 1 separates this off-screen render from draw(canvas, width, height), which passes
        // 0.
        draw(canvas, width, height, 1);
        return bitmap;
    }


    /**
     * 0 declares that the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor's read order: theme id, then the typed list,
     * then the rect.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(theme);

        dest.writeTypedList(themeObjects);


        // writeValue also accepts a null rect. transient keeps the rect out of Java serialization,
        // but it is written here, so a Parcel copy keeps the output size while a serialized copy
        // comes back with null.
        dest.writeValue(outputImageRect);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances; it routes to
     * the private Parcel constructor.
     */
    public static final Parcelable.Creator<ThemeManager> CREATOR = new Parcelable.Creator<ThemeManager>() {
        @Override
        public ThemeManager createFromParcel(Parcel source) {
            return new ThemeManager(source);
        }

        @Override
        public ThemeManager[] newArray(int i) {
            return new ThemeManager[i];
        }
    };

    /**
     * Equality rests only on themeObjects: same size and pairwise equal in order. theme and
     * outputImageRect are ignored, so managers with different ids but identical layers compare
     * equal. instanceof makes null and other types return false.
     */
    @Override
    public boolean equals(Object o3) {
        if (!(o3 instanceof ThemeManager)) return false;
        ThemeManager o = (ThemeManager) o3;
        if (themeObjects.size() == o.themeObjects.size()) {
            for (int i = 0; i < themeObjects.size(); i++) {
                if (!(themeObjects.get(i).equals(o.themeObjects.get(i)))) return false;
            }
            return true;
        }
        return false;
    }
}
