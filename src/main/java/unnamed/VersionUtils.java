/*
 * Static Android version checks. isAndroidSOrLater returns true from API 31 on, and on API 30 only
 * for a preview build whose codename passes isCodenameAtLeast("S").
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.Locale;

public abstract class VersionUtils {
    public static final int baseLevel;

    static {
        baseLevel = 0;
        // SdkExtensions exists only from API 30, so the extension queries run only at that level
        // or above.
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensions.getExtensionVersion(30);
            SdkExtensions.getExtensionVersion(31);
            SdkExtensions.getExtensionVersion(33);
            SdkExtensions.getExtensionVersion(1000000);
        }
    }

    public static final boolean isCodenameAtLeast(String codeName) {
        String codenameCaseInsensitiveForReleaseBuilds = Build.VERSION.CODENAME;
        // Release builds report "REL" and get false here; only preview builds compare codenames.
        if (!"REL".equals(codenameCaseInsensitiveForReleaseBuilds)) {
            Locale LOCALE = Locale.ROOT;
            codenameCaseInsensitiveForReleaseBuilds = codenameCaseInsensitiveForReleaseBuilds.toUpperCase(LOCALE);
            // BAKLAVA is the one codename given a level. A device reporting it returns true for
            // any target, and a BAKLAVA target on any other device returns false.
            Integer codenameLevel = "BAKLAVA".equals(codenameCaseInsensitiveForReleaseBuilds) ? 0 : null;
            codeName = codeName.toUpperCase(LOCALE);
            Integer targetLevel = "BAKLAVA".equals(codeName) ? 0 : null;
            if (codenameLevel != null) {
                return targetLevel == null || codenameLevel >= targetLevel;
            }
            if (targetLevel != null) {
                return false;
            }
            String codeNameUpperCase = Build.VERSION.CODENAME.toUpperCase(LOCALE);
            String nameUpperCase = codeName.toUpperCase(LOCALE);
            // Otherwise an upper-case string comparison decides, so device "T" against target "S"
            // gives true.
            return codeNameUpperCase.compareTo(nameUpperCase) >= 0;
        }
        return false;
    }

    public static final boolean isAndroidSOrLater() {
        if (Build.VERSION.SDK_INT >= 31) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            if (isCodenameAtLeast("S")) {
                return true;
            }
        }
        return false;
    }
}
