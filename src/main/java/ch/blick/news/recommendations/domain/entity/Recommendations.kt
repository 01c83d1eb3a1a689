/*
 * Models a recommendations result as a closed set of variants, each carrying one list of teaser or
 * bite models plus an optional raw JSON user-advice object. Because the interface is sealed, a
 * `when` over it can cover every variant, and the extensions in RecommendationsKt pull out a given
 * variant's list.
 */
package ch.blick.news.recommendations.domain.entity

import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel
import com.google.gson.JsonObject

sealed interface Recommendations {

    /**
     * Declared once for all variants, so callers can read it without knowing which variant they
     * hold; null when absent.
     */
    val userAdvice: JsonObject?

    data class Bite(
        val bites: List<CydeVoBiteModel>,
        override val userAdvice: JsonObject?
    ) : Recommendations

    data class TeaserStandardVertical(
        val teaserStandardVerticalModels: List<TeaserStandardVerticalModel>,
        override val userAdvice: JsonObject?
    ) : Recommendations

    data class TeaserStandardVerticalVideo(
        val teaserStandardVerticalVideoModels: List<TeaserStandardVerticalVideoModel>,
        override val userAdvice: JsonObject?
    ) : Recommendations

    data class TeaserStandardHorizontal(
        val teaserStandardHorizontalModels: List<TeaserStandardHorizontalModel>,
        override val userAdvice: JsonObject?
    ) : Recommendations

    data class Chunks(
        val items: List<Item>,
        override val userAdvice: JsonObject?,
    ) : Recommendations {
        /**
         * Pairs one horizontal teaser with one TOI teaser, so every chunk entry holds both.
         */
        data class Item(
            val teaserStandardHorizontalModel: TeaserStandardHorizontalModel,
            val teaserToiModel: TeaserToiModel,
        )
    }
}
