/*
 * Shows a swipeable image gallery widget and reacts to the streams and actions of
 * ImageGalleryViewModel. bind casts the model, registers the page callback, submits the items,
 * wires the arrow clicks and then subscribes to four layout streams and the action subject on the
 * UI scheduler; all subscriptions share one CompositeDisposable. Page swipes are reported back
 * through selectIndex, and arrow clicks go to the view model, while PageSwitch actions coming back
 * move the pager. Other actions move the gallery container between the widget root and a lazily
 * inflated fullscreen container, add or remove a back callback, and fade the controls. release
 * ends all of this.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.arrowsNavigation.ArrowsNavigationView
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.ImageFullscreenContainerBinding
import ch.blick.news.widgets.databinding.ImageGalleryBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.recyclerview.ImageGalleryAdapter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class ImageGalleryView(
    private val binding: ImageGalleryBinding,
) : WidgetView(binding.root), ReleasableView {

    /**
     * Kept so removeBackPressedCallback can remove the same instance that addBackCallback
     * registered; null while none is held.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Assigned only in bind; the close button, page callback and back callback all read it, so
     * they throw UninitializedPropertyAccessException if they fire before bind.
     */
    override lateinit var viewModel: ImageGalleryViewModel

    private val adapter: ImageGalleryAdapter by KoinJavaComponent.inject(ImageGalleryAdapter::class.java)
    /**
     * Lazy because the first entry reads fullscreenBinding, so the first show or hide of the
     * controls also inflates the fullscreen layout.
     */
    private val animatedViews: List<View> by lazy {
        listOf(
            fullscreenBinding.imageFullscreenContainerCloseButton,
            binding.arrowsNavigation,
            binding.subtitle,
            binding.imageCredit,
            binding.title,
        )
    }
    /**
     * Holds every subscription made in bindViewModel; once release disposes it, RxJava disposes
     * anything added later at once, so a bind after release gets no updates.
     */
    private val disposables = CompositeDisposable()
    /**
     * Inflated on first use by the controls animations, the close button setup or
     * fullscreenContainer.
     */
    private val fullscreenBinding by lazy { createFullscreenBinding() }
    /**
     * One shared instance, so the unregister calls in onDetached and release remove exactly the
     * callback registered in bind.
     */
    private val pageCallback by lazy { createPageCallback() }
    /**
     * Every subscription observes on this scheduler, so all view changes below run on it.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private val rootContext: Context
        get() = binding.root.context
    private val galleryContainer: ViewGroup
        get() = binding.imageGalleryContainer
    private val pagerRootContainer: ViewGroup
        get() = binding.imageGalleryRootContainer
    private val fullscreenContainer: ViewGroup
        get() = fullscreenBinding.imageFullscreenContainer
    private val viewPager: ViewPager2
        get() = binding.imageGalleryViewPager

    init {
        setupPager()
    }

    private fun setupPager() {
        viewPager.adapter = adapter
        // Keeps one page on each side of the current one laid out.
        viewPager.offscreenPageLimit = 1
    }

    private fun createFullscreenBinding() = ImageFullscreenContainerBinding.inflate(
        LayoutInflater.from(rootContext),
        pagerRootContainer,
    ).apply {
        // Only tells the view model; the gallery leaves fullscreen when
        // RemoveImageGalleryFromFullscreenContainer and AttachImageGalleryToWidget actions come
        // back.
        imageFullscreenContainerCloseButton.setThrottledClickHandler { viewModel.onFullscreenExit() }
    }

    private fun createPageCallback() = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // setCurrentItem also triggers this, so arrow-driven moves are reported to the view
            // model too.
            viewModel.selectIndex(position)
        }
    }

    private fun attachToWidget() {
        // Android throws IllegalStateException if galleryContainer still has a parent, so the view
        // model must send the matching remove or detach action first.
        pagerRootContainer.addView(galleryContainer, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    private fun detachFromWidget() {
        pagerRootContainer.removeView(galleryContainer)
    }

    /**
     * The gallery goes into the fullscreen container first, and that container is then handed to
     * the screen controller; with no controller the container is filled but not shown.
     */
    private fun addToFullscreen() {
        fullscreenContainer.addView(galleryContainer, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        getScreenController()?.addViewToFullscreenContainer(ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT), fullscreenContainer)
    }

    /**
     * Reverse of addToFullscreen: the gallery leaves the container, then the container leaves the
     * screen controller.
     */
    private fun removeFromFullscreen() {
        fullscreenContainer.removeView(galleryContainer)
        getScreenController()?.removeViewFromFullscreenContainer(fullscreenContainer)
    }

    /**
     * The callback is created enabled; if there is no screen controller it is stored but never
     * registered, and the later remove() has nothing to undo.
     */
    private fun addBackCallback() {
        val callback = createBackPressedCallback()
        getScreenController()?.addBackPressedCallback(callback)
        backPressedCallback = callback
    }

    private fun removeBackPressedCallback() {
        backPressedCallback?.remove()
        backPressedCallback = null
    }

    private fun createBackPressedCallback() = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    private fun moveToNextPage() {
        // With 5 items and currentItem 4, 4 < 4 is false and the pager stays on the last page.
        if (viewPager.currentItem < adapter.itemCount - 1) {
            viewPager.setCurrentItem(viewPager.currentItem + 1)
        }
    }

    private fun moveToPreviousPage() {
        // On the first page nothing happens.
        if (viewPager.currentItem > 0) {
            viewPager.setCurrentItem(viewPager.currentItem - 1)
        }
    }

    private fun hideControlsImmediately() {
        animatedViews.forEach { view ->
            view.animate().cancel()
            view.alpha = 0f
            view.isVisible = false
        }
    }

    private fun animateHideControls() {
        animatedViews.forEach { view ->
            view
                .animate()
                .cancel()
            // The end action runs only if the fade finishes normally, so a cancel by a later show
            // leaves visibility to that show; after 250 ms the view is set GONE.
            view
                .animate()
                .alpha(0f)
                .setDuration(CONTROLS_ANIMATION_DURATION)
                .withEndAction { view.isVisible = false }
                .start()
        }
    }

    private fun showControlsImmediately() {
        animatedViews.forEach { view ->
            view.animate().cancel()
            view.alpha = 1f
            view.isVisible = true
        }
    }

    private fun animateShowControls() {
        animatedViews.forEach { view ->
            view
                .animate()
                .cancel()
            // The start action makes the view visible before the alpha climbs, so a view that was
            // GONE fades in from its current alpha.
            view
                .animate()
                .alpha(1f)
                .setDuration(CONTROLS_ANIMATION_DURATION)
                .withStartAction { view.isVisible = true }
                .start()
        }
    }

    /**
     * Animated or instant hide, as chosen by the action's withAnimation flag.
     */
    private fun hideControls(withAnimation: Boolean) {
        when (withAnimation) {
            true -> animateHideControls()
            false -> hideControlsImmediately()
        }
    }

    private fun showControls(withAnimation: Boolean) {
        when (withAnimation) {
            true -> animateShowControls()
            false -> showControlsImmediately()
        }
    }

    private fun setArrowsAppearance(appearance: ArrowsNavigationView.Appearance) {
        binding.arrowsNavigation.setAppearance(appearance)
    }

    private fun setCaptionLayout(layout: Layout.Caption) {
        binding.title.apply {
            text = layout.text
            // If the color resource does not resolve, the previous text color stays.
            context.getColorOrNull(layout.textColorResId)?.let(::setTextColor)
        }
    }

    private fun setControlsLayout(layout: Layout.Controls) {
        binding.subtitle.text = layout.counterText
        binding.arrowsNavigation.setArrowLeftEnabled(layout.isArrowLeftEnabled)
        binding.arrowsNavigation.setArrowRightEnabled(layout.isArrowRightEnabled)
    }

    private fun setCreditLayout(layout: Layout.Credit) {
        binding.imageCredit.apply {
            // INVISIBLE, not GONE, so the credit keeps its space and the surrounding layout does
            // not shift.
            isInvisible = !layout.isVisible
            // A null layout leaves the credit's previous layout in place; the click handler is set
            // again on each emission.
            layout.layout?.let(::setLayout)
            setThrottledClickHandler { viewModel.emitCreditClick() }
        }
    }

    private fun setInfoMargins(@DimenRes marginResId: Int?) {
        binding.imageGalleryInfoLeftGuideline.apply {
            // Both guidelines use the same margin, one as guideBegin and one as guideEnd;
            // return@apply leaves only this block, so a mismatched left guideline is logged and
            // the right one is still updated.
            layoutParams = ((layoutParams as? ConstraintLayout.LayoutParams)
                ?: return@apply Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams"))
                .apply {
                    guideBegin = getMarginDimension(marginResId)
                }
        }
        binding.imageGalleryInfoRightGuideline.apply {
            layoutParams = ((layoutParams as? ConstraintLayout.LayoutParams)
                ?: return@apply Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams"))
                .apply {
                    guideEnd = getMarginDimension(marginResId)
                }
        }
    }

    private fun setSeparatorVisible(isVisible: Boolean) {
        binding.imageGalleryImageSeparator.isVisible = isVisible
    }

    private fun getMarginDimension(@DimenRes marginResId: Int?): Int {
        // A null resource id or one that does not resolve gives 0.
        return marginResId?.let { rootContext.getDimensionPixelSizeOrNull(it) }.orZero()
    }

    private fun setViewPagerPosition(position: Layout.ViewPagerPosition) {
        binding.scrollHost.apply {
            layoutParams = ((layoutParams as? ConstraintLayout.LayoutParams)
                ?: return@apply Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams"))
                .apply {
                    when (position) {
                        // Pinned to the parent bottom with no ratio, so the pager takes the full
                        // height.
                        Layout.ViewPagerPosition.FULL_SCREEN -> {
                            bottomMargin = 0
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToTop = ConstraintLayout.LayoutParams.UNSET
                            dimensionRatio = null
                        }
                        Layout.ViewPagerPosition.ON_TOP_OF_CONTROLS -> {
                            // Placed above the arrows with a component_small gap; with a width of
                            // 300 px the ratio gives a height of 200 px.
                            bottomMargin = context?.getDimensionPixelSizeOrNull(R.dimen.component_small).orZero()
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            bottomToTop = binding.arrowsNavigation.id
                            // height follows the width at a 3:2 ratio
                            dimensionRatio = "h,3:2"
                        }
                    }
                }
        }
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException for any other view model type.
        this.viewModel = viewModel as ImageGalleryViewModel
        // Registered on every bind; onDetached and release unregister it.
        viewPager.registerOnPageChangeCallback(pageCallback)
        adapter.submitList(this.viewModel.itemViewModels)

        binding.arrowsNavigation.setOnArrowLeftClickListener { viewModel.switchPageLeft() }
        binding.arrowsNavigation.setOnArrowRightClickListener { viewModel.switchPageRight() }

        bindViewModel(this.viewModel)
    }

    override fun onDetached() {
        // Only the page callback is dropped here; subscriptions and any back callback live until
        // release.
        viewPager.unregisterOnPageChangeCallback(pageCallback)
    }

    /**
     * Disposes the subscriptions, drops the back callback and page callback, and lets the adapter
     * release its page views.
     */
    override fun release() {
        disposables.dispose()
        removeBackPressedCallback()
        viewPager.unregisterOnPageChangeCallback(pageCallback)
        adapter.releaseViews()
    }

    /**
     * Errors are only logged, and RxJava ends a subscription after onError, so that part of the UI
     * stops updating for good.
     */
    private fun bindViewModel(viewModel: ImageGalleryViewModel) {
        viewModel
            .observeCaptionLayout()
            .observeOn(uiScheduler)
            .subscribe(
                { layout -> setCaptionLayout(layout) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
        viewModel
            .observeControlsLayout()
            .observeOn(uiScheduler)
            .subscribe(
                { layout -> setControlsLayout(layout) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
        viewModel
            .observeCreditLayout()
            .observeOn(uiScheduler)
            .subscribe(
                { layout -> setCreditLayout(layout) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
        viewModel
            .observeLayout()
            .observeOn(uiScheduler)
            .subscribe(
                { layout -> setLayout(layout) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
        viewModel
            .getActionsSubject()
            .observeOn(uiScheduler)
            .subscribe(
                { viewModelAction -> handleViewModelActions(viewModelAction) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
    }

    /**
     * The when is exhaustive over the action types, so a new action must be handled here.
     */
    private fun handleViewModelActions(action: ImageGalleryViewModelAction) {
        when (action) {
            is ImageGalleryViewModelAction.ShowControls -> showControls(action.withAnimation)
            is ImageGalleryViewModelAction.HideControls -> hideControls(action.withAnimation)
            is ImageGalleryViewModelAction.PageSwitch -> handlePageSwitch(action.direction)
            ImageGalleryViewModelAction.AddOnBackPressedCallback -> addBackCallback()
            ImageGalleryViewModelAction.RemoveOnBackPressedCallback -> removeBackPressedCallback()
            ImageGalleryViewModelAction.AddImageGalleryToFullscreenContainer -> addToFullscreen()
            ImageGalleryViewModelAction.RemoveImageGalleryFromFullscreenContainer -> removeFromFullscreen()
            ImageGalleryViewModelAction.AttachImageGalleryToWidget -> attachToWidget()
            ImageGalleryViewModelAction.DetachImageGalleryFromWidget -> detachFromWidget()
        }
    }

    private fun handlePageSwitch(direction: ImageGalleryViewModel.PageSwitchDirection) {
        when (direction) {
            ImageGalleryViewModel.PageSwitchDirection.LEFT -> moveToPreviousPage()
            ImageGalleryViewModel.PageSwitchDirection.RIGHT -> moveToNextPage()
        }
    }

    /**
     * Applies the overall layout: arrow style, info margins, separator and pager placement.
     */
    private fun setLayout(layout: Layout) {
        setArrowsAppearance(layout.arrowsNavigationAppearance)
        setInfoMargins(layout.infoMarginHorizontalResId)
        setSeparatorVisible(layout.isSeparatorVisible)
        setViewPagerPosition(layout.viewPagerPosition)
    }

    companion object {
        /**
         * Duration in milliseconds of each controls fade.
         */
        private const val CONTROLS_ANIMATION_DURATION = 250L
    }

    /**
     * Emitted by observeLayout; the nested classes carry the caption, credit and controls streams.
     */
    data class Layout(
        val arrowsNavigationAppearance: ArrowsNavigationView.Appearance,
        @DimenRes val infoMarginHorizontalResId: Int?,
        val isSeparatorVisible: Boolean,
        val viewPagerPosition: ViewPagerPosition,
    ) {
        /**
         * Caption text may be null, and the color resource is applied only if it resolves.
         */
        data class Caption(val text: String?, @ColorRes val textColorResId: Int)

        /**
         * isVisible switches between VISIBLE and INVISIBLE; a null layout keeps the current credit
         * layout.
         */
        data class Credit(val isVisible: Boolean, val layout: ImageCreditTextView.Layout?)

        /**
         * Counter text and arrow enable states, applied together on each emission.
         */
        data class Controls(
            val counterText: String,
            val isArrowLeftEnabled: Boolean,
            val isArrowRightEnabled: Boolean,
        )

        /**
         * Chooses the pager constraints in setViewPagerPosition.
         */
        enum class ViewPagerPosition {
            FULL_SCREEN,
            ON_TOP_OF_CONTROLS,
        }
    }
}
