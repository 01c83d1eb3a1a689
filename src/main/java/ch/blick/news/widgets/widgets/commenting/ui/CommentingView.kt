/*
 * Renders a commenting widget. bind stores the CommentingViewModel, wires the CTA button and
 * subscribes to the view model's item lists on the UI scheduler. Each emitted list replaces the
 * container's children with newly built comment, answer or separator views, and comment and answer
 * clicks are sent back to the view model. onRecycled empties the container and drops the
 * subscriptions but leaves the disposable container usable, while release disposes it for good.
 */
package ch.blick.news.widgets.widgets.commenting.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setSelectableForeground
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.commenting.ui.CommentingAnswerView
import ch.blick.news.blickUiComponents.commenting.ui.CommentingCommentView
import ch.blick.news.blickUiComponents.commenting.ui.CommentingSeparatorView
import ch.blick.news.widgets.databinding.CommentingBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

@SuppressLint("ViewConstructor")
class CommentingView(
    private val binding: CommentingBinding,
) : WidgetView(binding.root), ReleasableView {

    /**
     * clear() in onRecycled keeps this usable for the next bind; after dispose() in release, any
     * disposable added later is disposed at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Resolved lazily from Koin on first access, using the qualifier uiScheduler; item lists are
     * delivered on it before they touch views.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Set by bind; reading it before the first bind throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: CommentingViewModel

    private val viewContext: Context
        get() = binding.root.context

    private val commentsContainer: ViewGroup
        get() = binding.layout

    /**
     * Describes the rows the view model emits; createItemView turns each subtype into one child
     * view.
     */
    object Layout {
        sealed interface Item {
            data class Comment(
                val commentLayout: CommentingCommentView.Layout
            ) : Item

            data class Answer(
                val answerLayout: CommentingAnswerView.Layout
            ) : Item

            /**
             * A null heightResId gives a 0 px tall separator; the vertical margin is applied to
             * both top and bottom.
             */
            data class Separator(
                @param:DimenRes val heightResId: Int?,
                @param:DimenRes val marginVerticalResId: Int,
            ) : Item
        }
    }

    private fun resolveDimen(context: Context, @DimenRes dimenResId: Int) = context.getDimensionPixelSizeOrNull(dimenResId)

    private fun createCommentView(layout: Layout.Item.Comment): View = CommentingCommentView(viewContext).apply {
        setLayout(layout.commentLayout)
        setSelectableForeground()
        // The lambda reads the viewModel property at click time, so it calls the model from the
        // latest bind.
        setThrottledClickHandler { viewModel.onCommentClicked() }
    }

    private fun createAnswerView(layout: Layout.Item.Answer): View = CommentingAnswerView(viewContext).apply {
        setLayout(layout.answerLayout)
        setSelectableForeground()
        setThrottledClickHandler { viewModel.onAnswerClicked() }
    }

    private fun createSeparatorView(layout: Layout.Item.Separator): View = CommentingSeparatorView(viewContext)
        .apply {
            layoutParams = createSeparatorParams(context, layout)
        }

    private fun createSeparatorParams(context: Context, layout: Layout.Item.Separator): ViewGroup.MarginLayoutParams {
        // Example: with no height resource and an 8 px margin resource, the separator is 0 px tall
        // with 8 px above and 8 px below.
        val heightPx = layout.heightResId?.let { resolveDimen(context, it) }.orZero()
        val marginPx = resolveDimen(context, layout.marginVerticalResId).orZero()

        return ViewGroup.MarginLayoutParams(
            /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
            /* height = */ heightPx,
        ).apply {
            setMargins(
                /* left = */ 0,
                /* top = */ marginPx,
                /* right = */ 0,
                /* bottom = */ marginPx,
            )
        }
    }

    private fun createItemView(layout: Layout.Item): View = when (layout) {
        is Layout.Item.Comment -> createCommentView(layout)
        is Layout.Item.Answer -> createAnswerView(layout)
        is Layout.Item.Separator -> createSeparatorView(layout)
    }

    /**
     * Errors are only logged through Timber; an error ends the subscription, so no further lists
     * arrive from it.
     */
    private fun observeComments(viewModel: CommentingViewModel) {
        viewModel
            .observeItems()
            .observeOn(uiScheduler)
            .subscribe(this::setComments, Timber::e)
            .addTo(disposables)
    }

    /**
     * Rebuilds from scratch on each emission: old children are dropped rather than diffed, so a
     * list of n items creates n new views every time.
     */
    private fun setComments(comments: List<Layout.Item>) {
        clearComments()
        comments.map { createItemView(it) }.forEach { commentsContainer.addView(it) }
    }

    private fun clearComments() {
        commentsContainer.removeAllViews()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if any other WidgetViewModel type is passed.
        this.viewModel = viewModel as CommentingViewModel

        binding.button.setThrottledClickHandler {
            viewModel.onCtaButtonClicked()
        }

        // The subscription stays in disposables until onRecycled or release.
        observeComments(viewModel)
    }

    override fun onRecycled() {
        // Removing the children first means a reused view shows no stale items before the next
        // emission.
        clearComments()
        disposables.clear()
    }

    override fun release() {
        // After this, the view no longer receives item lists, even if it is bound again.
        disposables.dispose()
    }

}
