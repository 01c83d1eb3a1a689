/*
 * As a data class, its equality, hashing, toString and copy are generated from all six constructor
 * properties, type included.
 */
package ch.blick.news.widgets.domain.entity.ad

import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class GalviLinModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val minimumHeightDp: Int?,
    val previousTeaserIdentification: String?,
    val galviLin: GalviLin,
    val type: Type,
) : WidgetModel() {

    /**
     * Selects between exactly two variants, COMPACT and REGULAR.
     */
    enum class Type {
        COMPACT, REGULAR,
    }
}
