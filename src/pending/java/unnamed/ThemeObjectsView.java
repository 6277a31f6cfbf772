/*
 * Horizontal row of theme-object thumbnails for ThemeEditActivity, padded with empty slots up to
 * four, with a rounded border drawn around the selected one. The constructor adds a view for each
 * object from the activity's theme manager, then inactive placeholder objects. createImageView
 * wires the click and long-click listeners and records each view in themeObjectImageViews in child
 * order. setActiveThemeObjectImageView marks one view active and syncs the activity's pattern list
 * and colour button to that view's object. It then invalidates, so onDraw paints the highlight
 * around that view's bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;
import com.valnovan.phonto.image.ThemeEditActivity;
import com.valnovan.phonto.image.ThemeObject;

import java.util.ArrayList;
import java.util.Iterator;

public final class ThemeObjectsView extends LinearLayout {
    public final ThemeEditActivity activity;
    public ThemeObjectImageView activeThemeObjectImageView;
    public final ArrayList themeObjectImageViews = new ArrayList();
    public final Paint borderPaint = new Paint();
    public final byte padding = 24;
    public final RectF highlightRect = new RectF();

    /**
     * The first argument is kept in the activity field for theme data and listeners. The second is
     * the context passed to super and used for the colour lookup and the child views.
     */
    public ThemeObjectsView(ThemeEditActivity activity, ThemeEditActivity themeEditActivity, LinearLayout.LayoutParams linearLayoutParams, DisplayMetrics displayMetrics) {
        super(themeEditActivity);
        this.activity = activity;
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(themeEditActivity.getColor(R.color.light_grey_border));
        this.borderPaint.setStrokeWidth(3.0f);
        this.borderPaint.setAntiAlias(true);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // A LinearLayout is a ViewGroup and skips onDraw by default, so willNotDraw must be
        // cleared for the highlight border to be painted.
        setWillNotDraw(false);
        setLayoutParams(linearLayoutParams);
        // The 24 px top and bottom padding leaves room for the border drawn outside each child.
        setPadding(0, this.padding, 0, this.padding);
        // Children are 62 dp square with 12 dp side margins, e.g. density 2.0 gives 124 px and 24
        // px. All children share this one LayoutParams instance.
        int i = (int) (62 * displayMetrics.density);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i, i, 10.0f);
        int i2 = (int) (12 * displayMetrics.density);
        layoutParams.setMargins(i2, 0, i2, 0);
        ArrayList<ThemeObject> themeObjects = activity.getBinding().themeView.getThemeManager().getThemeObjects();
        themeObjects.getClass();
        Iterator<ThemeObject> it = themeObjects.iterator();
        it.getClass();
        while (it.hasNext()) {
            Object next = it.next();
            next.getClass();
            // Each view gets the object's clone() rather than the object held in the manager's
            // list.
            addView(createImageView(themeEditActivity, ((ThemeObject) next).clone(), layoutParams));
        }
        ArrayList<ThemeObject> themeObjects2 = this.activity.getBinding().themeView.getThemeManager().getThemeObjects();
        themeObjects2.getClass();
        // Fill the remaining slots up to four with empty, inactive theme objects
        IntRangeIterator rangeIterator = (IntRangeIterator) RangeUtils.until(0, 4 - themeObjects2.size()).iterator();
        while (rangeIterator.hasNext) {
            rangeIterator.nextInt();
            ThemeObject themeObject2 = new ThemeObject();
            themeObject2.setActive(false);
            addView(createImageView(themeEditActivity, themeObject2, layoutParams));
        }
    }

    public final ThemeObjectImageView createImageView(ThemeEditActivity themeEditActivity, ThemeObject themeObject, LinearLayout.LayoutParams layoutParams) {
        ThemeObjectImageView themeObjectImageView = new ThemeObjectImageView(themeEditActivity, themeObject);
        themeObjectImageView.setLayoutParams(layoutParams);
        themeObjectImageView.setOnClickListener(new ClickDispatcher2(this, themeObjectImageView, (byte) 11));
        themeObjectImageView.setOnLongClickListener(new ThemeObjectLongClickListener(themeObjectImageView, this.activity, themeEditActivity, this));
        // The view goes into the list here and into the layout through the caller's addView, so
        // both keep the same order.
        getThemeObjectImageViews().add(themeObjectImageView);
        return themeObjectImageView;
    }

    public final ThemeObjectImageView getActiveThemeObjectImageView() {
        return this.activeThemeObjectImageView;
    }

    public final ArrayList<ThemeObjectImageView> getThemeObjectImageViews() {
        return this.themeObjectImageViews;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        // With no active view, nothing is drawn beyond the children.
        ThemeObjectImageView themeObjectImageView = this.activeThemeObjectImageView;
        if (themeObjectImageView != null) {
            ArrayList arrayList = this.themeObjectImageViews;
            Iterator it = arrayList.iterator();
            it.getClass();
            while (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                ((ThemeObjectImageView) next).invalidate();
            }
            Paint paint = this.borderPaint;
            // The border sits outside the child by the padding minus the stroke width, 24 - 3 = 21
            // px, so the 3 px stroke stays inside the padded area. Corners are 12% of the rect
            // height, e.g. a 124 px child gives a 166 px rect and a radius of about 19.9 px.
            float f = this.padding - paint.getStrokeWidth();
            RectF rectF = this.highlightRect;
            rectF.left = themeObjectImageView.getLeft() - f;
            rectF.top = themeObjectImageView.getTop() - f;
            rectF.right = themeObjectImageView.getRight() + f;
            rectF.bottom = themeObjectImageView.getBottom() + f;
            float height = rectF.height() * 0.12f;
            canvas.drawRoundRect(rectF, height, height, paint);
        }
    }

    public final void setActiveThemeObjectImageView(ThemeObjectImageView themeObjectImageView) {
        // Null clears the selection without touching the children or the activity, and the final
        // invalidate then stops onDraw from drawing the border.
        this.activeThemeObjectImageView = themeObjectImageView;
        if (themeObjectImageView != null) {
            ArrayList arrayList = this.themeObjectImageViews;
            Iterator it = arrayList.iterator();
            it.getClass();
            while (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                ((ThemeObjectImageView) next).setActive(false);
            }
            ThemeObjectImageView themeObjectImageView2 = this.activeThemeObjectImageView;
            themeObjectImageView2.getClass();
            themeObjectImageView2.setActive(true);
            ThemeObjectImageView themeObjectImageView3 = this.activeThemeObjectImageView;
            themeObjectImageView3.getClass();
            ThemeEditActivity themeEditActivity = this.activity;
            // An active theme object drives the pattern list and the colour button; an inactive
            // slot resets the button instead.
            if (themeObjectImageView3.getThemeObject().isActive()) {
                ThemeObjectImageView themeObjectImageView4 = this.activeThemeObjectImageView;
                themeObjectImageView4.getClass();
                int pattern = themeObjectImageView4.getThemeObject().getPattern();
                PatternAdapter patternAdapter = themeEditActivity.patternAdapter;
                if (patternAdapter == null) {
                    NullChecks.throwUninitialized("patternAdapter");
                    throw null;
                }
                // Position of the pattern in the adapter, or 0 if it is not listed
                Integer[] patterns = patternAdapter.patterns;
                // E.g. patterns {5, 9, 2} with pattern 9 give position 1, and a pattern missing
                // from the array falls back to 0.
                int position = 0;
                for (int index = 0; index < patterns.length; index++) {
                    if (patterns[index].intValue() == pattern) {
                        position = index;
                        break;
                    }
                }
                RecyclerView recyclerView = themeEditActivity.themePatternListView;
                if (recyclerView == null) {
                    NullChecks.throwUninitialized("themePatternListView");
                    throw null;
                }
                // The found position is passed to the pattern RecyclerView through j0.
                recyclerView.j0(position);
                ColorPatternButton colorPatternButton = themeEditActivity.colorButton;
                if (colorPatternButton == null) {
                    NullChecks.throwUninitialized("colorButton");
                    throw null;
                }
                ThemeObjectImageView themeObjectImageView5 = this.activeThemeObjectImageView;
                themeObjectImageView5.getClass();
                colorPatternButton.setThemeColor(themeObjectImageView5.getThemeObject().getColor());
                // colorButton is read again, typed as a TextView, to set its label.
                TextView textView = themeEditActivity.colorButton;
                if (textView == null) {
                    NullChecks.throwUninitialized("colorButton");
                    throw null;
                }
                textView.setText(R.string.color);
            } else {
                ColorPatternButton colorPatternButton2 = themeEditActivity.colorButton;
                if (colorPatternButton2 == null) {
                    NullChecks.throwUninitialized("colorButton");
                    throw null;
                }
                // An inactive slot gets a null colour and the color_empty label.
                colorPatternButton2.setThemeColor(null);
                TextView textView2 = themeEditActivity.colorButton;
                if (textView2 == null) {
                    NullChecks.throwUninitialized("colorButton");
                    throw null;
                }
                textView2.setText(R.string.color_empty);
            }
        }
        // Runs for null as well, so onDraw redraws or drops the highlight.
        invalidate();
    }
}
