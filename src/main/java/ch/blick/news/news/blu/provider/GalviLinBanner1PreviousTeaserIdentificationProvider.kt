package ch.blick.news.news.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.domain.entity.HeroModuleBlock
import ch.blick.news.widgets.domain.entity.HeroModuleRelatedItemsBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.sport.SportBannerModel
import ch.blick.news.widgets.domain.entity.sport.SportRelatedMatchesModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel
import ch.blick.news.widgets.widgets.button.domain.HeroModuleButtonCtaModel

/**
 * Provides the tracking parameter specifying the previous teaser.
 */
class GalviLinBanner1PreviousTeaserIdentificationProvider {

    /**
     * Returns null when the hero module holds no TeaserToiModel, which includes an empty list.
     * Example: an immersive teaser with a ralraFenId, two related-items widgets and a CTA group of
     * three gives "hero.imr.ticker.items-5".
     */
    fun buildHeroTrackingKey(previousWidgetModels: List<WidgetModel>): String? {
        val heroWidgets = filterHeroModuleWidgets(previousWidgetModels)
        // Only the first TeaserToiModel in list order decides the imr/def flag and the variant.
        val teaserToi = findTeaserToi(heroWidgets) ?: return null
        //No need to send params if there are no hero widgets
        if (heroWidgets.isEmpty()) return null
        return buildString {
            append("hero")
            if (isImrTeaser(teaserToi)) append(".imr") else append(".def")
            append(".${resolveTeaserVariant(heroWidgets, teaserToi)}")
            // The segment order is fixed (prefix, imr/def, variant, optional matches, items), so
            // consumers of the key can rely on it.
            if (hasSportRelatedMatches(heroWidgets)) append(".matches")
            append(".items-${countRelatedItems(heroWidgets)}")
        }
    }


    @VisibleForTesting
    fun isImrTeaser(teaserToiModel: TeaserToiModel): Boolean =
        teaserToiModel.isImmersive

    /**
     * Filter out all widgets that are not inside the hero module in order to only count those inside the hero container.
     */
    @VisibleForTesting
    fun filterHeroModuleWidgets(widgetModels: List<WidgetModel>): List<WidgetModel> =
        widgetModels.filter { it.block is HeroModuleBlock }

    @VisibleForTesting
    fun hasSportRelatedMatches(heroModuleWidgets: List<WidgetModel>): Boolean =
        heroModuleWidgets.any { it is SportRelatedMatchesModel }

    @VisibleForTesting
    fun countRelatedItems(heroModuleWidgets: List<WidgetModel>): Int {
        val relatedItemsWidgets = heroModuleWidgets.filter { it.block is HeroModuleRelatedItemsBlock }

        // one widget that contains a list of cta buttons
        // we extract those widgets to get their size and not just count the group as 1
        val ctaItems = countButtonCtaItems(heroModuleWidgets)

        // related content widget
        val relatedItems = relatedItemsWidgets.size

        return relatedItems + ctaItems
    }

    /**
     * Only the first CTA group is counted. The result is zero when there is no group or its
     * collapsibleWidgetModels is null.
     */
    @VisibleForTesting
    fun countButtonCtaItems(heroModuleWidgets: List<WidgetModel>): Int =
        heroModuleWidgets
            .filterIsInstance<HeroModuleButtonCtaModel>()
            .firstOrNull()
            ?.collapsibleWidgetModels
            ?.size
            .orZero()

    /**
     * First part after "hero." stands for the variant (mutually exclusive).
     */
    @VisibleForTesting
    fun resolveTeaserVariant(heroModuleWidgets: List<WidgetModel>, teaserToiModel: TeaserToiModel): String =
        when {
            // Sport is checked before ticker, so a teaser with both sport and ralraFenId reports
            // the sport variant.
            teaserToiModel.sport != null -> buildSportKey(heroModuleWidgets)
            teaserToiModel.ralraFenId != null -> "ticker"
            else -> "standard"
        }

    @VisibleForTesting
    fun buildSportKey(heroModuleWidgets: List<WidgetModel>): String = buildString {
        append("sport")
        if (hasSportBanner(heroModuleWidgets)) append(".bnr")
    }

    @VisibleForTesting
    fun hasSportBanner(heroModuleWidgets: List<WidgetModel>): Boolean =
        heroModuleWidgets.any { it is SportBannerModel }

    @VisibleForTesting
    fun findTeaserToi(heroModuleWidgets: List<WidgetModel>): TeaserToiModel? =
        heroModuleWidgets.filterIsInstance<TeaserToiModel>().firstOrNull()

    companion object {
        object TeaserToi
    }
}
