package com.valnovan.ad;

/**
 * Stand-in for the app's rewarded ad settings (an ad SDK that isn't rebuilt here).
 */
public class AdReward {

    public static String getUnitID() {
        return "rewarded";
    }
}
