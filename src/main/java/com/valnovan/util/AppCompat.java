package com.valnovan.util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentResultListener;

/**
 * Short forms of AppCompat calls.
 */
public class AppCompat {

    /**
     * Listens on the activity's fragment manager for results under requestKey while the activity
     * is at least started. A later call with the same key replaces the listener.
     */
    public static void setFragmentResultListener(AppCompatActivity activity, String requestKey,
                                                 FragmentResultListener listener) {
        activity.getSupportFragmentManager().setFragmentResultListener(requestKey, activity, listener);
    }
}
