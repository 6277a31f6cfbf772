/*
 * Final wl subclass that passes its context and task executor unchanged to the parent constructor.
 */
package unnamed;

import android.content.Context;

public final class BatteryChargeTracker extends wl {

    public static final String TAG2 = ac1.e("BatteryChrgTracker");

    public BatteryChargeTracker(Context context, sx1 taskExecutor) {
        super(context, taskExecutor);
    }
}
