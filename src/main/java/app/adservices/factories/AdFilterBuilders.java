/*
 * Static factories that hand out fresh Android ad services builders for ad filters, frequency
 * caps, custom audience fetch requests and signal update requests. Each call returns a new,
 * unconfigured builder that the caller must fill in and build.
 */
package app.adservices.factories;

import android.adservices.common.AdFilters;
import android.adservices.common.FrequencyCapFilters;
import android.adservices.common.KeyedFrequencyCap;
import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.adservices.signals.UpdateSignalsRequest;
import android.net.Uri;

import java.time.Duration;

/** Factory methods for filter, cap, custom-audience and signals request builders. */
public abstract class AdFilterBuilders {

    public static AdFilters.Builder newAdFiltersBuilder() {
        return new AdFilters.Builder();
    }

    public static void noopFirst() {}

    public static void noopSecond() {}

    public static FrequencyCapFilters.Builder newFrequencyCapFiltersBuilder() {
        return new FrequencyCapFilters.Builder();
    }

    /**
     * Passes key, counts and interval straight to the KeyedFrequencyCap.Builder constructor in
     * that order, so callers must keep that order. No value is range-checked here.
     */
    public static KeyedFrequencyCap.Builder newKeyedFrequencyCapBuilder(int key, int counts,
        Duration interval) {
        return new KeyedFrequencyCap.Builder(key, counts, interval);
    }

    /**
     * The fetch Uri is handed to the builder unchanged; any validation is left to the platform
     * builder.
     */
    public static FetchAndJoinCustomAudienceRequest.Builder newFetchAndJoinCustomAudienceRequestBuilder(
        Uri fetchUri) {
        return new FetchAndJoinCustomAudienceRequest.Builder(fetchUri);
    }

    /**
     * The update Uri is likewise passed through as given, with no check in this method.
     */
    public static UpdateSignalsRequest.Builder newUpdateSignalsRequestBuilder(Uri updateUri) {
        return new UpdateSignalsRequest.Builder(updateUri);
    }

    public static void noopThird() {}

    public static void noopFourth() {}
}
