/*
 * Builds WelcomeAdParams from page metadata. When the welcome ad or its slot code is unusable, it
 * fails with one of two nested exceptions.
 */
package ch.blick.news.news.blu.factory

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.getSectionName

class WelcomeAdParamsFactory {

    /**
     * If welcomeAd is null, this throws MissingWelcomeAdException. A blank slot code, such as "
     * ", throws MissingAdIdNativeAdException. Otherwise the slot code becomes adIdNative.
     */
    @Throws(MissingAdIdNativeAdException::class, MissingWelcomeAdException::class)
    fun createFromMetadata(metadata: Metadata) =
        metadata.welcomeAd?.let { welcomeAdObject ->
            welcomeAdObject.slotCode
                .takeIf { it.isNotBlank() }
                ?.let { slotCode ->
                    WelcomeAdParams(
                        adIdNative = slotCode,
                        category = metadata.getSectionName()
                    )
                } ?: throw MissingAdIdNativeAdException()
        } ?: throw MissingWelcomeAdException()

    class MissingWelcomeAdException : RuntimeException()
    class MissingAdIdNativeAdException : RuntimeException()
}
