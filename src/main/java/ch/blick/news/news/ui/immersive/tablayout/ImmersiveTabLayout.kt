/*
 * A horizontal row of text tabs with left and right arrow buttons that page the scroll view. The
 * tab colors, arrow colors and background follow a transparency value between 0 and 1. setTabs
 * rebuilds one TextView per Tab. Each tab click is sent as an event on the events stream. Scroll
 * changes and the post after setTabs keep each arrow hidden when there is nothing more to scroll
 * in its direction. setTransparency stores the value and recolors everything by blending a fixed
 * pair of colors for each part.
 */
package ch.blick.news.news.ui.immersive.tablayout

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.R
import ch.blick.news.news.databinding.ImmersiveTabLayoutBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ImmersiveTabLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = R.style.S_ImmersiveTabLayout
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ImmersiveTabLayoutBinding

    private val arrowLeft: ImageView
        get() = binding.leftArrow

    private val arrowRight: ImageView
        get() = binding.rightArrow

    private val scrollView: HorizontalScrollView
        get() = binding.tabScroll

    private val tabsContainer: ViewGroup
        get() = binding.tabContainer

    /**
     * If the dimension lookup gives null, this is 0, so the tabs have no gaps and arrow paging
     * covers the full width of the scroll view.
     */
    private val tabsSpacePx: Int by lazy { context.getDimensionPixelSizeOrNull(R.dimen.immersiveTabLayout_tabSpacePx).orZero() }

    /**
     * One arrow press scrolls the visible width minus a tab gap on each side. For example, a width
     * of 400 with a gap of 16 scrolls by 368 px.
     */
    private val smoothScrollDistance: Int
        get() = scrollView.width - tabsSpacePx * 2


    /**
     * A PublishSubject delivers only the clicks that happen after a subscriber joins. The events
     * property wraps it with hide(), so callers can observe it but cannot emit into it.
     */
    private val eventsSubject: Subject<Event> by lazy { PublishSubject.create<Event>() }
    val events: Observable<Event>
        get() = eventsSubject.hide()
    /**
     * Holds the last value passed to setTransparency, so setTabs can give newly created tab views
     * the current title color.
     */
    private var transparency: Float = 0F

    private val argbEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }

    private val colors: Colors by lazy {
        createColors()
    }

    init {
        binding = ImmersiveTabLayoutBinding.inflate(LayoutInflater.from(context), this)

        scrollView.setOnScrollChangeListener(createScrollChangeListener())

        arrowLeft.setOnClickListener { scrollLeft() }
        arrowRight.setOnClickListener { scrollRight() }

        // Applies the colors for transparency 0 (white arrows, transparent background) before any
        // caller sets a value. The Colors object is created lazily at this point.
        setTransparency(transparency)
    }

    private fun createScrollChangeListener() = View.OnScrollChangeListener { _, scrollX, _, _, _ ->
        updateArrows(scrollX = scrollX)
    }

    /**
     * Old tab views are removed first, so each call fully replaces the row. An empty list leaves
     * the container empty and hides both arrows.
     */
    fun setTabs(tabs: List<Tab>) {
        tabsContainer.removeAllViews()
        val views = tabs.map { createTabView(it) }

        // Only the first tab gets no start margin, so the gaps appear between tabs and not before
        // the row.
        views.forEachIndexed { index, view ->
            tabsContainer.addView(view, createTabLayoutParams(index.isFirstTab()))
        }

        // New TextViews start with the text color from their style, so they must be recolored here
        // to match the stored transparency.
        setTabsTitleColor(transparency)

        // Posted so the arrows are updated after layout, once the new tabs have widths. Before
        // layout, isAtEnd would compare stale child bounds.
        post { updateArrows(scrollView.scrollX) }
    }

    private fun createTabView(tab: Tab): TextView {
        return TextView(context, null, 0, R.style.TextAppearance_Blick_ImmersiveTab).apply {
            text = tab.title

            setThrottledClickHandler {
                dispatchTabClick(tab)
            }
        }
    }

    private fun createTabLayoutParams(isFirstTab: Boolean): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = if (isFirstTab) {
                0
            } else {
                tabsSpacePx
            }
        }
    }

    private fun dispatchTabClick(tab: Tab) {
        val event = ImmersiveTabLayoutTabClickEvent(tab)
        eventsSubject.onNext(event)
    }

    private fun Int.isFirstTab(): Boolean = this == 0

    private fun isAtStart(scrollX: Int): Boolean = scrollX <= 0

    private fun isAtEnd(scrollX: Int): Boolean {
        if (scrollView.childCount == 0) return true

        // Compares the right edge of the scroll view's last child with the right edge of the
        // visible area. For example, with a child right of 1000, a width of 400 and a scrollX of
        // 600, 1000 <= 1000 counts as the end.
        return scrollView.getChildAt(scrollView.childCount - 1).run {
            right <= scrollView.width + scrollX
        }
    }

    private fun scrollLeft() {
        scrollView.smoothScrollBy(-smoothScrollDistance, 0)
    }

    private fun scrollRight() {
        scrollView.smoothScrollBy(smoothScrollDistance, 0)
    }

    private fun updateArrows(scrollX: Int) {
        arrowLeft.visibility = if (isAtStart(scrollX)) View.INVISIBLE else View.VISIBLE
        arrowRight.visibility = if (isAtEnd(scrollX)) View.INVISIBLE else View.VISIBLE
    }

    private fun setArrowsColor(@FloatRange(from = 0.0, to = 1.0) transparency: Float) {
        // The blend goes from the On color at 0 to the Off color at 1. At 0.5 the arrows get an
        // even mix of white and black.
        val colorOnTransparency = argbEvaluator.evaluate(transparency, colors.arrowsColorTransparencyOn, colors.arrowsColorTransparencyOff) as Int

        arrowLeft.setColorFilter(colorOnTransparency)
        arrowRight.setColorFilter(colorOnTransparency)
    }

    private fun setTabLayoutBackgroundColor(@FloatRange(from = 0.0, to = 1.0) transparency: Float) {
        val colorOnTransparency = argbEvaluator.evaluate(transparency, colors.backgroundColorTransparencyOn, colors.backgroundColorTransparencyOff) as Int

        setBackgroundColor(colorOnTransparency)
    }

    private fun setTabsTitleColor(@FloatRange(from = 0.0, to = 1.0) transparency: Float) {
        val colorOnTransparency = argbEvaluator.evaluate(transparency, colors.textColorTransparencyOn, colors.textColorTransparencyOff) as Int

        // Only TextView children are recolored. That covers every tab view setTabs creates.
        tabsContainer.children.filterIsInstance<TextView>().forEach {
            it.setTextColor(colorOnTransparency)
        }
    }

    /**
     * backgroundColorTransparencyOn is left out, so it falls back to Color.TRANSPARENT, and the
     * layout has no background at transparency 0.
     */
    private fun createColors() = Colors(
            arrowsColorTransparencyOff = context.getColorOrDefault(R.color.black),
            arrowsColorTransparencyOn = context.getColorOrDefault(R.color.white),
            backgroundColorTransparencyOff = context.getColorOrDefault(R.color.topicTabLayoutBackground),
            textColorTransparencyOff = context.getColorOrDefault(R.color.immersiveTabText),
            textColorTransparencyOn = context.getColorOrDefault(R.color.white),
    )

    /**
     * The value is stored before recoloring, so later setTabs calls reuse it. No clamping is done
     * here, so callers must keep the value within 0 to 1.
     */
    fun setTransparency(@FloatRange(from = 0.0, to = 1.0) transparency: Float) {
        this.transparency = transparency
        setArrowsColor(transparency)
        setTabLayoutBackgroundColor(transparency)
        setTabsTitleColor(transparency)
    }


    /**
     * Each part of the layout has a pair of colors. The On color applies at transparency 0 and the
     * Off color at 1, and values in between are blended.
     */
    data class Colors(
            @ColorInt val arrowsColorTransparencyOff: Int,
            @ColorInt val arrowsColorTransparencyOn: Int,
            @ColorInt val backgroundColorTransparencyOff: Int,
            @ColorInt val backgroundColorTransparencyOn: Int = Color.TRANSPARENT,
            @ColorInt val textColorTransparencyOff: Int,
            @ColorInt val textColorTransparencyOn: Int,
    )

    data class Tab(
            val tag: Any?,
            val title: String
    )

    interface Event : UiEvent

    /**
     * Emitted on the events stream when a tab view is clicked, carrying the Tab that view was
     * built from, including its tag.
     */
    data class ImmersiveTabLayoutTabClickEvent(
            val tab: Tab
    ) : Event
}
