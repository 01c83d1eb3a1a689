/*
 * Renders one sport match row from an immutable Layout value: the tournament name, both
 * competitors with logo, name and score, a combined status line, live markers and an end date.
 * Callers build the Layout and pass it to setLayout, which stores it and copies each part into the
 * lazily inflated binding. The throttled click handler reads the stored Layout only when a click
 * arrives, so it reports whichever match was set last. Clicks before the first setLayout do
 * nothing.
 */
package ch.blick.news.sport.ui.match

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.databinding.SportMatchBinding
import kotlin.jvm.JvmOverloads

class SportMatchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = R.style.Theme_Blick_Sport) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Every visibility flag and text is decided before it reaches the view; the setters only copy
     * them into widgets and never work out state themselves.
     */
    data class Layout(
        val awayCompetitor: Competitor,
        val endedEventDate: EndedEventDate,
        val homeCompetitor: Competitor,
        val isEnabled: Boolean,
        val isLiveEvent: Boolean,
        val match: SportRelatedMatch,
        val status: Status,
        val tournamentName: String,
    ) {
        data class EndedEventDate(
            val isVisible: Boolean,
            val text: String?,
        )

        data class Competitor(
            val logoImageSource: ImageSource?,
            val name: String?,
            val score: Score,
        )

        data class Score(
            val isVisible: Boolean,
            val text: String?,
        )

        data class Status(
            val isVisible: Boolean,
            val scoreExplanation: String?,
            val statusText: Text?,
        ) {
            /**
             * A status comes either as a string resource, resolved with this view's context when
             * it is bound, or as ready-made characters.
             */
            sealed interface Text {
                data class ResId(@StringRes val resId: Int): Text
                data class Chars(val chars: String): Text
            }
        }
    }

    fun setLayout(layout: Layout) {
        // Stored first so the click handler always sees the match that is currently shown.
        this.layout = layout
        isEnabled = layout.isEnabled
        binding.tournamentName.text = layout.tournamentName
        setHomeCompetitorLayout(layout.homeCompetitor)
        setAwayCompetitorLayout(layout.awayCompetitor)
        setStatusLayout(layout.status)
        setLiveStatusLayout(layout)
        setEndedEventDateLayout(layout. endedEventDate)
    }

    fun setOnMatchClickListenerWithThrottling(listener: ((match: SportRelatedMatch) -> Unit)) {
        setThrottledClickHandler {
            // With no Layout set yet, layout is null and the listener is not called.
            layout?.match?.let(listener)
        }
    }

    private fun setAwayCompetitorLayout(layout: Layout.Competitor) {
        // The logo source goes to loadImage even when it is null, unlike the home side, which sets
        // the placeholder itself in that case.
        with(ImageViewExtensions) {
            binding.sportMatchAwayCompetitorLogoImageView.loadImage(
                imageSource = layout.logoImageSource,
                placeholderResId = R.drawable.ic_team_placeholder,
                errorResId = R.drawable.ic_team_placeholder,
            )
        }
        binding.awayName.text = layout.name

        binding.awayMatchScore.text = layout.score.text
        binding.awayMatchScore.isVisible = layout.score.isVisible
    }

    private fun setEndedEventDateLayout(layout: Layout.EndedEventDate) {
        binding.endedEventDate.text = layout.text
        binding.endedEventDate.isVisible = layout.isVisible
    }

    private fun setHomeCompetitorLayout(layout: Layout.Competitor) {
        val imageSource = layout.logoImageSource
        // A null source sets the placeholder directly and skips the image loader.
        if (imageSource == null) {
            binding.homeLogo.setImageResource(R.drawable.ic_team_placeholder)
        } else {
            with(ImageViewExtensions) {
                binding.homeLogo.loadImage(
                    imageSource = imageSource,
                    placeholderResId = R.drawable.ic_team_placeholder,
                    errorResId = R.drawable.ic_team_placeholder
                )
            }
        }
        binding.homeName.text = layout.name

        binding.homeMatchScore.isVisible = layout.score.isVisible
        binding.homeMatchScore.text = layout.score.text
    }

    private fun setLiveStatusLayout(layout: Layout) {
        binding.sportMatchIsLiveEvent.isVisible = layout.isLiveEvent
        binding.liveIndicator.isVisible = layout.isLiveEvent
    }

    private fun setStatusLayout(layout: Layout.Status) {
        // Text is applied even when the status is hidden, so stale text never stays behind for a
        // later visible state.
        binding.matchStatus.applyStatusText(layout.scoreExplanation, layout.statusText)
        binding.matchStatus.isVisible = layout.isVisible
    }

    private fun TextView.applyStatusText(
        scoreExplanation: String?,
        statusText: Layout.Status.Text?
    ) {
        // The resolved status text is merged with the score explanation, for example "Final" and
        // "after penalties" give "Final after penalties".
        text = combineStatusText(
            scoreExplanation,
            when(statusText) {
                is Layout.Status.Text.Chars -> {
                    statusText.chars
                }
                is Layout.Status.Text.ResId -> {
                    context.getStringOrNull(statusText.resId)
                }

                null -> null
            }
        )
    }

    private var layout: Layout? = null

    /**
     * Inflated on first access, normally inside setLayout, with this view passed as the parent.
     */
    private val binding by lazy { SportMatchBinding.inflate(LayoutInflater.from(context), this) }

    companion object {
        /**
         * A null or blank statusText returns scoreExplanation unchanged, even if that is also null
         * or blank. A blank explanation returns statusText alone. Only when both are present are
         * they joined with one space.
         */
        private fun combineStatusText(scoreExplanation: String?, statusText: String?): String? {
            return if (statusText.isNullOrBlank()) {
                scoreExplanation
            } else if (scoreExplanation.isNullOrBlank()) {
                statusText
            } else {
                "$statusText $scoreExplanation"
            }
        }
    }
}
