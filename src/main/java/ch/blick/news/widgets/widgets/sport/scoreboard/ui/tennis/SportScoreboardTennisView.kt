/*
 * Shows a tennis scoreboard built from a Layout value. The base layout is inflated once, when the
 * view is constructed. Each setLayout call fills in the status label, header, flag and location,
 * then clears the players container and rebuilds it. In PLAYERS mode it adds a home row, a divider
 * and an away row, and each row gets one score view per entry in that player's score list. In
 * STAGING mode it adds a single row holding both names. Child views are inflated against the
 * container without being attached, then added to it explicitly.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.tennis

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getFontOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.SportScoreboardTennisBinding
import ch.blick.news.widgets.databinding.SportScoreboardTennisPlayerBinding
import ch.blick.news.widgets.databinding.SportScoreboardTennisPlayerScoreBinding
import ch.blick.news.widgets.databinding.SportScoreboardTennisStagingBinding
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

class SportScoreboardTennisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = R.style.Module_Sports_View_Scoreboard_Tennis
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each access fetches a fresh LayoutInflater from the view's current context.
     */
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * Inflated while the view is constructed, so every binding child exists before the first
     * setLayout call.
     */
    private val binding = SportScoreboardTennisBinding.inflate(layoutInflater, this)

    /**
     * If the dimension cannot be resolved, orZero falls back to 0, which makes the divider zero
     * pixels high.
     */
    @Dimension
    private val dividerHeight = context.getDimensionPixelSizeOrNull(R.dimen.divider_thin).orZero()

    /**
     * Used as both the top and the bottom margin of the divider; it falls back to 0 the same way.
     */
    @Dimension
    private val dividerMargin = context.getDimensionPixelSizeOrNull(R.dimen.baseline_quarter).orZero()


    data class Layout(
        val awayPlayer: Player,
        val header: String,
        val homePlayer: Player,
        val layoutType: LayoutType,
        val location: String?,
        val locationFlagImageSource: ImageSource?,
        val matchStatusLabel: TeaserLabelView.Layout
    ) : SportScoreboardView.Layout {

        // A null or empty scoreList gives a row with the name only and no score views.
        data class Player(
            val countryLogoImageSource: ImageSource?,
            val nameAndRankingNumber: String,
            val scoreList: List<Score>?,
            @ColorRes val textColorResId: Int
        ) {
            data class Score(
                val score: String,
                @ColorRes val textColorResId: Int,
                @FontRes val textFontResId: Int?
            )
        }

        // Chooses which rows setLayout builds inside the players container.
        enum class LayoutType { PLAYERS, STAGING }
    }

    private fun addPlayerRows(layout: Layout, viewGroup: ViewGroup) {
        viewGroup.addView(createPlayerView(layout.homePlayer))
        viewGroup.addView(createDivider())
        viewGroup.addView(createPlayerView(layout.awayPlayer))
    }

    private fun addStagingRow(layout: Layout, viewGroup: ViewGroup) {
        viewGroup.addView(createStagingView(layout))
    }

    /**
     * The name and ranking text goes into the view named score. The text colour is only overridden
     * when the resource resolves; otherwise the inflated default stays.
     */
    private fun createPlayerView(player: Layout.Player): View =
        binding.sportScoreboardTennisPlayers.inflatePlayerBinding().apply {
            score.text = player.nameAndRankingNumber
            context.getColorOrNull(player.textColorResId)?.let { score.setTextColor(it) }
            player.scoreList.addScoreViews(scoreboardPlayerLinearLayout)
        }.root

    private fun ViewGroup.inflatePlayerBinding() =
        SportScoreboardTennisPlayerBinding.inflate(layoutInflater, this, false)

    /**
     * A custom font is set only when textFontResId is non-null and the font loads. In every other
     * case the typeface from the inflated layout is kept.
     */
    private fun Layout.Player.Score.createScoreView(viewGroup: ViewGroup): View =
        viewGroup.inflateScoreBinding().root.apply {
            text = score
            context.getColorOrNull(textColorResId)?.let { setTextColor(it) }
            textFontResId?.let { context.getFontOrNull(it) }?.let { setTypeface(it) }
        }

    private fun ViewGroup.inflateScoreBinding() =
        SportScoreboardTennisPlayerScoreBinding.inflate(layoutInflater, this, false)

    /**
     * With a divider height h and a margin m, each divider takes up h + 2m pixels between the two
     * player rows.
     */
    private fun createDivider() = View(context).apply {
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
        params.topMargin = dividerMargin
        params.bottomMargin = dividerMargin
        setBackgroundResource(R.color.versus_divider)
        layoutParams = params
    }

    /**
     * The home player goes into secondText and the away player into firstText.
     */
    private fun createStagingView(layout: Layout): View =
        binding.sportScoreboardTennisPlayers.inflateStagingBinding().apply {
            secondText.text = layout.homePlayer.nameAndRankingNumber
            firstText.text = layout.awayPlayer.nameAndRankingNumber
        }.root

    private fun ViewGroup.inflateStagingBinding() =
        SportScoreboardTennisStagingBinding.inflate(layoutInflater, this, false)

    /**
     * Inflates one view per score, then adds them in list order. A null list adds nothing.
     */
    private fun List<Layout.Player.Score>?.addScoreViews(viewGroup: ViewGroup) = this?.map { score ->
        score.createScoreView(viewGroup)
    }?.forEach(viewGroup::addView)

    fun setLayout(layout: Layout) {
        binding.apply {
            matchStatusLabel.setLayout(layout.matchStatusLabel)
            header.text = layout.header
            with(ImageViewExtensions) {
                flag.loadImage(
                    imageSource = layout.locationFlagImageSource,
                    placeholderResId = R.drawable.flag_placeholder,
                    errorResId = R.drawable.flag_placeholder
                )
            }
            location.text = layout.location

            sportScoreboardTennisPlayers.apply {
                // Clearing first stops repeated setLayout calls from stacking rows on top of the
                // previous ones.
                removeAllViews()

                when (layout.layoutType) {
                    // The players container is passed in explicitly, even though the same view is
                    // already the apply receiver.
                    Layout.LayoutType.PLAYERS -> addPlayerRows(layout, sportScoreboardTennisPlayers)
                    Layout.LayoutType.STAGING -> addStagingRow(layout, sportScoreboardTennisPlayers)
                }
            }
        }
    }
}
