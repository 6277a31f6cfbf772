/*
 * Static table for switch statements on z11.d, mapping fixed ordinal slots to case numbers 1 to 5.
 */
package unnamed;

import ads_mobile_sdk.z11;

public abstract class EnumOrdinalMap {
    /**
     * Sized to the count of z11.d constants; any slot not assigned below keeps 0.
     */
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11.d.values().length];

    static {
        // Each assignment is guarded separately, so a NoSuchFieldError on one slot leaves the
        // others set.
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[6] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
