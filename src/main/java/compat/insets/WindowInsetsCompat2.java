/*
 * Static helpers that read SDK extension versions through SdkExtensions and pull inset values out
 * of a WindowInsets.
 */
package compat.insets;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

public abstract class WindowInsetsCompat2 {

    public static int getSdkExtension31Version() {
        // Looks up the extension version for the Android S API level, using the platform's
        // Build.VERSION_CODES.S constant.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    // Combined inset type mask that includes the system bars.
    public static Insets getSystemBarInsets(WindowInsets insets) {
        return insets.getInsets(519);
    }

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static Insets getNavigationBarInsets(WindowInsets insets) {
        // Asks the insets for the navigation bars type alone.
        return insets.getInsets(WindowInsets.Type.navigationBars());
    }


}
