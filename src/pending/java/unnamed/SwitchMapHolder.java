/*
 * Switch table for z11$d values, with one slot per constant. Slots 3, 4, 2, 5 and 6 receive case
 * numbers 1 to 5, and all other slots stay 0. Each store has its own NoSuchFieldError catch, so
 * one failure leaves the rest in place.
 */
package unnamed;

import ads_mobile_sdk.z11$d;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

    static {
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
    }
}
