package ch.blick.news.recommendations.data.config

/**
 * The configuration used in the data layer of recommendations.
 */
object Configuration {
    object AureusApi {
        // Recommendations endpoint
        const val API_KEY = "AUREUS_API_KEY_PLACEHOLDER"
        /**
         * Relative path resolved against the Retrofit base URL. The fallback embeds it in an
         * absolute URL.
         */
        const val RECOMMEND = "recommend"
        // Fallback recommendations endpoint
        const val FALLBACK_RECOMMEND = "https://fallback.recommendations.example/v1/$RECOMMEND"
    }
}
