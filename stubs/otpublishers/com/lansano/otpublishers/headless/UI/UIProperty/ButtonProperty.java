// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): how a button of its screens looks and where
// it stands.
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.view.View;

public final class ButtonProperty {

    public String show;

    public int layoutType = View.GONE;

    public int position;

    public String text;

    public String color;

    public String textColor;

    public String borderRadius;

    public final FontProperty fontStyle = new FontProperty();
}
