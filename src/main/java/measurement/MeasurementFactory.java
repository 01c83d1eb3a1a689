/*
 * Static helpers that construct builders for the Android ad services Measurement web source and
 * web trigger registration requests. Each helper passes its arguments straight to the builder's
 * constructor.
 */
package measurement;

import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

/**
 * Creates the builders of the Measurement API's web source and trigger requests.
 */
public abstract class MeasurementFactory {

    // Intentionally empty.
    public static void noOp() {}

    // Intentionally empty.
    public static void idle() {}

    /**
     * Returns a new builder on each call; the caller sets any optional fields and calls build.
     */
    public static WebSourceParams.Builder newSourceParamsBuilder(Uri registrationUri) {
        return new WebSourceParams.Builder(registrationUri);
    }

    public static WebTriggerParams.Builder newTriggerParamsBuilder(Uri registrationUri) {
        return new WebTriggerParams.Builder(registrationUri);
    }

    /**
     * The params list and top origin go to the request builder as given; the list is meant to hold
     * params built through newSourceParamsBuilder.
     */
    public static WebSourceRegistrationRequest.Builder newSourceRegistrationBuilder(
            List sourceParams, Uri topOriginUri) {
        return new WebSourceRegistrationRequest.Builder(sourceParams, topOriginUri);
    }

    /**
     * Works like the source variant, taking trigger params from newTriggerParamsBuilder and a
     * destination URI.
     */
    public static WebTriggerRegistrationRequest.Builder newTriggerRegistrationBuilder(
            List triggerParams, Uri destinationUri) {
        return new WebTriggerRegistrationRequest.Builder(triggerParams, destinationUri);
    }

    // Intentionally empty.
    public static void skip() {}

    // Intentionally empty.
    public static void pass() {}
}
