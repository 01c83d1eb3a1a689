// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): a link of its screens and how its text looks.
package com.lansano.otpublishers.headless.UI.UIProperty;

public final class LinkProperty {

    public String show;

    public String url;

    public String voiceOverText;

    public TextProperty textProperty = new TextProperty();

    public TextProperty getLinkTextProperty() {
        return textProperty;
    }

    /** How screen readers announce the link. */
    public String accessibilityRole() {
        return "link";
    }
}
