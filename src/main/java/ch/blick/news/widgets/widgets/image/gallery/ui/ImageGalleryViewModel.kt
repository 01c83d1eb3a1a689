/*
 * Keeps an image gallery's display mode, current index and control visibility in BehaviorSubjects
 * and turns them into view layouts that re-emit whenever that state changes. Item view models come
 * from the factory and share the mode subject; they report their events into a private subject.
 * The subscriptions set up at construction read that subject: image taps switch to fullscreen,
 * photo taps and zoom changes hide or show the controls, and other events go on to the outer
 * widget subject. View-side work such as moving the gallery between containers or paging is asked
 * for through the actions stream. refresh() ends all those subscriptions.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.blickUiComponents.arrowsNavigation.ArrowsNavigationView
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.ImageGalleryModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.image.gallery.domain.ImageGalleryMode
import ch.blick.news.widgets.widgets.image.gallery.domain.factory.ImageGalleryItemViewModelFactory
import ch.blick.news.widgets.widgets.image.gallery.ui.image.ImageGalleryImageViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.image.event.ImageGalleryImageEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class ImageGalleryViewModel(
    private val computationScheduler: Scheduler,
    private val imageGalleryItemViewModelFactory: ImageGalleryItemViewModelFactory,
    override val model: ImageGalleryModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) :
    WidgetViewModel {
    /**
     * Built on first access, with one view model per item in model.items order, so a view model's
     * position in this list is its item index.
     */
    val itemViewModels: List<ImageGalleryItemViewModel> by lazy { buildItemViewModels() }
    /**
     * A PublishSubject does not replay, so actions emitted before the view subscribes to
     * getActionsSubject() are lost.
     */
    private val actions: Subject<ImageGalleryViewModelAction> = PublishSubject.create()

    /**
     * Starts true, so the first photo tap hides the controls.
     */
    private val controlsVisible: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    /**
     * Starts at 0 so the index-driven layouts emit for the first item as soon as they are
     * subscribed.
     */
    private val currentIndex: BehaviorSubject<Int> by lazy { BehaviorSubject.createDefault(0) }

    private val disposables = CompositeDisposable()

    /**
     * Given to every item view model as its event subject, so their events reach bindEvents
     * instead of going straight to widgetEventSubject.
     */
    private val inputEvents: Subject<WidgetEvent> by lazy { PublishSubject.create<WidgetEvent>() }

    private val modeState: BehaviorSubject<ImageGalleryMode> by lazy { BehaviorSubject.createDefault(defaultMode) }

    enum class PageSwitchDirection {
        LEFT,
        RIGHT,
    }

    /**
     * Runs after the fields above are set, so inputEvents exists here; itemViewModels is still
     * unbuilt.
     */
    init {
        observeEvents()
            .also(::bindEvents)
    }

    // Domain

    private fun buildItemViewModels(): List<ImageGalleryItemViewModel> =
        model.items.map { createItemViewModel(it) }

    /**
     * Passing modeState lets each item follow inline/fullscreen switches without the gallery
     * pushing the mode to it.
     */
    private fun createItemViewModel(item: ImageGalleryModel.Item) =
        imageGalleryItemViewModelFactory.createItemViewModel(
            model = item,
            modeObservable = modeState,
            widgetEventSubject = inputEvents
        )

    // Layout

    private fun createCaptionLayout(mode: ImageGalleryMode, item: ImageGalleryModel.Item) =
        ImageGalleryView.Layout.Caption(
            text = getCaptionText(item),
            textColorResId = getCaptionColor(mode),
        )

    /**
     * For index 0 of 3 items this gives "1/3", left arrow disabled and right arrow enabled.
     */
    private fun createControlsLayout(index: Int, model: ImageGalleryModel) =
        ImageGalleryView.Layout.Controls(
            counterText = getIndicatorText(index = index, model = model),
            isArrowLeftEnabled = hasPrevious(index),
            isArrowRightEnabled = hasNext(index = index, model = model)
        )

    /**
     * Ad items have no credit, so text and link are both null: the credit is hidden and not
     * underlined.
     */
    private fun createCreditLayout(item: ImageGalleryModel.Item): ImageGalleryView.Layout.Credit {
        val credit = getItemCredit(item)
        val creditLink = credit?.let { getCreditLink(it) }
        val creditText = credit?.let { getCreditText(it) }

        return ImageGalleryView.Layout.Credit(
            isVisible = hasCreditText(creditText),
            layout = ImageCreditTextView.Layout(
                isUnderlined = hasCreditLink(creditLink),
                text = creditText,
            )
        )
    }

    /**
     * In INLINE mode: AUTO arrows, separator shown, pager above the controls, and padding only
     * when infoSpacing is INDENTED.
     */
    private fun createLayout(mode: ImageGalleryMode) =
        ImageGalleryView.Layout(
            arrowsNavigationAppearance = getArrowAppearance(mode),
            infoMarginHorizontalResId = getIndentedHorizontalPadding(mode, model),
            isSeparatorVisible = isInline(mode),
            viewPagerPosition = getPagerPosition(mode),
        )

    // Platform / Actions

    private fun requestAddToFullscreenContainer() {
        actions.onNext(ImageGalleryViewModelAction.AddImageGalleryToFullscreenContainer)
    }

    private fun requestAddOnBackPressedCallback() {
        actions.onNext(ImageGalleryViewModelAction.AddOnBackPressedCallback)
    }

    private fun requestAttachToWidget() {
        actions.onNext(ImageGalleryViewModelAction.AttachImageGalleryToWidget)
    }

    private fun requestDetachFromWidget() {
        actions.onNext(ImageGalleryViewModelAction.DetachImageGalleryFromWidget)
    }

    private fun requestRemoveFromFullscreenContainer() {
        actions.onNext(ImageGalleryViewModelAction.RemoveImageGalleryFromFullscreenContainer)
    }

    private fun requestRemoveOnBackPressedCallback() {
        actions.onNext(ImageGalleryViewModelAction.RemoveOnBackPressedCallback)
    }

    // Events

    private fun emitImageViewClickEvent(index: Int) {
        // Goes to the outer subject, not inputEvents, so it is not fed back into bindEvents.
        widgetEventSubject.onNext(
            ImageGalleryEvent.ItemClick(
                index = index,
                model = model
            )
        )
    }

    private fun postItemChange(index: Int) {
        widgetEventSubject.onNext(
            ImageGalleryEvent.ItemChange(
                model = model,
                newIndex = index
            )
        )
    }

    // Mapper

    private fun mapImageViewClickToIndex(it: ImageGalleryImageEvent.ImageViewClick) =
        getItemsIndexOf(it.viewModel)

    /**
     * Compares with equals; an unknown view model yields -1, and that index still goes into the
     * ItemClick event.
     */
    private fun getItemsIndexOf(it: ImageGalleryItemViewModel) =
        itemViewModels.indexOf(it)

    // State

    private val isControlsVisible
        get() = controlsVisible.value ?: true

    /**
     * The fallback only matters if the subject holds no value; the default of 0 means it normally
     * has one.
     */
    private val currentIndex_
        get() = currentIndex.value ?: 0

    @VisibleForTesting
    fun getCaptionText(model: ImageGalleryModel.Item): String? {
        return when (model) {
            is ImageGalleryModel.Item.Ad -> null
            is ImageGalleryModel.Item.Image -> model.image.caption
        }
    }

    @ColorRes
    @VisibleForTesting
    fun getCaptionColor(mode: ImageGalleryMode): Int {
        return when (mode) {
            ImageGalleryMode.FULLSCREEN -> R.color.text_primary
            ImageGalleryMode.INLINE -> R.color.text_regular
        }
    }

    @VisibleForTesting
    fun getIndicatorText(index: Int, model: ImageGalleryModel): String {
        // The index is 0-based and the text is 1-based: index 2 of 5 items gives "3/5".
        val size = model.items.size
        return "${index + 1}/${size}"
    }

    @VisibleForTesting
    fun getItemCredit(model: ImageGalleryModel.Item): ImageModel.Credit? {
        return when (model) {
            is ImageGalleryModel.Item.Ad -> null
            is ImageGalleryModel.Item.Image -> model.image.credit
        }
    }

    @VisibleForTesting
    fun getCreditLink(credit: ImageModel.Credit): Link? {
        return credit.link
    }

    @VisibleForTesting
    fun getCreditText(credit: ImageModel.Credit): String {
        return credit.text
    }

    @VisibleForTesting
    fun getArrowAppearance(mode: ImageGalleryMode): ArrowsNavigationView.Appearance {
        return when (mode) {
            ImageGalleryMode.FULLSCREEN -> ArrowsNavigationView.Appearance.DARK
            ImageGalleryMode.INLINE -> ArrowsNavigationView.Appearance.AUTO
        }
    }

    // Returns a dimension resource id, or null when the inline gallery is not indented
    @DimenRes
    @VisibleForTesting
    fun getIndentedHorizontalPadding(mode: ImageGalleryMode, model: ImageGalleryModel): Int? {
        // FULLSCREEN always pads; INLINE pads only for INDENTED spacing and returns null when
        // infoSpacing is null.
        return when (mode) {
            ImageGalleryMode.FULLSCREEN -> R.dimen.widget_spacing_regular
            ImageGalleryMode.INLINE -> when (model.infoSpacing) {
                ImageGalleryModel.InfoSpacing.INDENTED -> R.dimen.widget_spacing_regular
                null -> null
            }
        }
    }

    // Events pipeline

    fun getActionsSubject(): Observable<ImageGalleryViewModelAction> {
        return actions
    }

    /**
     * currentIndex replays its latest value, so a new subscriber at once gets the item at the
     * current index.
     */
    private fun observeItems(): Observable<ImageGalleryModel.Item> =
        currentIndex.map { model.items[it] }

    /**
     * Both sources start with defaults, so this emits on subscribe and again after any change of
     * mode or index.
     */
    fun observeCaptionLayout(): Observable<ImageGalleryView.Layout.Caption> =
        Observable.combineLatest(
            modeState,
            observeItems(),
        ) { mode, item ->
            createCaptionLayout(mode, item)
        }


    fun observeControlsLayout(): Observable<ImageGalleryView.Layout.Controls> =
        currentIndex
            .map { index ->
                createControlsLayout(index, model)
            }

    fun observeCreditLayout(): Observable<ImageGalleryView.Layout.Credit> =
        observeItems()
            .map { item ->
                createCreditLayout(item)
            }

    fun observeLayout(): Observable<ImageGalleryView.Layout> =
        modeState
            .map { mode ->
                createLayout(mode)
            }

    private fun observeEvents(): Observable<WidgetEvent> {
        // hide() keeps subscribers from casting the stream back to a Subject and emitting into it.
        return inputEvents.hide().subscribeOn(computationScheduler)
    }

    @VisibleForTesting
    fun bindEvents(events: Observable<WidgetEvent>) {
        with(disposables) {
            // doOnNext runs before subscribe, so outside listeners get ItemClick before the
            // gallery switches to fullscreen.
            events
                .ofType(ImageGalleryImageEvent.ImageViewClick::class.java)
                .map { mapImageViewClickToIndex(it) }
                .doOnNext { emitImageViewClickEvent(it) }
                .subscribe({ enterFullscreen() }, Timber::e)
                .addTo(this)

            events
                .ofType(ImageGalleryImageEvent.PhotoViewClick::class.java)
                .subscribe(::handlePhotoViewClick, Timber::e)
                .addTo(this)

            // Passes an event only when the zoomed state flips: scales 1.0, 1.5, 2.0, 1.0 let
            // through 1.0, 1.5 and the last 1.0. This subscription has no error handler.
            events
                .ofType(ImageGalleryImageEvent.PhotoViewScaleChanged::class.java)
                .distinctUntilChanged { event -> isZoomed(event.scale) }
                .subscribe(::updateControlsForScale)
                .addTo(this)

            // Only events that are not ImageGalleryImageEvent are forwarded; the three branches
            // above handle image events.
            events
                .filter(::checkNotImageEvent)
                .subscribe(widgetEventSubject::onNext, Timber::e)
                .addTo(this)
        }
    }

    /**
     * Toggles the controls from the last visibility stored in controlsVisible.
     */
    private fun handlePhotoViewClick(it: ImageGalleryImageEvent.PhotoViewClick) {
        if (isControlsVisible) hideControls(withAnimation = true)
        else showControls(withAnimation = true)
    }

    /**
     * Reached only when the zoomed state changes, so repeated scale events at the same zoom state
     * do not repeat the action.
     */
    private fun updateControlsForScale(it: ImageGalleryImageEvent.PhotoViewScaleChanged) {
        if (isZoomed(it.scale)) {
            hideControls(withAnimation = true)
        } else {
            showControls(withAnimation = true)
        }
    }

    private fun checkNotImageEvent(it: WidgetEvent) = it !is ImageGalleryImageEvent

    @VisibleForTesting
    fun resetItemZoom() {
        // Only image view models are unzoomed; ad items have no scale and are skipped.
        itemViewModels
            .forEach { if (it is ImageGalleryImageViewModel) it.setScale(1f) }

        // No animation here, because this runs during mode or page changes.
        showControls(withAnimation = false)
    }

    @VisibleForTesting
    fun setCurrentIndex(index: Int) {
        currentIndex.onNext(index)
    }

    @VisibleForTesting
    fun setMode(mode: ImageGalleryMode) {
        modeState.onNext(mode)
    }

    @VisibleForTesting
    fun showControls(withAnimation: Boolean) {
        // The action goes out before the state is stored, so a subscriber to actions still sees
        // the old controlsVisible value.
        actions.onNext(ImageGalleryViewModelAction.ShowControls(withAnimation))
        controlsVisible.onNext(true)
    }

    // WidgetViewModel
    override fun refresh() {
        // A disposed CompositeDisposable also disposes anything added later, so calling bindEvents
        // after this has no lasting effect.
        disposables.dispose()
    }

    @VisibleForTesting
    fun enterFullscreen() {
        // The mode is set first so that items and layouts are already in fullscreen when the view
        // moves the gallery.
        setMode(ImageGalleryMode.FULLSCREEN)
        requestAddOnBackPressedCallback()
        requestDetachFromWidget()
        requestAddToFullscreenContainer()
    }

    fun resetToInline() {
        // Undoes enterFullscreen in reverse order, then clears zoom so the inline gallery shows
        // unscaled images with controls.
        setMode(ImageGalleryMode.INLINE)
        requestRemoveOnBackPressedCallback()
        requestRemoveFromFullscreenContainer()
        requestAttachToWidget()
        resetItemZoom()
    }

    fun switchPageLeft() {
        actions.onNext(ImageGalleryViewModelAction.PageSwitch(PageSwitchDirection.LEFT))
    }

    fun switchPageRight() {
        actions.onNext(ImageGalleryViewModelAction.PageSwitch(PageSwitchDirection.RIGHT))
    }

    fun onBackPressed() {
        // Back presses in INLINE mode are ignored here.
        if (mode == ImageGalleryMode.FULLSCREEN) { resetToInline() }
    }

    fun onFullscreenExit() {
        resetToInline()
    }

    fun emitCreditClick() {
        // Inside this block, this is the current index; return@with leaves only the block, so
        // nothing is emitted.
        with(currentIndex_) {
            // An out-of-range index, an ad, or an image without a credit or link all end in a null
            // link.
            val creditLink = when (val item = model.items.getOrNull(this)) {
                is ImageGalleryModel.Item.Image -> item.image.credit?.let { getCreditLink(it) }
                is ImageGalleryModel.Item.Ad,
                null -> null
            }

            if (creditLink == null) {
                Timber.e("Unable to find the item credit link. index:$this")
                return@with
            }

            widgetEventSubject.onNext(ImageGalleryEvent.CreditClick(link = creditLink, viewModel = this@ImageGalleryViewModel))
        }
    }

    fun selectIndex(index: Int) {
        // Selecting the current index again does nothing, so no duplicate ItemChange event is
        // posted.
        if (currentIndex_ == index) return
        setCurrentIndex(index)
        // Zoom is reset only in fullscreen, where items can be zoomed before a page change.
        if (mode == ImageGalleryMode.FULLSCREEN) { resetItemZoom() }
        postItemChange(index)
    }

    @VisibleForTesting
    fun hasCreditLink(creditLink: Link?) = creditLink != null

    /**
     * With 3 items lastIndex is 2: index 1 gives true and index 2 gives false.
     */
    @VisibleForTesting
    fun hasNext(index: Int, model: ImageGalleryModel) = index < model.items.lastIndex

    @VisibleForTesting
    fun hasPrevious(index: Int) = index > 0

    /**
     * Blank text such as " " counts as missing, so the credit is hidden.
     */
    @VisibleForTesting
    fun hasCreditText(text: String?) = text.isNullOrBlank().not()

    /**
     * A scale of exactly 1 counts as not zoomed, matching the 1f set by resetItemZoom.
     */
    @VisibleForTesting
    fun isZoomed(scale: Float) = scale > 1

    /**
     * Reads the latest emitted mode and falls back to INLINE.
     */
    val mode: ImageGalleryMode get() = modeState.value ?: defaultMode

    @VisibleForTesting
    fun isInline(mode: ImageGalleryMode) = mode == ImageGalleryMode.INLINE

    @VisibleForTesting
    fun getPagerPosition(mode: ImageGalleryMode) =
        when (mode) {
            ImageGalleryMode.FULLSCREEN -> ImageGalleryView.Layout.ViewPagerPosition.FULL_SCREEN
            ImageGalleryMode.INLINE -> ImageGalleryView.Layout.ViewPagerPosition.ON_TOP_OF_CONTROLS
        }

    @VisibleForTesting
    fun hideControls(withAnimation: Boolean) {
        // Mirrors showControls: the action is emitted first, then the stored visibility is
        // updated.
        actions.onNext(ImageGalleryViewModelAction.HideControls(withAnimation))
        controlsVisible.onNext(false)
    }

    companion object {
        /**
         * INLINE is both the starting mode and the fallback used by the mode property.
         */
        private val defaultMode = ImageGalleryMode.INLINE
    }
}
