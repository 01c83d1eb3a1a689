// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk), which is not served: only what the app calls.
package com.appnexus.opensdk;

/** What the ad server answered for one response. */
public class ANAdResponseInfo {
    private AdType adType;
    private int buyMemberId;
    private String auctionId;
    private String creativeId;
    private String contentSource;

    public AdType getAdType() {
        return adType;
    }

    public int getBuyMemberId() {
        return buyMemberId;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getContentSource() {
        return contentSource;
    }
}
