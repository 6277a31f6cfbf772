/*
 * Opens the settings screen from a running editor and taps preference rows by their visible
 * titles. It then checks what each tap leaves in the default shared preferences, the billing log,
 * toasts and the banner slot of a new editor.
 */
package com.valnovan.phonto.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valnovan.phonto.EditorTestSupport.launch;
import static com.valnovan.phonto.EditorTestSupport.openSettings;
import static com.valnovan.phonto.EditorTestSupport.showsBannerSlot;
import static com.valnovan.phonto.EditorTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen as the editor's drawer starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhontoPreferenceActivityTest {

    /**
     * Finds the row by comparing each laid-out child's title text with the string resource, so
     * only rows the RecyclerView currently shows can be tapped; a row that is not attached ends in
     * the AssertionError.
     */
    private static void tapRow(PreferenceFragmentCompat fragment, int titleId) {
        RecyclerView list = fragment.getListView();
        String title = fragment.getString(titleId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(android.R.id.title);
            if (text != null && title.contentEquals(text.getText())) {
                row.performClick();
                // Idling the main looper runs the work the click posted, such as the stub billing
                // client's cancel callback, before the caller checks the results.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    // Job 39: the switch writes its preference; the ad-free check finds no purchase, and "Remove
    // ads" runs its purchase flow to the end, where the user cancels, so the ads stay.
    @Test
    public void settingsWritePrefsAndUnpaidKeepsAds() {
        PhontoActivity editor = launch().get();
        assertTrue(showsBannerSlot(editor));
        PhontoPreferenceActivity settings = openSettings(editor);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // The stub billing client answers the purchase query on a background thread, so the test
        // polls until the ad-free key exists rather than reading it right after opening.
        waitFor(() -> prefs.contains(PhontoPreferenceActivity.PREF_KEY_AD_FREE));
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);

        tapRow(fragment, R.string.pref_load_system_noto_fonts);
        // With a default of true, a key that was never written would fail this assertion, so false
        // proves the tap stored false.
        assertFalse(prefs.getBoolean("pref_load_system_noto_fonts", true));

        tapRow(fragment, R.string.pref_remove_ads);
        // The stub's launchBillingFlow posts USER_CANCELED to the listener; this log line under
        // that tag is the test's evidence that the cancel path ran, and no toast is expected for
        // it.
        assertTrue(ShadowLog.getLogsForTag("IN-APP BILLING").stream().anyMatch(log -> log.msg.equals("Request Cancelled !!")));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(PhontoPreferenceActivity.isAdFree(settings));
        assertTrue(fragment.findPreference(PhontoPreferenceActivity.PREF_KEY_REMOVE_ADS).isEnabled());
        assertEquals(fragment.getString(R.string.pref_remove_ads_summary),
                fragment.findPreference(PhontoPreferenceActivity.PREF_KEY_REMOVE_ADS).getSummary().toString());
        // A newly launched editor still shows the banner slot, so the cancelled flow stored no
        // ad-free state.
        assertTrue(showsBannerSlot(launch().get()));
    }
}
