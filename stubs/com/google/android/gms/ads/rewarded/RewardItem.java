package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' reward item (the SDK isn't available here).
 */
public interface RewardItem {
}
