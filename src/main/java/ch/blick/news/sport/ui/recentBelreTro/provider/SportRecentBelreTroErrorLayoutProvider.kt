/*
 * Maps a SportUi.Error to the title, description and icon resources shown by the recent-outcomes
 * error view. Each getter switches on the two cases NoData and Network, and createLayout puts
 * their results into one Layout. Nothing is cached or stored.
 */
package ch.blick.news.sport.ui.recentBelreTro.provider

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.SportUi.Error.Network
import ch.blick.news.sport.ui.SportUi.Error.NoData
import ch.blick.news.sport.ui.recentBelreTro.error.SportRecentBelreTroErrorView

class SportRecentBelreTroErrorLayoutProvider {

    fun createLayout(error: SportUi.Error) = SportRecentBelreTroErrorView.Layout(
        descriptionResId = getMessageRes(error = error),
        iconResId = getIconRes(error = error),
        titleResId = getTitleRes(error = error)
    )

    @StringRes
    @VisibleForTesting
    internal fun getTitleRes(error: SportUi.Error) = when (error) {
        NoData -> R.string.sportdata_recent_match_outcomes_no_data_title
        Network -> R.string.sportdata_recent_match_outcomes_network_title
    }

    @StringRes
    @VisibleForTesting
    internal fun getMessageRes(error: SportUi.Error) = when (error) {
        NoData -> R.string.sportdata_recent_match_outcomes_no_data
        Network -> R.string.sportdata_recent_match_outcomes_network
    }

    @DrawableRes
    @VisibleForTesting
    internal fun getIconRes(error: SportUi.Error) = when (error) {
        // NoData shows the alert icon and Network the offline icon.
        NoData -> R.drawable.ic_alert
        Network -> R.drawable.ic_offline
    }

}
