/*
 * Decides whether a Plus video is locked for the current user, then fills a VideoPlayerViewModel
 * with the matching play label or blocker texts. updateViewModel and isPlusPromptNeeded both build
 * on the single requiresSubscription check. The five texts are read from resources on first use
 * and then kept for the helper's lifetime.
 */
package ch.blick.news.news.blu.helper

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.news.R
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

class BlickPlusVideoPlayerHelper(
    private val metadataProvider: MetadataProvider,
    private val resourcesProvider: ResourcesProvider,
    private val subscriptionRepository: SubscriptionRepository
) {

    /**
     * A null resource string is stored as an empty string.
     */
    private val headerText: String by lazy { resolveHeadline() }
    private val descriptionText: String by lazy { resolveSubtitleLabel() }
    private val linkText: String by lazy { resolveLinkLabel() }
    private val actionText: String by lazy { resolveActionLabel() }
    private val secondaryActionText: String by lazy { resolveFooterLabel() }

    fun updateViewModel(viewModel: VideoPlayerViewModel) {
        // When the video is locked, fullscreen is enabled and the play button shows the action
        // label. Otherwise fullscreen is off and the label is null.
        val required = requiresSubscription(viewModel.model)
        viewModel.setFullscreenEnabled(required)
        viewModel.setPlayButtonLabel(if (required) actionText else null)
    }

    /**
     * All four conditions must hold. Null metadata or a null isGifted counts as not gifted, so the
     * video stays locked.
     */
    fun requiresSubscription(model: VideoPlayerModel) =
        SubscriptionDomainConfiguration.isEnabled &&
                model.isPlus &&
                !subscriptionRepository.hasActiveSubscription() &&
                metadataProvider.getMetadata()?.isGifted != true

    /**
     * True only for locked videos that have no trailer.
     */
    fun isPlusPromptNeeded(model: VideoPlayerModel): Boolean =
        requiresSubscription(model) && model.trailer == null

    fun bindWithLink(viewModel: VideoPlayerViewModel) {
        viewModel.showBlocker(linkText, descriptionText, headerText)
    }

    fun bindWithSecondaryAction(viewModel: VideoPlayerViewModel) {
        // Passes an empty string where bindWithLink passes the link text.
        viewModel.showBlocker("", secondaryActionText, headerText)
    }

    private fun resolveLinkLabel() =
        resourcesProvider.getString(R.string.pop_up_text_videotrennung_link) ?: ""

    private fun resolveActionLabel() =
        resourcesProvider.getString(R.string.video_separation_pop_up_text_video_bezahlen) ?: ""

    private fun resolveSubtitleLabel() =
        resourcesProvider.getString(R.string.video_separation_argumentationstext) ?: ""

    private fun resolveFooterLabel() =
        resourcesProvider.getString(R.string.video_separation_pop_up_text_footer) ?: ""

    private fun resolveHeadline() =
        resourcesProvider.getString(R.string.video_separation_pop_up_text_headline) ?: ""
}
