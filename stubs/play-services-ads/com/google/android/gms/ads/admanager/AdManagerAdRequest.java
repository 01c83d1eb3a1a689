// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads public API), which is not served: only what the app calls.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import com.google.android.gms.ads.AdRequest;
import java.util.List;

public final class AdManagerAdRequest extends AdRequest {
    private final String publisherProvidedId;

    private AdManagerAdRequest(Builder builder) {
        super(builder);
        publisherProvidedId = builder.publisherProvidedId;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public static final class Builder extends AdRequest.Builder {
        private String publisherProvidedId;

        @Override
        public Builder addCustomTargeting(String key, String value) {
            super.addCustomTargeting(key, value);
            return this;
        }

        @Override
        public Builder addCustomTargeting(String key, List<String> values) {
            super.addCustomTargeting(key, values);
            return this;
        }

        @Override
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            super.addNetworkExtrasBundle(adapterClass, networkExtras);
            return this;
        }

        @Override
        public Builder setContentUrl(String contentUrl) {
            super.setContentUrl(contentUrl);
            return this;
        }

        @Override
        public Builder setNeighboringContentUrls(List<String> neighboringContentUrls) {
            super.setNeighboringContentUrls(neighboringContentUrls);
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
