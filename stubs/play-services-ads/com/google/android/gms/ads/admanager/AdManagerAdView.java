// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads public API), which is not served: only what the app calls.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    private AdSize[] adSizes = new AdSize[0];

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdManagerAdRequest adManagerAdRequest) {
        super.loadAd(adManagerAdRequest);
    }

    public AdSize[] getAdSizes() {
        return adSizes;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
        setAdSize(adSizes.length > 0 ? adSizes[0] : null);
    }
}
