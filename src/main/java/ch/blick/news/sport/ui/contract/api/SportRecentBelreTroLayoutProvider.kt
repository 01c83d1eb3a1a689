/*
 * Chooses a RecentBelreTro view layout from the data and whether it is shown for a match or a
 * team.
 */
package ch.blick.news.sport.ui.contract.api

import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro
import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroView

interface SportRecentBelreTroLayoutProvider {
    fun getLayout(
        recentBelreTro: RecentBelreTro,
        type: Type,
    ): RecentBelreTroView.Layout

    /**
     * Selects between the match and team contexts the layout is chosen for.
     */
    enum class Type {
        MATCH,
        TEAM,
    }
}
