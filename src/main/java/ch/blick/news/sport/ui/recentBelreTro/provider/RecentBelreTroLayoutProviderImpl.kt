/*
 * Turns a RecentBelreTro and a MATCH or TEAM display type into a RecentBelreTroView.Layout.
 * getLayout puts the helpers' results together: the abbreviation passes straight through, each
 * match outcome is converted by the injected RecentMatchOutcomeLayoutProvider, and the dimension
 * resources and border flag depend only on the type. The no-data flag is true exactly when the
 * outcomes list is empty, and then the item list is empty too. The class keeps no state, so its
 * helpers can be called in any order and give the same result for the same input.
 */
package ch.blick.news.sport.ui.recentBelreTro.provider

import androidx.annotation.DimenRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro
import ch.blick.news.sport.ui.contract.api.SportRecentBelreTroLayoutProvider
import ch.blick.news.sport.ui.recentBelreTro.RecentMatchOutcomeView
import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroView

class RecentBelreTroLayoutProviderImpl(
    private val recentMatchOutcomeLayoutProvider: RecentMatchOutcomeLayoutProvider
) : SportRecentBelreTroLayoutProvider {

    /**
     * A new Layout is built on each call. Example: MATCH gives corner_radius_small as item width,
     * recent_outcomes_margin_match as padding and a border with the abbreviation. TEAM gives
     * margin_medium, recent_outcomes_margin_team and no border.
     */
    override fun getLayout(
        recentBelreTro: RecentBelreTro,
        type: SportRecentBelreTroLayoutProvider.Type
    ) = RecentBelreTroView.Layout(
        abbreviation = getTitle(recentBelreTro = recentBelreTro),
        isNoDataVisible = isEmpty(recentBelreTro = recentBelreTro),
        recentMatchOutcomeLayouts = createItemLayouts(recentBelreTro = recentBelreTro),
        itemWidthResId = getSpacingRes(type = type),
        itemsContainerHorizontalPaddingResId = getMarginRes(type = type),
        shouldDrawBorderWithAbbreviation = isMatchType(type = type)
    )

    @VisibleForTesting
    internal fun getTitle(recentBelreTro: RecentBelreTro) = recentBelreTro.abbreviation

    @DimenRes
    @VisibleForTesting
    internal fun getMarginRes(type: SportRecentBelreTroLayoutProvider.Type) = when (type) {
        SportRecentBelreTroLayoutProvider.Type.MATCH -> R.dimen.recent_outcomes_margin_match
        SportRecentBelreTroLayoutProvider.Type.TEAM -> R.dimen.recent_outcomes_margin_team
    }

    @DimenRes
    @VisibleForTesting
    internal fun getSpacingRes(type: SportRecentBelreTroLayoutProvider.Type) = when (type) {
        SportRecentBelreTroLayoutProvider.Type.MATCH -> R.dimen.corner_radius_small
        SportRecentBelreTroLayoutProvider.Type.TEAM -> R.dimen.margin_medium
    }

    @VisibleForTesting
    internal fun createItemLayouts(recentBelreTro: RecentBelreTro): List<RecentMatchOutcomeView.Layout> = recentBelreTro
        .recentMatchesOutcomes
        .map { recentMatchOutcome ->
            recentMatchOutcomeLayoutProvider.createLayout(
                recentMatchOutcome = recentMatchOutcome
            )
        }

    @VisibleForTesting
    internal fun isEmpty(recentBelreTro: RecentBelreTro) = recentBelreTro
        .recentMatchesOutcomes
        .isEmpty()

    @VisibleForTesting
    internal fun isMatchType(type: SportRecentBelreTroLayoutProvider.Type) = when (type) {
        SportRecentBelreTroLayoutProvider.Type.MATCH -> true
        SportRecentBelreTroLayoutProvider.Type.TEAM -> false
    }
}
