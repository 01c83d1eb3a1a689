/*
 * Renders one teaser list item from a TeaserListItemViewModel. bind casts the generic widget view
 * model and fills the catchword, commercial, title, image and date views from its Layout snapshot.
 * It can also add a small sport live-event view to a container and subscribes to two view model
 * streams on the UI scheduler. Subscriptions share one CompositeDisposable and the sport view is
 * kept in a field, so onRecycled clears both for reuse while release tears them down for good.
 */
package ch.blick.news.widgets.widgets.teaser.listitem.ui

import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setTextWithDrawableRes
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.contract.api.SportLiveEventSmallViewFactory
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallView
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallViewModel
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TeaserListItemBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class TeaserListItemView(
    private val binding: TeaserListItemBinding,
) : WidgetView(binding.root), ReleasableView {

    /**
     * Set only by bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: TeaserListItemViewModel

    /**
     * Holds the subscriptions made in subscribeToViewModel; onRecycled clears it so the next bind
     * can add to it again, while release disposes it, after which RxJava disposes anything added
     * at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved through Koin only on first access, so items without sport data never look up the
     * factory.
     */
    private val sportLiveEventFactoryLazy: Lazy<SportLiveEventSmallViewFactory> = KoinJavaComponent.inject(SportLiveEventSmallViewFactory::class.java)
    private fun getSportLiveEventFactory(): SportLiveEventSmallViewFactory {
        return sportLiveEventFactoryLazy.value
    }

    /**
     * Both subscriptions observe on this named scheduler, so their view updates run where UI
     * changes are allowed.
     */
    private val uiSchedulerLazy: Lazy<Scheduler> = KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))
    private fun getUiScheduler(): Scheduler {
        return uiSchedulerLazy.value
    }

    /**
     * Kept so release and onRecycled can release the child view; stays null when the bound item
     * has no sport view model.
     */
    private var sportLiveEventView: SportLiveEventSmallView? = null

    override fun bind(widgetViewModel: WidgetViewModel) {
        // Passing any other widget view model type throws ClassCastException here.
        viewModel = widgetViewModel as TeaserListItemViewModel

        bindLayout(viewModel.layout)
        // Skipped when there is no sport view model, leaving the container as the last onRecycled
        // emptied it.
        viewModel.sportViewModel?.let(::bindSportLiveEvent)

        subscribeToViewModel(viewModel)
        binding.teaserListItemContainerConstraintLayout.setThrottledClickHandler { onItemClicked(widgetViewModel) }
    }

    private fun onItemClicked(widgetViewModel: WidgetViewModel) {
        (widgetViewModel as TeaserListItemViewModel).emitClickEvent()
    }

    /**
     * Final teardown: unlike onRecycled it disposes rather than clears, and it does not empty the
     * sport container.
     */
    override fun release() {
        disposables.dispose()
        sportLiveEventView?.release()
        sportLiveEventView = null
    }

    /**
     * Reuse path: removing the container's children stops a previous item's sport view from
     * showing on an item without sport data.
     */
    override fun onRecycled() {
        disposables.clear()
        sportLiveEventView?.release()
        sportLiveEventView = null
        getSportLiveEventContainer().removeAllViews()
    }

    private fun createSportLiveEventView(parent: ViewGroup, viewModel: SportLiveEventSmallViewModel): SportLiveEventSmallView =
        getSportLiveEventFactory().createView(parent.context, parent, viewModel)

    private fun getSportLiveEventContainer(): ViewGroup = binding.sportsEvent

    /**
     * The child is created with the container as parent and bound before being attached;
     * removeAllViews runs first, so the container holds only the newest sport view.
     */
    private fun bindSportLiveEvent(viewModel: SportLiveEventSmallViewModel) {
        val container = getSportLiveEventContainer()
        val sportLiveEventView = createSportLiveEventView(container, viewModel)
        sportLiveEventView.bindViewModel(viewModel)

        container.removeAllViews()
        container.addView(sportLiveEventView.view)

        this.sportLiveEventView = sportLiveEventView
    }

    /**
     * The image step also binds the video duration label, so that label always follows the image's
     * data.
     */
    private fun bindLayout(layout: Layout) {
        bindCommercial(layout.commercial)
        bindCatchword(layout.catchword)
        bindTitle(layout)
        bindImage(layout.image)
        bindLastModifiedDate(layout)
    }

    private fun bindVideoDurationLabel(videoDurationLabel: Layout.Image.VideoDurationLabel) {
        binding.imageVideoDurationLabel.apply {
            isVisible = videoDurationLabel.isVisible
            setLayout(videoDurationLabel.layout)
            // A null dimension becomes 0 through orZero, and the same value is used for all four
            // margins, e.g. a 12px resource gives 12px on each side.
            val margin = context.getDimensionPixelSizeOrNull(videoDurationLabel.marginResId).orZero()
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = margin
                topMargin = margin
                rightMargin = margin
                bottomMargin = margin
                // Assigning the params back makes the view request a new layout with the changed
                // margins.
                setLayoutParams(this)
            } ?: Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams")
        }
    }

    private fun bindLastModifiedDate(layout: Layout) {
        binding.dMetadataData.text = layout.lastModifiedDate
    }

    private fun bindTitle(layout: Layout) {
        binding.dTitle.text = layout.title
    }

    private fun bindImage(layout: Layout.Image) {
        binding.dImage.apply {
            isVisible = layout.isVisible
            // A null resource id sets a null foreground, clearing any overlay left from a
            // previously bound item.
            foreground = layout.foregroundDrawableResId?.let { context.getDrawableOrNull(it) }
        }.let { with(ImageViewExtensions) { it.loadImage(layout.source, R.drawable.image_placeholder_default, R.drawable.image_placeholder_default) } }

        bindVideoDurationLabel(layout.videoDurationLabel)
    }

    private fun bindCatchword(layout: Layout.Catchword) {
        binding.dCatchword.apply {
            isVisible = layout.isVisible
            setTextWithDrawableRes(
                text = layout.text,
                drawableResId = layout.logo?.drawableResId,
                drawableHeightResId = layout.logo?.heightResId,
            )
        }
    }

    /**
     * The label text and the logo are shown or hidden independently by their own flags.
     */
    private fun bindCommercial(layout: Layout.Commercial) {
        binding.dCommercialLabel.apply {
            text = layout.text
            isVisible = layout.isTextVisible
        }
        binding.dCommercialLogo.apply {
            isVisible = layout.isLogoVisible
        }.let { with(ImageViewExtensions) { it.loadImage(layout.logoImageSource, R.drawable.image_placeholder_default, R.drawable.image_placeholder_default) } }
    }

    /**
     * Driven by the labelVisible stream, not by the Layout snapshot, so it can change after bind.
     */
    private fun setCommercialBottomBarrierSpaceVisible(visible: Boolean) {
        binding.teaserListItemCommercialBottomBarrierSpace.isVisible = visible
    }

    /**
     * Errors in either stream are logged through Timber instead of crashing, and that stream stops
     * for this bind. The second stream updates videoTimeLabel, a different view from
     * imageVideoDurationLabel.
     */
    private fun subscribeToViewModel(teaserListItemViewModel: TeaserListItemViewModel) {
        teaserListItemViewModel.labelVisible()
            .observeOn(getUiScheduler())
            .subscribe(::setCommercialBottomBarrierSpaceVisible, Timber.Forest::e)
            .addTo(disposables)
        teaserListItemViewModel.observeLayout()
            .observeOn(getUiScheduler())
            .subscribe(binding.videoTimeLabel::setLayout, Timber.Forest::e)
            .addTo(disposables)
    }

    /**
     * Read once per bind; after that, only the commercial bottom space and the video time label
     * change, through the streams.
     */
    data class Layout(
        val catchword: Catchword,
        val commercial: Commercial,
        val image: Image,
        val lastModifiedDate: String?,
        val title: String,
    ) {
        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?,
        ) {
            data class Logo(@DrawableRes val drawableResId: Int, @DimenRes val heightResId: Int)
        }

        data class Commercial(
            val isLogoVisible: Boolean,
            val isTextVisible: Boolean,
            val logoImageSource: ImageSource?,
            val text: String?,
        )

        data class Image(
            @DrawableRes val foregroundDrawableResId: Int?,
            val isVisible: Boolean,
            val source: ImageSource?,
            val videoDurationLabel: VideoDurationLabel,
        ) {
            /**
             * marginResId supplies the one margin applied to all four sides of the label.
             */
            data class VideoDurationLabel(val isVisible: Boolean, val layout: VideoDurationLabelTextView.Layout?, @DimenRes val marginResId: Int)
        }

        /**
         * Unlike the other types, Label is mutable; its no-argument constructor gives colour 0,
         * hidden and no text. This view never reads it.
         */
        data class Label(var backgroundColor: Int, var isVisible: Boolean, var text: String?) {
            constructor() : this(
                backgroundColor = 0,
                isVisible = false,
                text = null,
            )
        }
    }

}
