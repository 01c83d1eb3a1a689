// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): combines the preset look, the look
// parsed from the consent data and the app's appearance: the parsed look, with the appearance's colours where it sets them
// and the preset's where neither does.
package com.lansano.otpublishers.headless.UI.UIProperty;

public final class PCPropertyMerger {

    private PCPropertyMerger() {
    }

    public static PCTheme merge(PCTheme preset, PCTheme parsed, PCTheme appearance) {
        parsed.backgroundColor = pick(appearance.backgroundColor, parsed.backgroundColor, preset.backgroundColor);
        parsed.toggleActiveColor = pick(appearance.toggleActiveColor, parsed.toggleActiveColor, preset.toggleActiveColor);
        parsed.toggleInactiveColor =
                pick(appearance.toggleInactiveColor, parsed.toggleInactiveColor, preset.toggleInactiveColor);
        parsed.toggleThumbColor = pick(appearance.toggleThumbColor, parsed.toggleThumbColor, preset.toggleThumbColor);
        parsed.backButtonProperty.color = pick(appearance.backButtonProperty.color, parsed.backButtonProperty.color,
                preset.backButtonProperty.color);
        return parsed;
    }

    private static String pick(String first, String second, String third) {
        if (first != null && !first.isEmpty()) {
            return first;
        }
        return second != null && !second.isEmpty() ? second : third;
    }
}
