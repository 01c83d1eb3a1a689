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
}
