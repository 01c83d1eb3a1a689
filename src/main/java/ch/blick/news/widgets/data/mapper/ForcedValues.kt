package ch.blick.news.widgets.data.mapper

import ch.blick.news.widgets.domain.entity.Block

/**
 * Values a parent widget imposes on the widgets mapped inside it; a non-null value wins over the DTO's own.
 */
data class ForcedValues(
    val block: Block? = null,
    val subscriptionRequired: Boolean? = null,
    val offerId: String? = null
)
