/*
 * Widget model holding a list of bites, each an article teaser with optional image, link and
 * title, a video, and promo and tracking flags.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel

data class SolroRiaModel(
    val bites: List<Bite>,
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val sectionHeader: SectionHeaderModel?,
) : WidgetModel() {
    data class Bite(
        val articleId: String,
        val image: ImageModel?,
        val isPromo: Boolean,
        val isTracked: Boolean,
        val link: Link?,
        val title: String?,
        val video: Video,
    ) {
        /**
         * Every bite has a non-null video giving its duration and video id.
         */
        data class Video(
            val duration: VideoDuration,
            val videoId: String,
        )
    }
}
