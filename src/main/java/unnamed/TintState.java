/*
 * Holds a tint color list and a PorterDuff mode, each paired with a boolean flag.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintState {
    public ColorStateList tint;

    public PorterDuff.Mode tintMode;

    public boolean hasTint;

    public boolean hasTintMode;
}
