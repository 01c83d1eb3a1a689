// Stand-in for Prebid Mobile SDK (org.prebid:prebid-mobile-sdk), which is not served: only what the app calls.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import org.prebid.mobile.api.data.AdFormat;
import org.prebid.mobile.api.data.BidInfo;
import org.prebid.mobile.api.original.OnFetchDemandResult;

/** A banner ad unit. fetchDemand answers "no bids", on the main thread. */
public class BannerAdUnit {
    private final String configId;
    private final Set<AdSize> sizes = new HashSet<>();
    private final EnumSet<AdFormat> adFormats;
    private boolean autoRefreshStopped;

    public BannerAdUnit(String configId, int width, int height, EnumSet<AdFormat> adFormats) {
        this.configId = configId;
        this.adFormats = adFormats;
        sizes.add(new AdSize(width, height));
    }

    public String getConfigId() {
        return configId;
    }

    public void addAdditionalSize(int width, int height) {
        sizes.add(new AdSize(width, height));
    }

    public Set<AdSize> getSizes() {
        return sizes;
    }

    public void stopAutoRefresh() {
        autoRefreshStopped = true;
    }

    public void fetchDemand(OnFetchDemandResult listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new BidInfo(ResultCode.NO_BIDS, null)));
    }
}
