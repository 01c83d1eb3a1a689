// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): how the back button of its screens looks.
package com.lansano.otpublishers.headless.UI.UIProperty;

public final class BackButtonProperty {

    public String color;

    public String voiceOverText;

    /** What screen readers say for the back button. */
    public String description() {
        return voiceOverText;
    }
}
