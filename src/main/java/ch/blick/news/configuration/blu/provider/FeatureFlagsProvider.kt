package ch.blick.news.configuration.blu.provider

import ch.blick.news.configuration.model.Configuration

internal class FeatureFlagsProvider {

    internal fun getFeatureFlags(): Configuration.FeatureFlags = Configuration.FeatureFlags(
        areVideoRecommendationsEnabled = true,
        isDynamicStartScreenEnabled = true,
        isArticleQuestionsEnabled = true,
    )
}
