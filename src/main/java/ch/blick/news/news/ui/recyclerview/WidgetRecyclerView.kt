/*
 * Shows a vertical list of widget view models whose adapter and item decoration come from Koin,
 * optionally followed by a footer through a ConcatAdapter. It reports list activity as events
 * through one PublishSubject exposed as `events`: child attach and detach, widgets inserted by the
 * adapter, and footer retry clicks. The init block reads XML attributes first, because the adapter
 * choice and fixed-size flag depend on them.
 */
package ch.blick.news.news.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.res.use
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.news.R
import ch.blick.news.news.extensions.widgetView
import ch.blick.news.news.ui.recyclerview.adapter.WidgetAdapter
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import ch.blick.news.news.ui.recyclerview.itemdecoration.WidgetItemDecoration
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

/**
 * Custom RecyclerView implementation for displaying widgets.
 *
 * This class extends the functionality of the RecyclerView to include support for
 * displaying widgets with an optional footer and event handling.
 *
 * @param context The context in which the view is running.
 * @param attrs The attribute set associated with the view, provided by XML layout.
 */
class WidgetRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private val widgetAdapter: WidgetAdapter by KoinJavaComponent.inject(WidgetAdapter::class.java)
    /**
     * The decoration is resolved with this view's context as its Koin parameter.
     */
    private val widgetItemDecoration: WidgetItemDecoration by KoinJavaComponent.inject(
        WidgetItemDecoration::class.java,
        parameters = { parametersOf(context) }
    )

    /**
     * These are defaults that readAttributes may overwrite; they only take effect because init
     * reads attributes before selectAdapter and setHasFixedSize.
     */
    private var hasFixedSize = true
    private var useConcatAdapter = false

    /**
     * A PublishSubject sends each event only to current subscribers, so events emitted before
     * someone subscribes to `events` are lost.
     */
    private val eventsSubject: Subject<RecyclerViewEvent> by lazy { PublishSubject.create<RecyclerViewEvent>() }

    private val onChildAttachStateChangeListener by lazy {
        createAttachStateListener()
    }

    private val footerAdapter by lazy {
        // Retry taps in the footer call onRetryClick, which emits RetryClickEvent.
        WidgetFooterAdapter(::onRetryClick)
    }

    companion object {
        private const val DefaultMillisecondsPerInchForScroll = 25f

        /**
         * The scroller's speed is milliseconds per inch divided by screen dpi: 25 at 420 dpi gives
         * about 0.06 ms per pixel. SNAP_TO_START aligns the target item's top with the list's top.
         * Nothing happens if no layout manager is set.
         */
        private fun RecyclerView.smoothScrollToPositionWithTopSnapping(millisecondsPerInch: Float, position: Int) {
            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = millisecondsPerInch / displayMetrics.densityDpi
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            smoothScroller.targetPosition = position
            layoutManager?.startSmoothScroll(smoothScroller)
        }

        object RecycledViewsCount
    }

    /**
     * Attributes must be read before selectAdapter, which reads useConcatAdapter.
     */
    init {
        attrs?.let { readAttributes(it) }

        adapter = selectAdapter()
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        addItemDecoration(widgetItemDecoration)

        registerRecycledViewTypes()

        setHasFixedSize(hasFixedSize)
        addOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
        widgetAdapter.setOnListChangedListener(createListChangedListener())
    }

    /**
     * Queries the pool's recycled count for these three layout ids; the returned counts are
     * discarded.
     */
    private fun registerRecycledViewTypes() {
        recycledViewPool.getRecycledViewCount(WidgetType.TEASER_STANDARD_VERTICAL.layoutId)
        recycledViewPool.getRecycledViewCount(WidgetType.TEASER_TOI.layoutId)
        recycledViewPool.getRecycledViewCount(WidgetType.TEASER_TOI_COMMERCIAL.layoutId)
    }

    private fun readAttributes(attributeSet: AttributeSet) {
        context.obtainStyledAttributes(attributeSet, R.styleable.WidgetRecyclerView).use {
            hasFixedSize = it.getBoolean(R.styleable.WidgetRecyclerView_widgetRecyclerView_hasFixedSize, true)
            useConcatAdapter = it.getBoolean(R.styleable.WidgetRecyclerView_widgetRecyclerView_useConcatAdapter, false)
        }
    }

    /**
     * Only init adds the attach listener, so after reset no attach or detach events are emitted
     * for the rest of this view's life.
     */
    fun reset() {
        widgetAdapter.releaseAll()
        removeOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
    }

    fun updateWidgetIds(widgetIds: List<String>) {
        widgetAdapter.releaseWidgetsByIds(widgetIds)
    }

    /**
     * A null speed falls back to 25 ms per inch.
     */
    fun smoothScrollToPosition(millisecondsPerInch: Float? = null, position: Int) {
        smoothScrollToPositionWithTopSnapping(millisecondsPerInch ?: DefaultMillisecondsPerInchForScroll, position)
    }

    fun submitWidgets(viewModels: List<WidgetViewModel>) {
        widgetAdapter.submitList(viewModels)
    }

    fun setFooterState(state: WidgetFooterAdapter.State) {
        footerAdapter.setState(state)
    }

    /**
     * hide() exposes a read-only Observable, so callers cannot push events into the subject.
     */
    val events: Observable<RecyclerViewEvent> get() = eventsSubject.hide()

    private fun createConcatConfig(): ConcatAdapter.Config {
        // With isolated view types, the widget adapter and the footer adapter each keep separate
        // view type ids, so equal ids from the two cannot collide in the shared pool.
        return ConcatAdapter.Config.Builder().apply {
            setIsolateViewTypes(true)
        }.build()
    }

    private fun createAttachStateListener(): OnChildAttachStateChangeListener {
        return object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val viewModel = findViewModel(view) ?: return
                eventsSubject.onNext(AttachStateChangedEvent(isAttached = true, item = viewModel))
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                val viewModel = findViewModel(view) ?: return
                eventsSubject.onNext(AttachStateChangedEvent(isAttached = false, item = viewModel))
            }
        }
    }

    private fun createListChangedListener(): WidgetAdapter.OnListChangedListener {
        // The cast holds because init installs a LinearLayoutManager. findFirstVisibleItemPosition
        // returns RecyclerView.NO_POSITION (-1) when no item is visible.
        return WidgetAdapter.OnListChangedListener { insertedWidgetsViewModels, widgetViewModels ->
            val event = WidgetsInsertedEvent(
                firstVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                insertedWidgetViewModels = insertedWidgetsViewModels,
                widgetViewModels = widgetViewModels
            )
            eventsSubject.onNext(event)
        }
    }

    private fun createConcatAdapter(): ConcatAdapter {
        return ConcatAdapter(createConcatConfig(), widgetAdapter, footerAdapter)
    }

    /**
     * Returns null when the holder has no widget view or the widget view has no view model. The
     * attach listener then emits no event for that child.
     */
    private fun findViewModel(view: View): WidgetViewModel? {
        val holder = getChildViewHolder(view)
        return holder?.widgetView?.viewModel
    }

    private fun selectAdapter(): RecyclerView.Adapter<*> {
        return if (useConcatAdapter) {
            createConcatAdapter()
        } else {
            widgetAdapter
        }
    }

    private fun onRetryClick() {
        eventsSubject.onNext(RetryClickEvent)
    }

    /**
     * RetryClickEvent and WidgetsInsertedEvent form this sealed set; AttachStateChangedEvent also
     * travels through `events`, but only as a RecyclerViewEvent.
     */
    sealed interface Event : RecyclerViewEvent

    data object RetryClickEvent : Event

    /**
     * The event carries both the newly inserted view models and the full list, along with the
     * first visible position at the moment of insertion.
     */
    data class WidgetsInsertedEvent(
        val firstVisibleItemPosition: Int,
        val insertedWidgetViewModels: List<WidgetViewModel>,
        val widgetViewModels: List<WidgetViewModel>
    ) : Event
}
