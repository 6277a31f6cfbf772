/*
 * Resolves colors from the current theme, including a color for the disabled state, and logs an
 * error when a context's theme lacks an AppCompat-only attribute. Single-attribute lookups write
 * the requested attribute into the shared TEMP_ARRAY before obtaining it.
 * getDisabledThemeAttrColor builds on the other two lookups and reuses one TypedValue per thread.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    /**
     * Holds one TypedValue per thread, created on first use in getDisabledThemeAttrColor and
     * reused after that.
     */
    public static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();
    /**
     * The negated attribute id matches states in which enabled is false.
     */
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];
    // Shared single-attribute buffer used to resolve one theme attribute at a time
    public static final int[] TEMP_ARRAY = new int[1];

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray array = context.obtainStyledAttributes(StyleableAttrs.APP_COMPAT_THEME);
        try {
            // Index 117 is an attribute that only AppCompat themes define
            if (!array.hasValue(117)) {
                Log.e("ThemeUtils",
                        "View " + String.valueOf(view.getClass())
                        + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            // Recycling in finally returns the TypedArray to the framework even when the check or
            // the log call throws.
            array.recycle();
        }
    }

    /**
     * Prefers the disabled-state color of a stateful list; otherwise it scales attr's own color
     * alpha by the theme's disabledAlpha, so alpha 255 with disabledAlpha 0.5 gives
     * Math.round(127.5) = 128.
     */
    public static int getDisabledThemeAttrColor(Context context, int attr) {
        ColorStateList list = getThemeAttrColorStateList(context, attr);
        if (list != null && list.isStateful()) {
            return list.getColorForState(DISABLED_STATE_SET, list.getDefaultColor());
        }
        TypedValue value = TYPED_VALUE.get();
        if (value == null) {
            value = new TypedValue();
            TYPED_VALUE.set(value);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        float disabledAlpha = value.getFloat();
        int color = getThemeAttrColor(context, attr);
        return ColorHelper.withAlpha(color, Math.round(Color.alpha(color) * disabledAlpha));
    }

    /**
     * Returns 0 when the attribute has no color value, because 0 is the default passed to
     * getColor.
     */
    public static int getThemeAttrColor(Context context, int attr) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = attr;
        TintedAttributes attributes = TintedAttributes.obtain(context, null, attrs);
        try {
            return ((TypedArray) attributes.typedArray).getColor(0, 0);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Returns whatever getColorStateList gives for index 0; getDisabledThemeAttrColor treats a
     * null result as having no state list.
     */
    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = attr;
        TintedAttributes attributes = TintedAttributes.obtain(context, null, attrs);
        try {
            return attributes.getColorStateList(0);
        } finally {
            attributes.recycle();
        }
    }
}
