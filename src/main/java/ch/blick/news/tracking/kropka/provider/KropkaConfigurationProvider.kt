/*
 * Copies the tenant id, application key and root path from the app's tracking configuration into a
 * RingPublishingTrackingConfiguration. It applies no checks or defaults, so whatever the
 * configuration holds reaches the tracker as is.
 */
package ch.blick.news.tracking.kropka.provider

import ch.blick.news.configuration.model.Configuration
import com.ringpublishing.tracking.data.RingPublishingTrackingConfiguration

class KropkaConfigurationProvider {
    fun createConfiguration(tracking: Configuration.Tracking): RingPublishingTrackingConfiguration {
        val applicationKey = tracking.kropkaApiKey
        val applicationRootPath = tracking.kropkaApplicationRootPath
        val tenantId = tracking.kropkaTenantId
        return RingPublishingTrackingConfiguration(
            tenantIdentifier = tenantId,
            applicationKey = applicationKey,
            applicationRootPath = applicationRootPath,
        )
    }
}
