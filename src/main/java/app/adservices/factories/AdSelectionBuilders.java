/*
 * Static factories for Android ad selection configs, ad data, custom audiences and config-bearing
 * impression requests, plus a cast check on a manager object.
 */
package app.adservices.factories;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.AdSelectionManager;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.common.AdData;
import android.adservices.customaudience.CustomAudience;

/** Builders for ad selection classes. */
public abstract class AdSelectionBuilders {

    /**
     * Only casts. A non-null argument that is not an AdSelectionManager throws ClassCastException,
     * while null passes silently and nothing is returned.
     */
    public static void checkManager(Object manager) {
        AdSelectionManager adSelectionManager = (AdSelectionManager) manager;
    }

    public static AdSelectionConfig.Builder newAdSelectionConfigBuilder() {
        return new AdSelectionConfig.Builder();
    }

    /**
     * Builds the request from both the id and its config, unlike the id-only factory in
     * AdRequestBuilders.
     */
    public static ReportImpressionRequest newReportImpressionRequest(long adSelectionId,
        AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static void placeholder() {}
}
