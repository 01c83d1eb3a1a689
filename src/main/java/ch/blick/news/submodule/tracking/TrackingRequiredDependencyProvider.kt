package ch.blick.news.submodule.tracking

import ch.blick.news.configuration.model.Configuration
import ch.blick.news.tracking.Tracking

/**
 * Required Dependency Provider
 * @param [configuration] the application configuration
 */
class TrackingRequiredDependencyProvider(private val configuration: Configuration) {

    /**
     * Compiles with no overrides, so the contract has no abstract members to supply.
     */
    fun getRequiredDependencyConfiguration() = object : Tracking.RequiredDependency.Configuration {}
}
