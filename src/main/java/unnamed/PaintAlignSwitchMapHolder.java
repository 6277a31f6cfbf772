/*
 * Builds a lookup from Paint.Align ordinal to a case number once, at class load. RIGHT gets 1,
 * CENTER gets 2, and any other alignment, such as LEFT, stays 0.
 */
package unnamed;

import android.graphics.Paint;

// Maps enum ordinals to switch case labels.
public abstract class PaintAlignSwitchMapHolder {
    public static final int[] $SwitchMap$android$graphics$Paint$Align;

    static {
        int[] is = new int[Paint.Align.values().length];
        // Catching NoSuchFieldError lets the class still load if a constant is absent at runtime;
        // that slot simply stays 0.
        try {
            is[Paint.Align.RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Paint.Align.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Paint$Align = is;
    }
}
