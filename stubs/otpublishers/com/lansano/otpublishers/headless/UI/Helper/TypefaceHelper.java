// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): applies a Typeface style
// (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC) to a text's current typeface.
package com.lansano.otpublishers.headless.UI.Helper;

import android.widget.TextView;

public final class TypefaceHelper {

    private TypefaceHelper() {
    }

    public static void applyStyle(TextView textView, int style) {
        textView.setTypeface(textView.getTypeface(), style);
    }
}
