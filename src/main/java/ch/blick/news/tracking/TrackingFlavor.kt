package ch.blick.news.tracking

/**
 * In this flavor the consent flag is discarded.
 */
object TrackingFlavor {

    // No-op in this flavor.
    fun setPerformanceConsent(isPerformanceGroupConsentGiven: Boolean) {}
}
