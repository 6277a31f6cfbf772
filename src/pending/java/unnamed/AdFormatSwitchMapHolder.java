/*
 * Fills a table indexed by z11$d ordinal once, at class load. Ordinals 3, 4, 2, 5 and 6 map to
 * case labels 1 through 5 in that order, and every other ordinal stays 0.
 */
package unnamed;

import ads_mobile_sdk.z11$d;

// Maps enum ordinals to switch case labels.
public abstract class AdFormatSwitchMapHolder {
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

    static {
        try {
            // Index 3 maps to 1, so a value with ordinal 3 takes the first case of a switch using
            // this table.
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
