// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the font of a text of its screens.
package com.lansano.otpublishers.headless.UI.UIProperty;

public final class FontProperty {

    public String fontSize;
}
