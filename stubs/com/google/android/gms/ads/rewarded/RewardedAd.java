package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for Google Mobile Ads' rewarded ad (the SDK isn't available here): no ad ever loads, so
 * the callback is never told of one and nothing is shown.
 */
public class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
    }
}
