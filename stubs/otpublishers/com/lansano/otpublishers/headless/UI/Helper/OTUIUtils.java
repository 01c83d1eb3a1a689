// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): helpers of its screens; here, the text
// alignment ("left", "center", "right") as a View.TEXT_ALIGNMENT_* value.
package com.lansano.otpublishers.headless.UI.Helper;

import android.view.View;

public final class OTUIUtils {

    private OTUIUtils() {
    }

    public static int getTextAlign(String textAlign) {
        if ("center".equalsIgnoreCase(textAlign)) {
            return View.TEXT_ALIGNMENT_CENTER;
        }
        if ("right".equalsIgnoreCase(textAlign)) {
            return View.TEXT_ALIGNMENT_TEXT_END;
        }
        return View.TEXT_ALIGNMENT_TEXT_START;
    }
}
