/*
 * Holds a topic's title and link, with optional abbreviation, background and logo images.
 */
package ch.blick.news.widgets.model

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel

data class Topic(
    val abbreviation: String?,
    val backgroundImageModel: ImageModel?,
    val link: Link,
    val logoImageModel: ImageModel?,
    val title: String
)
