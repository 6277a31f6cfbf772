/*
 * Builds a lookup table from z11$d ordinals to switch case labels 1 through 7, sized to the enum's
 * value count at class load.
 */
package unnamed;

import ads_mobile_sdk.z11$d;

public abstract class EnumSwitchMap {
    // Maps enum ordinals to the case labels used by switch statements.
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

    static {
        // Each entry sits in its own try block, so one failing assignment does not stop the rest.
        // For example, ordinal 3 maps to label 1 and ordinal 0 maps to label 6.
        try {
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
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
