// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk), which is not served: only what the app calls.
package com.appnexus.opensdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerAdView extends AdView {
    private int autoRefreshInterval = 30_000;
    private ArrayList<AdSize> adSizes = new ArrayList<>();
    private final Map<String, List<String>> customKeywords = new HashMap<>();
    private boolean allowNativeDemand;
    private boolean nativeRenderingEnabled;

    public BannerAdView(Context context) {
        super(context);
    }

    public int getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    public void setAutoRefreshInterval(int autoRefreshInterval) {
        this.autoRefreshInterval = autoRefreshInterval;
    }

    public void setAdSize(int width, int height) {
        adSizes = new ArrayList<>();
        adSizes.add(new AdSize(width, height));
    }

    public ArrayList<AdSize> getAdSizes() {
        return adSizes;
    }

    public void setAdSizes(ArrayList<AdSize> adSizes) {
        this.adSizes = adSizes;
    }

    public void addCustomKeywords(String key, String value) {
        customKeywords.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public Map<String, List<String>> getCustomKeywords() {
        return customKeywords;
    }

    public boolean getAllowNativeDemand() {
        return allowNativeDemand;
    }

    public void setAllowNativeDemand(boolean allowNativeDemand) {
        this.allowNativeDemand = allowNativeDemand;
    }

    public void enableNativeRendering(boolean enabled) {
        nativeRenderingEnabled = enabled;
    }

    public boolean isNativeRenderingEnabled() {
        return nativeRenderingEnabled;
    }
}
