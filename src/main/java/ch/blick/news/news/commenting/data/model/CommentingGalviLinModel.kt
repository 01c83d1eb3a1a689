/*
 * Wraps a GalviLinModel so it can sit in a list of commenting items.
 */
package ch.blick.news.news.commenting.data.model

import ch.blick.news.widgets.domain.entity.ad.GalviLinModel

data class CommentingGalviLinModel constructor(
    val galviLinModel: GalviLinModel
) : CommentingItemModel
