// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): its switch styling helper
// (minified name).
package com.lansano.otpublishers.headless.UI.mobiledatautils;

import androidx.appcompat.widget.SwitchCompat;

public final class d_2 {

    private d_2() {
    }

    /** Tints the switch's thumb with the first colour and its track with the second. */
    public static void e(SwitchCompat switchCompat, int thumbColor, int trackColor) {
        if (switchCompat.getThumbDrawable() != null) {
            switchCompat.getThumbDrawable().setTint(thumbColor);
        }
        if (switchCompat.getTrackDrawable() != null) {
            switchCompat.getTrackDrawable().setTint(trackColor);
        }
    }
}
