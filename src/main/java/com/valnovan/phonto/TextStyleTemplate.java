/*
 * A snapshot of a text view's styling (fill and theme colors, stroke, shadow, background box,
 * spacing, kerning, curve angle and blend mode) copied from a TextImageView. It can be carried
 * through a Parcel or by Java serialization. writeToParcel and the Parcel constructor read and
 * write the same fields in the same order and with the same types. Any new field must be added at
 * the same position in both, or later fields will be read out of line.
 */
package com.valnovan.phonto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.graphics.BlendModeCompat;

import com.valnovan.phonto.image.ThemeColor;

import java.io.Serializable;

public class TextStyleTemplate implements Parcelable, Serializable {

    /**
     * Java serialization checks this value when reading, so it must change when the serialized
     * form changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Plain int color from getTextColor, kept next to its ThemeColor form in textColor.
     */
    public int paintColor;

    public ThemeColor textColor;

    public ThemeColor strokeColor;

    public int strokePaintColor;
    public int strokeWidthScale;
    public float strokeOffsetX;
    public float strokeOffsetY;

    public float shadowRadius;
    public float shadowX;
    public float shadowY;
    public int shadowColor;

    public int backgroundPaintColor;
    public float backgroundOffsetX;
    public float backgroundOffsetY;
    public float backgroundCornerRadius;

    public float lineSpacing;
    public float kerning;

    public int curvingAngle;

    public BlendModeCompat blendMode;

    public static final Creator<TextStyleTemplate> CREATOR = new Creator<TextStyleTemplate>() {
        public TextStyleTemplate createFromParcel(Parcel in) {
            return new TextStyleTemplate(in);
        }

        public TextStyleTemplate[] newArray(int size) {
            return new TextStyleTemplate[size];
        }
    };

    private TextStyleTemplate(Parcel in) {

        paintColor = in.readInt();

        // ThemeColor's class loader is passed so the Parcel can create the ThemeColor instances.
        textColor = in.readParcelable(ThemeColor.class.getClassLoader());
        strokeColor = in.readParcelable(ThemeColor.class.getClassLoader());

        strokePaintColor = in.readInt();
        strokeWidthScale = in.readInt();
        strokeOffsetX = in.readFloat();
        strokeOffsetY = in.readFloat();

        shadowRadius = in.readFloat();
        shadowX = in.readFloat();
        shadowY = in.readFloat();
        shadowColor = in.readInt();

        backgroundPaintColor = in.readInt();
        backgroundOffsetX = in.readFloat();
        backgroundOffsetY = in.readFloat();
        backgroundCornerRadius = in.readFloat();

        lineSpacing = in.readFloat();
        kerning = in.readFloat();

        curvingAngle = in.readInt();

        // BlendModeCompat is an enum, so it goes through the Parcel as a Serializable; a null
        // value comes back as null.
        blendMode = (BlendModeCompat) in.readSerializable();
    }

    public TextStyleTemplate(TextImageView textImageView) {

        paintColor = textImageView.getTextColor();
        // The template stores clones rather than the view's own ThemeColor objects.
        textColor = textImageView.getThemeColor().clone();

        // A view without a stroke theme color gets new ThemeColor(0), so templates built here
        // never hold a null strokeColor.
        if (textImageView.getThemeStrokeColor() != null)
            strokeColor = textImageView.getThemeStrokeColor().clone();
        else
            strokeColor = new ThemeColor(0);

        strokePaintColor = textImageView.getStrokeColor();
        strokeWidthScale = textImageView.getStrokeWidthScale();
        strokeOffsetX = textImageView.getStrokeOffsetX();
        strokeOffsetY = textImageView.getStrokeOffsetY();

        shadowRadius = textImageView.getShadowRadius();
        shadowX = textImageView.getShadowX();
        shadowY = textImageView.getShadowY();
        shadowColor = textImageView.getShadowColor();

        backgroundPaintColor = textImageView.getBackgroundColor();
        backgroundOffsetX = textImageView.getBackgroundOffsetX();
        backgroundOffsetY = textImageView.getBackgroundOffsetY();
        backgroundCornerRadius = textImageView.getBackgroundCornerRadius();

        lineSpacing = textImageView.getLineSpacing();
        kerning = textImageView.getKerning();

        curvingAngle = textImageView.getCurvingAngle();

        blendMode = textImageView.getBlendMode();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order must match the Parcel constructor exactly, field by field.
        dest.writeInt(paintColor);

        dest.writeParcelable(textColor, 0);
        dest.writeParcelable(strokeColor, 0);

        dest.writeInt(strokePaintColor);
        dest.writeInt(strokeWidthScale);
        dest.writeFloat(strokeOffsetX);
        dest.writeFloat(strokeOffsetY);

        dest.writeFloat(shadowRadius);
        dest.writeFloat(shadowX);
        dest.writeFloat(shadowY);
        dest.writeInt(shadowColor);

        dest.writeInt(backgroundPaintColor);
        dest.writeFloat(backgroundOffsetX);
        dest.writeFloat(backgroundOffsetY);
        dest.writeFloat(backgroundCornerRadius);

        dest.writeFloat(lineSpacing);
        dest.writeFloat(kerning);

        dest.writeInt(curvingAngle);

        dest.writeSerializable(blendMode);
    }
}
