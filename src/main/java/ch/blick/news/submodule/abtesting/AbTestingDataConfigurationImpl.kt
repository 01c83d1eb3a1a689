/*
 * Gives the A/B testing module its settings, reading consent and logging configuration again on
 * each property access, so changes take effect without rebuilding the object.
 */
package ch.blick.news.submodule.abtesting

import ch.blick.news.abtesting.data.contract.dependency.AbTestingDataConfiguration
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.cmp.CmpRepository

internal class AbTestingDataConfigurationImpl(
    private val cmpRepository: CmpRepository,
    private val configuration: Configuration
) : AbTestingDataConfiguration {

    /**
     * Enabled only while performance consent is granted.
     */
    override val isEnabled: Boolean
        get() = cmpRepository.isPerformanceConsentGranted()

    /**
     * Debug output follows the app's logging flag.
     */
    override val isDebugMode: Boolean
        get() = configuration.logging.isEnabled
}
