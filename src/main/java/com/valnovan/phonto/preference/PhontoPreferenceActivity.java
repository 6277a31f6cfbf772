package com.valnovan.phonto.preference;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.valnovan.phonto.R;
import com.valnovan.phonto.billing.MyBillingHelper;
import com.valnovan.phonto.databinding.ActivityPreferenceBinding;

/**
 * Settings screen: the preferences of R.xml.preferences in settings_container and the ad-free
 * purchase. The ad-free state is recorded in the default preferences under PREF_KEY_AD_FREE; only
 * Google Play's record of a PURCHASED ad-free item, read through MyBillingHelper, sets it, so a
 * failed, cancelled or pending purchase keeps the ads.
 */
public class PhontoPreferenceActivity extends AppCompatActivity {

    public static final String TAG = "PhontoPreferenceActivity";

    /**
     * Default-preferences key of the recorded ad-free purchase.
     */
    public static final String PREF_KEY_AD_FREE = "pref_ad_free_purchased";
    /**
     * Key of the preference row that starts the ad-free purchase.
     */
    public static final String PREF_KEY_REMOVE_ADS = "pref_remove_ads";

    private MyBillingHelper billingHelper;

    /**
     * True once the ad-free item has been found purchased; false until then.
     */
    public static boolean isAdFree(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_KEY_AD_FREE, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityPreferenceBinding binding = ActivityPreferenceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> finish());

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }

        // Without a connection to Google Play nothing is checked and the recorded state stays.
        billingHelper = new MyBillingHelper(this, new MyBillingHelper.OnConnectListener() {
            @Override
            public void onConnect() {
                checkAdFree();
            }
            @Override
            public void onDisconnect() {
            }
        });

        // The purchase result does not say which item was bought, so Google Play's record is read
        // again to decide.
        billingHelper.setOnPurchaseListener(isPurchased -> {
            if (isPurchased) {
                Toast.makeText(PhontoPreferenceActivity.this, R.string.transaction_success, Toast.LENGTH_SHORT).show();
                checkAdFree();
            } else {
                Log.d("IN-APP BILLING", "Request Cancelled !!");
            }
        });
    }

    /**
     * Records whether Google Play holds a PURCHASED ad-free item: found sets the state, not found
     * clears it (a refunded purchase), and an error leaves it as it is.
     */
    private void checkAdFree() {
        billingHelper.checkPurchasedItems(MyBillingHelper.PRODUCT_ID_AD_FREE, new MyBillingHelper.OnCheckPurchasedItemsListener() {
            @Override
            public void onComplete(String purchaseToken) {
                PreferenceManager.getDefaultSharedPreferences(PhontoPreferenceActivity.this).edit()
                        .putBoolean(PREF_KEY_AD_FREE, purchaseToken != null)
                        .apply();
                Log.d(TAG, "isAdFree = " + (purchaseToken != null));

                SettingsFragment fragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.settings_container);
                if (fragment != null && fragment.isAdded()) {
                    fragment.updateRemoveAdsPreference();
                }
            }
            @Override
            public void onError() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (billingHelper != null) {
            billingHelper.endConnection();
        }
        super.onDestroy();
    }

    /**
     * The preference list. Its remove-ads row starts the purchase flow of the activity's billing
     * helper and is disabled once the ad-free item is purchased.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);

            Preference removeAds = findPreference(PREF_KEY_REMOVE_ADS);
            removeAds.setOnPreferenceClickListener(preference -> {
                PhontoPreferenceActivity activity = (PhontoPreferenceActivity) requireActivity();
                activity.billingHelper.tryToLaunchBillingFlow(activity, MyBillingHelper.PRODUCT_ID_AD_FREE);
                return true;
            });
            updateRemoveAdsPreference();
        }

        void updateRemoveAdsPreference() {
            Preference removeAds = findPreference(PREF_KEY_REMOVE_ADS);
            if (removeAds == null) return;

            boolean adFree = isAdFree(requireContext());
            removeAds.setEnabled(!adFree);
            removeAds.setSummary(adFree ? R.string.pref_ad_free_purchased : R.string.pref_remove_ads_summary);
        }
    }
}
