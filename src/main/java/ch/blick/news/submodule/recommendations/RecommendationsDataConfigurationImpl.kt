/*
 * Adapts app configuration and tracking state to the recommendations data contract; both
 * properties are getters, so every read reflects the current feature flag and tracking identifier.
 */
package ch.blick.news.submodule.recommendations

import ch.blick.news.configuration.model.Configuration
import ch.blick.news.recommendations.data.contract.dependency.RecommendationsDataConfiguration
import com.ringpublishing.tracking.RingPublishingTracking

class RecommendationsDataConfigurationImpl(
    private val configuration: Configuration,
    private val ringPublishingTracking: RingPublishingTracking,
) : RecommendationsDataConfiguration {

    override val isEnabled: Boolean
        get() = configuration.featureFlags.areVideoRecommendationsEnabled

    /**
     * Returns the tracking identifier, or null when the tracker has none.
     */
    override val url: String?
        get() = ringPublishingTracking.trackingIdentifier?.identifier
}
