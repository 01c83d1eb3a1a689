/*
 * Maps each SportUi.Error to the title, description and icon resources that the carousel error
 * view displays. createLayout assembles a Layout by calling the three per-field lookups. Each
 * lookup is a when expression over Network and NoData with no else branch. Adding another error
 * case therefore fails to compile until all three lookups handle it.
 */
package ch.blick.news.sport.ui.matchCarousel.provider

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.matchCarousel.error.SportMatchCarouselErrorView

internal class SportMatchCarouselErrorLayoutProvider {

    fun createLayout(error: SportUi.Error): SportMatchCarouselErrorView.Layout =
        SportMatchCarouselErrorView.Layout(
            descriptionResId = getDescriptionResId(error),
            iconResId = getIconResId(error),
            titleResId = getTitleResId(error)
        )

    @StringRes
    @VisibleForTesting
    fun getTitleResId(error: SportUi.Error): Int =
        when (error) {
            SportUi.Error.Network -> R.string.sport_match_carousel_network_title
            SportUi.Error.NoData -> R.string.sport_match_carousel_no_data_title
        }

    @StringRes
    @VisibleForTesting
    fun getDescriptionResId(error: SportUi.Error): Int =
        when (error) {
            SportUi.Error.Network -> R.string.sport_match_carousel_network_description
            SportUi.Error.NoData -> R.string.sport_match_carousel_no_data_description
        }

    @DrawableRes
    @VisibleForTesting
    fun getIconResId(error: SportUi.Error): Int =
        when (error) {
            SportUi.Error.Network -> R.drawable.sport_error_network
            SportUi.Error.NoData -> R.drawable.sport_error_no_data
        }
}
