// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): how the purpose detail screen looks
// (colours, texts, links and back button).
package com.lansano.otpublishers.headless.UI.UIProperty;

public final class PCTheme {

    public String backgroundColor;

    public String toggleActiveColor;

    public String toggleInactiveColor;

    public String toggleThumbColor;

    public TextProperty summaryTitleTextProperty = new TextProperty();

    public TextProperty subTitleTextProperty = new TextProperty();

    public TextProperty summaryTitleDescriptionTextProperty = new TextProperty();

    public TextProperty consentTitleTextProperty = new TextProperty();

    public TextProperty legitInterestTitleTextProperty = new TextProperty();

    public TextProperty alwaysActiveTextProperty = new TextProperty();

    public LinkProperty vendorListLinkProperty = new LinkProperty();

    public LinkProperty sdkListLinkProperty = new LinkProperty();

    public LinkProperty fullLegalTextLinkProperty = new LinkProperty();

    public BackButtonProperty backButtonProperty = new BackButtonProperty();
}
