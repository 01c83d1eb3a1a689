// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the font of a text of its screens.
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Locale;

public final class FontProperty {

    public String fontSize;

    public String fontKey;

    public String fontStyle;

    public String fontFamily;

    /** The Typeface style named by fontStyle ("bold", "italic", "bold|italic", "normal"); else the text's current style. */
    public static int getFontStyle(TextView textView, String fontStyle) {
        if (fontStyle == null || fontStyle.isEmpty()) {
            return textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL;
        }
        String style = fontStyle.toLowerCase(Locale.ROOT);
        boolean bold = style.contains("bold");
        boolean italic = style.contains("italic");
        if (bold && italic) {
            return Typeface.BOLD_ITALIC;
        }
        return bold ? Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
