// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): extra start parameters (none are set by the app).
package com.lansano.otpublishers.headless.Public.DataModel;

public final class OTSdkParams {

    private final String otCountryCode;

    private OTSdkParams(SdkParamsBuilder builder) {
        this.otCountryCode = builder.otCountryCode;
    }

    public String getOTCountryCode() {
        return otCountryCode;
    }

    public static final class SdkParamsBuilder {
        private String otCountryCode;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTCountryCode(String countryCode) {
            this.otCountryCode = countryCode;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(this);
        }
    }
}
