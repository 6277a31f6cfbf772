/*
 * Stacks four seek bars vertically to edit the red, green, blue and alpha channels of one ARGB
 * color, each in the range 0 to 255. applyColor splits a color into channels and pushes them into
 * the bars, and getColor reads the bars back and packs them with Color.argb. alphaAllowed decides
 * whether the alpha bar is shown and whether its value counts; when it is off, getColor always
 * uses 255. Each bar gets a touch listener and a change listener built with this layout, and
 * colorListener is only stored here.
 */
package com.valnovan.phonto.color;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.valnovan.phonto.R;

import unnamed.ColorChangeListener;
import unnamed.ColorSeekBar;
import unnamed.ColorSeekBarChangeListener;
import unnamed.SeekBarTouchListener;

public final class ColorSeekBarLayout extends LinearLayout {
    public final ColorSeekBar redSeekBar;
    public final ColorSeekBar greenSeekBar;
    public final ColorSeekBar blueSeekBar;
    public final ColorSeekBar alphaSeekBar;
    public boolean alphaAllowed = true;
    public ColorChangeListener colorListener;

    public ColorSeekBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Blocking descendant focus keeps the seek bars themselves from taking focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        redSeekBar = createSeekBar(getContext(), 0xFFCC2222);
        greenSeekBar = createSeekBar(getContext(), 0xFF22CC22);
        blueSeekBar = createSeekBar(getContext(), 0xFF2222FF);
        // The alpha bar is the only one created with defaultColor 0, which is what makes
        // createSeekBar pass R.string.alpha to its constructor.
        alphaSeekBar = createSeekBar(getContext(), 0);

        // The order of addView calls sets the top-to-bottom order: red, green, blue, then alpha.
        addView(redSeekBar);
        addView(greenSeekBar);
        addView(blueSeekBar);
        addView(alphaSeekBar);
    }

    public ColorSeekBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        redSeekBar = createSeekBar(getContext(), 0xFFCC2222);
        greenSeekBar = createSeekBar(getContext(), 0xFF22CC22);
        blueSeekBar = createSeekBar(getContext(), 0xFF2222FF);
        alphaSeekBar = createSeekBar(getContext(), 0);

        addView(redSeekBar);
        addView(greenSeekBar);
        addView(blueSeekBar);
        addView(alphaSeekBar);
    }

    /**
     * [생성]
     */
    public final ColorSeekBar createSeekBar(Context context, int defaultColor) {
        // The weight of 1 in the layout params shares any extra vertical space evenly among the
        // bars. The first argument is R.string.alpha only for defaultColor 0, and 0 for the tinted
        // bars.
        ColorSeekBar seekBar = new ColorSeekBar(
            defaultColor == 0 ? R.string.alpha : 0,
            Gravity.CENTER,
            context,
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        // 색상
        seekBar.setSeekBarProgressDrawableColor(defaultColor);
        // 패딩
        seekBar.setPadding(0, 0, 0, 0);
        // 최대 0 ~ 255
        seekBar.setMax(255);
        // 값
        seekBar.setPreviewText(0);
        seekBar.setStep(5);
        seekBar.setOnTouchListener(new SeekBarTouchListener(this, (byte) 0));
        // Each change listener gets its own bar and the defaultColor it was tinted with, as well
        // as this layout.
        seekBar.setOnSeekBarChangeListener(new ColorSeekBarChangeListener(seekBar, this, defaultColor));
        return seekBar;
    }

    /**
     * [설정]
     * <p>
     * 색상 적용
     *
     * @param selectedColor 선택된 색상
     */
    public final void applyColor(int selectedColor, boolean refreshTitle) {
        // Color.red, green, blue and alpha each extract one 0 to 255 byte; for 0x80FF0000 the bars
        // get 255, 0, 0 and alpha 128.
        redSeekBar.setComponentValue(Color.red(selectedColor), refreshTitle);
        greenSeekBar.setComponentValue(Color.green(selectedColor), refreshTitle);
        blueSeekBar.setComponentValue(Color.blue(selectedColor), refreshTitle);
        if (alphaAllowed) {
            alphaSeekBar.setComponentValue(Color.alpha(selectedColor), refreshTitle);
        } else {
            // With alpha disabled the hidden bar is set straight to 255 through setProgress, so
            // refreshTitle has no effect on it; getColor ignores this bar in that mode anyway.
            alphaSeekBar.setProgress(0xff);
        }
    }

    /**
     * [액션]
     * <p>
     * 4가지 값을 함수로 연산 후 리턴한다.
     *
     * @return 연산 결과 값
     */
    public final int getColor() {
        // Example: with alphaAllowed false and bars at 255, 128 and 0, the result is 0xFFFF8000
        // whatever the alpha bar holds.
        return alphaAllowed
            ? Color.argb(
                alphaSeekBar.getProgress(),
                redSeekBar.getProgress(),
                greenSeekBar.getProgress(),
                blueSeekBar.getProgress())
            : Color.argb(
                255,
                redSeekBar.getProgress(),
                greenSeekBar.getProgress(),
                blueSeekBar.getProgress());
    }

    /**
     * [설정]
     * <p>
     * 투명값 조절 여부
     */
    public final void setAlphaAllowed(boolean alphaAllowed) {
        this.alphaAllowed = alphaAllowed;
        // GONE takes the bar out of the layout rather than just hiding it, so the other three take
        // up its space.
        alphaSeekBar.setVisibility(alphaAllowed ? VISIBLE : GONE);
    }

    /**
     * [설정]
     * <p>
     * 색상 변경 리스너
     */
    public final void setColorSeekBarLayoutListener(ColorChangeListener colorListener) {
        // Only stored; nothing in this class calls it.
        this.colorListener = colorListener;
    }
}
