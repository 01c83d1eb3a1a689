/*
 * Static factories for Android ad selection requests. Most return a new builder for the caller to
 * finish. newReportImpressionRequestById instead returns a finished ReportImpressionRequest built
 * from an id alone.
 */
package app.adservices.factories;

import android.adservices.adselection.AdSelectionFromOutcomesConfig;
import android.adservices.adselection.GetAdSelectionDataRequest;
import android.adservices.adselection.PersistAdSelectionResultRequest;
import android.adservices.adselection.ReportEventRequest;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.adselection.UpdateAdCounterHistogramRequest;
import android.adservices.common.AdTechIdentifier;

/** Builders for ad request and related classes. */
public abstract class AdRequestBuilders {

    public static AdSelectionFromOutcomesConfig.Builder newAdSelectionFromOutcomesConfigBuilder() {
        return new AdSelectionFromOutcomesConfig.Builder();
    }

    public static GetAdSelectionDataRequest.Builder newGetAdSelectionDataRequestBuilder() {
        return new GetAdSelectionDataRequest.Builder();
    }

    public static PersistAdSelectionResultRequest.Builder newPersistAdSelectionResultRequestBuilder() {
        return new PersistAdSelectionResultRequest.Builder();
    }

    /**
     * The parameter order differs from the builder constructor: adSelectionId comes last here but
     * first in the ReportEventRequest.Builder call. A caller passing ("click", data, destinations,
     * 42) therefore gets a builder for id 42 with event key "click".
     */
    public static ReportEventRequest.Builder newReportEventRequestBuilder(String eventKey,
        String eventData, int reportingDestinations, long adSelectionId) {
        return new ReportEventRequest.Builder(adSelectionId, eventKey, eventData,
            reportingDestinations);
    }

    /**
     * Uses the one-argument constructor, so no AdSelectionConfig is attached. In contrast,
     * newReportImpressionRequest in AdSelectionBuilders also passes a config.
     */
    public static ReportImpressionRequest newReportImpressionRequestById(long adSelectionId) {
        return new ReportImpressionRequest(adSelectionId);
    }

    /**
     * The id, event type and caller ad tech go to the builder in the same order they are taken.
     */
    public static UpdateAdCounterHistogramRequest.Builder newUpdateAdCounterHistogramRequestBuilder(
        long adSelectionId,
        int adEventType,
        AdTechIdentifier callerAdTech) {
        return new UpdateAdCounterHistogramRequest.Builder(adSelectionId, adEventType,
            callerAdTech);
    }

    public static void placeholder() {}
}
