/*
 * Counts app launches in shared preferences and asks the Play Core library to show its in-app
 * rating flow once enough launches have passed. The constructor bumps the stored launch count.
 * Each request call checks shouldRequest, which allows a prompt once the count reaches five, and
 * then only on every fifth call on this instance, starting with the first. A successful info
 * request then launches the flow, and failures are only logged.
 */
package com.valnovan.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ReviewHelper {

    private static final String TAG = "ReviewHelper";

    private static final String PREF_FILE_NAME = "android_rate_pref_file";
    private static final String PREF_KEY_LAUNCH_TIMES = "android_rate_launch_times";

    /**
     * Counts request calls on this instance. It starts at zero and is not persisted.
     */
    private int launchReviewFlowRequestCount;
    private Activity activity;

    public ReviewHelper(Activity activity)
    {
        this.activity = activity;
        // Each construction adds one launch to the stored count.
        setLaunchTimes(getLaunchTimes() + 1);
    }

    private int getLaunchTimes() {
        return getPreferences().getInt(PREF_KEY_LAUNCH_TIMES, 0);
    }

    private SharedPreferences getPreferences() {
        return activity.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    private void setLaunchTimes(int launchTimes) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(PREF_KEY_LAUNCH_TIMES, launchTimes);
        // apply writes asynchronously, but the in-memory preferences already hold the new value,
        // so getLaunchTimes sees it at once.
        editor.apply();
    }

    private boolean shouldRequest()
    {
        boolean shouldRequest = false;
        int num = getLaunchTimes();
        Log.d(TAG, "getLaunchTimes = " + num + "  launchReviewFlowFinishedCount = " + launchReviewFlowRequestCount);
        // Example: with six launches, calls 1, 6 and 11 on this instance request the flow, at
        // counter values 0, 5 and 10.
        if (num >= 5) {
            if (launchReviewFlowRequestCount % 5 == 0) {
                shouldRequest = true;
            }
        }

        // Incremented even when the launch threshold is not met, so the every-fifth pattern counts
        // all calls.
        launchReviewFlowRequestCount++;
        return shouldRequest;
    }

    public void request()
    {
        if (!shouldRequest()) return;

        try {
            // The rating info has to be requested first, because launchReviewFlow needs its
            // result.
            ReviewManager manager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> request = manager.requestReviewFlow();

            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        // Runs on the activity given to the constructor, and its completion is
                        // only logged.
                        Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);

                        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                // The flow has finished; continue regardless of the result.
                                Log.d(TAG, "The review flow finished.");
                            }
                        });
                    } else {
                        // There was some problem, continue regardless of the result.
                        Log.d(TAG, "Failed to request review");
                    }
                }
            });
        }
        catch (Exception e) {
            Log.e(TAG, "Failed to launch review flow: " + e.getMessage());
        }
    }

}
