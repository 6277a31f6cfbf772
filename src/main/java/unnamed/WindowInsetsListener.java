package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a screen's root for an edge-to-edge window: the side insets of the system bars and display
 * cutout always, the top inset when padTop is set and the bottom inset when padBottom is set.
 * bottomView, when given, takes the bottom inset instead of the root. The insets are consumed.
 */
public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final boolean padTop;
    public final boolean padBottom;
    public final View bottomView;

    public WindowInsetsListener(boolean padTop, boolean padBottom, View bottomView) {
        this.padTop = padTop;
        this.padBottom = padBottom;
        this.bottomView = bottomView;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        int bottom = padBottom ? bars.bottom : 0;
        if (bottomView != null) {
            bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(), bottom);
            bottom = 0;
        }
        v.setPadding(bars.left, padTop ? bars.top : 0, bars.right, bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
