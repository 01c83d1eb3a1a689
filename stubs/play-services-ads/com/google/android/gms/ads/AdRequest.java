// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads public API), which is not served: only what the app calls.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The targeting of one ad request. */
public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int ERROR_CODE_APP_ID_MISSING = 8;
    public static final int ERROR_CODE_MEDIATION_NO_FILL = 9;
    public static final int ERROR_CODE_REQUEST_ID_MISMATCH = 10;
    public static final int ERROR_CODE_INVALID_AD_STRING = 11;

    protected final Map<String, List<String>> customTargeting;
    protected final Map<Class<?>, Bundle> networkExtras;
    protected final String contentUrl;
    protected final List<String> neighboringContentUrls;

    protected AdRequest(Builder builder) {
        customTargeting = builder.customTargeting;
        networkExtras = builder.networkExtras;
        contentUrl = builder.contentUrl;
        neighboringContentUrls = builder.neighboringContentUrls;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public List<String> getNeighboringContentUrls() {
        return neighboringContentUrls;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public static class Builder {
        protected final Map<String, List<String>> customTargeting = new HashMap<>();
        protected final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        protected String contentUrl;
        protected List<String> neighboringContentUrls = new ArrayList<>();

        public Builder addCustomTargeting(String key, String value) {
            List<String> values = new ArrayList<>();
            values.add(value);
            customTargeting.put(key, values);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.put(key, new ArrayList<>(values));
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> neighboringContentUrls) {
            this.neighboringContentUrls = new ArrayList<>(neighboringContentUrls);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
