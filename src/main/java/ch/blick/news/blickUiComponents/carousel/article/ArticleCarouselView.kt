/*
 * Shows a horizontal, snapping carousel of article layouts whose arrows, visibility and fades are
 * driven by ArticleCarouselViewModel. setLayout hands the article list to the subtitle, the
 * adapter and the view model. While scrolling, the first and last completely visible positions go
 * back to the view model. The arrow listeners on binding.a pass it the first completely visible
 * position. Its streams are subscribed once in init and kept in disposables; they enable the
 * arrows, toggle their and this view's visibility, animate the alpha of binding.b and binding.c,
 * and emit smooth-scroll actions that end in scrollToPosition.
 */
package ch.blick.news.blickUiComponents.carousel.article

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getQuantityStringOrNull
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.arrowsNavigation.ArrowsNavigationView
import ch.blick.news.blickUiComponents.carousel.article.recyclerview.ArticleCarouselAdapter
import ch.blick.news.blickUiComponents.carousel.article.recyclerview.ArticleCarouselItemDecoration
import ch.blick.news.blickUiComponents.carousel.article.recyclerview.ArticleCarouselViewModelAction
import ch.blick.news.blickUiComponents.carousel.article.recyclerview.SmoothScrollAction
import ch.blick.news.blickUiComponents.databinding.ArticleCarouselBinding
import ch.blick.news.blickUiComponents.recyclerView.StartSnapHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ArticleCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ArticleCarouselBinding
    private val disposables = CompositeDisposable()
    /**
     * Built on first access, which happens in init when it is assigned to binding.d.
     */
    private val adapter by lazy { createAdapter() }
    private val snapHelper = StartSnapHelper(1)
    private val viewModel = ArticleCarouselViewModel()

    data class Layout(
        val articles: List<ArticleCarouselArticleView.Layout>
    )

    init {
        binding = ArticleCarouselBinding.inflate(LayoutInflater.from(context), this)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The listener casts the layout manager to LinearLayoutManager, so it depends on the
        // horizontal manager set on the next line.
        binding.d.addOnScrollListener(createScrollListener())
        binding.d.layoutManager = layoutManager
        binding.d.addItemDecoration(ArticleCarouselItemDecoration(context))

        snapHelper.attachToRecyclerView(binding.d)

        binding.d.adapter = adapter
        binding.d.setHasFixedSize(true)

        binding.a.setOnArrowLeftClickListener {
            // The position may be RecyclerView.NO_POSITION (-1) when no item is completely
            // visible; the view model picks the target, and scrollToPosition rejects out-of-range
            // values.
            viewModel.scrollToPrevious(layoutManager.findFirstCompletelyVisibleItemPosition())
        }

        binding.a.setOnArrowRightClickListener {
            viewModel.scrollToNext(layoutManager.findFirstCompletelyVisibleItemPosition())
        }

        // Each stream is subscribed with an error handler that only logs, so a failing stream
        // stops updating its target without crashing the view.
        viewModel.observeCanScrollLeft()
            .subscribe({
                binding.a.setArrowLeftEnabled(it)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)

        viewModel.observeCanScrollRight()
            .subscribe({
                binding.a.setArrowRightEnabled(it)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)

        viewModel.observeArrowNavigationVisible()
            .subscribe({
                updateArrowsVisibility(it)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)

        viewModel.observeHasItems()
            .subscribe({
                updateVisibility(it)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)

        // Alpha streams skip the plain subscribe and go through bindAlphaStream, which animates
        // each change instead of setting the value directly.
        viewModel.observeGradientLeftAlpha()
            .bindAlphaStream(binding.b)
            .addTo(disposables)

        viewModel.observeGradientRightAlpha()
            .bindAlphaStream(binding.c)
            .addTo(disposables)

        viewModel.observeActions()
            .subscribe({
                handleViewModelAction(it)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    fun scrollToPosition(position: Int) {
        // Without a layout manager there is nothing to scroll, so the call returns silently.
        val layoutManager = binding.d.layoutManager ?: return

        // Only positions from 0 up to, but not including, layoutManager.itemCount are scrolled to. For
        // example, with itemCount == 5, position 5 is logged and ignored instead of scrolling.
        val isPositionWithinBounds = position >= 0 && position < layoutManager.itemCount
        if (isPositionWithinBounds) {
            // Smooth scrolling is used instead of a jump, so the scroll listener keeps reporting
            // positions to the view model while moving.
            val scroller = createSmoothScroller(position)
            layoutManager.startSmoothScroll(scroller)
        } else {
            Timber.w("Unable to scroll because target position goes outside of the items range.")
        }
    }

    private fun createAdapter(): ArticleCarouselAdapter {
        return ArticleCarouselAdapter()
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val currentLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Reports the range after every scroll step, letting the view model recompute
                // arrow states and fade alphas from the visible window.
                viewModel.updateScrollState(currentLayoutManager.findFirstCompletelyVisibleItemPosition(), currentLayoutManager.findLastCompletelyVisibleItemPosition())
            }
        }
    }

    private fun createSmoothScroller(targetPosition: Int) =
        object : LinearSmoothScroller(context) {

            // Aligns the target item with the start of the list.
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }.also {
            it.targetPosition = targetPosition
        }

    private fun handleViewModelAction(action: ArticleCarouselViewModelAction) {
        // SmoothScrollAction is the only case handled; any other action type falls through with no
        // effect.
        when (action) {
            is SmoothScrollAction -> {
                scrollToPosition(action.position)
            }
        }
    }

    private fun updateArrowsVisibility(visible: Boolean) {
        binding.a.isVisible = visible
    }

    private fun updateVisibility(hasItems: Boolean) {
        // Hides this whole view, not just the list, when the view model reports no items.
        isVisible = hasItems
    }

    private fun setSubtitle(articlesCount: Int) {
        // The count is passed both to choose the plural form and as its format argument, so 3
        // articles selects the form for 3 and fills in 3.
        binding.e.text = context.getQuantityStringOrNull(
            R.plurals.article_carousel_items_count_subtitle,
            articlesCount,
            articlesCount
        )
    }

    fun setLayout(layout: Layout) {
        val articles = layout.articles
        // The subtitle and adapter are updated before the view model, so its streams react to a
        // layout the list already holds.
        setSubtitle(articles.size)
        adapter.submitList(articles)
        viewModel.updateLayout(layout)
    }

    fun setOnArticleClickListener(onArticleClickListener: ((ArticleCarouselArticleView.Layout) -> Unit)?) {
        // Passing null is forwarded as is to the adapter.
        adapter.setLayoutClickListener(onArticleClickListener)
    }

    companion object {
        private fun Observable<Float>.bindAlphaStream(view: View): Disposable {
            // Each new value first cancels any running fade on the view. If the view already has
            // that alpha, for example 1f while 1f is requested, nothing is started. Otherwise the
            // view fades to the value over 400 ms.
            return distinctUntilChanged()
                .doOnNext { view.clearAnimation() }
                .doOnNext { view.animate().cancel() }
                .filter { it != view.alpha }
                .subscribe({
                    view
                        .animate()
                        .alpha(it)
                        .setDuration(400L)
                        .start()
                }, {
                    Timber.e(it)
                })
        }
    }
}
