/*
 * Shows a race scoreboard built from an immutable Layout value: a status label, a header, a
 * location with its flag, and a list of racer rows with separators between them. The root binding
 * is inflated once at construction and attached to this view. Each setLayout call then writes
 * every bound field and rebuilds the rows container from Layout.items. Rows are created per item
 * by dispatching on the sealed Item type: a row binding is inflated for each racer, and a plain
 * colored View is built for each separator. Separator sizes are read from resources once, at
 * construction.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.f1

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.SportScoreboardF1Binding
import ch.blick.news.widgets.databinding.SportScoreboardF1ItemBinding
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

class SportScoreboardF1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = ch.blick.news.styles.R.style.Widget_Scoreboard,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Visibility flags are kept apart from content, so the racers container can be hidden while
     * its rows are still rebuilt from items.
     */
    data class Layout(
        val areItemsVisible: Boolean,
        val header: String,
        val isSeparatorVisible: Boolean,
        val items: List<Item>,
        val location: String?,
        val locationFlagImageSource: ImageSource?,
        val matchStatusLabel: TeaserLabelView.Layout,
    ) : SportScoreboardView.Layout {
        /**
         * Being sealed keeps the when in createItemView exhaustive without an else branch, so any
         * new subtype must be handled there.
         */
        sealed interface Item

        data class Racer(
            val countryFlagImageSource: ImageSource?,
            val fullName: String,
            val isTeamNameVisible: Boolean,
            val position: String,
            val teamName: String?,
            val time: String?,
        ) : Item

        data object Separator : Item
    }

    private val binding = bindViews()

    /**
     * orZero turns a missing dimension into 0, in which case a separator gets no height and no top
     * margin.
     */
    @Dimension private val separatorHeight = context.getDimensionPixelSizeOrNull(ch.blick.news.styles.R.dimen.widget_sport_scoreboard_f1_separator_height).orZero()
    @Dimension private val separatorTopMargin = context.getDimensionPixelSizeOrNull(ch.blick.news.styles.R.dimen.widget_sport_scoreboard_f1_separator_margin_top).orZero()

    private fun bindViews(): SportScoreboardF1Binding {
        return SportScoreboardF1Binding.inflate(layoutInflater, this)
    }

    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * Removing all children first keeps repeated setLayout calls from stacking old rows under new
     * ones; an empty items list leaves the container empty.
     */
    private fun populateRacers(layout: Layout) {
        val parent = binding.sportScoreboardF1RacersLayout
        parent.removeAllViews()
        for (item in layout.items) {
            val view = createItemView(item, parent)
            parent.addView(view)
        }
    }

    private fun createItemView(item: Layout.Item, parent: ViewGroup): View {
        return when (item) {
            is Layout.Racer -> createRacerView(item, parent)
            Layout.Separator -> createSeparatorView()
        }
    }

    private fun createRacerView(layout: Layout.Racer, parent: ViewGroup): View {
        // With attachToParent false, the row gets layout params derived from parent but is not
        // added here; populateRacers adds it exactly once.
        val binding = SportScoreboardF1ItemBinding.inflate(layoutInflater, parent, false)

        binding.sportScoreboardF1RacerPositionText.text = layout.position

        binding.sportScoreboardF1RacerFullNameText.text = layout.fullName

        binding.sportScoreboardF1RacerTeamNameText.apply {
            text = layout.teamName
            isVisible = layout.isTeamNameVisible
        }

        binding.sportScoreboardF1RacerTimeText.text = layout.time

        // The same placeholder drawable is shown while loading and on error.
        with(ImageViewExtensions) {
            binding.sportScoreboardF1RacerCountryFlagImage.loadImage(
                imageSource = layout.countryFlagImageSource,
                placeholderResId = R.drawable.ic_widget_image_placeholder,
                errorResId = R.drawable.ic_widget_image_placeholder,
            )
        }

        return binding.root
    }

    private fun createSeparatorView(): View {
        val view = View(context)
        view.setBackgroundResource(R.color.grayPrimary)
        // MarginLayoutParams is needed to carry the top margin that spaces the separator from the
        // row above it; the width matches the parent and the height is fixed.
        val layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separatorHeight).apply {
            topMargin = separatorTopMargin
        }
        view.layoutParams = layoutParams
        return view
    }

    /**
     * This can be called again with a new Layout: every bound field is overwritten and the rows
     * are rebuilt, even when areItemsVisible is false.
     */
    fun setLayout(layout: Layout) {
        binding.sportScoreboardF1MatchStatusLabel.setLayout(layout.matchStatusLabel)

        binding.sportScoreboardF1HeaderText.text = layout.header

        binding.sportScoreboardF1LocationText.text = layout.location

        binding.sportScoreboardF1SeparatorView.isVisible = layout.isSeparatorVisible

        binding.sportScoreboardF1RacersLayout.isVisible = layout.areItemsVisible

        with(ImageViewExtensions) {
            binding.sportScoreboardF1LocationFlagImage.loadImage(
                imageSource = layout.locationFlagImageSource,
                placeholderResId = R.drawable.ic_widget_image_placeholder,
                errorResId = R.drawable.ic_widget_image_placeholder,
            )
        }

        populateRacers(layout)
    }
}
