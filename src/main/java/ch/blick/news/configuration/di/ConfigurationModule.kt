/*
 * Declares the Koin module that produces the app's Configuration. A merged-sources provider is
 * built from the app source and the build source, in that order. A ConfigurationResolver is built
 * with one provider for each configuration area. Most providers are created directly with no
 * arguments, while the logging, Piano and tracking providers and the merged-sources provider take
 * their dependencies from Koin through get(). The resolver's output is registered as a single
 * Configuration, so resolution runs only when that value is first requested.
 */
package ch.blick.news.configuration.di

import ch.blick.news.configuration.ConfigurationResolver
import ch.blick.news.configuration.blu.provider.AiConfigurationProvider
import ch.blick.news.configuration.blu.provider.AuthenticationConfigurationProvider
import ch.blick.news.configuration.blu.provider.SeldaToConfigurationProvider
import ch.blick.news.configuration.blu.provider.BrowserConfigurationProvider
import ch.blick.news.configuration.blu.provider.BuildConfigurationProvider
import ch.blick.news.configuration.blu.provider.CmpConfigurationProvider
import ch.blick.news.configuration.blu.provider.CommentingConfigurationProvider
import ch.blick.news.configuration.blu.provider.RalraFenConfigurationProvider
import ch.blick.news.configuration.blu.provider.FeatureFlagsProvider
import ch.blick.news.configuration.blu.provider.MelsaToConfigurationProvider
import ch.blick.news.configuration.blu.provider.GiftArticleSharingConfigurationProvider
import ch.blick.news.configuration.blu.provider.LoggingConfigurationProvider
import ch.blick.news.configuration.blu.provider.MergedSourcesConfigurationProvider
import ch.blick.news.configuration.blu.provider.OnboardingConfigurationProvider
import ch.blick.news.configuration.blu.provider.OneSignalConfigurationProvider
import ch.blick.news.configuration.blu.provider.PianoConfigurationProvider
import ch.blick.news.configuration.blu.provider.TrackingConfigurationProvider
import ch.blick.news.configuration.blu.provider.UrlConfigurationProvider
import ch.blick.news.configuration.blu.provider.VideoConfigurationProvider
import ch.blick.news.configuration.blu.validator.HttpUrlValidator
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.configuration.source.AppConfigurationSource
import ch.blick.news.configuration.source.BuildConfigurationSource
import ch.blick.news.configuration.source.ConfigurationSource
import org.koin.dsl.module

fun configurationModule() = module {

    // As a factory, every request for MergedSourcesConfigurationProvider gets a new instance with
    // a new list of the two sources.
    factory {
        MergedSourcesConfigurationProvider(
            listOf<ConfigurationSource>(
                AppConfigurationSource(),
                BuildConfigurationSource()
            )
        )
    }

    factory {
        // Each request creates a new resolver with new provider instances;
        // UrlConfigurationProvider gets its own HttpUrlValidator. The get() calls need the types
        // they stand for to be registered in Koin, or creating the resolver fails.
        ConfigurationResolver(
            aiConfigurationProvider = AiConfigurationProvider(),
            authenticationConfigurationProvider = AuthenticationConfigurationProvider(),
            seldaToConfigurationProvider = SeldaToConfigurationProvider(),
            browserConfigurationProvider = BrowserConfigurationProvider(),
            buildConfigurationProvider = BuildConfigurationProvider(),
            cmpConfigurationProvider = CmpConfigurationProvider(),
            commentingConfigurationProvider = CommentingConfigurationProvider(),
            ralraFenConfigurationProvider = RalraFenConfigurationProvider(),
            featureFlagsProvider = FeatureFlagsProvider(),
            melsaToConfigurationProvider = MelsaToConfigurationProvider(),
            giftArticleSharingConfigurationProvider = GiftArticleSharingConfigurationProvider(),
            loggingConfigurationProvider = LoggingConfigurationProvider(get()),
            mergedSourcesConfigurationProvider = get(),
            onboardingConfigurationProvider = OnboardingConfigurationProvider(),
            oneSignalConfigurationProvider = OneSignalConfigurationProvider(),
            pianoConfigurationProvider = PianoConfigurationProvider(
                preference = get()
            ),
            trackingConfigurationProvider = TrackingConfigurationProvider(
                preference = get()
            ),
            urlConfigurationProvider = UrlConfigurationProvider(
                httpUrlValidator = HttpUrlValidator(),
            ),
            videoConfigurationProvider = VideoConfigurationProvider()
        )
    }

    // Resolved once, on the first request, and then shared. Any exception thrown while resolving
    // surfaces at that first injection of Configuration.
    single<Configuration> { get<ConfigurationResolver>().resolve() }
}
