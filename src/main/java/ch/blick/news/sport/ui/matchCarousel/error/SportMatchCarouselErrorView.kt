/*
 * Shows the match carousel's error panel, a ConstraintLayout holding a title, a message and an
 * icon. A caller passes a SportUi.Error to setErrorState. That method asks the injected
 * SportMatchCarouselErrorLayoutProvider for a Layout of resource ids, and setLayout writes them
 * into the inflated views. The provider is resolved from Koin lazily, on the first setErrorState
 * call, so it must be registered by then.
 */
package ch.blick.news.sport.ui.matchCarousel.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.R
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.databinding.SportErrorBinding
import ch.blick.news.sport.ui.matchCarousel.provider.SportMatchCarouselErrorLayoutProvider
import kotlin.jvm.JvmOverloads
import org.koin.java.KoinJavaComponent

internal class SportMatchCarouselErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_SportMatchCarouselErrorView
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds resource ids rather than resolved text or drawables, so the view resolves them against
     * its own context.
     */
    data class Layout(
        @StringRes val descriptionResId: Int,
        @DrawableRes val iconResId: Int,
        @StringRes val titleResId: Int
    )

    /**
     * Inflating with this view as parent attaches the title, message and icon directly to it.
     */
    private val binding = SportErrorBinding.inflate(LayoutInflater.from(context), this)
    private val errorLayoutProvider: SportMatchCarouselErrorLayoutProvider by
        KoinJavaComponent.inject(SportMatchCarouselErrorLayoutProvider::class.java)

    init {
        /**
         * Gives every instance a unique runtime id without one having to be declared in XML.
         */
        id = View.generateViewId()
    }

    private fun setLayout(layout: Layout) {
        binding.title.setText(layout.titleResId)
        binding.message.setText(layout.descriptionResId)
        binding.icon.setImageResource(layout.iconResId)
    }

    fun setErrorState(error: SportUi.Error) {
        setLayout(errorLayoutProvider.createLayout(error))
    }
}
