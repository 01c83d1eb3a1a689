package ch.blick.news.configuration

import ch.blick.news.configuration.blu.provider.AiConfigurationProvider
import ch.blick.news.configuration.blu.provider.AuthenticationConfigurationProvider
import ch.blick.news.configuration.blu.provider.BrowserConfigurationProvider
import ch.blick.news.configuration.blu.provider.BuildConfigurationProvider
import ch.blick.news.configuration.blu.provider.CmpConfigurationProvider
import ch.blick.news.configuration.blu.provider.CommentingConfigurationProvider
import ch.blick.news.configuration.blu.provider.FeatureFlagsProvider
import ch.blick.news.configuration.blu.provider.GiftArticleSharingConfigurationProvider
import ch.blick.news.configuration.blu.provider.LoggingConfigurationProvider
import ch.blick.news.configuration.blu.provider.MelsaToConfigurationProvider
import ch.blick.news.configuration.blu.provider.MergedSourcesConfigurationProvider
import ch.blick.news.configuration.blu.provider.OnboardingConfigurationProvider
import ch.blick.news.configuration.blu.provider.OneSignalConfigurationProvider
import ch.blick.news.configuration.blu.provider.PianoConfigurationProvider
import ch.blick.news.configuration.blu.provider.RalraFenConfigurationProvider
import ch.blick.news.configuration.blu.provider.SeldaToConfigurationProvider
import ch.blick.news.configuration.blu.provider.TrackingConfigurationProvider
import ch.blick.news.configuration.blu.provider.UrlConfigurationProvider
import ch.blick.news.configuration.blu.provider.VideoConfigurationProvider
import ch.blick.news.configuration.model.Configuration

/**
 * Builds the whole [Configuration] from its section providers. The build section comes first,
 * since the environment and language it holds select values of other sections.
 */
internal class ConfigurationResolver(
    private val aiConfigurationProvider: AiConfigurationProvider,
    private val authenticationConfigurationProvider: AuthenticationConfigurationProvider,
    private val seldaToConfigurationProvider: SeldaToConfigurationProvider,
    private val browserConfigurationProvider: BrowserConfigurationProvider,
    private val buildConfigurationProvider: BuildConfigurationProvider,
    private val cmpConfigurationProvider: CmpConfigurationProvider,
    private val commentingConfigurationProvider: CommentingConfigurationProvider,
    private val ralraFenConfigurationProvider: RalraFenConfigurationProvider,
    private val featureFlagsProvider: FeatureFlagsProvider,
    private val melsaToConfigurationProvider: MelsaToConfigurationProvider,
    private val giftArticleSharingConfigurationProvider: GiftArticleSharingConfigurationProvider,
    private val loggingConfigurationProvider: LoggingConfigurationProvider,
    private val mergedSourcesConfigurationProvider: MergedSourcesConfigurationProvider,
    private val onboardingConfigurationProvider: OnboardingConfigurationProvider,
    private val oneSignalConfigurationProvider: OneSignalConfigurationProvider,
    private val pianoConfigurationProvider: PianoConfigurationProvider,
    private val trackingConfigurationProvider: TrackingConfigurationProvider,
    private val urlConfigurationProvider: UrlConfigurationProvider,
    private val videoConfigurationProvider: VideoConfigurationProvider,
) {

    fun resolve(): Configuration {
        val build = buildConfigurationProvider.getBuildConfiguration()
        val logging = loggingConfigurationProvider.getLoggingConfiguration(build)
        return Configuration(
            ai = aiConfigurationProvider.getAiConfiguration(),
            authentication = authenticationConfigurationProvider.getAuthenticationConfiguration(build),
            seldaTo = seldaToConfigurationProvider.getSeldaToConfiguration(),
            browser = browserConfigurationProvider.getBrowserConfiguration(),
            build = build,
            cmp = cmpConfigurationProvider.getCmpConfiguration(build),
            commenting = commentingConfigurationProvider.getCommentingConfiguration(),
            ralraFen = ralraFenConfigurationProvider.getRalraFenConfiguration(),
            featureFlags = featureFlagsProvider.getFeatureFlags(),
            melsaTo = melsaToConfigurationProvider.getMelsaToConfiguration(),
            giftArticleSharing = giftArticleSharingConfigurationProvider.getGiftArticleSharingConfiguration(),
            logging = logging,
            onboarding = onboardingConfigurationProvider.getOnboardingConfiguration(),
            oneSignal = oneSignalConfigurationProvider.getOneSignalConfiguration(logging),
            piano = pianoConfigurationProvider.getPianoConfiguration(),
            tracking = trackingConfigurationProvider.getTrackingConfiguration(build),
            url = urlConfigurationProvider.createUrlConfiguration(build),
            video = videoConfigurationProvider.getVideoConfiguration(),
        )
    }
}
