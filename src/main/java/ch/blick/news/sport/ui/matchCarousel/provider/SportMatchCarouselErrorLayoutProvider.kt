package ch.blick.news.sport.ui.matchCarousel.provider

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.matchCarousel.error.SportMatchCarouselErrorView

internal class SportMatchCarouselErrorLayoutProvider {

    /**
     * The three lookups use the same error, and each `when` has no else, so a new SportUi.Error
     * case will not compile until all three map it.
     */
    fun createLayout(error: SportUi.Error): SportMatchCarouselErrorView.Layout =
        SportMatchCarouselErrorView.Layout(
            descriptionResId = getDescriptionResId(error),
            iconResId = getIconResId(error),
            titleResId = getTitleResId(error)
        )

    /**
     * Public only so tests can check each mapping on its own.
     */
    @StringRes
    @VisibleForTesting
    fun getTitleResId(error: SportUi.Error): Int =
        when (error) {
            SportUi.Error.Network -> 2131952822
            SportUi.Error.NoData -> 2131952824
        }

    @StringRes
    @VisibleForTesting
    fun getDescriptionResId(error: SportUi.Error): Int =
        when (error) {
            SportUi.Error.Network -> 2131952821
            SportUi.Error.NoData -> 2131952823
        }

    @DrawableRes
    @VisibleForTesting
    fun getIconResId(error: SportUi.Error): Int =
        when (error) {
            SportUi.Error.Network -> 2131231448
            SportUi.Error.NoData -> 2131231145
        }
}
