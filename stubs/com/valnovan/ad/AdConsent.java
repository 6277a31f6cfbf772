package com.valnovan.ad;

import android.app.Activity;

/**
 * Stand-in for the ad consent (privacy options) form of the ad SDK, which isn't rebuilt here: there
 * is no ad service, so there is no form to show.
 */
public class AdConsent {

    public static void showPrivacyOptionsForm(Activity activity) {
    }
}
