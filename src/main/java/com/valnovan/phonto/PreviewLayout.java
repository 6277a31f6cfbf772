/*
 * Shows a preview bitmap and stacks two kinds of overlay views above it: text views, and image
 * item views kept beneath them. Taps select and drag a single overlay, and a drag from empty space
 * draws a rectangle that gathers several text views. For the current selection it shows a toolbar
 * with seek bars or a move pad. A press feeds onTouchEvent, which sets selectedTextImageView,
 * selectedItemView or selectedTextImageViews; the release then calls addTextToolbar or
 * addItemToolbar, and onLayout places the image, the overlays and finally the toolbar through
 * layoutToolbar. onTouchEvent calls previewListener on each ACTION_UP, so setPreviewEventListener
 * must run before touches arrive. getRenderedBitmap replays the overlays onto a full-size bitmap,
 * scaling view coordinates by bitmap width over displayed image width.
 */
package com.valnovan.phonto;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.valnovan.phonto.font.FontActivity;
import com.valnovan.phonto.font.MyFont;
import com.valnovan.phonto.item.ImageItemToolbar;
import com.valnovan.phonto.item.ImageItemView;
import com.valnovan.util.DeleteDialog;
import com.valnovan.util.GraphicSize;
import com.valnovan.util.ImageUtil;
import com.valnovan.util.view.MoveLayout;
import com.valnovan.util.view.PhontoToolbar;
import com.valnovan.util.view.SeekBarLayout;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.Locale;

/**
 * Child order gives the stacking: imageView is child 0, item views are inserted just before the
 * first text view, text views follow, and the toolbar, seek bar, move pad and selection rectangle
 * are appended on top. It receives pinch callbacks from PreviewImageView through ScaleListener and
 * text toolbar taps through OnToolbarItemSelectListener.
 */
public class PreviewLayout extends RelativeLayout implements PreviewImageView.ScaleListener, PhontoToolbar.OnToolbarItemSelectListener {

    public static final String TAG = "PreviewLayout";

    /**
     * onToolbarItemSelected gets the toolbar index and an Intent that is null for actions handled
     * in place, such as size, tilt, move, curve, copy and delete. onPreviewTouch and
     * onEditStateChanged fire after every finger release.
     */
    public interface PreviewEventListener extends EventListener {
        void onToolbarItemSelected(int id, Intent intent);
        void onEditStateChanged();
        void onPreviewTouch(PreviewLayout previewLayout);
        void onTextImageViewDidCreated(TextImageView txtImgView);
    }

    /**
     * Translucent white box with a light outline shown during a rubber-band selection;
     * onTouchEvent positions it by calling layout() directly on each move.
     */
    private static class SelectView extends View {

        private final Paint linePaint;

        public SelectView(Context context) {
            super(context);
            setBackgroundColor(Color.argb(72, 255, 255, 255));
            linePaint = new Paint();
            linePaint.setStrokeWidth(2);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(Color.rgb(235, 235, 235));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The outline runs along pixel 1 and width-1 / height-1, so the 2px stroke stays
            // inside the view's bounds instead of being half clipped at the edges.
            final float right = getWidth() - 1;
            final float bottom = getHeight() - 1;

            // drawLines reads four floats per segment, so these sixteen values are four sides:
            // left, bottom, right, then top, closing the rectangle.
            canvas.drawLines(new float[]{1, 1, 1, bottom,
                    1, bottom, right, bottom,
                    right, bottom, right, 1,
                    right, 1, 1, 1}, linePaint);
            super.onDraw(canvas);
        }
    }

    /**
     * When set, any two-pointer touch goes to it and skips all selection handling in onTouchEvent.
     */
    private ScaleGestureDetector scaleDetector;

    private PreviewEventListener previewListener;

    /**
     * File name handed to ImageUtil.tmpFile to build the "bitmapUri" extra for TextStyleActivity.
     */
    public static final String IMAGE_NAME = "preview-image.png";

    /**
     * Ordered bottom to top: hit testing walks from the end, and a newly selected view is moved to
     * the end. The field is public and not final, so the code null-checks it before use.
     */
    public ArrayList<TextImageView> textImageViews = new ArrayList<>();
    /**
     * Same bottom-to-top order as textImageViews, but all of these stay below every text view in
     * child order, so a text view always wins a hit test over an item at the same point.
     */
    public ArrayList<ImageItemView> itemViews = new ArrayList<>();

    /**
     * Rubber-band multi-selection. When it holds two or more views, selectedTextImageView is one
     * of them and acts as the toolbar anchor; a selection of exactly one is folded into
     * selectedTextImageView on ACTION_UP.
     */
    protected final ArrayList<TextImageView> selectedTextImageViews = new ArrayList<>();

    public PreviewImageView imageView;
    /**
     * Null means no picture is loaded; creating text or items is refused then, and onLayout
     * centers imageView at its own size instead of fitting an aspect ratio.
     */
    public Bitmap previewImageBitmap;
    private boolean isTransparentBitmap;

    private TextImageView selectedTextImageView;
    private ImageItemView selectedItemView;
    /**
     * Non-null only while a dialog is open; the dismiss listener clears it, and
     * showTextInputDialog refuses to open a second one meanwhile.
     */
    private TextInputDialog textInputDialog;

    private SelectView selectView;
    /**
     * Anchor of the rubber band: only its left/top corner is read, and each move builds a fresh
     * normalized rectangle from it.
     */
    private Rect selectRect;

    private PhontoToolbar toolbar;
    private SeekBarLayout seekBarLayout;
    /**
     * Frame last given to seekBarLayout. It is reused on later layouts so the bar stays still
     * while the selection is dragged, and it is reset to null on each ACTION_UP so the next layout
     * places the bar anew.
     */
    private Rect lastSeekBarLayoutRect;
    /**
     * The MoveLayout pad while it is shown; onLayout pins it to the bottom center, and
     * removeToolbarTools detaches it.
     */
    private View additionalView;

    /**
     * Layout size captured by the last updateImageView call; new text and items are centered
     * against it. If updateImageView runs before the first layout, both are 0.
     */
    private int baseWidth;
    private int baseHeight;

    public PreviewLayout(Context context) {
        this(context, null);
    }

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        setLayoutParams(layoutParams);
        // Draws this view and its children in software instead of on a hardware-accelerated layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Hides the overlay children from accessibility services while this layout itself stays
        // reportable.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

        // Added first so it is child 0 and painted beneath every overlay added later.
        imageView = new PreviewImageView(context);
        addView(imageView);
    }

    @Override
    public void onScaleBegin() {
        for (TextImageView textImageView : textImageViews) {
            textImageView.setVisibility(View.INVISIBLE);
        }

        for (ImageItemView itemView : itemViews) {
            itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScaleEnd() {
        // Drops any selection and toolbar, since their positions no longer match the zoomed image,
        // then hands the current bitmap back to imageView.
        clearOverlay();
        imageView.setTmpImageBitmap(previewImageBitmap);
    }

    public void updateImageView(Bitmap bitmap) {
        updateImageView(bitmap, false);
    }

    /**
     * With keepContent false, every overlay is detached and both selections are nulled. With true,
     * the overlays stay but any toolbar is still removed. Either way the transparency flag and
     * base size are recomputed.
     */
    public void updateImageView(Bitmap bitmap, boolean keepContent) {
        if (previewImageBitmap != null) {
            // The previous bitmap and its checkerboard background are detached from imageView
            // before the field is replaced.
            imageView.setImageBitmap(null);
            imageView.setBackgroundDrawable(null);
            previewImageBitmap = null;
        }
        previewImageBitmap = bitmap;

        if (!keepContent) {
            if (textImageViews != null) {
                // Removing by index while the list is unchanged, then clearing it afterwards,
                // keeps the loop bounds stable.
                for (int viewId = 0; viewId < textImageViews.size(); viewId++) {
                    removeView(textImageViews.get(viewId));
                }
                textImageViews.clear();
                selectedTextImageView = null;
            }

            if (itemViews != null) {
                Context context = getContext();
                for (int i = 0; i < itemViews.size(); i++) {
                    // Items without a project ID are also passed to remove(context); those with
                    // one are only detached from the layout.
                    if (itemViews.get(i).getProjectID() == null) {
                        itemViews.get(i).remove(context);
                    }
                    removeView(itemViews.get(i));
                }
                itemViews.clear();
                selectedItemView = null;
            }
        }
        // Runs after the selections were nulled (when content is dropped), so it mostly removes
        // the toolbar and its tools; with keepContent it also resets the current selection's
        // border and editing flag.
        removeToolbar();

        imageView.setImageBitmap(previewImageBitmap);
        if (previewImageBitmap != null) {
            // A transparent bitmap gets a background drawable made by ImageUtil, sized to the
            // rectangle the image is fitted into, so transparent pixels draw over it rather than
            // over the layout's own background.
            isTransparentBitmap = ImageUtil.isTransparentBitmap(previewImageBitmap);
            if (isTransparentBitmap) {
                final float aspect = GraphicSize.getAspect(previewImageBitmap.getWidth(),
                        previewImageBitmap.getHeight());
                GraphicSize graphicSize = GraphicSize.getScaledSize(getWidth(), getHeight(), aspect);
                BitmapDrawable drawable = ImageUtil.createTransparentBitmapDrawable(getContext(),
                        (int) graphicSize.getWidth(), (int) graphicSize.getHeight());
                imageView.setBackgroundDrawable(drawable);
            }
        }
        // These are read when new text or items are placed; calling this before the first layout
        // leaves them at 0.
        baseWidth = getWidth();
        baseHeight = getHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs RelativeLayout's pass first, then overrides imageView's frame and the manually
        // positioned overlays and tools.
        super.onLayout(changed, l, t, r, b);

        if (previewImageBitmap != null) {
            // Scale動作用
            final float aspect = GraphicSize.getAspect(previewImageBitmap.getWidth(), previewImageBitmap.getHeight());
            // The image is fitted to this layout's size at its own aspect ratio, then centered and
            // shifted by the pan offset. Example: layout 1080 wide, fitted width 900, offsetX 0
            // gives imageLeft 90 and right edge 990.
            final GraphicSize graphicSize = GraphicSize.getScaledSize(this.getWidth(), this.getHeight(), aspect);
            final float contentWidth = graphicSize.getWidth();
            final float contentHeight = graphicSize.getHeight();

            final int imageLeft = (int) ((this.getWidth() - contentWidth) * 0.5);

            final int imageTop = (int) ((this.getHeight() - contentHeight) * 0.5);

            final int x = (int) (imageLeft + this.imageView.getOffsetX());
            final int y = (int) (imageTop + this.imageView.getOffsetY());

            this.imageView.layout(x, y, (int) (x + contentWidth), (int) (y + contentHeight));

            // While Scaling, the overlays are hidden and nothing else is laid out. ScalePending
            // rescales them once and returns, so overlay updateLayout and the toolbar wait for the
            // next pass.
            switch (this.imageView.getState()) {
                case Scaling:
                    return;
                case ScalePending:
                    // Ratio of the new image width to its width when the pinch started. Example:
                    // scale base rect left 100, width 800; new image left 50, width 1000 gives
                    // scale 1.25. A text at currentX 300 has tx 200 and moves to 50 + 250 = 300.
                    final float scale = (float) this.imageView.getWidth() / (float) this.imageView.getScaleBaseRect().width();

                    for (TextImageView textImageView : this.textImageViews) {
                        final float tx = (float) textImageView.currentX - (float) this.imageView.getScaleBaseRect().left;
                        textImageView.currentX = this.imageView.getLeft() + Math.round(tx * scale);
                        final float ty = (float) textImageView.currentY - (float) this.imageView.getScaleBaseRect().top;
                        textImageView.currentY = this.imageView.getTop() + Math.round(ty * scale);
                        // The text size scale is multiplied rather than set, so successive pinches
                        // compound.
                        textImageView.setTextSizeScale(textImageView.getCurrentTextSizeScale() * scale);
                        textImageView.setVisibility(VISIBLE);
                    }

                    for (ImageItemView imageItemView : this.itemViews) {
                        final float tx = (float) imageItemView.currentX - (float) this.imageView.getScaleBaseRect().left;
                        imageItemView.currentX = this.imageView.getLeft() + Math.round(tx * scale);
                        final float ty = (float) imageItemView.currentY - (float) this.imageView.getScaleBaseRect().top;
                        imageItemView.currentY = this.imageView.getTop() + Math.round(ty * scale);
                        imageItemView.setSizeScale(imageItemView.getSizeScale() * scale);
                        // Items also take the image's current scaleFactor, which text views are
                        // not given here.
                        imageItemView.scaleFactor = imageView.getScaleFactor();
                        imageItemView.requestLayout();
                        imageItemView.setVisibility(VISIBLE);
                    }

                    // A factor of exactly 1 means the pinch ended at the original size, so
                    // imageView is reset to its normal state; any other factor leaves it marked
                    // Scaled.
                    if (this.imageView.getScaleFactor() != 1) {
                        this.imageView.setState(PreviewImageView.State.Scaled);
                        return;
                    } else {
                        this.imageView.reset();
                        return;
                    }
                default:
                    break;
            }

        } else {
            // Without a bitmap, imageView keeps its own size and is just centered in this layout.
            int viewLeft = (int) ((getWidth() - this.imageView.getWidth()) * 0.5);
            int viewTop = (int) ((getHeight() - this.imageView.getHeight()) * 0.5);
            this.imageView.layout(viewLeft, viewTop, viewLeft + this.imageView.getWidth(), viewTop + this.imageView.getHeight());
        }

        if (this.textImageViews != null) {
            // Each overlay lays itself out from its own currentX/currentY; the move pad and the
            // drag handlers change those fields and then call updateLayout.
            for (TextImageView textImageView : this.textImageViews) {
                textImageView.updateLayout();
            }
        }

        if (this.itemViews != null) {
            for (ImageItemView imageItemView : this.itemViews) {
                imageItemView.updateLayout();
            }
        }

        if (this.additionalView != null) {
            // Horizontally centered and flush with the bottom edge; centerY is actually the top
            // coordinate that puts the pad's bottom on this layout's bottom.
            final int centerX = (int) ((getWidth() - this.additionalView.getWidth()) * 0.5f);
            final int centerY = (getHeight() - this.additionalView.getHeight());

            this.additionalView.layout(centerX,
                    centerY,
                    centerX + this.additionalView.getWidth(),
                    centerY + this.additionalView.getHeight());
        }

        // Placed last because it reads the final frames of the selected view and of the seek bar.
        layoutToolbar();
    }

    /**
     * Picks an anchor view, builds its on-screen rectangle, then places the seek bar (if any) and
     * the toolbar near it, preferring below, falling back to above, and clamping to this layout.
     * It returns early when no toolbar exists or nothing is selected.
     */
    protected void layoutToolbar() {
        if (this.toolbar == null) {
            return;
        }

        View targetView = null;

        if (this.selectedTextImageViews.size() > 0) {
            // For a multi-selection the anchor is the member whose bottom is lowest on screen; on
            // a tie the earlier member in the list wins.
            targetView = this.selectedTextImageViews.get(0);

            for (int i = 1; i < this.selectedTextImageViews.size(); i++) {
                final View view = this.selectedTextImageViews.get(i);
                if (view.getBottom() > targetView.getBottom()) {
                    targetView = view;
                }
            }
        } else {
            // A single text selection takes precedence over an item selection when both fields are
            // set.
            if (this.selectedTextImageView != null) {
                targetView = this.selectedTextImageView;
            } else if (this.selectedItemView != null) {
                targetView = this.selectedItemView;
            } else {
                return;
            }
        }

        Rect targetRect = new Rect();
        targetRect.left = targetView.getLeft();
        targetRect.top = targetView.getTop();
        targetRect.right = targetView.getRight();
        targetRect.bottom = targetView.getBottom();

        // 回転中のテキスト対応
        if (targetView.getRotation() != 0) {
            // For a rotated view, getLeft/getTop describe the unrotated frame. The on-screen
            // bounds are approximated by centering the visible rect's size on the pivot. Example:
            // frame (100,200)-(300,260), pivot (100,30) gives pivot point (200,230); a 180x180
            // visible rect yields (110,140)-(290,320). Only the visible rect's size is used, not
            // its window position.
            final Point pivotPoint = new Point(
                    targetRect.left + (int) targetView.getPivotX(), targetRect.top + (int) targetView.getPivotY());
            Rect visibleRect = new Rect();
            targetView.getGlobalVisibleRect(visibleRect);
            targetRect.left = pivotPoint.x - (visibleRect.width() / 2);
            targetRect.top = pivotPoint.y - (visibleRect.height() / 2);
            targetRect.right = targetRect.left + visibleRect.width();
            targetRect.bottom = targetRect.top + visibleRect.height();
        }

        if (this.seekBarLayout != null) {
            // Reusing the cached frame keeps the bar from jumping while the selection is dragged;
            // the cache is cleared on each finger release.
            if (this.lastSeekBarLayoutRect != null) {
                this.seekBarLayout.layout(lastSeekBarLayoutRect.left,
                        lastSeekBarLayoutRect.top,
                        lastSeekBarLayoutRect.right,
                        lastSeekBarLayoutRect.bottom);
            } else {
                // Default is 12px below the anchor. If the bar would run past the bottom, a
                // vertical text in the upper half pins the bar to the bottom edge; anything else
                // puts it 12px above the anchor. Example: height 1600, bar 120 tall, anchor
                // (1400..1500) gives 1512, which overflows, so the bar goes to 1400 - 120 - 12 =
                // 1268.
                int top = targetRect.bottom + 12;
                if (targetRect.bottom > top ||
                        top + this.seekBarLayout.getHeight() > getHeight()) {
                    if (this.selectedTextImageView != null &&
                            this.selectedTextImageView.isVertical() &&
                            targetRect.top < getHeight() / 2) {
                        top = getHeight() - this.seekBarLayout.getHeight();
                    } else {
                        top = targetRect.top - this.seekBarLayout.getHeight() - 12;
                    }
                }
                // If placing it above went off the top, it falls back to below, and the next check
                // clamps it to the bottom edge, which may overlap the anchor.
                if (top < 0) {
                    top = targetRect.bottom + 12;
                }
                if (top + this.seekBarLayout.getHeight() > getHeight()) {
                    top = getHeight() - this.seekBarLayout.getHeight();
                }

                // The bar spans from x = 0 to its own measured width; it was created with
                // MATCH_PARENT width.
                this.lastSeekBarLayoutRect = new Rect();
                this.lastSeekBarLayoutRect.left = 0;
                this.lastSeekBarLayoutRect.top = top;
                this.lastSeekBarLayoutRect.right = this.seekBarLayout.getWidth();
                this.lastSeekBarLayoutRect.bottom = top + this.seekBarLayout.getHeight();

                this.seekBarLayout.layout(lastSeekBarLayoutRect.left,
                        lastSeekBarLayoutRect.top,
                        lastSeekBarLayoutRect.right,
                        lastSeekBarLayoutRect.bottom);
            }
        }

        // Centered on the anchor, 12px below it, then clamped horizontally. Example: anchor
        // 100..300 with a 400px toolbar gives left 100 + (200 - 400) / 2 = 0; at layout width
        // 1080, left 800 would clamp to 680.
        int left = targetRect.left + ((targetRect.width() - this.toolbar.getWidth()) / 2);
        int top = targetRect.bottom + 12;

        if (left < 0) {
            left = 0;
        } else if (left + this.toolbar.getWidth() > getWidth()) {
            left = getWidth() - this.toolbar.getWidth();
        }

        // With a seek bar the toolbar sits on the bar's far side from the anchor's center: above
        // the bar when the anchor's middle is below the bar's bottom, otherwise 12px under it.
        if (this.seekBarLayout != null) {
            if (targetRect.top + (targetRect.height() / 2) > this.seekBarLayout.getBottom()) {
                top = this.seekBarLayout.getTop() - this.toolbar.getHeight() - 12;
            } else {
                top = this.seekBarLayout.getBottom() + 12;
            }
        }

        if (top + this.toolbar.getHeight() + 12 > getHeight()) {
            // 下にスペースが足りない場合は上に表示
            top = targetRect.top - this.toolbar.getHeight() - 12;
            // Reached when the toolbar plus a 12px margin would pass the bottom edge. It moves
            // above the anchor, or above the seek bar when the anchor lies below the bar. If that
            // goes negative, it tries below the bar or below the anchor, each clamped to the
            // bottom, or with no bar it goes 12px above the bottom edge.
            if (this.seekBarLayout != null && targetRect.top > this.seekBarLayout.getBottom()) {
                top = this.seekBarLayout.getTop() - this.toolbar.getHeight() - 12;
            }

            if (top < 0) {
                if (this.seekBarLayout != null) {
                    if (this.seekBarLayout.getTop() > targetRect.top) {
                        top = this.seekBarLayout.getBottom() + 12;
                        if (top + this.toolbar.getHeight() > getHeight()) {
                            top = this.seekBarLayout.getTop() - this.toolbar.getHeight() - 12;
                        }
                    } else {
                        top = targetRect.bottom + 12;
                        if (top + this.toolbar.getHeight() > getHeight()) {
                            top = getHeight() - this.toolbar.getHeight();
                        }

                    }
                } else {
                    top = getHeight() - this.toolbar.getHeight() - 12;
                }
            }
        }

        // Final clamp so the toolbar never starts above this layout; it may then overlap the
        // anchor or the bar.
        if (top < 0) {
            top = 0;
        }

        this.toolbar.layout(left, top, left + this.toolbar.getWidth(), top + this.toolbar.getHeight());
    }

    /**
     * Needs a single selected text even in group mode. Each targeted view gets the template, saves
     * its state with the context, and is re-measured and redrawn. The group, when present, takes
     * priority over the single selection.
     */
    public void updateTextStyle(TextStyleTemplate styleTemplate) {
        if (this.selectedTextImageView == null || styleTemplate == null) return;

        if (this.selectedTextImageViews.size() > 0) {
            for (TextImageView textImageView : this.selectedTextImageViews) {
                textImageView.updateStyle(styleTemplate);
                textImageView.saveCurrentState(getContext());
                textImageView.requestLayout();
                textImageView.invalidate();
            }
        } else {
            this.selectedTextImageView.updateStyle(styleTemplate);
            this.selectedTextImageView.saveCurrentState(getContext());
            this.selectedTextImageView.requestLayout();
            this.selectedTextImageView.invalidate();
        }
    }

    public void updateFont(MyFont font) {
        // While the input dialog is open the font goes to the dialog only; the selected view picks
        // it up when the dialog completes.
        if (this.textInputDialog != null) {
            this.textInputDialog.updateFont(font);
        } else if (this.selectedTextImageView != null && font != null) {
            this.selectedTextImageView.setFont(font);
            this.selectedTextImageView.invalidate();
            this.selectedTextImageView.requestLayout();
        }
    }

    /**
     * Acts as a toggle: with no toolbar yet and an item selected it builds the item toolbar and
     * wires its buttons, and otherwise it clears the whole overlay and selection. Each button
     * handler reads the toolbar field when clicked, not when wired.
     */
    private void addItemToolbar() {
        if (this.toolbar == null && this.selectedItemView != null) {
            // Remove current overlay
            removeToolbar();

            // メニュー表示
            this.selectedItemView.isEditing = true;
            // Marks the item as being edited and draws the selection border behind it;
            // removeToolbar undoes both.
            this.selectedItemView.setBackgroundResource(R.drawable.item_selected_border);
            ImageItemToolbar imageToolbar = new ImageItemToolbar(getContext());

            // Size
            imageToolbar.sizeButton.setOnClickListener(v -> {
                // initializeButton always detaches the current seek bar. If this button was
                // already active it is switched off and the handler stops, so a second tap closes
                // the bar.
                ImageItemToolbar toolbar = (ImageItemToolbar) PreviewLayout.this.toolbar;
                if (initializeButton(toolbar.sizeButton)) {
                    return;
                }

                toolbar.setButtonSelected(toolbar.sizeButton);

                // シークバーを追加
                seekBarLayout = createSeekbarLayout(1);
                // Progress is the size scale times 50, so 50 means 1.0. Max lets the item's
                // longest side reach 1.2 times the image's longest side. Example: sizeScale 1.5
                // gives 75; image 1000x800 gives 1200; item 300px wide gives max 1200 * 75 / 300 =
                // 300, a scale of 6.0. A zero-sized item divides by 1 instead of 0.
                int minValue = (int) (50f * this.selectedItemView.getSizeScale());
                int maxScale = (int) (Math.max(imageView.getWidth(), imageView.getHeight()) * 1.2f);
                int maxValue = (int) Math.max(selectedItemView.getWidth(), selectedItemView.getHeight());
                int maxValueScale = (maxScale * minValue) / (maxValue == 0 ? 1 : maxValue);
                // If the computed max is below the current value (item already larger than the
                // limit), the max becomes the current value so the thumb still fits.
                if (minValue > maxValueScale) {
                    seekBarLayout.setMax(minValue);
                } else {
                    seekBarLayout.setMax(maxValueScale);
                }
                seekBarLayout.setProgress(minValue);
                seekBarLayout.setPreviewText(stringFormat(minValue));
                seekBarLayout.setOnProgressChangeListener(new SeekBarLayout.OnProgressChangeListener() {
                    @Override
                    public void onProgressChange(SeekBar seekBar, int i) {
                        if (PreviewLayout.this.selectedItemView != null && seekBarLayout != null) {
                            // Inverse of the mapping above: progress 75 sets sizeScale 1.5. The
                            // callback does nothing once the selection or the bar is gone.
                            PreviewLayout.this.selectedItemView.setSizeScale((float) (i * 1.0 / 50));
                            PreviewLayout.this.selectedItemView.invalidate();
                            PreviewLayout.this.selectedItemView.requestLayout();
                            PreviewLayout.this.seekBarLayout.setPreviewText(stringFormat(i));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(true);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(false);
                    }
                });

                addView(seekBarLayout);
            });

            // Tilt
            imageToolbar.tiltButton.setOnClickListener(v -> {
                ImageItemToolbar toolbar = (ImageItemToolbar) PreviewLayout.this.toolbar;
                if (initializeButton(toolbar.tiltButton)) {
                    return;
                }

                toolbar.setButtonSelected(toolbar.tiltButton);

                // シークバーを追加
                seekBarLayout = createSeekbarLayout(10);
                // Rotation in degrees -180..180 is stored as progress 0..360 by adding 180.
                // Example: rotation -30 gives progress 150; the label shows the unsigned 30 as
                // "030".
                seekBarLayout.setMax(360);
                int progress = (int) (selectedItemView.getRotation() + 180f);
                seekBarLayout.setProgress(progress);

                int previewText = (int) (Math.abs(selectedItemView.getRotation()));
                seekBarLayout.setPreviewText(stringFormat(previewText));

                seekBarLayout.setOnProgressChangeListener(new SeekBarLayout.OnProgressChangeListener() {
                    @Override
                    public void onProgressChange(SeekBar seekBar, int i) {
                        if (seekBar == null) {
                            return;
                        }
                        // Reads the bar's own progress rather than the callback value and shifts
                        // it back by 180.
                        selectedItemView.setRotation(seekBar.getProgress() - 180);
                        selectedItemView.requestLayout();

                        seekBarLayout.setPreviewText(stringFormat((int) (Math.abs(selectedItemView.getRotation()))));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(true);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(false);
                    }
                });

                addView(seekBarLayout);
            });

            // Alpha
            imageToolbar.alphaButton.setOnClickListener(v -> {
                ImageItemToolbar toolbar = (ImageItemToolbar) PreviewLayout.this.toolbar;
                if (initializeButton(toolbar.alphaButton)) {
                    return;
                }

                toolbar.setButtonSelected(toolbar.alphaButton);

                // シークバーを追加
                seekBarLayout = createSeekbarLayout(1);
                // The bar works directly in paint alpha units 0..255, with no offset or scaling.
                seekBarLayout.setMax(255);
                seekBarLayout.setProgress(selectedItemView.getPaintAlpha());
                seekBarLayout.setPreviewText(stringFormat(selectedItemView.getPaintAlpha()));

                seekBarLayout.setOnProgressChangeListener(new SeekBarLayout.OnProgressChangeListener() {
                    @Override
                    public void onProgressChange(SeekBar seekBar, int i) {
                        if (seekBar == null) {
                            return;
                        }
                        selectedItemView.setPaintAlpha(seekBar.getProgress());
                        selectedItemView.invalidate();
                        seekBarLayout.setPreviewText(stringFormat(selectedItemView.getPaintAlpha()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(true);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(false);
                    }
                });

                addView(seekBarLayout);
            });

            // Move
            imageToolbar.moveButton.setOnClickListener(v -> {

                // Removes any seek bar or older pad, adds a MoveLayout, then drops the toolbar so
                // only the pad remains. The pad stays until removeToolbarTools or clearOverlay
                // detaches it.
                removeToolbarTools();
                MoveLayout moveLayout = new MoveLayout(getContext());

                moveLayout.setMoveEventListener(new MoveLayout.MoveEventListener() {
                    @Override
                    public void onMove(int dx, int dy) {
                        if (selectedItemView == null) {
                            return;
                        }

                        // Offsets move the item's stored origin, then updateLayout applies the new
                        // frame.
                        selectedItemView.currentX += dx;
                        selectedItemView.currentY += dy;
                        updateLayout();
                    }

                    @Override
                    public void onCentralizeHorizontal() {
                        if (selectedItemView == null) {
                            return;
                        }

                        // Centers against this layout's full width, not the fitted image
                        // rectangle, which differ when the image is letterboxed or panned.
                        selectedItemView.currentX = (int) ((getWidth() - selectedItemView.getWidth()) * 0.5f);
                        updateLayout();
                    }

                    @Override
                    public void onCentralizeVertical() {
                        if (selectedItemView == null) {
                            return;
                        }

                        selectedItemView.currentY = (int) ((getHeight() - selectedItemView.getHeight()) * 0.5f);
                        updateLayout();
                    }

                    private void updateLayout() {
                        selectedItemView.updateLayout();
                    }
                });

                PreviewLayout.this.addView(moveLayout);
                PreviewLayout.this.additionalView = moveLayout;
                if (PreviewLayout.this.toolbar != null) {
                    PreviewLayout.this.removeView(PreviewLayout.this.toolbar);
                    PreviewLayout.this.toolbar = null;
                }
            });

            // Delete
            imageToolbar.deleteButton.setOnClickListener(
                    v -> new DeleteDialog(
                            getContext(), R.string.confirm_remove_image,
                            (dialog, which) -> {
                                // Runs only after the user confirms. The item is passed to
                                // remove(context), dropped from itemViews and detached from the
                                // layout, then clearOverlay resets the toolbar and all selection
                                // state.
                                if (PreviewLayout.this.selectedItemView == null) {
                                    return;
                                }

                                PreviewLayout.this.selectedItemView.remove(getContext());
                                PreviewLayout.this.itemViews.remove(PreviewLayout.this.selectedItemView);
                                PreviewLayout.this.removeView(PreviewLayout.this.selectedItemView);

                                clearOverlay();
                            })
                            .show());

            // Stored in the field before being added, which the button handlers above rely on when
            // they cast it.
            this.toolbar = imageToolbar;
            addView(toolbar);
        } else {
            clearOverlay();
        }
    }

    /**
     * removeToolbar runs first to reset the borders of the previous selection. Without a selected
     * text it stops there. Otherwise it shows a MultipleTextToolbar, given the group size, when a
     * group exists, and a TextToolbar otherwise, registering this class so taps reach
     * onToolbarItemSelect.
     */
    public void addTextToolbar() {
        // Remove current overlay
        removeToolbar();

        if (this.selectedTextImageView == null) {
            return;
        }

        // メニュー表示
        this.selectedTextImageView.isEditing = true;
        // Forces full opacity on the anchor view before it gets the selection border.
        this.selectedTextImageView.setAlpha(1);

        this.selectedTextImageView.setBackgroundResource(R.drawable.item_selected_border);
        TextToolbar toolbar;
        if (this.selectedTextImageViews.size() > 0) {
            // 複数テキスト(Multiple Text Toolbar)
            for (TextImageView textImageView : this.selectedTextImageViews) {
                // Every group member shows the border and is flagged as editing, not only the
                // anchor.
                textImageView.isEditing = true;
                textImageView.setBackgroundResource(R.drawable.item_selected_border);
            }

            toolbar = new MultipleTextToolbar(getContext(), this.selectedTextImageViews.size());
        } else {
            // 単一テキスト(Normal Text Toolbar)
            toolbar = new TextToolbar(getContext());
        }
        toolbar.initialize(getContext());
        toolbar.setOnToolbarItemSelectListener(this);
        this.toolbar = toolbar;
        addView(this.toolbar);
    }

    /**
     * Always removes the current seek bar first. Returns true when the button was already
     * selected, having switched it off and reset its text to white; the caller then stops, so a
     * second tap closes the tool.
     */
    private boolean initializeButton(AppCompatButton button) {
        if (this.seekBarLayout != null) {
            removeView(this.seekBarLayout);
            this.seekBarLayout = null;
        }

        if (button.isSelected()) {
            button.setSelected(false);
            button.setTextColor(Color.WHITE);

            return true;
        }

        return false;
    }

    /**
     * Builds a full-width bar with a 32px left inset and the toolbar background colour; step is
     * passed through unchanged to SeekBarLayout.
     */
    private SeekBarLayout createSeekbarLayout(int step) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        SeekBarLayout seekBarLayout = new SeekBarLayout(getContext(), 0, layoutParams, Gravity.CENTER);
        seekBarLayout.setPadding(32, 0, 0, 0);
        seekBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_toolbar_background));
        seekBarLayout.setStep(step);
        seekBarLayout.setPreviewTextViewBackgroundResource(R.drawable.shape_text_toolbar_button);

        return seekBarLayout;
    }

    private String stringFormat(Object... args) {
        // Zero-pads to at least three digits with Locale.US so the digits stay ASCII whatever the
        // device locale. Example: 7 gives "007", 300 gives "300", 1200 gives "1200".
        return String.format(Locale.US, "%03d", args);
    }

    /**
     * Resets the editing flag and border of every current selection but leaves the selection
     * fields set; clearOverlay is the variant that also forgets them. The toolbar field is nulled
     * before removeToolbarTools runs, so no button is unselected here.
     */
    private void removeToolbar() {
        if (this.selectedTextImageView != null) {
            this.selectedTextImageView.isEditing = false;
            this.selectedTextImageView.setBackgroundResource(0);
        }

        for (TextImageView textImageView : this.selectedTextImageViews) {
            textImageView.isEditing = false;
            textImageView.setBackgroundResource(0);
        }

        if (this.selectedItemView != null) {
            this.selectedItemView.isEditing = false;
            this.selectedItemView.setBackgroundResource(0);
        }

        if (this.toolbar != null) {
            removeView(this.toolbar);
            this.toolbar = null;
        }

        removeToolbarTools();
    }

    /**
     * Removes the secondary tools (seek bar and move pad) while keeping the toolbar, whose buttons
     * are only switched back to unselected.
     */
    private void removeToolbarTools() {
        if (this.toolbar != null) {
            this.toolbar.unselectAllButtons();
        }

        if (this.seekBarLayout != null) {
            removeView(this.seekBarLayout);
            this.seekBarLayout = null;
        }

        if (this.additionalView != null) {
            removeView(this.additionalView);
            this.additionalView = null;
        }
    }

    /**
     * While the thumb is dragged, the toolbar is hidden and the bar switches to the tracking
     * background; both are restored when the drag stops. Nothing happens if the bar is already
     * gone.
     */
    private void seekbarTrackingStateChanged(boolean isTracking) {
        if (this.seekBarLayout == null) {
            return;
        }

        if (isTracking) {
            if (this.toolbar != null) {
                this.toolbar.setVisibility(View.INVISIBLE);
            }
            this.seekBarLayout.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.text_toolbar_tracking_background));
        } else {
            if (this.toolbar != null) {
                this.toolbar.setVisibility(View.VISIBLE);
            }
            this.seekBarLayout.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.text_toolbar_background));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled layout returns false so the gesture passes on to the parent.
        if (!isEnabled()) {
            return false;
        }

        final int eventX = (int) event.getX();
        final int eventY = (int) event.getY();

        // Two fingers always go to the pinch detector, even in the middle of a one-finger drag.
        if (scaleDetector != null && event.getPointerCount() == 2) {
            return scaleDetector.onTouchEvent(event);
        }

        // During a pinch or its pending re-layout, every event is consumed and ignored, so no
        // selection changes until onLayout finishes.
        if (this.imageView.getState() == PreviewImageView.State.Scaling) {
            return true;
        }

        if (this.imageView.getState() == PreviewImageView.State.ScalePending) {
            return true;
        }

        // ACTION_MASK strips the pointer index bits, so secondary-pointer actions fall to the
        // default case.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                View targetView = null;
                // Find selected view
                if (this.textImageViews != null) {
                    // Text views are searched first, from topmost to bottom, so the visually top
                    // view wins; views marked INVISIBLE (for example during a pinch) cannot be
                    // hit.
                    Rect hitRect = new Rect();
                    for (int i = this.textImageViews.size() - 1; i >= 0; i--) {
                        View view = this.textImageViews.get(i);

                        view.getHitRect(hitRect);
                        if (hitRect.contains(eventX, eventY) && view.getVisibility() != View.INVISIBLE) {
                            targetView = view;
                            break;
                        }
                    }
                }
                // Items are searched only when no text view was hit, matching their place beneath
                // all text.
                if (targetView == null && this.itemViews != null) {
                    Rect hitRect = new Rect();
                    for (int i = this.itemViews.size() - 1; i >= 0; i--) {
                        View view = this.itemViews.get(i);

                        view.getHitRect(hitRect);
                        if (hitRect.contains(eventX, eventY) && view.getVisibility() != View.INVISIBLE) {
                            targetView = view;
                            break;
                        }
                    }
                }

                // A Target View
                if (targetView != null) {
                    // Remove toolbar(Not Same view)
                    if (this.selectedTextImageView != null && targetView != this.selectedTextImageView &&
                            !this.selectedTextImageViews.contains(targetView)) {
                        // Pressing a different view than the selected one drops the current
                        // toolbar; pressing any member of the group keeps it.
                        removeToolbar();
                    }

                    if (this.selectedItemView != null && targetView != this.selectedItemView) {
                        removeToolbar();
                    }

                    if (targetView instanceof TextImageView) {
                        // Switching between a text and an item clears the whole overlay, which
                        // nulls both selection fields before the new one is set.
                        if (this.selectedItemView != null) {
                            clearOverlay();
                        }
                        this.selectedTextImageView = (TextImageView) targetView;
                        this.selectedTextImageView.requestTouchBegan(eventX, eventY);
                    } else if (targetView instanceof ImageItemView) {
                        if (this.selectedTextImageView != null) {
                            clearOverlay();
                        }

                        this.selectedItemView = (ImageItemView) targetView;
                        this.selectedItemView.requestTouchBegan(eventX, eventY);
                    }

                    // Pressing inside the group starts a drag for every member; pressing outside
                    // it dissolves the group and resets each member's border.
                    if (this.selectedTextImageViews.contains(targetView)) {
                        for (TextImageView textImageView : this.selectedTextImageViews) {
                            textImageView.requestTouchBegan(eventX, eventY);
                        }
                    } else {
                        for (TextImageView textImageView : this.selectedTextImageViews) {
                            textImageView.setBackgroundResource(0);
                            textImageView.isEditing = false;
                        }

                        this.selectedTextImageViews.clear();
                    }

                    // Tools are hidden while the finger is down and shown again on ACTION_UP.
                    setToolbarToolsVisibility(View.INVISIBLE);
                } else {
                    // Clear current overlay
                    clearOverlay();
                    // A press on empty space deselects everything and starts a rubber band from a
                    // zero-sized SelectView at the touch point.
                    for (TextImageView textImageView : this.selectedTextImageViews) {
                        textImageView.setBackgroundResource(0);
                        textImageView.isEditing = false;
                    }
                    this.selectedTextImageViews.clear();

                    // 複数選択
                    this.selectRect = new Rect(eventX, eventY, eventX, eventY);
                    this.selectView = new SelectView(getContext());
                    // Zero-size params keep RelativeLayout from sizing it; the real frame comes
                    // from the explicit layout() calls.
                    this.selectView.setLayoutParams(new LayoutParams(0, 0));
                    this.selectView.layout(eventX, eventY, eventX, eventY);

                    addView(this.selectView);
                }
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                // A drag moves the single selection and every group member, then re-places the
                // toolbar against the new frame while the cached seek bar frame stays put.
                if (this.selectedTextImageView != null) {
                    this.selectedTextImageView.requestTouchMoved(eventX, eventY);
                    for (TextImageView textImageView : this.selectedTextImageViews) {
                        textImageView.requestTouchMoved(eventX, eventY);
                    }

                    layoutToolbar();
                } else if (this.selectedItemView != null) {
                    this.selectedItemView.requestTouchMoved(eventX, eventY);
                    layoutToolbar();
                } else {
                    if (this.selectRect != null && this.selectView != null) {
                        // The rectangle is rebuilt from the anchor each move and normalized so
                        // left ≤ right and top ≤ bottom. Example: anchor (200,300) with the finger
                        // at (120,350) gives (120,300)-(200,350).
                        Rect currentRect = new Rect(
                                this.selectRect.left, this.selectRect.top,
                                this.selectRect.right, this.selectRect.bottom);
                        if (eventX > currentRect.left) {
                            currentRect.right = eventX;
                        } else {
                            currentRect.right = currentRect.left;
                            currentRect.left = eventX;
                        }
                        if (eventY > currentRect.top) {
                            currentRect.bottom = eventY;
                        } else {
                            currentRect.bottom = currentRect.top;
                            currentRect.top = eventY;
                        }
                        this.selectView.layout(currentRect.left, currentRect.top, currentRect.right, currentRect.bottom);

                        // Membership is recomputed on every move: intersecting visible text views
                        // join, and any that no longer intersect leave and lose their border. Item
                        // views are never gathered by the rubber band.
                        for (TextImageView textImageView : this.textImageViews) {
                            if (currentRect.intersects(
                                    textImageView.getLeft(), textImageView.getTop(),
                                    textImageView.getRight(), textImageView.getBottom())) {
                                if (!this.selectedTextImageViews.contains(textImageView)) {
                                    if (textImageView.getVisibility() != View.INVISIBLE) {
                                        textImageView.setBackgroundResource(R.drawable.item_selected_border);
                                        textImageView.isEditing = true;
                                        this.selectedTextImageViews.add(textImageView);
                                    }
                                }
                            } else {
                                textImageView.setBackgroundResource(0);
                                textImageView.isEditing = false;
                                this.selectedTextImageViews.remove(textImageView);
                            }
                        }
                    }
                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                // A multi-selection of a single text becomes a normal selection
                if (this.selectedTextImageViews.size() == 1) {
                    // A group of one becomes a normal single selection before the release is
                    // handled.
                    this.selectedTextImageView = this.selectedTextImageViews.get(0);
                    this.selectedTextImageViews.clear();
                }

                if (this.selectedTextImageView != null) {
                    // Read before requestTouchEnded so the flag reflects whether this gesture was
                    // a drag rather than a tap.
                    boolean isMoved = this.selectedTextImageView.moving;

                    if (this.selectedTextImageViews.size() > 0) {
                        for (TextImageView textImageView : this.selectedTextImageViews) {
                            textImageView.requestTouchEnded(eventX, eventY);
                        }
                    } else {
                        this.selectedTextImageView.requestTouchEnded(eventX, eventY);
                    }

                    // A tap without dragging while a toolbar is open deselects. A group simply
                    // dissolves. A single text instead looks for another visible text under the
                    // same point, from the top down, skipping itself, so repeated taps cycle
                    // through stacked texts. If none is found nothing stays selected.
                    if (!isMoved && this.toolbar != null) {
                        TextImageView firstSelected = this.selectedTextImageView;
                        final boolean wasGroup = this.selectedTextImageViews.size() > 0;

                        clearOverlay();

                        if (wasGroup) {
                            for (TextImageView textImageView : this.selectedTextImageViews) {
                                textImageView.setBackgroundResource(0);
                                textImageView.isEditing = false;
                            }
                            this.selectedTextImageViews.clear();
                        } else if (this.textImageViews != null && this.textImageViews.size() > 1) {
                            Rect hitRect = new Rect();
                            for (int i = this.textImageViews.size() - 1; i >= 0; i--) {
                                TextImageView view = this.textImageViews.get(i);

                                if (view == firstSelected || view.getVisibility() == View.INVISIBLE) {
                                    continue;
                                }

                                view.getHitRect(hitRect);
                                if (hitRect.contains(eventX, eventY)) {
                                    this.selectedTextImageView = view;
                                    break;
                                }
                            }
                        }
                    }

                    // A newly selected text moves to the top of both child order and the list,
                    // then gets its toolbar; with a toolbar already present this is skipped.
                    if (this.toolbar == null && this.selectedTextImageView != null) {
                        if (this.textImageViews != null && this.textImageViews.size() > 0) {
                            this.removeView(this.selectedTextImageView);
                            this.addView(this.selectedTextImageView);

                            this.textImageViews.remove(this.selectedTextImageView);
                            this.textImageViews.add(this.selectedTextImageView);
                        }
                        addTextToolbar();
                    }

                    // Forces layoutToolbar to compute a fresh seek bar frame on the layout
                    // requested just below.
                    lastSeekBarLayoutRect = null;

                    requestLayout();
                } else if (this.selectedItemView != null) {
                    // Same tap-versus-drag logic as for text: a tap on an item with an open
                    // toolbar deselects it and may pick another visible item under the same point.
                    boolean isMoved = this.selectedItemView.moving;

                    this.selectedItemView.requestTouchEnded(eventX, eventY);

                    if (!isMoved && this.toolbar != null) {
                        ImageItemView firstSelected = this.selectedItemView;

                        clearOverlay();

                        if (this.itemViews != null && this.itemViews.size() > 1) {
                            Rect hitRect = new Rect();
                            for (int i = this.itemViews.size() - 1; i >= 0; i--) {
                                ImageItemView view = this.itemViews.get(i);

                                if (view == firstSelected || view.getVisibility() == View.INVISIBLE) {
                                    continue;
                                }

                                view.getHitRect(hitRect);
                                if (hitRect.contains(eventX, eventY)) {
                                    this.selectedItemView = view;
                                    break;
                                }
                            }
                        }
                    }

                    if (this.toolbar == null && this.selectedItemView != null) {
                        if (this.itemViews != null && this.itemViews.size() > 0) {
                            // The item is re-inserted just before the first text view's child
                            // index, moving it to the top of the items while keeping it beneath
                            // all text; it also moves to the end of itemViews.
                            this.removeView(this.selectedItemView);

                            if (this.textImageViews != null && this.textImageViews.size() > 0 &&
                                    this.itemViews.size() > 0) {
                                final int index = this.indexOfChild(this.textImageViews.get(0));
                                this.addView(this.selectedItemView, index);
                            } else {
                                this.addView(this.selectedItemView);
                            }

                            this.itemViews.remove(this.selectedItemView);
                            this.itemViews.add(this.selectedItemView);
                        }

                        addItemToolbar();
                    }

                    lastSeekBarLayoutRect = null;

                    requestLayout();
                } else if (this.selectedTextImageViews.size() > 0) {
                    // A rubber band that gathered two or more texts ends here: the lowest visible
                    // member becomes the anchor and the group toolbar is shown.
                    this.selectedTextImageView = this.selectedTextImageViews.get(0);
                    for (int i = 1; i < this.selectedTextImageViews.size(); i++) {
                        View view = this.selectedTextImageViews.get(i);
                        if (view.getBottom() > this.selectedTextImageView.getBottom() &&
                                view.getVisibility() == View.VISIBLE) {
                            this.selectedTextImageView = (TextImageView) view;
                        }
                    }

                    addTextToolbar();
                } else {
                    // Clear current overlay
                    removeToolbar();
                }

                // The rubber band view is removed on every release, whatever branch ran.
                this.selectRect = null;
                if (this.selectView != null) {
                    removeView(this.selectView);
                    this.selectView = null;
                }

                setToolbarToolsVisibility(View.VISIBLE);

                // Both callbacks fire on every release, including taps on empty space;
                // previewListener is called without a null check.
                previewListener.onPreviewTouch(this);
                previewListener.onEditStateChanged();
            }
            break;
            default:
                break;
        }

        return true;
    }

    /**
     * Applies one visibility to the toolbar, seek bar and move pad together; onTouchEvent hides
     * them on press and shows them on release.
     */
    public void setToolbarToolsVisibility(int visibility) {
        if (this.toolbar != null) {
            this.toolbar.setVisibility(visibility);
        }

        if (this.seekBarLayout != null) {
            this.seekBarLayout.setVisibility(visibility);
        }

        if (this.additionalView != null) {
            this.additionalView.setVisibility(visibility);
        }
    }

    /**
     * With a view, opens the dialog pre-filled from it for editing; with null, opens an empty
     * dialog that creates a new text. Completion always acts on selectedTextImageView at that
     * moment, not on the view passed in.
     */
    public void showTextInputDialog(@Nullable TextImageView textImageView) {
        if (this.textInputDialog != null) {
            return;
        }

        if (textImageView != null) {
            this.textInputDialog = new TextInputDialog(getContext(), textImageView.getText(), textImageView.getFont(),
                    textImageView.getTextAlign(), textImageView.isVertical());
            this.textInputDialog.setOnStateChangedListener(new TextInputDialog.OnStateChangedListener() {
                @Override
                public void onComplete(TextInputDialog dialog, String inputText, MyFont font, Paint.Align align, boolean isVertical) {
                    // Completion does nothing if the dialog gives no text or the selection was
                    // lost while it was open.
                    if (inputText == null || PreviewLayout.this.selectedTextImageView == null) {
                        return;
                    }

                    // Submitting an empty string deletes the selected text view instead of editing
                    // it.
                    if (inputText.length() == 0) {
                        removeToolbar();
                        removeView(PreviewLayout.this.selectedTextImageView);
                        PreviewLayout.this.textImageViews.remove(PreviewLayout.this.selectedTextImageView);
                        PreviewLayout.this.selectedTextImageView = null;

                        PreviewLayout.this.previewListener.onEditStateChanged();
                    } else {
                        PreviewLayout.this.selectedTextImageView.setText(inputText);
                        PreviewLayout.this.selectedTextImageView.setFont(font);
                        PreviewLayout.this.selectedTextImageView.setTextAlign(align);
                        PreviewLayout.this.selectedTextImageView.setVertical(isVertical);

                        PreviewLayout.this.selectedTextImageView.invalidate();
                        PreviewLayout.this.selectedTextImageView.requestLayout();
                    }
                }

                @Override
                public void onFontChanged(String familyName) {
                    // Forwards as toolbar index 1 with a FontActivity intent carrying the current
                    // family name, the same pair the toolbar's Font button sends.
                    Intent intent = new Intent(getContext(), FontActivity.class);
                    intent.putExtra("familyName", familyName);

                    previewListener.onToolbarItemSelected(1, intent);
                }
            });
        } else {
            this.textInputDialog = new TextInputDialog(getContext());
            this.textInputDialog.setOnStateChangedListener(new TextInputDialog.OnStateChangedListener() {
                @Override
                public void onComplete(TextInputDialog dialog, String inputText, MyFont font, Paint.Align align, boolean isVertical) {
                    // Creation is refused for empty input or when no image is loaded.
                    if (inputText == null || inputText.length() == 0) {
                        return;
                    }

                    if (PreviewLayout.this.previewImageBitmap == null) {
                        return;
                    }

                    // Remove current overlay
                    if (PreviewLayout.this.textImageViews == null) {
                        // The list is public and may have been nulled elsewhere, so it is
                        // recreated before use; otherwise existing texts lose their selection
                        // border.
                        PreviewLayout.this.textImageViews = new ArrayList<>();
                    } else {
                        for (TextImageView textImageView : PreviewLayout.this.textImageViews) {
                            textImageView.setBackgroundResource(0);
                            textImageView.isEditing = false;
                        }
                    }

                    ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextImageView textImageView = new TextImageView(getContext(), inputText);

                    textImageView.setLayoutParams(layoutParam);

                    // Centers the bitmap's pixel size in the base layout size and places the text
                    // 20px in. Example: base 1080x1600 with a 1000x1000 bitmap gives cx 40, cy
                    // 300, so the text starts at (60,320). A bitmap larger than the layout gives
                    // negative offsets.
                    final int cx = (int) ((baseWidth - PreviewLayout.this.previewImageBitmap.getWidth()) * 0.5);
                    final int cy = (int) ((baseHeight - PreviewLayout.this.previewImageBitmap.getHeight()) * 0.5);
                    textImageView.currentX = cx + 20;
                    textImageView.currentY = cy + 20;

                    textImageView.setFont(font);
                    textImageView.setTextAlign(align);
                    textImageView.setVertical(isVertical);

                    // New text is appended, so it is topmost in both child order and the list, and
                    // it is selected straight away.
                    PreviewLayout.this.addView(textImageView);
                    PreviewLayout.this.textImageViews.add(textImageView);

                    PreviewLayout.this.selectedTextImageView = textImageView;
                    addTextToolbar();

                    previewListener.onTextImageViewDidCreated(textImageView);
                    previewListener.onEditStateChanged();
                }

                @Override
                public void onFontChanged(String familyName) {
                    Intent intent = new Intent(getContext(), FontActivity.class);
                    intent.putExtra("familyName", familyName);

                    previewListener.onToolbarItemSelected(1, intent);
                }
            });
        }

        this.textInputDialog.setOnDismissListener(dialog -> PreviewLayout.this.textInputDialog = null);
        this.textInputDialog.show();
    }

    /**
     * Clears the current selection before anything else, so even a refused call (no image loaded)
     * leaves nothing selected. The new item is placed like new text, 20px inside the centered
     * bitmap area, and selected with its toolbar.
     */
    public void addItemView(int itemId, Bitmap bitmap) {
        // Remove current overlay
        clearOverlay();

        if (this.previewImageBitmap == null) {
            return;
        }

        // Remove current overlay
        if (this.itemViews == null) {
            this.itemViews = new ArrayList<>();
        } else {
            for (ImageItemView itemView : this.itemViews) {
                itemView.setBackgroundResource(0);
                itemView.isEditing = false;
            }
        }

        ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageItemView itemView = new ImageItemView(getContext(), itemId, bitmap);

        itemView.setLayoutParams(layoutParam);

        final int cx = (int) ((baseWidth - this.previewImageBitmap.getWidth()) * 0.5);
        final int cy = (int) ((baseHeight - this.previewImageBitmap.getHeight()) * 0.5);
        itemView.currentX = cx + 20;
        itemView.currentY = cy + 20;

        if (this.textImageViews != null && this.textImageViews.size() > 0) {
            // Inserting at the first text view's child index puts the new item above older items
            // but beneath every text view.
            final int index = this.indexOfChild(this.textImageViews.get(0));
            this.addView(itemView, index);
        } else {
            this.addView(itemView);
        }
        this.itemViews.add(itemView);

        this.selectedItemView = itemView;
        addItemToolbar();
    }

    /**
     * Returns the fitted, centered image rectangle without the pan offset that onLayout adds.
     * previewImageBitmap must not be null.
     */
    public @NonNull
    Rect getImageViewRect() {
        final float aspect = GraphicSize.getAspect(previewImageBitmap.getWidth(), previewImageBitmap.getHeight());

        GraphicSize currentSize = GraphicSize.getScaledSize(getWidth(), getHeight(), aspect);

        int left = (int) ((this.getWidth() - currentSize.getWidth()) * 0.5);
        int top = (int) ((this.getHeight() - currentSize.getHeight()) * 0.5);
        int right = (int) (left + currentSize.getWidth());
        int bottom = (int) (top + currentSize.getHeight());

        return new Rect(left, top, right, bottom);
    }

    public @Nullable
    Bitmap getRenderedBitmap(Bitmap bitmap) {
        // Returns null for a null bitmap or when both overlay lists are null; otherwise draws onto
        // the bitmap and returns it, or a copy of it.
        if (bitmap == null) {
            return null;
        }

        if (this.textImageViews == null && itemViews == null) {
            return null;
        }
        // An immutable bitmap is copied to a mutable one, using ARGB_8888 when its config is
        // unknown, because Canvas needs a mutable bitmap.
        if (!bitmap.isMutable()) {
            Bitmap.Config config = bitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            bitmap = bitmap.copy(config, true);
        }

        // 画像が小さい場合、リサイズする
        final int minSize = 1080;
        // When both sides are under 1080, the bitmap is first resized by ImageUtil to a fill size
        // for a 1080 square at its aspect ratio, so overlays get more output pixels.
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        if (bmpWidth < minSize && bmpHeight < minSize) {
            final float aspect = GraphicSize.getAspect(bmpWidth, bmpHeight);
            final GraphicSize size = GraphicSize.getScaledSizeFill(minSize, minSize, aspect);
            final Bitmap resizedBitmap = ImageUtil.resizeBitmap(bitmap, (int) size.getWidth(), (int) size.getHeight(), true);
            bitmap = resizedBitmap;
            bmpWidth = bitmap.getWidth();
            bmpHeight = bitmap.getHeight();
        }

        Canvas canvas = new Canvas(bitmap);
        // Converts view pixels to bitmap pixels using widths only. Example: bitmap 3000 wide,
        // imageView 1000 wide gives scale 3, so an item 50px right of the image's left edge is
        // drawn at x 150.
        final float scale = (float) bmpWidth * 1.0f / (float) imageView.getWidth();

        // Image items
        if (this.itemViews != null) {
            Context context = getContext();
            for (ImageItemView itemView : this.itemViews) {
                // Items with zero size scale, zero alpha or any non-VISIBLE state are left out of
                // the render.
                if (itemView.getSizeScale() == 0 || itemView.getPaintAlpha() == 0 || itemView.getVisibility() != View.VISIBLE) {
                    continue;
                }

                // Positions are taken relative to the image's top-left; items entirely outside the
                // image are skipped, while partly overlapping ones are drawn.
                int x = itemView.getLeft() - imageView.getLeft();
                int y = itemView.getTop() - imageView.getTop();
                if (itemView.getWidth() + x < 0 || itemView.getHeight() + y < 0 ||
                        x > imageView.getWidth() || y > imageView.getHeight()) {
                    continue;
                }

                try {
                    int drawWidth = (int) (itemView.getWidth() * scale);
                    int drawHeight = (int) (itemView.getHeight() * scale);
                    // Each item loads a bitmap at its output size and is recycled after drawing; a
                    // null load skips the item.
                    Bitmap loadedBitmap = itemView.loadBitmap(context, drawWidth, drawHeight);
                    if (loadedBitmap == null) {
                        continue;
                    }

                    canvas.save();
                    if (itemView.getRotation() != 0) {
                        // Rotation happens around the view's pivot mapped into bitmap space,
                        // inside a save/restore so it affects only this item.
                        canvas.rotate(itemView.getRotation(), (itemView.getPivotX() + x) * scale, (itemView.getPivotY() + y) * scale);
                    }

                    itemView.drawOnCanvas(canvas, loadedBitmap, scale, x, y);
                    canvas.restore();

                    loadedBitmap.recycle();
                } catch (Exception e) {
                }
            }
        }

        // Text is drawn after all items, in list order, so the output keeps the on-screen
        // stacking.
        if (this.textImageViews != null) {
            for (TextImageView textImageView : this.textImageViews) {
                // Empty texts and texts that are not VISIBLE are skipped.
                if (textImageView.text.length == 0 || textImageView.getVisibility() != View.VISIBLE) {
                    continue;
                }

                int x = textImageView.getLeft() - imageView.getLeft();
                int y = textImageView.getTop() - imageView.getTop();
                if (textImageView.getWidth() + x < 0 || textImageView.getHeight() + y < 0 ||
                        x > imageView.getWidth() || y > imageView.getHeight()) {
                    continue;
                }

                // A text with a blend mode is drawn into a full-canvas layer saved with its blend
                // paint, so restore() composites that layer onto what is already drawn using the
                // paint.
                if (textImageView.getBlendMode() != null) {
                    final RectF layerRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
                    final Paint blendPaint = textImageView.getBlendPaint();
                    canvas.saveLayer(layerRect, blendPaint);
                } else {
                    canvas.save();
                }

                if (textImageView.getRotation() != 0) {
                    canvas.rotate(textImageView.getRotation(), (textImageView.getPivotX() + x) * scale, (textImageView.getPivotY() + y) * scale);
                }
                textImageView.drawOnCanvas(canvas, scale, x, y);
                canvas.restore();
            }
        }

        return bitmap;
    }

    public boolean isTransparentBitmap() {
        return isTransparentBitmap;
    }

    public void setPreviewEventListener(PreviewEventListener eventListener) {
        this.previewListener = eventListener;
    }

    public TextImageView getSelectedTextImageView() {
        return this.selectedTextImageView;
    }

    /**
     * Full reset: removes the toolbar and its tools, forgets both selections and the group, and
     * discards any rubber band in progress.
     */
    public void clearOverlay() {
        removeToolbar();

        this.selectedTextImageView = null;
        this.selectedItemView = null;
        this.selectedTextImageViews.clear();
        this.selectRect = null;
        removeView(this.selectView);
        selectView = null;
    }

    /**
     * Selects a text from outside touch handling and shows its toolbar; any group present stays
     * and gets the group toolbar.
     */
    public void setSelected(TextImageView selectedTextImageView) {
        this.selectedTextImageView = selectedTextImageView;

        addTextToolbar();
    }

    /**
     * True while a single text, an item or a group is selected, whether or not a toolbar is
     * showing.
     */
    public boolean isEditing() {
        return (this.selectedTextImageView != null || this.selectedItemView != null ||
                this.selectedTextImageViews.size() > 0);
    }

    public void activityOnStop() {
        // Removes only the seek bar and move pad; the selection and the toolbar stay.
        removeToolbarTools();
    }

    public void activityWillOpenMenu() {
        // Clears the selection, and if the image is zoomed or mid-pinch, resets it and marks it
        // ScalePending so the next onLayout rescales the overlays back to the unzoomed image.
        clearOverlay();

        // 画面遷移前にScale中なら戻す
        if (this.imageView.getState() != PreviewImageView.State.Normal) {
            this.imageView.prepareForScaling();
            this.imageView.reset();
            this.imageView.setState(PreviewImageView.State.ScalePending);
            requestLayout();
        }
    }

    @Override
    public void onToolbarItemSelect(int index) {
        if (this.selectedTextImageView == null) {
            return;
        }

        Intent intent = null;
        switch (index) {
            case 0: {
                // Edit
                showTextInputDialog(this.selectedTextImageView);
                // Opens the edit dialog, then after 850ms removes any seek bar or move pad on the
                // main thread.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    removeToolbarTools();
                }, 850);
            }
            break;

            case 1: {
                // Font
                intent = new Intent(getContext(), FontActivity.class);
                // The intent carries the selected text's font family so the font screen can start
                // from it.
                String familyName = this.selectedTextImageView.getFont().getFamilyName();
                intent.putExtra("familyName", familyName);
                break;
            }

            case 2: {
                // Style
                TextImageView textImageView = this.selectedTextImageView;
                // In a group, the style screen is given the first member, not the anchor.
                if (selectedTextImageViews.size() > 0) {
                    textImageView = selectedTextImageViews.get(0);
                }

                intent = new Intent(getContext(), TextStyleActivity.class);
                intent.putExtra("bitmapUri", Uri.fromFile(ImageUtil.tmpFile(getContext(), IMAGE_NAME, false)));
                intent.putExtra("textImageViewBundle", textImageView.toBundle());

                // Center of the text as a fraction of the image size. Example: image left 40,
                // width 1000; text left 540, width 200 gives (540 - 40 + 100) / 1000 = 0.6.
                float previewOffsetX = (float) (textImageView.getLeft() - imageView.getLeft() +
                        (float) textImageView.getWidth() * 0.5f) / (float) imageView.getWidth();
                float previewOffsetY = (float) (textImageView.getTop() - imageView.getTop() +
                        (float) textImageView.getHeight() * 0.5f) / (float) imageView.getHeight();
                intent.putExtra("previewOffsetX", previewOffsetX);
                intent.putExtra("previewOffsetY", previewOffsetY);

                intent.putExtra("numOfText", this.selectedTextImageViews.size());
            }
            break;

            case 3: {
                // Size
                TextToolbar toolbar = (TextToolbar) PreviewLayout.this.toolbar;
                // Same toggle as the item tools: a second tap on the active button closes its bar
                // and skips the listener.
                if (initializeButton(toolbar.sizeButton)) {
                    return;
                }

                toolbar.setButtonSelected(toolbar.sizeButton);

                // シークバーを追加
                seekBarLayout = createSeekbarLayout(1);
                // Same mapping as the item size bar, with 50 = text size scale 1.0 and the max
                // letting the text's longest side reach 1.2 times the image's longest side.
                // Math.max keeps the current value in range when the text is already larger.
                int minValue = (int) (50f * this.selectedTextImageView.getCurrentTextSizeScale());
                int maxScale = (int) (Math.max(imageView.getWidth(), imageView.getHeight()) * 1.2f);
                int maxValue = (int) Math.max(selectedTextImageView.getWidth(), selectedTextImageView.getHeight());
                int maxValueScale = (maxScale * minValue) / (maxValue == 0 ? 1 : maxValue);
                seekBarLayout.setMax(Math.max(minValue, maxValueScale));
                seekBarLayout.setProgress(minValue);
                seekBarLayout.setPreviewText(stringFormat(minValue));
                seekBarLayout.setOnProgressChangeListener(new SeekBarLayout.OnProgressChangeListener() {
                    @Override
                    public void onProgressChange(SeekBar seekBar, int i) {
                        if (PreviewLayout.this.selectedTextImageView != null && seekBarLayout != null) {
                            // Progress i sets the scale to i / 50, so 100 doubles the base size.
                            // Only the single selection is resized, even when a group exists.
                            PreviewLayout.this.selectedTextImageView.setTextSizeScale(i * 1.0f / 50.0f);
                            PreviewLayout.this.seekBarLayout.setPreviewText(stringFormat(i));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(true);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(false);
                    }
                });

                addView(seekBarLayout);
            }
            break;

            case 4: {
                // Tilt
                TextToolbar toolbar = (TextToolbar) PreviewLayout.this.toolbar;
                if (initializeButton(toolbar.tiltButton)) {
                    return;
                }

                toolbar.setButtonSelected(toolbar.tiltButton);

                // シークバーを追加
                seekBarLayout = createSeekbarLayout(10);
                seekBarLayout.setMax(360);
                // Same -180..180 to 0..360 offset as the item tilt bar, applied to the selected
                // text only.
                int progress = (int) (this.selectedTextImageView.getRotation() + 180f);
                seekBarLayout.setProgress(progress);

                int previewText = (int) (Math.abs(this.selectedTextImageView.getRotation()));
                seekBarLayout.setPreviewText(stringFormat(previewText));

                seekBarLayout.setOnProgressChangeListener(new SeekBarLayout.OnProgressChangeListener() {
                    @Override
                    public void onProgressChange(SeekBar seekBar, int i) {
                        if (PreviewLayout.this.selectedTextImageView == null || seekBarLayout == null || seekBar == null) {
                            return;
                        }

                        selectedTextImageView.setRotation(seekBar.getProgress() - 180);
                        selectedTextImageView.requestLayout();

                        seekBarLayout.setPreviewText(stringFormat((int) (Math.abs(selectedTextImageView.getRotation()))));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(true);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(false);
                    }
                });

                addView(seekBarLayout);
            }
            break;

            case 5: {
                // Move
                removeToolbarTools();
                // Pad for moving text. For a group every member shifts by the same delta and is
                // laid out directly from its currentX/currentY; for a single text the view's own
                // updateLayout is used.
                MoveLayout moveLayout = new MoveLayout(getContext());

                if (this.selectedTextImageViews.size() > 0) {
                    moveLayout.setMoveEventListener(new MoveLayout.MoveEventListener() {
                        @Override
                        public void onMove(int dx, int dy) {
                            for (TextImageView textImageView : PreviewLayout.this.selectedTextImageViews) {
                                textImageView.currentX += dx;
                                textImageView.currentY += dy;
                            }
                            updateTextImageViewLayout();
                        }

                        @Override
                        public void onCentralizeHorizontal() {
                            for (TextImageView textImageView : PreviewLayout.this.selectedTextImageViews) {
                                // Each member is centered on its own, so group members end up
                                // sharing one center line instead of keeping their relative
                                // offsets.
                                textImageView.currentX = (int) ((getWidth() - textImageView.getWidth()) * 0.5f);
                            }
                            updateTextImageViewLayout();
                        }

                        @Override
                        public void onCentralizeVertical() {
                            for (TextImageView textImageView : PreviewLayout.this.selectedTextImageViews) {
                                textImageView.currentY = (int) ((getHeight() - textImageView.getHeight()) * 0.5f);
                            }
                            updateTextImageViewLayout();
                        }

                        private void updateTextImageViewLayout() {
                            for (TextImageView textImageView : PreviewLayout.this.selectedTextImageViews) {
                                textImageView.layout(textImageView.currentX, textImageView.currentY,
                                        textImageView.currentX + textImageView.getWidth(), textImageView.currentY + textImageView.getHeight());
                            }
                        }
                    });
                } else {
                    moveLayout.setMoveEventListener(new MoveLayout.MoveEventListener() {
                        @Override
                        public void onMove(int dx, int dy) {
                            if (selectedTextImageView == null) {
                                return;
                            }

                            selectedTextImageView.currentX += dx;
                            selectedTextImageView.currentY += dy;
                            updateTextImageViewLayout();
                        }

                        @Override
                        public void onCentralizeHorizontal() {
                            if (selectedTextImageView == null) {
                                return;
                            }

                            selectedTextImageView.currentX = (int) ((getWidth() - selectedTextImageView.getWidth()) * 0.5f);
                            updateTextImageViewLayout();
                        }

                        @Override
                        public void onCentralizeVertical() {
                            if (selectedTextImageView == null) {
                                return;
                            }

                            selectedTextImageView.currentY = (int) ((getHeight() - selectedTextImageView.getHeight()) * 0.5f);
                            updateTextImageViewLayout();
                        }

                        private void updateTextImageViewLayout() {
                            selectedTextImageView.updateLayout();
                        }
                    });
                }

                PreviewLayout.this.addView(moveLayout);
                PreviewLayout.this.additionalView = moveLayout;
                // As with items, the toolbar is dropped so only the move pad remains.
                if (PreviewLayout.this.toolbar != null) {
                    PreviewLayout.this.removeView(PreviewLayout.this.toolbar);
                    PreviewLayout.this.toolbar = null;
                }
            }
            break;

            case 6: {
                // Curve
                TextToolbar toolbar = (TextToolbar) PreviewLayout.this.toolbar;
                // Curve uses a 0..720 bar for angles -360..360. Example: curving angle -90 gives
                // progress 270, and the label shows "090".
                if (initializeButton(toolbar.curveButton)) {
                    return;
                }

                // Button
                toolbar.setButtonSelected(toolbar.curveButton);
                // Seekbar
                seekBarLayout = createSeekbarLayout(10);
                seekBarLayout.setMax(360 * 2);
                seekBarLayout.setProgress(this.selectedTextImageView.getCurvingAngle() + 360);
                seekBarLayout.setPreviewText(stringFormat(Math.abs(this.selectedTextImageView.getCurvingAngle())));

                seekBarLayout.setOnProgressChangeListener(new SeekBarLayout.OnProgressChangeListener() {
                    @Override
                    public void onProgressChange(SeekBar seekBar, int i) {
                        if (PreviewLayout.this.selectedTextImageView == null || seekBarLayout == null || seekBar == null) {
                            return;
                        }

                        // The angle is taken from the bar's progress minus 360; the label shows
                        // the magnitude of the same value.
                        selectedTextImageView.setCurvingAngle(seekBar.getProgress() - 360);
                        selectedTextImageView.requestLayout();

                        seekBarLayout.setPreviewText(stringFormat(Math.abs(i - 360)));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(true);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seekbarTrackingStateChanged(false);
                    }
                });

                addView(seekBarLayout);
            }
            break;

            case 7: {
                // Copy
                // Remove current overlay
                removeToolbar();

                // Copies the selected text through its bundle, offsets the copy by 100px in both
                // directions, puts it on top and selects it. Only the single selection is copied,
                // not a group.
                ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextImageView textImageView = new TextImageView(getContext(), this.selectedTextImageView.toBundle());

                textImageView.setLayoutParams(layoutParam);

                textImageView.currentX = this.selectedTextImageView.currentX + 100;
                textImageView.currentY = this.selectedTextImageView.currentY + 100;

                this.textImageViews.add(textImageView);
                this.addView(textImageView);

                this.selectedTextImageView = textImageView;
                addTextToolbar();

                previewListener.onEditStateChanged();
            }
            break;

            // Deletion waits for the confirmation dialog. On confirm it removes the whole group if
            // one exists, otherwise the single selection, from both the layout and textImageViews.
            case 8: {
                // Delete
                DialogInterface.OnClickListener listener = (dialog, which) -> {
                    // Clear current overlay
                    removeToolbar();

                    if (this.selectedTextImageViews.size() > 0) {
                        for (TextImageView textImageView : this.selectedTextImageViews) {
                            removeView(textImageView);
                            textImageViews.remove(textImageView);
                        }
                        this.selectedTextImageViews.clear();
                    } else {
                        removeView(this.selectedTextImageView);
                        textImageViews.remove(this.selectedTextImageView);
                    }

                    this.selectedTextImageView = null;
                    previewListener.onEditStateChanged();
                };

                // The dialog title switches to the multiple-text message when a group is selected.
                final int titleResId = this.selectedTextImageViews.size() > 0 ? R.string.confirm_remove_multiple_text : R.string.confirm_remove_text;
                new DeleteDialog(getContext(), titleResId, listener).show();
            }
            break;

            default:
                break;
        }

        // Reached for every index that did not return early, with intent null for actions handled
        // in place.
        if (previewListener != null) {
            previewListener.onToolbarItemSelected(index, intent);
        }
    }
}
