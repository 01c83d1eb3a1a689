package app.adservices.requests;

import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.adservices.measurement.DeletionRequest;

/**
 * Holds only static factories. Each call returns a new builder, so two callers never share builder
 * state and each must call build on its own.
 */
public abstract class AudienceRequestBuilders {

  /**  Returns a builder for {@link JoinCustomAudienceRequest}. */
  public static JoinCustomAudienceRequest.Builder joinAudienceBuilder() {
    return new JoinCustomAudienceRequest.Builder();
  }

  /** Returns a builder for {@link LeaveCustomAudienceRequest}. */
  public static LeaveCustomAudienceRequest.Builder leaveAudienceBuilder() {
    return new LeaveCustomAudienceRequest.Builder();
  }

  /** Returns a builder for {@link TrustedBiddingData}. */
  public static TrustedBiddingData.Builder trustedBiddingBuilder() {
    return new TrustedBiddingData.Builder();
  }

  /** Returns a builder for {@link DeletionRequest}. */
  public static DeletionRequest.Builder deletionRequestBuilder() {
    return new DeletionRequest.Builder();
  }
}
