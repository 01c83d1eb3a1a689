package ch.blick.news.configuration.blu.provider

import ch.blick.news.configuration.model.Configuration

internal class OnboardingConfigurationProvider {

    internal fun getOnboardingConfiguration(): Configuration.Onboarding = Configuration.Onboarding(
        pushNotificationActiveTagsDefault = setOf(BREAKING_NEWS_TAG),
    )

    companion object {
        private const val BREAKING_NEWS_TAG = "breaking_news"
    }
}
