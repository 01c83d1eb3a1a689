/*
 * Renders a widget with a section header, a container of linked items (each a title and image) and
 * a show-more control. bind must run first. It casts and stores the view model, sets the header
 * once and wires the show-more click to expand(). It then subscribes to the view model's
 * expanded-state and item-layout streams on the UI scheduler. Each item list that arrives rebuilds
 * the container's children. Both subscriptions live in one shared disposable set, which is cleared
 * when the view is recycled.
 */
package ch.blick.news.widgets.widgets.sport.relatedEntities.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.loader.ImageRequest.Image
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.databinding.SportRelatedEntitiesBinding
import ch.blick.news.widgets.databinding.SportRelatedEntitiesItemBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class SportRelatedEntitiesView(
    private val binding: SportRelatedEntitiesBinding
) : WidgetView(binding.root) {

    companion object

    data class ItemLayout(
        val imageSource: ImageSource?,
        val link: Link,
        val title: String,
    )

    data class SectionHeaderLayout(
        val isVisible: Boolean,
        val title: String?,
    )

    /**
     * Assigned only in bind. Item click handlers read it, so bind must precede any item rendering.
     */
    override lateinit var viewModel: SportRelatedEntitiesViewModel
    /**
     * Cleared rather than disposed in onRecycled, so the same set can take new subscriptions on
     * the next bind.
     */
    private val disposables = CompositeDisposable()

    /**
     * One lazily built ChangeBounds is reused for every rebuild and animates bounds changes over
     * 300 ms.
     */
    private val transition: Transition by lazy {
        ChangeBounds().apply {
            duration = 300
        }
    }
    /**
     * Resolved from Koin under the "uiScheduler" qualifier. All stream results are observed on it
     * before views are touched.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws ClassCastException if another view model type is passed.
        this.viewModel = viewModel as SportRelatedEntitiesViewModel
        // The header is bound once from a plain value, unlike the item and expanded-state data,
        // which arrive as streams.
        bindSectionHeader(viewModel.sectionHeaderLayout)
        bindShowMoreText(viewModel)
        bindViewModel(viewModel)
    }

    override fun onRecycled() {
        // Without clearing, a rebound view would keep receiving updates from its previous view
        // model as well as the new one.
        disposables.clear()
    }

    private fun bindViewModel(viewModel: SportRelatedEntitiesViewModel) {
        viewModel.expandedState
            .observeOn(uiScheduler)
            .subscribe({ binding.sportRelatedEntitiesShowMoreText.isVisible = it }, Timber.Forest::e)
            .addTo(disposables)

        viewModel.itemLayouts
            .observeOn(uiScheduler)
            .subscribe(::setItems, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun bindShowMoreText(viewModel: SportRelatedEntitiesViewModel) {
        binding.sportRelatedEntitiesShowMoreText.setThrottledClickHandler(onClickListener = { viewModel.expand() })
    }

    private fun bindSectionHeader(sectionHeaderLayout: SectionHeaderLayout) {
        with(binding.sportRelatedEntitiesSectionHeader) {
            isVisible = sectionHeaderLayout.isVisible
            setTitle(sectionHeaderLayout.title)
        }
    }

    private fun setItems(items: List<ItemLayout>) {
        val flexbox: ViewGroup = binding.sportRelatedEntitiesFlexbox
        // Animate the change only when previous items are being replaced
        if (flexbox.children.count() > 0) {
            // The transition must begin before the views are removed, so it captures their old
            // bounds as the start state.
            TransitionManager.beginDelayedTransition(flexbox, transition)
            flexbox.removeAllViews()
        }
        // For example, with three children shown and two items emitted, the three are animated out
        // and two fresh views are added. An empty list just clears the container.
        for (item in items) {
            val itemView = createItemView(item, flexbox)
            // Each handler captures its own item, so a click reports that item's link to the view
            // model.
            itemView.setThrottledClickHandler(onClickListener = { viewModel.onLinkClicked(item.link) })
            flexbox.addView(itemView)
        }
    }

    private fun createItemView(
        item: ItemLayout,
        container: ViewGroup
    ): View {
        // The view is inflated with the container as parent but not attached. setItems adds it
        // explicitly.
        val itemBinding = SportRelatedEntitiesItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        itemBinding.setLayout(item)
        return itemBinding.root
    }

    private fun SportRelatedEntitiesItemBinding.setLayout(item: ItemLayout) {
        sportRelatedEntitiesItemTitle.text = item.title
        with(ImageViewExtensions) {
            sportRelatedEntitiesItemImage.load(
                ImageRequest.Builder(item.imageSource).apply {
                    setListener(object : ImageRequest.Listener {
                        override fun onCancel() = Unit
                        override fun onError(error: Throwable, errorImage: Image?) {
                            // A failed image load hides the image, leaving only the title. Fresh
                            // views are inflated on every rebuild, so the hidden state never
                            // carries over to later items.
                            sportRelatedEntitiesItemImage.isVisible = false
                        }
                        override fun onStart(placeholderImage: Image?) = Unit
                        override fun onSuccess(image: Image) = Unit
                    })
                }.build()
            )
        }
    }
}
