/*
 * Builds a horizontal bar in code with a menu image button pinned to the right and a
 * ColorPickerHorizontalView filling the remaining width to its left. The two click listeners given
 * to the constructor are passed to the color picker view and the menu button. setMargins later
 * adjusts the margins of the layout params set on this view.
 */
package com.valnovan.phonto.color;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.valnovan.phonto.R;

public class ColorPickerLayout extends RelativeLayout {

    private ColorPickerHorizontalView colorScrollView;
    private AppCompatImageButton colorButton;

    /**
     * This constructor does not build any children; initialize must be called to add the button
     * and picker view.
     */
    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPickerLayout( Context context, OnClickListener colorClickboardClickListener, OnClickListener menuClickListener) {
        super(context);

        // ルートRelativelayoutの設定
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);

        initialize(context, colorClickboardClickListener, menuClickListener);
    }

    public void initialize(Context context, OnClickListener colorClickboardClickListener, OnClickListener menuClickListener) {

        // Relativelayoutの配置設定
        setGravity(Gravity.CENTER_VERTICAL);

        // Uses the system display density to turn dp sizes into pixels.
        float scale = Resources.getSystem().getDisplayMetrics().density;

        float buttonMenuSize = (float) 34.0;
        // The button is 40dp wide and 34dp high; at density 2.0 that is 80 by 68 pixels.
        int buttonWidth = (int) (40 * scale);
        int buttonHeight = (int) (buttonMenuSize * scale);

        // colorButton
        LayoutParams lp1 = new LayoutParams(
                buttonWidth,
                buttonHeight);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1.addRule(RelativeLayout.CENTER_VERTICAL);

        colorButton = new AppCompatImageButton(context);
        // The button needs an id before the picker view's LEFT_OF rule below can refer to it.
        colorButton.setId(R.id.color_button);
        colorButton.setLayoutParams(lp1);
        colorButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.dialog_dark_background));
        colorButton.setImageResource(R.drawable.ic_menu_white_24dp);
        colorButton.setOnClickListener(menuClickListener);
        addView(colorButton);

        // ColorPickerHorizontalView
        colorScrollView = new ColorPickerHorizontalView(context, colorClickboardClickListener);
        LayoutParams lp2 = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Aligning to the parent's left edge and to the left of the button stretches the picker
        // view across the space the button does not use.
        lp2.addRule(RelativeLayout.LEFT_OF, colorButton.getId());
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        colorScrollView.setLayoutParams(lp2);
        addView(colorScrollView);
    }

    public void setMargins ( int left, int top, int right, int bottom ) {
        // Changes the params already attached to this view, so they must be
        // RelativeLayout.LayoutParams, as the three-argument constructor sets them.
        LayoutParams lp = (LayoutParams) this.getLayoutParams();
        lp.setMargins( left, top, right, bottom);
    }
}
