/*
 * Video bite of an article as a list item; only the article id and the video are required.
 */
package ch.blick.news.cydevo.domain.entity

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel

data class CydeVoBiteModel(
    val articleId: String,
    val aureusOfferId: String?,
    val image: ImageModel?,
    val link: Link?,
    val title: String?,
    val video: Video,
) : CydeVoItemModel {

    /**
     * The video id and duration, which every bite carries.
     */
    data class Video(
        val duration: VideoDuration,
        val videoId: String,
    )
}
