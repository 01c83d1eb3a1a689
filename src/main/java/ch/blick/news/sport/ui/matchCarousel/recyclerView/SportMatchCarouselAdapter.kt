/*
 * Feeds a list of SportMatchView layouts into a horizontal RecyclerView carousel and builds every
 * item as a SportMatchView of fixed width and content height. ListAdapter compares each submitted
 * list with SportMatchCarouselItemDiffUtil. Each bind pushes the item's layout and the current
 * click listener into the holder.
 */
package ch.blick.news.sport.ui.matchCarousel.recyclerView

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.match.SportMatchView

class SportMatchCarouselAdapter(context: Context) : ListAdapter<SportMatchView.Layout, SportMatchCarouselItemViewHolder>(SportMatchCarouselItemDiffUtil()) {

    /**
     * Read once when the adapter is built, so every item view created later shares this width.
     */
    private val itemWidth: Int = context.getDimensionPixelSizeOrNull(R.dimen.lead_sport_match_carousel_lead_width).orZero()

    /**
     * Read at bind time, so a listener set later reaches only items bound after the change.
     */
    var onMatchClickListener: (SportRelatedMatch) -> Unit = { }

    override fun onBindViewHolder(holder: SportMatchCarouselItemViewHolder, position: Int) {
        holder.apply {
            bindLayout(getItem(position))
            bindClickListener(onMatchClickListener)
        }
    }

    /**
     * viewType is ignored, so every item uses the same kind of view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportMatchCarouselItemViewHolder =
        SportMatchCarouselItemViewHolder(
            SportMatchView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    itemWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

}
