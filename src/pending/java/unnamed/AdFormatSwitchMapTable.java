/*
 * Builds, at class load, a table with one slot per z11$d constant. Ordinals 3, 4, 2, 5 and 6 map
 * to case labels 1 to 5, and unset ordinals stay 0 for the default branch.
 */
package unnamed;

import ads_mobile_sdk.z11$d;

// Maps enum ordinals to switch case labels.
public abstract class AdFormatSwitchMapTable {
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

    static {
        try {
            // Each assignment sits in its own try, so one failing entry does not stop the rest
            // from being filled.
            $SwitchMap$ads_mobile_sdk$z11$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
