// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the choice between the light and the
// dark colour of a pair, by the UI mode (android.content.res.Configuration.UI_MODE_NIGHT_*).
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.content.res.Configuration;

public final class ColorParser {

    public String getColor(int themeMode, String color, String colorDark) {
        return themeMode == Configuration.UI_MODE_NIGHT_YES ? colorDark : color;
    }
}
