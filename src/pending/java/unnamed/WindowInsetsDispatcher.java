/*
 * Adapts a platform insets listener to a compat callback. Each dispatch wraps the insets and
 * forwards them. Below API 30 it also calls gu2.a, and for insets that differ from the last seen
 * it stores them and calls requestApplyInsets after the callback. From API 30 it only records and
 * forwards.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsDispatcher implements View.OnApplyWindowInsetsListener {
    public final OnApplyWindowInsetsListener callback;
    public final View view;
    public WindowInsetsCompat lastInsets = null;

    public WindowInsetsDispatcher(View view, OnApplyWindowInsetsListener callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
        if (Build.VERSION.SDK_INT < 30) {
            gu2.a(insets, this.view);
            // Identical insets skip requestApplyInsets, so the re-dispatch that call causes stops
            // here instead of repeating.
            if (compatInsets.equals(this.lastInsets)) {
                return this.callback.onApplyWindowInsets(v, compatInsets).toWindowInsets();
            }
        }

        this.lastInsets = compatInsets;
        WindowInsetsCompat result = this.callback.onApplyWindowInsets(v, compatInsets);
        if (Build.VERSION.SDK_INT >= 30) {
            return result.toWindowInsets();
        } else {
            WeakHashMap ignored = ou2.a;
            v.requestApplyInsets();
            return result.toWindowInsets();
        }
    }
}
