/*
 * Custom ConstraintLayout that draws a ski race scoreboard from a Layout value. The init block
 * inflates the content into this view and resolves the separator dimensions once. setLayout then
 * writes the header, location, visibility flags, location flag and status label into the bound
 * views. On every call it also clears and rebuilds the racers container, inflating one row per
 * Racer item and a plain coloured view per Separator, in the order of Layout.items.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.ski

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
import ch.blick.news.widgets.databinding.SportScoreboardSkiBinding
import ch.blick.news.widgets.databinding.SportScoreboardSkiRacerBinding
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

class SportScoreboardSkiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.RobotoTextAppearance_Default
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: SportScoreboardSkiBinding

    @Dimension
    private val separatorHeight: Int

    @Dimension
    private val separatorMargin: Int

    /**
     * Resolved from context on each access; used both in init and for every racer row.
     */
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    data class Layout(
        val areItemsVisible: Boolean,
        val header: String,
        val isSeparatorVisible: Boolean,
        val items: List<Item>,
        val location: String,
        val locationFlagImageSource: ImageSource?,
        val matchStatusLabel: TeaserLabelView.Layout,
    ) : SportScoreboardView.Layout {

        // Sealed, so the when in createItemView covers all cases without an else; a new item type
        // forces a new branch there.
        sealed interface Item

        data class Racer(
            val countryLogoImageSource: ImageSource?,
            val name: String,
            val position: String,
            val time: String,
        ) : Item

        data object Separator : Item
    }

    init {
        // Passing this as parent attaches the inflated content directly to this view.
        binding = SportScoreboardSkiBinding.inflate(layoutInflater, this)
        // A missing dimension resource falls back to 0, which gives zero-height separators with no
        // margin.
        separatorHeight = context.getDimensionPixelSizeOrNull(R.dimen.sport_scoreboard_racer_separator_height).orZero()
        separatorMargin = context.getDimensionPixelSizeOrNull(R.dimen.sport_scoreboard_racer_separator_margin).orZero()
    }

    private fun bindRacers(layout: Layout) {
        val parent = binding.sportScoreboardSkiRacersLayout
        // Clearing first keeps rows from an earlier setLayout from piling up when the view is
        // rebound.
        parent.removeAllViews()
        layout.items.forEach {
            parent.addView(createItemView(it, parent))
        }
    }

    private fun createItemView(item: Layout.Item, parent: ViewGroup): View {
        return when (item) {
            is Layout.Racer -> createRacerView(item, parent)
            is Layout.Separator -> createSeparatorView()
        }
    }

    private fun createRacerView(item: Layout.Racer, parent: ViewGroup): View {
        // attachToRoot is false because bindRacers adds the row itself; parent here only supplies
        // the layout params.
        return layoutInflater.inflate(R.layout.sport_scoreboard_ski_racer, parent, false).apply {
            // This row binding shadows the class-level binding inside the apply block.
            val binding = SportScoreboardSkiRacerBinding.bind(this)
            binding.racerScoreboardPosition.text = item.position
            binding.racerScoreboardTeamName.text = item.name
            binding.racerScoreboardGoals.text = item.time

            with(ImageViewExtensions) {
                binding.racerScoreboardTeamLogo.loadImage(
                    item.countryLogoImageSource,
                    R.drawable.common_placeholder,
                    R.drawable.common_placeholder
                )
            }
        }
    }

    private fun createSeparatorView(): View {
        // Full-width line of separatorHeight pixels, with the same margin above and below it.
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            separatorHeight,
        ).apply {
            topMargin = separatorMargin
            bottomMargin = separatorMargin
        }

        return View(context).apply {
            setBackgroundResource(R.color.grey)
            setLayoutParams(layoutParams)
        }
    }

    fun setLayout(
        layout: Layout
    ) {
        binding.sportScoreboardSkiMatchStatusLabel.setLayout(layout.matchStatusLabel)
        binding.sportScoreboardSkiHeader.text = layout.header
        binding.sportScoreboardSkiLocation.text = layout.location
        binding.sportScoreboardSkiSeparatorView.isVisible = layout.isSeparatorVisible
        // Hiding the container does not stop bindRacers, which still rebuilds it, with no children
        // when there are no racers.
        binding.sportScoreboardSkiRacersLayout.isVisible = layout.areItemsVisible
        with(ImageViewExtensions) {
            binding.sportScoreboardSkiLocationFlag.loadImage(
                layout.locationFlagImageSource,
                R.drawable.common_placeholder,
                R.drawable.common_placeholder
            )
        }

        // The racers are rebuilt last, after the static fields and visibility flags are set.
        bindRacers(layout)
    }
}
