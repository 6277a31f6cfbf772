package com.valnovan.phonto.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valnovan.phonto.EditorTestSupport.launch;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.valnovan.ad.AdLayout;
import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen as the editor's drawer starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhontoPreferenceActivityTest {

    private static boolean showsBannerSlot(PhontoActivity editor) {
        ViewGroup wrapper = editor.findViewById(R.id.preview_wrapper);
        for (int i = 0; i < wrapper.getChildCount(); i++)
            if (wrapper.getChildAt(i) instanceof AdLayout)
                return true;
        return false;
    }

    private static void tapRow(PreferenceFragmentCompat fragment, int titleId) {
        RecyclerView list = fragment.getListView();
        String title = fragment.getString(titleId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(android.R.id.title);
            if (text != null && title.contentEquals(text.getText())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    // Job 39: the switch writes its preference; the ad-free row without a purchase keeps the ads.
    @Test
    public void settingsWritePrefsAndUnpaidKeepsAds() {
        PhontoActivity editor = launch().get();
        assertTrue(showsBannerSlot(editor));
        NavigationView navigation = editor.findViewById(R.id.navigation);
        editor.onNavigationItemSelected(navigation.getMenu().findItem(R.id.settings));
        Intent intent = shadowOf(editor).getNextStartedActivity();
        PhontoPreferenceActivity settings = Robolectric.buildActivity(PhontoPreferenceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);

        tapRow(fragment, R.string.pref_load_system_noto_fonts);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("pref_load_system_noto_fonts", true));

        tapRow(fragment, R.string.pref_remove_ads);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(PhontoPreferenceActivity.isAdFree(settings));
        assertTrue(fragment.findPreference(PhontoPreferenceActivity.PREF_KEY_REMOVE_ADS).isEnabled());
        assertEquals(fragment.getString(R.string.pref_remove_ads_summary),
                fragment.findPreference(PhontoPreferenceActivity.PREF_KEY_REMOVE_ADS).getSummary().toString());
        assertTrue(showsBannerSlot(launch().get()));
    }
}
