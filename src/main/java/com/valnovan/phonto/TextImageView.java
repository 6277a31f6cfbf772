/*
 * Draws a multi-line text item as an Android view, with fill colors, layered outlines, drop
 * shadow, a rounded background, line and letter spacing, vertical columns and text curved along an
 * arc, and moves it in response to touch calls. The style lives in two TextPaints (`paint` for
 * fill, `strokePaint` for outline) plus two ThemeColor objects. onMeasure turns that style into a
 * size stored in baseWidth and baseHeight. drawOnCanvas copies the style into scratch paints
 * multiplied by a scale factor, so the same code draws on screen at scale 1 and onto any other
 * canvas at another scale. The style can be written to a Bundle and rebuilt from it under the same
 * keys, copied from another view or a template, and the fill color is remembered in shared
 * preferences.
 */
package com.valnovan.phonto;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.PaintCompat;

import com.valnovan.phonto.font.MyFont;
import com.valnovan.phonto.image.ThemeColor;
import com.valnovan.util.MultiChar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * getThemeColor and setThemeColor act on the fill ThemeColor; the stroke pair acts on the outline
 * ThemeColor.
 */
public class TextImageView extends View implements ThemeColor.Colorable {

    private static final String TAG = "TextImageView";

    public static final int DEFAULT_STROKE_WIDTH = 6;

    /**
     * Becomes true only after a drag passes the 16-pixel threshold in requestTouchMoved, and is
     * reset on every touch start and end.
     */
    public boolean moving;
    /**
     * Holds plainText split at newlines, one entry per line; every drawing and measuring loop
     * walks this array.
     */
    public String[] text;
    /**
     * Left and top position in the parent, applied through layout() by requestTouchMoved and
     * updateLayout.
     */
    public int currentX;
    public int currentY;

    /**
     * Evaluated once when the class loads, so a later change of the default locale is not
     * reflected here.
     */
    public static final boolean IS_ALLOWED_CHARACTER_RENDERING = isAllowedCharacterRendering();

    /**
     * Source of truth for fill color, text size, alignment and typeface; drawOnCanvas and
     * onMeasure read size and metrics from here.
     */
    private final transient TextPaint paint = new TextPaint();
    /**
     * Mirrors the fill paint's size, typeface and alignment and holds the outline color; its own
     * stroke width stays 0, because the real width is derived from strokeWidthScale at draw time.
     */
    private final transient TextPaint strokePaint = new TextPaint();
    /**
     * drawOnCanvas overwrites its color, shader and shadow on every call, so nothing set on it
     * should be expected to survive between calls.
     */
    private final transient TextPaint tmpPaint = new TextPaint(); // 描画用一時領域
    /**
     * Receives the scaled stroke width, the stroke shader and the stroke shadow in drawOnCanvas;
     * drawTextStroke temporarily changes its color and width and puts them back.
     */
    private final transient TextPaint tmpStrokePaint = new TextPaint(); // 描画用一時領域
    /**
     * Installed as the view's layer paint in initializePaint, so the blend mode set on it applies
     * when the software layer is composited.
     */
    private final transient Paint blendPaint = new Paint();
    private final transient Rect textBounds = new Rect(); // 描画用一時領域
    private final transient RectF textBoundsF = new RectF(); // 描画用一時領域
    private final transient Path textPath = new Path(); // 描画用一時領域
    private final transient RectF drawingRect = new RectF(); // 描画用一時領域

    /**
     * 32 density-independent pixels converted to pixels and rounded, e.g. density 2.0 gives 64.5
     * truncated to 64; text size scales are ratios to this value.
     */
    private final float baseTextSize;
    public boolean isEditing;
    private transient BlendModeCompat  blendMode;

    private String plainText;
    /**
     * Outline width is textSize * strokeWidthScale / 40, e.g. 64 px text with a scale of 5 gives
     * an 8 px stroke; 0 turns the outline off.
     */
    private int strokeWidthScale;
    /**
     * The stroke offsets are fractions of the scaled text size; drawOnCanvas multiplies them by it
     * before shifting the outline.
     */
    private float strokeOffsetX;
    private float strokeOffsetY;

    private ThemeColor textColor; // 文字色（単色/複数色）
    private ThemeColor strokeColor; // 縁取り色（単色/複数色）

    /**
     * The three shadow geometry values are in units of textSize / 220 and are converted by the
     * getScaledShadow methods.
     */
    float shadowRadius; // ドロップシャドウ半径
    float shadowX; // ドロップシャドウ位置
    float shadowY; // ドロップシャドウ位置
    int shadowColor; // ドロップシャドウ色
    private final transient Paint backgroundPaint;
    /**
     * The background offsets are fractions of text size that pad the text inside the background on
     * each side.
     */
    private float backgroundOffsetX;
    private float backgroundOffsetY;
    /**
     * A fraction of the shorter side of the measured box, turned into a pixel radius in
     * drawOnCanvas.
     */
    private float backgroundCornerRadius;
    /**
     * Extra gap per line is lineSpacing * lineHeight * 0.1, e.g. 5 with a 75 px line adds 37.5 px.
     */
    private float lineSpacing;
    /**
     * At scale 1 a total of 20 * kerning pixels is spread over the letter gaps of the longest
     * line, or over the whole string when curving.
     */
    private float kerning;
    /**
     * 0 means straight text; drawing clamps values at or beyond plus or minus 360 to plus or minus
     * 359.
     */
    private int curvingAngle; // curving angle in degrees

    private boolean vertical;

    /**
     * The last touch coordinates seen by the drag handlers.
     */
    private int offsetX;
    private int offsetY;
    /**
     * The size set by onMeasure, already swapped for vertical text; drawOnCanvas uses it for the
     * background rectangle.
     */
    private int baseWidth;
    private int baseHeight;
    private MyFont font;

    private TextTransition transition;

    public TextImageView(Context context, String textString) {
        super(context);

        // A software layer gives the view an offscreen layer whose compositing paint is
        // blendPaint, installed later by initializePaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        // setText touches only the text fields, so it can run before the paints are configured.
        setText(textString);

        float displayDensity = context.getResources().getDisplayMetrics().density;
        baseTextSize = (int) (32 * displayDensity + 0.5f);
        initializePaint();

        // The fill color starts from the value saved by saveCurrentState under the same key, or
        // white when nothing was saved.
        SharedPreferences pref = context.getSharedPreferences("phonto_text",  Context.MODE_PRIVATE);

        paint.setColor(pref.getInt("textColor", Color.WHITE));
        // Both paints get the same size, because outline and fill must trace the same glyphs.
        paint.setTextSize(baseTextSize);
        strokePaint.setColor(0xe01616);
        strokePaint.setTextSize(baseTextSize);

        textColor = new ThemeColor(0);
        strokeColor = new ThemeColor(0);

        shadowRadius = 20;
        shadowX = 12;
        shadowY = 12;
        shadowColor = 0x141414;

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(0x141414);

        vertical = false;
        transition = new TextTransition();

        // setFont runs last so the typeface lands on both configured paints.
        setFont(MyFont.getDefaultFont(context));
    }

    /**
     * Rebuilds a view from a Bundle written by toBundle, reading the same keys; numeric keys that
     * are absent read as 0 unless a default is given.
     */
    public TextImageView(Context context, Bundle attrs) {
        super(context);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        setText(attrs.getString("plainText"));

        float displayDensity= context.getResources().getDisplayMetrics().density;
        baseTextSize = (int) (32 * displayDensity + 0.5f);
        initializePaint();

        paint.setColor(attrs.getInt("paintColor", Color.WHITE));
        paint.setTextSize(attrs.getFloat("paintTextSize", baseTextSize));
        strokePaint.setColor(attrs.getInt("strokePaintColor", 0xe01616));
        // The stroke size is taken from the restored fill size, not stored separately.
        strokePaint.setTextSize(paint.getTextSize());
        strokeWidthScale = attrs.getInt("strokeWidthScale");
        strokeOffsetX = attrs.getFloat("strokeOffsetX");
        strokeOffsetY = attrs.getFloat("strokeOffsetY");

        String paintAlignName = attrs.getString("textAlign");
        // A missing or empty alignment name keeps the paint's default alignment.
        if (paintAlignName != null && paintAlignName.length() > 0) {
            setTextAlign(Paint.Align.valueOf(paintAlignName));
        }

        textColor = new ThemeColor(0);
        // Both color lists are iterated directly, so the Bundle must contain the textColors and
        // strokeColors entries.
        ArrayList<Integer> list = attrs.getIntegerArrayList("textColors");
        for (Integer color : list) {
            textColor.addColor(color);
        }
        textColor.setStyle(attrs.getInt("textColorStyle"));
        textColor.setDirection(attrs.getInt("textColorDirection"));
        textColor.setActive(attrs.getBoolean("textColorActive"));

        strokeColor = new ThemeColor(0);
        ArrayList<Integer> list2 = attrs.getIntegerArrayList("strokeColors");
        for (Integer color : list2) {
            strokeColor.addColor(color);
        }
        strokeColor.setStyle(attrs.getInt("strokeColorStyle"));
        strokeColor.setDirection(attrs.getInt("strokeColorDirection"));
        strokeColor.setActive(attrs.getBoolean("strokeColorActive"));

        // These defaults apply only when the shadow keys are absent.
        shadowRadius = attrs.getFloat("shadowRadius", 2);
        shadowX = attrs.getFloat("shadowX", 4);
        shadowY = attrs.getFloat("shadowY", 4);
        shadowColor = attrs.getInt("shadowColor", 0x141414);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(attrs.getInt("backgroundPaintColor", 0x141414));
        backgroundOffsetX = attrs.getFloat("backgroundOffsetX");
        backgroundOffsetY = attrs.getFloat("backgroundOffsetY");
        backgroundCornerRadius = attrs.getFloat("backgroundCornerRadius");

        lineSpacing = attrs.getFloat("lineSpacing");
        kerning = attrs.getFloat("kerning");
        curvingAngle = attrs.getInt("curvingAngle");

        vertical = attrs.getBoolean("vertical");


        // The drag state is restored too, so updateLayout can place the view at its saved
        // position.
        currentX = attrs.getInt("currentX");
        currentY = attrs.getInt("currentY");
        offsetX = attrs.getInt("offsetX");
        offsetY = attrs.getInt("offsetY");
        baseWidth = attrs.getInt("baseWidth");
        baseHeight = attrs.getInt("baseHeight");

        String fontFamilyName = attrs.getString("fontFamilyName");
        String fontFilePath = attrs.getString("fontFilePath");
        int fontType = attrs.getInt("fontType");
        // The typeface is recreated from the saved file path and font type instead of being stored
        // in the Bundle.
        Typeface typeface = MyFont.getTypeface(context, fontFilePath, fontType);
        setFont(new MyFont(fontFamilyName, typeface, fontType, fontFilePath));
        // The rotation comes from View.getRotation as saved by toBundle.
        setRotation(attrs.getFloat("rotation"));

        setBlendMode((BlendModeCompat) attrs.getSerializable("blend"));
    }

    // 現在のロケールで文字単位の描画を許可するか
    public static boolean isAllowedCharacterRendering( ) {
        // Returns false only when the default language code is one of the six listed; both the
        // current and the legacy Hebrew codes are checked.
        String language = Locale.getDefault().getLanguage();
        return language == null
                || !(language.equals("ar") // Arabic
                || language.equals("hi") // Hindi
                || language.equals("fa") // Persian
                || language.equals("he") // Hebrew
                || language.equals("iw") // Hebrew
                || language.equals("be") // Belarusian
        );
    }

    /**
     * Copies the fill paint's rendering flags onto the stroke paint and both scratch paints so all
     * four render glyphs alike, and gives the outline paints stroke style with round caps and
     * joins so glyph corners do not form sharp spikes. It must run before any drawing.
     */
    private void initializePaint() {
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setLinearText(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        strokePaint.setAntiAlias(paint.isAntiAlias());
        strokePaint.setSubpixelText(paint.isSubpixelText());
        strokePaint.setLinearText(paint.isLinearText());
        strokePaint.setDither(paint.isDither());
        strokePaint.setFilterBitmap(paint.isFilterBitmap());
        strokePaint.setStrokeWidth(0);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        tmpPaint.setAntiAlias(paint.isAntiAlias());
        tmpPaint.setSubpixelText(paint.isSubpixelText());
        tmpPaint.setLinearText(paint.isLinearText());
        tmpPaint.setDither(paint.isDither());
        tmpPaint.setFilterBitmap(paint.isFilterBitmap());

        tmpStrokePaint.setAntiAlias(strokePaint.isAntiAlias());
        tmpStrokePaint.setSubpixelText(strokePaint.isSubpixelText());
        tmpStrokePaint.setLinearText(strokePaint.isLinearText());
        tmpStrokePaint.setDither(strokePaint.isDither());
        tmpStrokePaint.setFilterBitmap(strokePaint.isFilterBitmap());
        tmpStrokePaint.setStyle(strokePaint.getStyle());
        tmpStrokePaint.setStrokeCap(strokePaint.getStrokeCap());
        tmpStrokePaint.setStrokeJoin(strokePaint.getStrokeJoin());

        // Attaches blendPaint to the layer created in the constructor, which is how setBlendMode
        // affects the composited result.
        setLayerPaint(blendPaint);
    }

    /**
     * A shadow is drawn only with a positive radius and a color that is not fully transparent.
     */
    private boolean isShadowEnabled() {
        return shadowRadius > 0
                && Color.alpha(shadowColor) > 0;
    }

    /**
     * An outline is drawn only with a positive width scale and a stroke color whose alpha is above
     * zero.
     */
    private boolean isStrokeEnabled() {
        return strokeWidthScale > 0
                && Color.alpha(strokePaint.getColor()) > 0;
    }

    /**
     * Layered outlines are used only when the stroke ThemeColor is active and its style is 5;
     * drawOnCanvas then makes one stroke pass per color.
     */
    private boolean shouldApplyMultipleStrokes() {
        return strokeColor != null
                && strokeColor.isActive()
                && strokeColor.getStyle() == 5;
    }

    // 影の半径（倍率済み）
    private float getScaledShadowRadius() {
        // e.g. 64 px text with shadowRadius 20 gives 64 * 20 / 220, about 5.8 px.
        return paint.getTextSize() * shadowRadius / 220.0f;
    }

    private float getScaledShadowX() {
        return paint.getTextSize() * shadowX / 220.0f;
    }

    private float getScaledShadowY() {
        return paint.getTextSize() * shadowY / 220.0f;
    }

    private float getStrokeWidth() {
        // Uses the unscaled fill size; drawOnCanvas multiplies the result by its scale.
        return paint.getTextSize() * strokeWidthScale / 40.0f;
    }

    public float getStrokeOffsetX() {
        return strokeOffsetX;
    }

    public float getStrokeOffsetY() {
        return strokeOffsetY;
    }

    public void setStrokeOffsetX(float strokeOffsetX) {
        this.strokeOffsetX = strokeOffsetX;
    }

    public void setStrokeOffsetY(float strokeOffsetY) {
        this.strokeOffsetY = strokeOffsetY;
    }

    /**
     * Draws the outline along a straight baseline by passing a null path.
     */
    private void drawTextStroke(Canvas canvas, String s, float x, float y,
                                float sx, float sy, int strokePaintIndex, float scale) {
        drawTextStroke(canvas, s, x, y, sx, sy, strokePaintIndex, scale, null);
    }

    /**
     * Draws one outline pass at x + sx, y + sy when strokes are enabled. In layered mode, pass n
     * uses color n with width sw - (sw / colorCount) * n, e.g. sw 12 with 3 colors gives widths
     * 12, 8 and 4, so callers run the widest pass first and narrower passes land on top.
     * strokePaintIndex must be below the stroke color count. A non-null path draws along it, with
     * x and y used as the offsets along and away from the path.
     */
    private void drawTextStroke(Canvas canvas, String s, float x, float y,
                                float sx, float sy, int strokePaintIndex, float scale, Path path) {
        if (isStrokeEnabled()) {
            x += sx;
            y += sy;

            if (shouldApplyMultipleStrokes()) {
                // iterate stroke paints
                final float sw = tmpStrokePaint.getStrokeWidth();
                final float dsw = sw / strokeColor.getColors().size();
                tmpStrokePaint.setColor(strokeColor.getColors().get(strokePaintIndex));
                tmpStrokePaint.setStrokeWidth(sw - dsw * strokePaintIndex);
                if (strokePaintIndex == 0) {
                    // Only the outermost pass casts the shadow; passes above it clear it so the
                    // shadow is not repeated.
                    if (isShadowEnabled()) {
                        tmpStrokePaint.setShadowLayer(getScaledShadowRadius() * scale,
                                getScaledShadowX() * scale + sx,
                                getScaledShadowY() * scale + sy,
                                shadowColor);
                    }
                } else {
                    tmpStrokePaint.clearShadowLayer();
                }
                if (path != null) {
                    canvas.drawTextOnPath(s, path, x, y, tmpStrokePaint);
                } else {
                    canvas.drawText(s, x, y, tmpStrokePaint);
                }
                // Restore the base color and width so the next pass and the single-stroke path see
                // the values drawOnCanvas set.
                tmpStrokePaint.setColor(strokePaint.getColor());
                tmpStrokePaint.setStrokeWidth(sw);
            } else {
                // In single-stroke mode the color, shader and any shadow were already prepared on
                // tmpStrokePaint by drawOnCanvas.
                if (path != null) {
                    canvas.drawTextOnPath(s, path, x, y, tmpStrokePaint);
                } else {
                    canvas.drawText(s, x, y, tmpStrokePaint);
                }
            }
        }
    }

    public Paint.Align getTextAlign() {
        return paint.getTextAlign();
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowX() {
        return shadowX;
    }

    public float getShadowY() {
        return shadowY;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setShadowX(float shadowX) {
        this.shadowX = shadowX;
    }

    public void setShadowY(float shadowY) {
        this.shadowY = shadowY;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getBackgroundColor() {
        return backgroundPaint.getColor();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public float getBackgroundOffsetX() {
        return backgroundOffsetX;
    }

    public float getBackgroundOffsetY() {
        return backgroundOffsetY;
    }

    public void setBackgroundOffsetX(float x) {
        backgroundOffsetX = x;
    }

    public void setBackgroundOffsetY(float y) {
        backgroundOffsetY = y;
    }

    public float getBackgroundCornerRadius() {
        return backgroundCornerRadius;
    }

    public void setBackgroundCornerRadius(float value) {
        backgroundCornerRadius = value;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public float getKerning() {
        return kerning;
    }

    public void setKerning(float kerning) {
        this.kerning = kerning;
    }

    public int getCurvingAngle() {
        return curvingAngle;
    }

    public void setCurvingAngle(int angle) {
        curvingAngle = angle;
    }

    public MyFont getFont() {
        return font;
    }

    /**
     * A font whose typeface is null keeps the previous typeface on both paints, but is still
     * stored and later written by toBundle.
     */
    public void setFont(MyFont font) {
        this.font = font;
        Typeface typeface = font.getTypeface();
        if (typeface != null) {
            paint.setTypeface(typeface);
            strokePaint.setTypeface(typeface);
        }
    }

    public int getColor() {
        return paint.getColor();
    }

    /**
     * e.g. 96 px text over a 64 px base returns 1.5.
     */
    public float getCurrentTextSizeScale() {
        return paint.getTextSize() / baseTextSize;
    }

    /**
     * Sets the fill and outline size to baseTextSize * value with a floor of 5 px, e.g. base 64
     * and value 0.05 gives 3.2, raised to 5. A relayout is requested because onMeasure derives the
     * view size from the text size.
     */
    public void setTextSizeScale(float value) {
        float textSize = baseTextSize * value;
        if (textSize < 5.0f) {
            textSize = 5.0f;
        }
        paint.setTextSize(textSize);
        strokePaint.setTextSize(paint.getTextSize());
        requestLayout();
    }

    public String getText() {
        return plainText;
    }

    public int getTextColor() {
        return paint.getColor();
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public int getStrokeWidthScale() {
        return strokeWidthScale;
    }

    @Override
    public ThemeColor getThemeColor() {
        return textColor;
    }

    /**
     * Same object as getThemeColor; setThemeTextColor delegates to setThemeColor, so both go
     * through its null replacement.
     */
    public ThemeColor getThemeTextColor() {
        return textColor;
    }

    public void setThemeTextColor(ThemeColor textColor) {
        setThemeColor(textColor);
    }

    @Override
    public ThemeColor getThemeStrokeColor() {
        return strokeColor;
    }


    public boolean isVertical() {
        return vertical;
    }

    /**
     * Ascent is negative in Android font metrics, so this is the full ascent-to-descent height at
     * the unscaled size, truncated to int.
     */
    public int getLineHeight() {
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) (fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * String.split drops trailing empty strings, so "a\n\n" yields one line, and "" yields a
     * single empty line.
     */
    public void setText(String s) {
        plainText = s;
        text = s.split("\n");
    }

    /**
     * Alignment is kept on both paints; drawOnCanvas reads it from the fill paint.
     */
    public void setTextAlign(Paint.Align align) {
        paint.setTextAlign(align);
        strokePaint.setTextAlign(align);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
    }

    public void setStrokeWidthScale(int strokeWidthScale) {
        this.strokeWidthScale = strokeWidthScale;
    }

    /**
     * A null argument is replaced with a fresh ThemeColor so drawOnCanvas and toBundle can call
     * its getters without null checks.
     */
    @Override
    public void setThemeColor(ThemeColor textColor) {
        this.textColor = textColor;
        if (this.textColor == null) {
            this.textColor = new ThemeColor(0);
        }
    }

    @Override
    public void setThemeStrokeColor(ThemeColor strokeColor) {
        this.strokeColor = strokeColor;
        if (this.strokeColor == null) {
            this.strokeColor = new ThemeColor(0);
        }
    }

    public TextTransition getTransition() {
        return transition;
    }
    public void setTransition(TextTransition transition) {
        this.transition = transition;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public BlendModeCompat getBlendMode() {
        return blendMode;
    }

    /**
     * The mode is kept for toBundle and updateStyle and applied to the layer paint through
     * PaintCompat.
     */
    public void setBlendMode(BlendModeCompat blendMode) {
        this.blendMode = blendMode;
        if (blendPaint != null) {
            PaintCompat.setBlendMode(blendPaint, blendMode);
        }
    }

    public Paint getBlendPaint() {
        return blendPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On screen the item is drawn at scale 1 with its origin at the view's top-left corner.
        drawOnCanvas(canvas, 1.0f, 0, 0);

        super.onDraw(canvas);
    }

    /**
     * 指定したCanvasに設定した文字列や各種スタイルを反映して描画する
     */
    public void drawOnCanvas(Canvas canvas, float scale, int originX, int originY) {
        final boolean isStrokeEnabled = isStrokeEnabled();
        final boolean shadowEnabled = isShadowEnabled();
        final int basePositionX = (int) (originX * scale);
        final int basePositionY = (int) (originY * scale);
        // This local shadows the baseWidth field: it is the current view width times scale, used
        // for centering and alignment, while this.baseWidth is used for the background box.
        final float baseWidth = getWidth() * scale;
        // Per-character drawing is needed for kerning and vertical text, and for an active fill
        // palette whose style is 2.
        boolean perCharactersFlag = kerning != 0.0f || vertical;
        final ArrayList<Integer> colors = textColor.getColors();
        if (textColor.isActive()
                && colors.size() > 0
                && !perCharactersFlag) {
            perCharactersFlag = textColor.getStyle() == 2;
        }

        // Paired with the restore at the end, so canvas changes made while drawing do not reach
        // the caller.
        canvas.save();

        // fill
        tmpPaint.setColor(paint.getColor());
        tmpPaint.setTextSize(paint.getTextSize() * scale);
        tmpPaint.setTypeface(paint.getTypeface());
        tmpPaint.setShader(null);
        tmpPaint.clearShadowLayer();
        // Per-character paths position each glyph themselves and compute alignment by hand, so the
        // paint anchors at the left edge.
        if (perCharactersFlag) {
            tmpPaint.setTextAlign(Paint.Align.LEFT);
        } else {
            tmpPaint.setTextAlign(paint.getTextAlign());
        }

        // stroke
        tmpStrokePaint.setTextSize(tmpPaint.getTextSize());
        tmpStrokePaint.setTypeface(tmpPaint.getTypeface());
        tmpStrokePaint.setTextAlign(tmpPaint.getTextAlign());
        tmpStrokePaint.setColor(strokePaint.getColor());
        tmpStrokePaint.setStrokeWidth(getStrokeWidth() * scale);
        tmpStrokePaint.setShader(null);
        tmpStrokePaint.clearShadowLayer();

        // Drawing cursor, advanced below by the background padding, shadow room and stroke width.
        int currentTmpX = basePositionX;
        int currentTmpY = basePositionY;

        // draw background
        if (Color.alpha(backgroundPaint.getColor()) > 0) {
            drawingRect.set(basePositionX, basePositionY,
                    basePositionX + this.baseWidth * scale, basePositionY + baseHeight * scale);
            if (backgroundCornerRadius > 0.0f) {
                // e.g. a 300 x 100 box with radius fraction 0.2 at scale 1 gives a 20 px corner
                // radius.
                final int radius = (int) (Math.min(this.baseWidth, baseHeight) * backgroundCornerRadius * scale);
                canvas.drawRoundRect(drawingRect, radius, radius, backgroundPaint);
            } else {
                canvas.drawRect(drawingRect, backgroundPaint);
            }
            final float size = tmpPaint.getTextSize();
            // The axes are swapped for vertical text because onMeasure swapped the measured width
            // and height.
            if (vertical) {
                currentTmpX = (int) (currentTmpX + backgroundOffsetY * size);
                currentTmpY = (int) (currentTmpY + backgroundOffsetX * size);
            } else {
                currentTmpX = (int) (currentTmpX + backgroundOffsetX * size);
                currentTmpY = (int) (currentTmpY + backgroundOffsetY * size);
            }
        }

        // make room for text shadow
        if (shadowEnabled) {
            // The cursor moves right and down by the scaled shadow radius; a negative shadow
            // offset is added on top of that.
            currentTmpX = (int) (currentTmpX + getScaledShadowRadius() * scale);
            currentTmpY = (int) (currentTmpY + getScaledShadowRadius() * scale);
            if (getScaledShadowX() < 0)
                currentTmpX = (int) (currentTmpX + getScaledShadowX() * scale);
            if (getScaledShadowY() < 0)
                currentTmpY = (int) (currentTmpY + getScaledShadowY() * scale);
        }
        // make room for text stroke
        if (isStrokeEnabled) {
            // tmpStrokePaint already holds the scaled width here, so no further multiplication is
            // needed.
            currentTmpX = (int) (currentTmpX + tmpStrokePaint.getStrokeWidth());
            currentTmpY = (int) (currentTmpY + tmpStrokePaint.getStrokeWidth());
        }
        // e.g. 64 px scaled text with an offset fraction of 0.05 shifts the outline 3.2 px.
        float strokeOffsetX = tmpStrokePaint.getTextSize() * getStrokeOffsetX();
        float strokeOffsetY = tmpStrokePaint.getTextSize() * getStrokeOffsetY();

        // draw text itself
        final Paint.FontMetrics fontMetrics = tmpPaint.getFontMetrics();
        float x = currentTmpX, curvingOffsetX = 0;
        // The first baseline sits below the cursor by the ascent, which is negative in Android
        // metrics.
        float y = (int) (currentTmpY - fontMetrics.ascent), curvingOffsetY = 0;
        final int lineHeight = (int) (getLineHeight() * scale);
        // e.g. lineSpacing 5 with a 75 px scaled line gives 37.5 px of extra gap per line.
        final float newLineOffset = lineSpacing * lineHeight * 0.1f;

        final Paint.Align align = paint.getTextAlign();

        // colorArg is the number of palette colors cycled per character when the fill palette is
        // active with style 2, 3 or 4; 0 keeps a single fill color. An active style 0 with more
        // than one color instead gets a shader spanning the scaled view bounds plus a 10 * scale
        // border.
        final int colorArg;
        if (!textColor.isActive() ||
                (textColor.getStyle() != 2 &&
                        textColor.getStyle() != 3 &&
                        textColor.getStyle() != 4)) {
            colorArg = 0;
            if (textColor.isActive() && textColor.getStyle() == 0 && colors.size() > 1) {
                final float handleLength = lineHeight * 0.18f;
                final float borderSize = 10.0f * scale;
                // テキストサイズ分のRectを決定
                textBoundsF.left = basePositionX - borderSize;
                textBoundsF.top = basePositionY - borderSize;
                textBoundsF.right = basePositionX + getWidth() * scale + borderSize * 2;
                textBoundsF.bottom = basePositionY + getHeight() * scale + borderSize * 2;
                tmpPaint.setShader(textColor.getShader(textBoundsF, handleLength, handleLength));
            }
        } else {
            colorArg = colors.size();
        }
        // The outline gets its own shader under the same rule, built over the same rectangle.
        if (strokeColor != null && strokeColor.isActive() && strokeColor.getStyle() == 0
                && strokeColor.getColors().size() > 1) {
            final float handleLength = lineHeight * 0.18f;
            final float borderSize = 10.0f * scale;
            // テキストサイズ分のRectを決定
            textBoundsF.left = basePositionX - borderSize;
            textBoundsF.top = basePositionY - borderSize;
            textBoundsF.right = basePositionX + getWidth() * scale + borderSize * 2;
            textBoundsF.bottom = basePositionY + getHeight() * scale + borderSize * 2;
            tmpStrokePaint.setShader(strokeColor.getShader(textBoundsF, handleLength, handleLength));
        }

        // Number of outline passes: one per stroke color in layered mode, 1 for a plain outline, 0
        // when strokes are off.
        final int strokeColorCount = shouldApplyMultipleStrokes() ? strokeColor.getColors().size() : (isStrokeEnabled ? 1 : 0);

        // With an outline the shadow is cast by the stroke paint, which is drawn underneath, so
        // the fill drawn over it casts none.
        if (shadowEnabled) {
            if (isStrokeEnabled) {
                tmpStrokePaint.setShadowLayer(getScaledShadowRadius() * scale, getScaledShadowX() * scale, getScaledShadowY() * scale, shadowColor);
            } else {
                tmpPaint.setShadowLayer(getScaledShadowRadius() * scale, getScaledShadowX() * scale, getScaledShadowY() * scale, shadowColor);
            }
        }

        if (curvingAngle != 0) {
            // curving text

            final String textString = getText().replace("\n", " ");

            int sweep = curvingAngle;
            if (curvingAngle >= 360) {
                sweep = 359;
            } else if (curvingAngle <= -360) {
                sweep = -359;
            }

            // e.g. kerning 1 at scale 1 over an 11-character string gives 20 / 10 = 2 px between
            // letters.
            final float letterSpacing = (kerning != 0 && textString.length() > 1)
                    ? 20 * kerning * scale / (textString.length() - 1) : 0;
            float totalTextWidthScaled = tmpPaint.measureText(textString)
                    + letterSpacing * (textString.length() - 1);

            // start offset along the path
            float pathOffset = 0;
            if (isStrokeEnabled) {
                totalTextWidthScaled += tmpStrokePaint.getStrokeWidth() * 2;
                pathOffset = tmpStrokePaint.getStrokeWidth();
            }
            // Diameter of a circle whose arc of |sweep| degrees matches the text width: width = pi
            // * d * |sweep| / 360, so d = width * 360 / |sweep| / pi, e.g. 314 px over 180 degrees
            // gives about 200 px.
            final float radiusScaled2 = (float) (totalTextWidthScaled * 360
                    / Math.abs(sweep) / Math.PI);
            // Centers the circle horizontally within the scaled view width.
            x = basePositionX + (baseWidth - curvingOffsetX - radiusScaled2) / 2;
            y = basePositionY;
            // A positive sweep puts the text on the top of the circle, pushed down by the ascent
            // and stroke; a negative sweep puts the circle's bottom near the view's bottom edge.
            if (sweep > 0) {
                y += -fontMetrics.ascent;
                if (isStrokeEnabled) {
                    y += +tmpStrokePaint.getStrokeWidth();
                }
            } else {
                y += getHeight() * scale - curvingOffsetY
                        - radiusScaled2 - fontMetrics.descent;
                if (isStrokeEnabled) {
                    y += -tmpStrokePaint.getStrokeWidth();
                }
            }

            textPath.reset();
            // The arc is centered on 270 degrees (top) for a positive sweep and on 90 degrees
            // (bottom) for a negative one; the start angles make the text run left to right in
            // both cases.
            textPath.addArc(x, y, x + radiusScaled2, y + radiusScaled2,
                    (sweep > 0 ? 270 : 90) - 1.0f * sweep / 2, sweep);
            // Every outline pass covers the whole string before any fill is drawn, so no outline
            // overlaps an earlier letter's fill. Each character is placed along the path at its
            // running advance plus letterSpacing.
            if (perCharactersFlag) {
                // draw text stroke
                for (int n = 0; n < strokeColorCount; n++) {
                    float cx = pathOffset;
                    for (int i = 0; i < textString.length(); i++) {
                        final String s = textString.substring(i, i + 1);
                        drawTextStroke(canvas, s, cx, 0, strokeOffsetX, strokeOffsetY, n, scale, textPath);
                        cx += tmpPaint.measureText(s, 0, 1) + letterSpacing;
                    }
                }
                float cx = pathOffset;
                int count = 0;
                for (int i = 0; i < textString.length(); i++) {
                    final String s = textString.substring(i, i + 1);
                    if (colorArg > 0) {
                        final int c = count % colorArg;
                        tmpPaint.setColor(colors.get(c));
                    }
                    canvas.drawTextOnPath(s, textPath, cx, 0, tmpPaint);
                    cx += tmpPaint.measureText(s, 0, 1) + letterSpacing;
                    // Spaces do not advance the palette index, e.g. colors red and green over "a
                    // b" give a red "a" and a green "b".
                    if (!s.equals(" ")) {
                        count++;
                    }
                }
            } else {
                // draw text stroke
                for (int n = 0; n < strokeColorCount; n++) {
                    drawTextStroke(canvas, textString, pathOffset, 0,
                            strokeOffsetX, strokeOffsetY, n, scale, textPath);
                }
                canvas.drawTextOnPath(textString, textPath, pathOffset, 0,
                        tmpPaint);
            }
        } else {
            if (perCharactersFlag) {
                // 個別文字描画（縦組、またはカーニング（kerning）を適用時）
                final float letterSpacing;
                if (kerning != 0) {
                    int maxLength = 0;
                    for (int i = 0; i < text.length; i++) {
                        if (text[i].length() > maxLength) {
                            maxLength = text[i].length();
                        }
                    }
                    // e.g. kerning 1 at scale 1 with a longest line of 5 characters gives 20 / 4 =
                    // 5 px per gap; every line uses this same spacing.
                    letterSpacing = (20 * kerning) * scale / (maxLength - 1);
                } else {
                    letterSpacing = 0;
                }

                if (!vertical) {
                    // 横組 + 個別描画（カーニング適用時）
                    int count = 0;
                    for (int m = 0; m < text.length; m++) {
                        tmpPaint.getTextBounds(text[m], 0, text[m].length(), textBounds);

                        // If the first line's ink rises above the ascent, its baseline is lowered
                        // so the glyph top starts at the cursor.
                        if (m == 0 && textBounds.top - fontMetrics.ascent < 0) {
                            y = currentTmpY - textBounds.top;
                        }
                        // The line width is the larger of advance and ink width plus its letter
                        // gaps. RIGHT leaves on the right the same margin the cursor has on the
                        // left; CENTER centers within the scaled view width.
                        if (align != Paint.Align.LEFT) {
                            float width = tmpPaint.measureText(text[m]);
                            if (textBounds.width() > width) {
                                width = textBounds.width();
                            }
                            width += (text[m].length() - 1) * letterSpacing;

                            if (align == Paint.Align.RIGHT) {
                                x = (int) (baseWidth - width - (currentTmpX - basePositionX)) + basePositionX;
                            } else if (align == Paint.Align.CENTER) {
                                x = (int) ((baseWidth - width) * 0.5f) + basePositionX;
                            }
                        }
                        float dh = 0;
                        // A negative left bearing moves the line right so its ink starts at the
                        // cursor; bearings at or below -100 are not applied.
                        if (textBounds.left < 0 && textBounds.left > -100) {
                            dh = -textBounds.left;
                        }

                        // draw text stroke
                        if (isStrokeEnabled) {
                            for (int n = 0; n < strokeColorCount; n++) {
                                float dx = 0;
                                for (int i = 0; i < text[m].length(); i++) {
                                    drawTextStroke(canvas, text[m].substring(i, i + 1),
                                            dh + x + dx, y,
                                            strokeOffsetX, strokeOffsetY, n, scale);
                                    // Offset of character i + 1 is the advance of the first i + 2
                                    // characters minus that character's own advance, so the font's
                                    // spacing between pairs is kept, plus (i + 1) gaps; e.g. for
                                    // "AB", B sits at measure("AB") - measure("B") + spacing.
                                    if (i <= text[m].length() - 2) {
                                        dx = tmpPaint.measureText(text[m], 0, i + 2)
                                                - tmpPaint.measureText(text[m], i + 1, i + 2)
                                                + (i + 1) * letterSpacing;
                                    }
                                }
                            }
                        }

                        float dx = 0;
                        for (int i = 0; i < text[m].length(); i++) {
                            final String s = text[m].substring(i, i + 1);
                            if (colorArg > 0) {
                                final int c = count % colorArg;
                                tmpPaint.setColor(colors.get(c));
                            }
                            canvas.drawText(s, dh + x + dx, y, tmpPaint);
                            if (!s.equals(" ")) {
                                // Under fill style 4 only kana characters advance the palette
                                // index; under other styles every non-space character does.
                                if (textColor.getStyle() != 4
                                        || MultiChar.containsKana(s)) {
                                    count++;
                                }
                            }
                            if (i <= text[m].length() - 2) {
                                dx = tmpPaint.measureText(text[m], 0, i + 2)
                                        - tmpPaint.measureText(text[m], i + 1, i + 2)
                                        + (i + 1) * letterSpacing;
                            }
                        }
                        // Lines advance by their ink height when it exceeds the line height and is
                        // under 3000 px, otherwise by the line height, plus the spacing gap.
                        y = (int) (y + ((textBounds.height() > lineHeight && textBounds.height() < 3000) ?
                                textBounds.height() + newLineOffset : lineHeight + newLineOffset));
                    }
                } else {
                    // 縦組 + 個別描画（カーニング有無にかかわらず個別描画）
                    int count = 0;
                    // Lines are walked from last to first while the column x grows, so the first
                    // line ends up as the rightmost column.
                    for (int m = text.length - 1; m >= 0; m--) {
                        tmpPaint.getTextBounds(text[m], 0, text[m].length(), textBounds);
                        // drawnHeight is the distance already used down the current column,
                        // starting from any negative left bearing.
                        float drawnHeight = 0;
                        if (textBounds.left < 0 && textBounds.left > -100) {
                            drawnHeight = -textBounds.left;
                        }
                        for (int i = 0; i < text[m].length(); i++) {
                            float tmpWidth;
                            // Each character gets its own save and restore so the rotation, mirror
                            // or shift below applies to that glyph alone.
                            canvas.save();
                            final String tmpString = text[m].substring(i, i + 1);
                            tmpWidth = tmpPaint.measureText(tmpString);

                            String outString = tmpString;
                            // 縦組回転対象の文字かチェック
                            // カタカナの長音なども縦にのばす
                            if (MultiChar.shouldRotate90(tmpString)) {
                                // Characters chosen by MultiChar.shouldRotate90 are turned 90
                                // degrees about the column center at the glyph's middle; the long
                                // vowel mark is also mirrored before the rotation.
                                final float top = y + fontMetrics.ascent;
                                if (tmpString.equals("ー")) {
                                    canvas.scale(-1f, 1f,
                                            (currentTmpX + lineHeight * 0.5f),
                                            (top + drawnHeight + tmpWidth / 2));
                                }

                                canvas.rotate(90f,
                                        (currentTmpX + lineHeight * 0.5f),
                                        (top + drawnHeight + tmpWidth / 2));
                            } else if (MultiChar.isPunctuation(tmpString)) {
                                // Punctuation is shifted right and up by half its width; small
                                // kana are shifted by a quarter of that.
                                canvas.translate(tmpWidth / 2, -tmpWidth / 2);
                            } else if (MultiChar.isSutegana(tmpString)) {
                                canvas.translate(tmpWidth / 2 * 0.25f, -tmpWidth / 2 * 0.25f);
                            } else {
                                // Other characters are swapped for their full-width form when one
                                // exists, and the width is re-measured; full-width symbols are
                                // rotated like the set above, and a null result keeps the original
                                // character.
                                outString = MultiChar.zenkakuAlphaNumjericIfExist(tmpString);
                                if (outString != null) {
                                    tmpWidth = tmpPaint.measureText(outString);
                                    if (MultiChar.isZenkakuSymbol(outString)) {
                                        final float top = y + fontMetrics.ascent;
                                        if (outString.equals("ー")) {
                                            canvas.scale(-1f, 1f,
                                                    (currentTmpX + lineHeight * 0.5f),
                                                    (top + drawnHeight + tmpWidth / 2));
                                        }
                                        canvas.rotate(90f,
                                                (currentTmpX + lineHeight * 0.5f),
                                                (top + drawnHeight + tmpWidth / 2));
                                    }
                                } else {
                                    outString = tmpString;
                                    tmpWidth = tmpPaint.measureText(tmpString);
                                }
                            }

                            // draw text stroke
                            for (int n = 0; n < strokeColorCount; n++) {
                                drawTextStroke(canvas, outString, currentTmpX, y + drawnHeight,
                                        strokeOffsetX, strokeOffsetY, n, scale);
                            }
                            if (colorArg > 0) {
                                final int c = count % colorArg;
                                tmpPaint.setColor(colors.get(c));
                            }
                            canvas.drawText(outString, currentTmpX, y + drawnHeight, tmpPaint);
                            if (!outString.equals(" ")) {
                                count++;
                            }
                            // Each glyph takes its measured advance plus letterSpacing down the
                            // column.
                            drawnHeight += tmpWidth + letterSpacing;
                            canvas.restore();
                        }
                        // The next column starts one line height plus the spacing gap to the
                        // right.
                        currentTmpX = (int) (currentTmpX + (lineHeight + newLineOffset));
                    }
                }
            } else {
                // 標準（全体一括描画）
                if (align == Paint.Align.RIGHT) {
                    currentTmpX = basePositionX + (int) (baseWidth - (currentTmpX - basePositionX));
                } else if (align == Paint.Align.CENTER) {
                    currentTmpX = basePositionX + (int) (baseWidth * 0.5f);
                }
                for (int m = 0; m < text.length; m++) {

                    tmpPaint.getTextBounds(text[m], 0, text[m].length(), textBounds);
                    if (m == 0 && textBounds.top - fontMetrics.ascent < 0) {
                        y = currentTmpY - textBounds.top;
                    }
                    float dh = 0;
                    if (textBounds.left < 0 && textBounds.left > -100) {
                        dh = -textBounds.left;
                    }
                    for (int n = 0; n < strokeColorCount; n++) {
                        drawTextStroke(canvas, text[m], currentTmpX + dh, y, strokeOffsetX, strokeOffsetY, n, scale);
                    }
                    canvas.drawText(text[m], currentTmpX + dh, y, tmpPaint);
                    // Same line advance rule as the per-character path, so both paths stack lines
                    // alike.
                    y = (int) (y + ((textBounds.height() > lineHeight && textBounds.height() < 3000) ?
                            textBounds.height() + newLineOffset : lineHeight + newLineOffset));
                }

            }
        }

        canvas.restore();
    }

    @Override
    public void getHitRect(Rect r) {
        super.getHitRect(r);
        if (getWidth() < 80) {
            r.left -= 20;
            r.right += 20;
        }
        if (getHeight() < 80) {
            r.top -= 20;
            r.bottom += 20;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        if (curvingAngle != 0) {
            final String textString = getText().replace("\n", " ");
            float textWidth = paint.measureText(textString);
            if (kerning != 0) {
                textWidth += 20 * kerning;
            }
            float widthMultiplier;

            widthMultiplier = (float) (Math.PI * Math.abs(curvingAngle) / 180.0);
            // r is the radius at which an arc of curvingAngle degrees has the text's length, e.g.
            // 314 px over 180 degrees gives r = 314 / pi, about 100.
            double r = Math.abs(textWidth
                    / ((Math.abs(curvingAngle) / 360.0) * 2 * Math.PI));
            // Below 180 degrees the width is the chord 2r sin(angle / 2) and the height the arc's
            // rise r - r cos(angle / 2), e.g. 90 degrees with r 100 gives a chord of about 141 px,
            // each widened by the ascent or line height.
            if (Math.abs(curvingAngle) < 180) {
                width = (int) (Math.sin(widthMultiplier / 2) * r * 2 + -paint.getFontMetrics().ascent * 2);
                height = (int) (getLineHeight() + r - Math.cos(widthMultiplier / 2) * r);
            } else {
                // From 180 degrees the arc spans the full diameter, so the width is twice the
                // radius plus the ascent.
                width = (int) (r - paint.getFontMetrics().ascent) * 2;
                height = (int) (-paint.getFontMetrics().ascent * 2 + r - Math.cos(widthMultiplier / 2)
                        * r);
            }
            // Negative results are forced to 1 px.
            width = (width >= 0) ? width : 1;
            height = (height >= 0) ? height : 1;
        } else {
            int b_width = 0;
            int hh = 0;
            final int lineHeight = getLineHeight();

            // 予め、縦組の場合は置換された全角文字列を持っておく
            final String[] newArray;
            // Vertical text is measured with characters swapped for their full-width forms, as
            // drawOnCanvas does, so measured widths match what is drawn.
            if (vertical) {
                // 配列データの複製を行う（配列のclone()メソッド）
                newArray = text.clone();
                // 全角文字を使用しているかチェック
                for (int i = 0; i < newArray.length; i++) {
                    String tmpStr = newArray[i];
                    for (int k = 0; k < tmpStr.length(); k++) {
                        String s = tmpStr.substring(k, k + 1);
                        String rs = MultiChar.zenkakuAlphaNumjericIfExist(s);
                        if (rs != null) {
                            tmpStr = tmpStr.replace(s, rs);
                        }
                    }
                    newArray[i] = tmpStr;
                }
            } else {
                newArray = text;
            }

            // Width is the widest line, using the larger of advance and ink width plus any
            // negative left bearing; height sums line heights with the same 3000 px rule used in
            // drawing.
            for (String s : newArray) {
                float b_tmp_width = paint.measureText(s);
                paint.getTextBounds(s, 0, s.length(), textBounds);
                if (textBounds.width() > b_tmp_width) {
                    b_tmp_width = textBounds.width();
                }
                if (textBounds.left < 0 && textBounds.left > -100) {
                    b_tmp_width -= textBounds.left;
                }
                if (textBounds.height() > lineHeight && textBounds.height() < 3000) {
                    hh += textBounds.height();
                } else {
                    hh += lineHeight;
                }
                if (b_tmp_width > b_width) {
                    b_width = (int) b_tmp_width;
                }
            }
            width = b_width;
            // The summed line heights are capped at 4096 px before spacing is added.
            height = hh > 4096 ? 4096 : hh;
            if (kerning != 0) {
                // Adds the same 20 * kerning total that drawing spreads across the letter gaps.
                width += 20 * kerning;
            }
            // One spacing gap is added per line after the first.
            if (lineSpacing != 0 && text.length > 1) {
                height += lineSpacing * lineHeight * 0.1f
                        * (newArray.length - 1);
            }
        }
        // add stroke area
        if (isStrokeEnabled()) {
            // The outline can spread on both sides, so twice its width is added.
            width += (getStrokeWidth() * 2);
            height += (getStrokeWidth() * 2);
        }
        // add shadow area
        if (isShadowEnabled()) {
            // Room for the shadow offset plus its blur radius on both sides.
            width += (Math.abs(getScaledShadowX()) + getScaledShadowRadius() * 2);
            height += (Math.abs(getScaledShadowY()) + getScaledShadowRadius() * 2);
        }
        // Background padding on both sides, e.g. 0.25 with 64 px text adds 32 px.
        if (Color.alpha(backgroundPaint.getColor()) > 0) {
            width += backgroundOffsetX * paint.getTextSize() * 2;
            height += backgroundOffsetY * paint.getTextSize() * 2;
        }

        // Vertical columns run horizontally, so the measured width and height trade places.
        if (vertical) {
            baseWidth = height;
            baseHeight = width;
        } else {
            baseWidth = width;
            baseHeight = height;
        }
        setMeasuredDimension(baseWidth, baseHeight);
    }

    public void requestTouchBegan(int x, int y) {
        // Shows the selection border and records the layout position and touch start, which
        // requestTouchMoved measures from.
        setBackgroundResource(R.drawable.item_selected_border);
        moving = false;
        currentX = getLeft();
        currentY = getTop();
        offsetX = x;
        offsetY = y;
        downOffsetX = x;
        downOffsetY = y;
    }

    public void requestTouchEnded(int x, int y) {
        // The selection border stays while the item is being edited.
        if (!isEditing) {
            setBackgroundResource(0);
        }
        moving = false;
    }

    private int downOffsetX;
    private int downOffsetY;

    public void requestTouchMoved(int x, int y) {
        // A drag begins only once the touch has moved more than 16 px from the down point on
        // either axis; after that every move is applied.
        if (moving || Math.abs(downOffsetX - x) > 16 || Math.abs(downOffsetY - y) > 16) {
            moving = true;

            // Moves the view by the distance since the last touch, e.g. offset 100 and new x 130
            // shift currentX by 30 and store 130 as the new offset.
            x = offsetX - x;
            y = offsetY - y;

            currentX -= x;
            currentY -= y;
            layout(currentX, currentY, currentX + getWidth(), currentY
                    + getHeight());
            offsetX = offsetX - x;
            offsetY = offsetY - y;
        }
    }

    /**
     * Reapplies the stored position at the current size, e.g. after the constructor restored
     * currentX and currentY from a Bundle.
     */
    public void updateLayout() {
        layout(currentX, currentY, currentX + getWidth(), currentY
                + getHeight());
    }

    /**
     * Writes every style and position value under the keys the Bundle constructor reads back,
     * including rotation and blend mode.
     */
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putString("plainText", plainText);
        bundle.putInt("paintColor", paint.getColor());
        bundle.putFloat("paintTextSize", paint.getTextSize());
        bundle.putInt("strokePaintColor", strokePaint.getColor());
        bundle.putInt("strokeWidthScale", strokeWidthScale);
        bundle.putFloat("strokeOffsetX", strokeOffsetX);
        bundle.putFloat("strokeOffsetY", strokeOffsetY);
        bundle.putString("textAlign", paint.getTextAlign().name());
        bundle.putString("fontFamilyName", font.getFamilyName());
        bundle.putString("fontFilePath", font.getFontFilePath());
        bundle.putInt("fontType", font.getFontType());
        bundle.putInt("currentX", currentX);
        bundle.putInt("currentY", currentY);
        bundle.putInt("offsetX", offsetX);
        bundle.putInt("offsetY", offsetY);
        bundle.putInt("baseWidth", baseWidth);
        bundle.putInt("baseHeight", baseHeight);

        bundle.putIntegerArrayList("textColors", textColor.getColors());
        bundle.putInt("textColorStyle", textColor.getStyle());
        bundle.putInt("textColorDirection", textColor.getDirection());
        bundle.putBoolean("textColorActive", textColor.isActive());

        bundle.putIntegerArrayList("strokeColors", strokeColor.getColors());
        bundle.putInt("strokeColorStyle", strokeColor.getStyle());
        bundle.putInt("strokeColorDirection", strokeColor.getDirection());
        bundle.putBoolean("strokeColorActive", strokeColor.isActive());

        bundle.putFloat("shadowRadius", shadowRadius);
        bundle.putFloat("shadowX", shadowX);
        bundle.putFloat("shadowY", shadowY);
        bundle.putInt("shadowColor", shadowColor);
        bundle.putInt("backgroundPaintColor", backgroundPaint.getColor());
        bundle.putFloat("backgroundOffsetX", backgroundOffsetX);
        bundle.putFloat("backgroundOffsetY", backgroundOffsetY);
        bundle.putFloat("backgroundCornerRadius", backgroundCornerRadius);
        bundle.putFloat("lineSpacing", lineSpacing);
        bundle.putFloat("kerning", kerning);
        bundle.putInt("curvingAngle", curvingAngle);
        bundle.putFloat("rotation", getRotation());

        bundle.putBoolean("vertical", vertical);
        bundle.putSerializable("blend", blendMode);

        return bundle;
    }

    /**
     * Copies another view's style but not its text, size, font, alignment or vertical flag; each
     * ThemeColor is passed through clone() rather than shared by reference.
     */
    public void updateStyle(TextImageView textView) {
        setTextColor(textView.getTextColor());

        setThemeColor(textView.getThemeColor().clone());
        setThemeStrokeColor(textView.getThemeStrokeColor().clone());

        setStrokeWidthScale(textView.getStrokeWidthScale());
        setStrokeOffsetX(textView.getStrokeOffsetX());
        setStrokeOffsetY(textView.getStrokeOffsetY());
        setStrokeColor(textView.getStrokeColor());
        setShadowRadius(textView.getShadowRadius());
        setShadowX(textView.getShadowX());
        setShadowY(textView.getShadowY());
        setShadowColor(textView.getShadowColor());
        setBackgroundColor(textView.getBackgroundColor());
        setBackgroundOffsetX(textView.getBackgroundOffsetX());
        setBackgroundOffsetY(textView.getBackgroundOffsetY());
        setBackgroundCornerRadius(textView.getBackgroundCornerRadius());
        setLineSpacing(textView.getLineSpacing());
        setKerning(textView.getKerning());
        setCurvingAngle(textView.getCurvingAngle());

        setBlendMode(textView.getBlendMode());
    }

    public void updateStyle(TextStyleTemplate style) {
        updateStyle(style, 1.0f);
    }

    /**
     * Shadow, background padding and corner radius, line spacing and kerning are multiplied by
     * sizeScale; colors, stroke width scale, stroke offsets and curving angle are taken as they
     * are. A template without a stroke color gets a fresh ThemeColor.
     */
    public void updateStyle(TextStyleTemplate style, float sizeScale) {
        setTextColor(style.paintColor);

        setThemeColor(style.textColor.clone());
        if (style.strokeColor != null) {
            setThemeStrokeColor(style.strokeColor.clone());
        } else {
            setThemeStrokeColor(new ThemeColor(0));
        }


        setStrokeWidthScale(style.strokeWidthScale);
        setStrokeOffsetX(style.strokeOffsetX);
        setStrokeOffsetY(style.strokeOffsetY);

        setStrokeColor(style.strokePaintColor);
        setShadowRadius(style.shadowRadius * sizeScale);
        setShadowX(style.shadowX * sizeScale);
        setShadowY(style.shadowY * sizeScale);
        setShadowColor(style.shadowColor);
        setBackgroundColor(style.backgroundPaintColor);
        setBackgroundOffsetX(style.backgroundOffsetX * sizeScale);
        setBackgroundOffsetY(style.backgroundOffsetY * sizeScale);
        setBackgroundCornerRadius(style.backgroundCornerRadius * sizeScale);
        setLineSpacing(style.lineSpacing * sizeScale);
        setKerning(style.kerning * sizeScale);
        setCurvingAngle(style.curvingAngle);

        setBlendMode(style.blendMode);
    }

    /**
     * Stores the fill color under the key the text constructor reads as its starting color.
     * commit() writes synchronously and returns whether it succeeded; false is returned and a
     * message logged when the context or preferences are null.
     */
    public boolean saveCurrentState(Context context) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences("phonto_text", Context.MODE_PRIVATE);
            if (pref != null) {
                SharedPreferences.Editor e = pref.edit();
                e.putInt("textColor", getColor());
                return e.commit();
            }
        }
        Log.i(TAG, "saveCurrentState context is null.");
        return false;
    }
}
