/*
 * Supplies fixed page metadata for the change-subscription screen, giving the same content type,
 * file title and path on every call to getMetadata.
 */
package ch.blick.news.news.subscription.changeSubscription.blu.provider

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider

class ChangeSubscriptionMetadataProvider : MetadataProvider {

    companion object {
        private const val CHANGE_SUBSCRIPTION_SCREEN_CONTENT_TYPE = "abos"
        private const val CHANGE_SUBSCRIPTION_SCREEN_FILE_TITLE = "change_subscription_screen"
        private const val CHANGE_SUBSCRIPTION_PATH = "/blickplus/abo-wechseln"
    }

    override fun getMetadata(): Metadata {
        // Arguments are positional, so their order must match the Metadata constructor exactly;
        // everything except the commenting block, the three constants and the two boolean flags is
        // left null.
        return Metadata(
            null, null, null, null, null,
            Metadata.Commenting(null, false, false),
            null,
            CHANGE_SUBSCRIPTION_SCREEN_CONTENT_TYPE,
            CHANGE_SUBSCRIPTION_SCREEN_FILE_TITLE,
            null, null, null, null, null,
            false,
            null, null, null, null, null,
            true,
            null, null, null,
            CHANGE_SUBSCRIPTION_PATH,
            null, null, null, null, null, null, null, null, null, null, null
        )
    }
}
