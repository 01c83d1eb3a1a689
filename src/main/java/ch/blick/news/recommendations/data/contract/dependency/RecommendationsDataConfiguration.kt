package ch.blick.news.recommendations.data.contract.dependency

/**
 * Supplied from outside the data layer. url may be null.
 */
interface RecommendationsDataConfiguration {

    /**
     * @return true if Recommendations should be enabled
     */
    val isEnabled: Boolean

    /**
     * @return the base url of the Aureus API
     */
    val url: String?

}
