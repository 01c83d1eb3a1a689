/*
 * A FrameLayout that shows a topic's widget list and carries out the scroll, footer and
 * scroll-to-top commands sent by a TopicContentListViewModel. Nothing is wired until setViewModel
 * runs: it stores the view model, subscribes to its action stream and widget list on the injected
 * UI scheduler, and forwards the recycler's UI events back to it. All subscriptions share one
 * CompositeDisposable. clearDisposables cancels them but leaves the container usable, while
 * release also resets the recycler and disposes the container, so anything added to it later is
 * disposed at once. The scroll-to-top button is built on first use and afterwards only faded in or
 * out.
 */
package ch.blick.news.topic.ui.content.list

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Dimension
import androidx.annotation.StringRes
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import ch.blick.news.topic.R
import ch.blick.news.topic.databinding.TopicContentListViewBinding
import ch.blick.news.topic.ui.content.TopicContentView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import com.google.android.material.button.MaterialButton
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class TopicContentListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TopicContentView {

    /**
     * Passing this as the parent attaches the inflated layout directly to this FrameLayout.
     */
    private val binding = TopicContentListViewBinding.inflate(LayoutInflater.from(context), this)
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from Koin by the "uiScheduler" qualifier, so the first lookup happens inside
     * setViewModel.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    // Can't be a lateinit var since it is nullable
    private var scrollToTopButton: MaterialButton? = null

    private val widgetRecyclerView: WidgetRecyclerView
        get() = binding.topicListWidgetRecyclerView

    private lateinit var viewModel: TopicContentListViewModel

    /**
     * Each call adds a new set of subscriptions to the shared container, and earlier ones stay
     * active unless clearDisposables runs first.
     */
    fun setViewModel(viewModel: TopicContentListViewModel) {
        this.viewModel = viewModel

        subscribeViewModelActions()
        subscribeWidgetViewModels()
        subscribeUiEvents()
    }

    fun clearDisposables() {
        disposables.clear()
    }

    override fun release() {
        widgetRecyclerView.reset()
        disposables.dispose()
    }

    /**
     * Scroll direction -1 asks whether content lies above, so this is true only while the list is
     * scrolled away from its top.
     */
    override fun isReleased(): Boolean {
        return widgetRecyclerView.canScrollVertically(SCROLL_DIRECTION_UP)
    }

    private fun subscribeViewModelActions() {
        viewModel.getActions()
            .observeOn(uiScheduler)
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeUiEvents() {
        // Unlike the other two streams, this one has no observeOn, so events reach the view model
        // on whatever thread the recycler emits them.
        widgetRecyclerView.events.subscribe(
            viewModel::emitUiEvent, Timber::e
        ).addTo(disposables)
    }

    private fun subscribeWidgetViewModels() {
        viewModel.widgetViewModels
            .observeOn(uiScheduler)
            .subscribe(::submitWidgetViewModels, Timber::e)
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: TopicContentListViewModelAction) {
        when (action) {
            is TopicContentListViewModelAction.SmoothScrollToPosition -> {
                smoothScrollToPosition(action.millisecondsPerInch, action.position)
            }
            is TopicContentListViewModelAction.ScrollToPosition -> {
                scrollToPosition(action.position)
            }
            is TopicContentListViewModelAction.SmoothScrollVertically -> {
                smoothScrollVertically(action.distance)
            }
            is TopicContentListViewModelAction.UpdateFooterState -> {
                updateFooterState(action.state)
            }
            is TopicContentListViewModelAction.ShowScrollToTopCtaButton -> {
                showScrollToTopButton(action.tag, action.textResId)
            }
            is TopicContentListViewModelAction.HideScrollToTopCtaButton -> {
                hideScrollToTopButton()
            }
        }
    }

    private fun hideScrollToTopButton() {
        // If no button exists yet, null != 0f is true, but the safe-call apply then does nothing;
        // an already hidden button is not animated again.
        if (scrollToTopButton?.alpha != ALPHA_HIDDEN) {
            scrollToTopButton?.apply {
                // Removes the handler so taps on the faded button no longer call
                // onScrollToTopCtaTapped.
                setOnClickListener(null)
                animate()
                    ?.setDuration(TOP_BUTTON_ANIM_DURATION)
                    ?.alpha(ALPHA_HIDDEN)
                    ?.start()
            }
        }
    }

    private fun scrollToPosition(position: Int) {
        (widgetRecyclerView).scrollToPosition(position)
    }

    private fun smoothScrollToPosition(milliseconds: Float?, position: Int) {
        widgetRecyclerView.smoothScrollToPosition(
            milliseconds,
            position
        )
    }

    private fun smoothScrollVertically(@Dimension verticalScrollBy: Int) {
        widgetRecyclerView.smoothScrollBy(0, verticalScrollBy)
    }

    private fun updateFooterState(state: WidgetFooterAdapter.State) {
        widgetRecyclerView.setFooterState(state)
    }

    private fun submitWidgetViewModels(viewModels: List<WidgetViewModel>) {
        widgetRecyclerView.submitWidgets(viewModels)
    }

    private fun showScrollToTopButton(
        cta: Any?,
        @StringRes stringResId: Int
    ) {
        // Only a fully visible button is skipped, so a button that is partway through fading
        // restarts from alpha 0.
        if (scrollToTopButton?.alpha == ALPHA_VISIBLE) {
            // Don't show the button again.
            return
        }

        // Falls back to 0 when the dimension cannot be read, which leaves no top margin and no
        // slide.
        val marginTop = context.getDimensionPixelSizeOrNull(R.dimen.space_2x).orZero()

        (scrollToTopButton ?: createScrollToTopButton(context).apply {
            // This block runs only when no button exists yet, and caching the button right after
            // adding it keeps a single instance in the layout.
            addViewWithMargin(marginTop, this)
            scrollToTopButton = this
        }).run {
            alpha = 0f
            text = context.getStringOrNull(stringResId)
            // Starts transparent and shifted up by the margin; with a 16 px margin it begins at
            // -16 and slides to 0 while fading in over 400 ms.
            translationY = -marginTop.toFloat()
            // Bound again on every show, so a tap reports the cta from the most recent show
            // action.
            setThrottledClickHandler {
                viewModel.onScrollToTopCtaTapped(cta)
            }

            animate()
                .setDuration(TOP_BUTTON_ANIM_DURATION)
                .alpha(ALPHA_VISIBLE)
                .translationY(0f)
                .start()
        }
    }

    /**
     * The height parameter becomes the top margin, and the horizontal centre gravity places the
     * view at the top middle of the frame.
     */
    private fun addViewWithMargin(@Dimension height: Int, view: View) {
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            .apply {
                setMargins(0, height, 0, 0)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            .also {
                addView(view, it)
            }
    }

    /**
     * No attribute set is passed, so the outlined button style attribute alone supplies the
     * default styling.
     */
    private fun createScrollToTopButton(context: Context) = MaterialButton(
        context,
        null,
        com.google.android.material.R.attr.materialButtonOutlinedStyle
    )

    companion object {
        private const val ALPHA_VISIBLE = 1f
        private const val ALPHA_HIDDEN = 0f
        // Duration in milliseconds, shared by the fade-in and fade-out animations.
        private const val TOP_BUTTON_ANIM_DURATION = 400L

        /**
         * Negative vertical direction, used to check whether the list can still scroll up
         */
        private const val SCROLL_DIRECTION_UP = -1
    }
}
