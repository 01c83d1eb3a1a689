/*
 * Shows a sport error screen with a title, a message and an icon. setErrorState passes the error
 * to a provider that Koin resolves lazily, and the provider maps it to a Layout of resource IDs.
 * The private setLayout then binds those resources into the inflated views.
 */
package ch.blick.news.sport.ui.recentBelreTro.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.databinding.SportErrorBinding
import ch.blick.news.sport.ui.recentBelreTro.provider.SportRecentBelreTroErrorLayoutProvider
import org.koin.java.KoinJavaComponent

/**
 * When no attribute or theme style applies, the SportTeamStats style supplies the defaults.
 */
class SportRecentBelreTroErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = ch.blick.news.sport.ui.R.style.SportTeamStats
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: SportErrorBinding = SportErrorBinding.inflate(LayoutInflater.from(context), this)

    private val errorLayoutProviderLazy = KoinJavaComponent.inject<SportRecentBelreTroErrorLayoutProvider>(
        SportRecentBelreTroErrorLayoutProvider::class.java
    )

    /**
     * The provider is resolved on the first call to setErrorState, not at construction.
     */
    private val errorLayoutProvider get() = errorLayoutProviderLazy.value

    init {
        // Each instance gets a runtime-generated id, which does not clash with ids generated from
        // resources.
        id = View.generateViewId()
    }

    data class Layout(
        @StringRes val descriptionResId: Int,
        @DrawableRes val iconResId: Int,
        @StringRes val titleResId: Int
    )

    /**
     * Private, so callers must go through setErrorState and the provider's mapping.
     */
    private fun setLayout(layout: Layout) {
        binding.run {
            title.setText(layout.titleResId)

            message.setText(layout.descriptionResId)

            icon.setImageResource(layout.iconResId)
        }
    }

    fun setErrorState(error: SportUi.Error) {
        setLayout(errorLayoutProvider.createLayout(error))
    }
}
