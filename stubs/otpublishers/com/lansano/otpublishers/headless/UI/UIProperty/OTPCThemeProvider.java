// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the preset look of the purpose detail
// screen (the colours used where the consent data sets none) and the app's appearance settings (none set: empty).
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.content.Context;

public final class OTPCThemeProvider {

    public OTPCThemeProvider(Context context) {
    }

    public PCTheme getPcTheme() {
        PCTheme theme = new PCTheme();
        theme.backgroundColor = "#FFFFFF";
        theme.toggleActiveColor = "#3860BE";
        theme.toggleInactiveColor = "#BDBDBD";
        theme.toggleThumbColor = "#FFFFFF";
        theme.backButtonProperty.color = "#696969";
        return theme;
    }

    public PCTheme getAppearance() {
        return new PCTheme();
    }
}
