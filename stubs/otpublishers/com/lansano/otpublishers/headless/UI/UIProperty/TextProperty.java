// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): how a text of its screens looks.
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.view.View;

public final class TextProperty {

    public String show;

    public String text;

    public String textColor;

    public int textAlign = View.TEXT_ALIGNMENT_TEXT_START;

    public int visibility = View.VISIBLE;

    public final FontProperty fontStyle = new FontProperty();

    public FontProperty getFontProperty() {
        return fontStyle;
    }

    /** Takes the given font's values (this text keeps its own font object). */
    public void setFontProperty(FontProperty fontProperty) {
        fontStyle.fontSize = fontProperty.fontSize;
        fontStyle.fontKey = fontProperty.fontKey;
        fontStyle.fontStyle = fontProperty.fontStyle;
        fontStyle.fontFamily = fontProperty.fontFamily;
    }

    public int getTextAlignment() {
        return textAlign;
    }
}
