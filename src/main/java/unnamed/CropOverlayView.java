/*
 * Draws a translucent rounded panel with four arrow handles and a bottom bar holding two align
 * buttons, and lets the user drag the whole panel by touch. The constructor builds the children.
 * onSizeChanged derives the inset bounds and the rounded clip path from the new size. onLayout
 * then positions the handles, and the side handles read bounds, so it relies on onSizeChanged
 * having filled it. onDraw tints only the rounded region, and onTouchEvent moves the view by
 * laying it out again at its position plus the pointer's movement.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.valnovan.phonto.R;
import com.valnovan.util.StepperButton;

public final class CropOverlayView extends RelativeLayout {
    /**
     * Rounded rectangle inside bounds, rebuilt on every size change; onDraw clips to it before
     * filling.
     */
    public final Path clipPath;
    /**
     * Area inset 66 pixels on each side, also the vertical reference for the left and right
     * handles in onLayout.
     */
    public final RectF bounds;
    public final Paint overlayPaint;
    public final StepperButton leftHandle;
    public final StepperButton topHandle;
    public final StepperButton rightHandle;
    public final StepperButton bottomHandle;
    public final LinearLayout alignBar;
    public MoveEventListener moveListener;

    /**
     * Last known touch X in screen coordinates (raw).
     */
    public int lastRawX;

    /**
     * Last known touch Y in screen coordinates (raw).
     */
    public int lastRawY;

    /**
     * The view's left (x) in pixels while dragging, starting from getLeft().
     */
    public int downLeft;

    /**
     * The view's top (y) in pixels while dragging, starting from getTop().
     */
    public int downTop;

    public CropOverlayView(Context context) {
        super(context);
        this.clipPath = new Path();
        this.bounds = new RectF();
        this.overlayPaint = new Paint();
        // A ViewGroup skips onDraw unless this flag is cleared, and the overlay is painted in
        // onDraw.
        setWillNotDraw(false);
        this.overlayPaint.setColor(-2010897372);
        this.overlayPaint.setAntiAlias(true);
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // 48 dp rounded to whole pixels; at density 3.0 this is (int)(144 + 0.5) = 144, which also
        // sizes the handles and the button padding.
        int dp = (int) ((48.0f * displayMetrics.density) + 0.5f);
        float size = dp;
        // The panel is 5.4 by 4.6 handle sizes, e.g. 777 by 662 pixels when dp is 144.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (5.4f * size), (int) (4.6f * size), 1.0f);
        setLayoutParams(layoutParams);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(dp, dp, 1.0f);
        // All four handles share one arrow image and one layout params object, turned by 180, 270,
        // 0 and 90 degrees, and each gets a listener with code 2.
        this.leftHandle = createHandle(context, 180, buttonParams);
        this.topHandle = createHandle(context, 270, buttonParams);
        this.rightHandle = createHandle(context, 0, buttonParams);
        this.bottomHandle = createHandle(context, 90, buttonParams);
        addView(this.leftHandle);
        addView(this.topHandle);
        addView(this.rightHandle);
        addView(this.bottomHandle);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10.0f));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(-1342177280);
        this.alignBar = linearLayout;
        // Sixteen percent of the handle size as vertical padding, e.g. 23 pixels when the size is
        // 144.
        int padding = (int) (size * 0.16f);
        View alignHorizontalButton = createAlignButton(R.drawable.move_center_horizontal, padding, context, buttonParams);
        // The horizontal button passes code 0 and the vertical one code 1, distinct from the
        // handles' code 2.
        alignHorizontalButton.setOnClickListener(new DpadClickListener(this, (byte) 0));
        this.alignBar.addView(alignHorizontalButton);
        View spacer = new View(context);
        // A gap 44 dp wide and 1 pixel high keeps the two align buttons apart.
        spacer.setLayoutParams(new LinearLayout.LayoutParams((int) ((displayMetrics.density * 44.0f) + 0.5f), 1));
        this.alignBar.addView(spacer);
        View alignVerticalButton = createAlignButton(R.drawable.move_center_vertical, padding, context, buttonParams);
        alignVerticalButton.setOnClickListener(new DpadClickListener(this, (byte) 1));
        this.alignBar.addView(alignVerticalButton);
        addView(this.alignBar);
    }

    public final StepperButton createHandle(Context context, int rotation, LinearLayout.LayoutParams layoutParams) {
        StepperButton handleView = new StepperButton(context);
        handleView.setLayoutParams(layoutParams);
        handleView.setImageResource(R.drawable.move_right);
        handleView.setRotation(rotation);
        handleView.setAdjustViewBounds(false);
        handleView.setScaleType(ImageView.ScaleType.CENTER);
        handleView.setOnClickListener(new DpadClickListener(this, (byte) 2));
        return handleView;
    }

    public final AppCompatImageButton createAlignButton(int imageResource, int padding, Context context, LinearLayout.LayoutParams layoutParams) {
        AppCompatImageButton appCompatImageButton = new AppCompatImageButton(context);
        try {
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectableItemBackground to a resource id; if this throws, the
            // button is left with no background.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            appCompatImageButton.setBackgroundResource(typedValue.resourceId);
        } catch (Exception e) {
            appCompatImageButton.setBackgroundDrawable(null);
        }
        // This sets the gravity of the overlay itself, not of the button, and runs again for each
        // button created.
        setGravity(Gravity.CENTER_HORIZONTAL);
        appCompatImageButton.setLayoutParams(layoutParams);
        appCompatImageButton.setImageResource(imageResource);
        appCompatImageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        appCompatImageButton.setAdjustViewBounds(true);
        appCompatImageButton.setPadding(0, padding, 0, padding);
        return appCompatImageButton;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The clip limits the fill to the rounded path, so the rectangle's corners outside the
        // radius stay unpainted.
        canvas.clipPath(this.clipPath);
        canvas.drawRect(this.bounds, this.overlayPaint);
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int measuredWidth = this.leftHandle.getMeasuredWidth();
        int measuredHeight = this.leftHandle.getMeasuredHeight();
        // With a 144-pixel handle the inset is 40, so the top handle's top edge sits at 40 + 66 =
        // 106.
        int inset = (int) (measuredWidth * 0.28f);
        int centerLeft = (int) ((getWidth() - measuredWidth) * 0.5f);
        int topHandleTop = inset + 66;
        int centerRight = centerLeft + measuredWidth;
        this.topHandle.layout(centerLeft, topHandleTop, centerRight, topHandleTop + measuredHeight);
        int doubleHeight = measuredHeight << 1;
        // Keeps two handle heights plus the inset and the margin below the bottom handle's top;
        // height 662, handle 144: 662 - 288 - 40 - 66 = 268.
        int bottomHandleTop = getHeight() - doubleHeight - inset - 66;
        this.bottomHandle.layout(centerLeft, bottomHandleTop, centerRight, bottomHandleTop + measuredHeight);
        // The left handle ends where the top handle begins, and the right handle sits the same
        // distance in from the right edge.
        int sideLeft = this.topHandle.getLeft() - this.leftHandle.getWidth();
        // Centers a band two handles high inside bounds and puts the side handles in its upper
        // half; bounds height 530, top 66: (530 - 288) / 2 + 66 = 187.
        int sideTop = (int) ((this.bounds.height() - doubleHeight) * 0.5f + this.bounds.top);
        int sideBottom = sideTop + measuredHeight;
        this.leftHandle.layout(sideLeft, sideTop, sideLeft + measuredWidth, sideBottom);
        this.rightHandle.layout(getWidth() - measuredWidth - sideLeft, sideTop, getWidth() - sideLeft, sideBottom);
        // The align bar spans the width minus 66 pixels per side, and its bottom edge stays 66
        // pixels above the view's bottom.
        int barTop = getHeight() - measuredHeight - 66;
        this.alignBar.layout(66, barTop, getWidth() - 66, measuredHeight + barTop);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Keeps a 66-pixel margin on all sides; at 777 by 662 this gives 66, 66 to 711, 596.
        this.bounds.set(66.0f, 66.0f, width - 66, height - 66);
        // Corner radius is 12 percent of the width, e.g. 93.24 pixels at width 777.
        float radius = width * 0.12f;
        Path path = this.clipPath;
        path.reset();
        path.addRoundRect(this.bounds, radius, radius, Path.Direction.CW);
        path.close();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Raw coordinates are relative to the screen, so they do not shift when the view itself
        // moves during the drag.
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        // A down records the start, and a move shifts the view by the pointer delta.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                // Adds the pointer's movement since the last event: downLeft 100, last raw X 500,
                // new raw X 520 gives 100 - (500 - 520) = 120.
                int newLeft = this.downLeft - (this.lastRawX - rawX);
                this.downLeft = newLeft;
                this.downTop -= this.lastRawY - rawY;
                // Moves the view by calling layout directly with its current width and height, so
                // its size stays the same.
                layout(newLeft, this.downTop, getWidth() + newLeft, getHeight() + this.downTop);
                this.lastRawX = rawX;
                this.lastRawY = rawY;
            }
        } else {
            // Starts from the view's current position so each drag continues from where the
            // previous one ended.
            this.downLeft = getLeft();
            this.downTop = getTop();
            this.lastRawX = rawX;
            this.lastRawY = rawY;
        }
        // Every event is consumed, whatever its action, so this view keeps receiving the rest of
        // the gesture.
        return true;
    }

    public final void setMoveEventListener(MoveEventListener moveEventListener) {
        this.moveListener = moveEventListener;
    }
}
