/*
 * Backs the topic onboarding sheet with a fixed image and two navigation actions routed through
 * NavigationController. The image path becomes a link and then a 16:9 big-width image source. The
 * Abo page link is built by UrlProvider from a fixed path and sent with metadata from the injected
 * MetadataProvider.
 */
package ch.blick.news.news.topic.onboarding

import androidx.lifecycle.ViewModel

import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController

class TopicOnboardingBottomSheetDialogViewModel(
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val urlProvider: UrlProvider,
) : ViewModel() {
    /**
     * Yields null when the path cannot be turned into a link, through the safe call.
     */
    fun getTopicImageSource(): ImageSource? {
        return "/incoming/20956726-v1-fmt-drawer-android-german.png".toLinkOrNull()?.toImageSource(
            ratio = ImageRatio.SIXTEEN_NINE,
            width = ImageWidth.IMAGE_BIG,
        )
    }

    fun navigateBack() {
        navigationController.navigateBack()
    }

    /**
     * Metadata is fetched anew on each call.
     */
    fun openAboPage() {
        navigationController.goToLink(
            link = urlProvider.getBlickPageHttpUrl(path = "/20932493").toLink(),
            metadata = metadataProvider.getMetadata(),
        )
    }
}
