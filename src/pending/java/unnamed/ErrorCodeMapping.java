/*
 * Lookup table indexed by the ordinal of z11$d constants that yields case numbers 1 to 5; ordinals
 * not listed stay 0.
 */
package unnamed;

import ads_mobile_sdk.z11$d;

public abstract class ErrorCodeMapping {
    // Maps constants of z11$d to the case indices used by switch statements.
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

    static {
        try {
            // Ordinals 3, 4, 2, 5 and 6 get cases 1 to 5 in that order; each store has its own
            // try, so a NoSuchFieldError on one does not skip the others.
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
