/*
 * Binds a related-matches view model to a match carousel and a call-to-action button. bind() wires
 * the click handlers and applies the button and section header layouts once. It then subscribes to
 * the view model's carousel layouts on the UI scheduler. That subscription lives in a shared
 * composite, which onRecycled clears for reuse and release disposes for good.
 */
package ch.blick.news.widgets.widgets.sport.relatedmatches.ui

import android.content.res.ColorStateList
import android.view.View

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.Color
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView
import ch.blick.news.widgets.databinding.SportRelatedMatchesBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

import com.google.android.material.button.MaterialButton

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class SportRelatedMatchesView(
    private val binding: SportRelatedMatchesBinding
) : WidgetView(binding.root), ReleasableView {

    /**
     * Once release() disposes the composite, it disposes anything added later, so a bind after
     * release gets no carousel updates.
     */
    private val disposables = lazy { CompositeDisposable() }
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    override lateinit var viewModel: SportRelatedMatchesViewModel

    override fun onRecycled() {
        disposables.value.clear()
    }

    override fun release() {
        disposables.value.dispose()
        carouselView.release()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Fails with a ClassCastException if given any other view model type.
        viewModel as SportRelatedMatchesViewModel
        this.viewModel = viewModel
        ctaButton.setThrottledClickHandler { viewModel.onCtaClicked() }
        bindCtaButton(viewModel.getCtaButtonLayout())
        carouselView.setSectionHeaderLayout(viewModel.getSectionHeaderLayout())
        carouselView.setOnItemClickListenerWithThrottling(viewModel::onItemClicked)
        subscribeToCarousel(viewModel)
    }

    private fun bindCtaButton(layout: CtaButtonLayout) {
        with(ctaButton) {
            visibility = if (layout.isVisible) View.VISIBLE else View.GONE
            // When the button is hidden, the tint and text from an earlier binding are left as
            // they were.
            if (layout.isVisible) {
                // A null color becomes 0, a fully transparent tint.
                backgroundTintList = ColorStateList.valueOf(
                    layout.backgroundColor?.resolve(context) ?: 0
                )
                text = layout.text
            }
        }
    }

    private fun subscribeToCarousel(viewModel: SportRelatedMatchesViewModel) {
        // Errors are logged and end this stream, so no further layouts arrive until the next bind
        // subscribes again.
        viewModel.getCarouselLayouts()
            .observeOn(uiScheduler)
            .subscribe(
                carouselView::setCarouselLayout,
                Timber.Forest::e
            )
            .addTo(disposables.value)
    }

    private val carouselView: SportMatchCarouselView
        get() = binding.sportRelatedMatchesCarouselView

    private val ctaButton: MaterialButton
        get() = binding.sportRelatedMatchesCtaButton

    data class CtaButtonLayout(
        val backgroundColor: Color?,
        val isVisible: Boolean,
        val text: String?,
    )
}
