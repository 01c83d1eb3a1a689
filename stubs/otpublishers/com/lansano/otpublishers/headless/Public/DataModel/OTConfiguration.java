// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): how the SDK's screens look.
package com.lansano.otpublishers.headless.Public.DataModel;

import android.graphics.Typeface;

public final class OTConfiguration {

    private final String darkModeEnabled;

    private OTConfiguration(OTConfigurationBuilder builder) {
        this.darkModeEnabled = builder.darkModeEnabled;
    }

    public boolean isDarkModeEnabled() {
        return Boolean.parseBoolean(darkModeEnabled);
    }

    public static final class OTConfigurationBuilder {
        private String darkModeEnabled = "false";

        public static OTConfigurationBuilder newInstance() {
            return new OTConfigurationBuilder();
        }

        public OTConfigurationBuilder shouldEnableDarkMode(String enabled) {
            this.darkModeEnabled = enabled;
            return this;
        }

        public OTConfiguration build() {
            return new OTConfiguration(this);
        }
    }

    /** The typeface the app registered under the font key; the app registers none. */
    public Typeface getOtTypeFaceMap(String fontKey) {
        return null;
    }
}
