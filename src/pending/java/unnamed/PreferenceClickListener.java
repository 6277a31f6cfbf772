/*
 * Handles a preference click by branching on the action byte fixed at construction. Action 0 opens
 * the fontasy app if it is installed, or else its store page. Action 1 opens a privacy URL and
 * action 2 opens this app's system settings page. Any other value starts the purchase flow for the
 * ad-free product through the host's billing helper.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.preference.Preference;

import com.valnovan.phonto.preference.PhontoPreferenceActivity;

import java.util.Objects;

public final class PreferenceClickListener implements PreferenceAction {

    public final PhontoPreferenceActivity.ActivityHost activity;
    public final byte action;

    public PreferenceClickListener(PhontoPreferenceActivity.ActivityHost backupOptionsActivity, byte b) {
        this.action = b;
        this.activity = backupOptionsActivity;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        final Byte selected = this.action;
        final PhontoPreferenceActivity.ActivityHost host = this.activity;

        switch (selected) {
            case 0:
                PackageManager packageManager = host.requireActivity().getPackageManager();
                // getClass() here only forces a null check on the package manager.
                packageManager.getClass();
                PackageInfo fontasy = null;
                try {
                    // API 33 and above use the flags-object overload of getPackageInfo, older
                    // versions the int overload.
                    if (Build.VERSION.SDK_INT >= 33) {
                        fontasy = packageManager.getPackageInfo("com.valnovan.fontasy", PackageFlagsCompat.activitiesFlags());
                    } else {
                        fontasy = packageManager.getPackageInfo("com.valnovan.fontasy", 1);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    fontasy = null;
                }
                if (fontasy != null) {
                    try {
                        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.valnovan.fontasy");
                        // If the app is installed but has no launch intent, the method returns
                        // without opening the store.
                        if (launchIntentForPackage != null) {
                            host.launchIntent(launchIntentForPackage);
                            return;
                        }
                        return;
                    } catch (ActivityNotFoundException e) {
                        return;
                    }
                }
                try {
                    host.launchIntent(new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("market://details?id=com.valnovan.fontasy"))));
                    return;
                } catch (ActivityNotFoundException e) {
                    host.launchIntent(new Intent("android.intent.action.VIEW",
                            Objects.requireNonNull(Uri.parse("https://play.google.com/store/apps/details?id=com.valnovan.fontasy"))));
                }
                return;
            case 1:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri parse = Uri.parse("https://app.example/privacy");
                    parse.getClass();
                    intent.setData(parse);
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(268435456);
                    host.requireActivity().startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }

            case 2:
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Objects.requireNonNull(Uri.parse("package:com.valnovan.phonto")));
                    intent.addFlags(268435456);
                    host.requireActivity().startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
        // Reached only for action values other than 0, 1 and 2.
        final DatabaseConfig billingHelper = host.billingHelper;
        if (billingHelper == null) {
            // If that call returns, throw null raises a NullPointerException, so a missing helper
            // always ends in an exception.
            Checks.throwUninitializedPropertyAccess("billingHelper");
            throw null;
        }
        billingHelper.launchPurchaseFlow(host.getBillingActivity(), "com.valnovan.phonto.adfree");
    }
}
