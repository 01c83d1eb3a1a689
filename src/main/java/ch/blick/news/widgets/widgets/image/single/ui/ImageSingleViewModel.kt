/*
 * Turns one image widget's model into layout state for a view, and switches the image between
 * inline and fullscreen display. Layouts go out through a BehaviorSubject, so each new subscriber
 * gets the latest layout at once. One-shot view commands go out through a PublishSubject and reach
 * only current subscribers; these cover attach/detach, back-press handling, scale and info
 * visibility. showFullscreen and showInline send their commands in mirrored order and then push a
 * rebuilt layout. Credit clicks go to the shared widget event subject instead.
 */
package ch.blick.news.widgets.widgets.image.single.ui

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.interfaces.Link
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.ImageSingleModel
import ch.blick.news.widgets.extensions.toSizeString
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.image.single.domain.ImageSingleMode
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ImageSingleViewModel(
    override val model: ImageSingleModel,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /**
     * Actions emitted before the view subscribes are lost, because a PublishSubject does not
     * replay.
     */
    private val actionSubject: Subject<ImageSingleViewModelAction> by lazy { PublishSubject.create() }
    /**
     * Built once on first access and independent of mode, so it stays the same across fullscreen
     * switches.
     */
    private val imageLayout: ImageSingleView.ImageLayout by lazy { buildImageLayout(model) }
    /**
     * The seed uses whatever mode holds at first access; after that, each subscriber receives the
     * most recent layout.
     */
    private val layoutSubject: Subject<ImageSingleView.Layout> by lazy {
        BehaviorSubject.createDefault(buildLayout(mode, model))
    }
    private val width: ImageSingleModel.Width? by lazy { model.imageWidth }

    // Whether caption and credit are currently shown.
    private var infoShown = true

    /**
     * Changed only by showFullscreen and showInline; it picks caption lines, colour, margin and
     * image target in every rebuilt layout.
     */
    var mode = ImageSingleMode.INLINE
        private set

    @VisibleForTesting
    internal fun resetScale() {
        showInfo(false)
        setScale(1f)
    }

    internal fun exitFullscreenIfActive() {
        // Does nothing when already inline, so no inline actions are resent.
        if (mode == ImageSingleMode.FULLSCREEN) {
            showInline()
        }
    }

    /**
     * Unlike exitFullscreenIfActive, this runs showInline in any mode and re-emits all its
     * actions.
     */
    internal fun exitFullscreen() = showInline()

    internal fun onCreditClick() {
        // Goes to the shared widget event subject rather than actionSubject.
        widgetEventSubject.onNext(ImageSingleCreditClickEvent(this))
    }

    fun observeActions(): Observable<ImageSingleViewModelAction> = actionSubject

    @DimenRes
    @VisibleForTesting
    internal fun dimenFor(mode: ImageSingleMode, model: ImageSingleModel): Int? {
        // Fullscreen always uses dp16; inline spacing comes from infoSpacing and width and may be
        // null.
        return when (mode) {
            ImageSingleMode.FULLSCREEN -> R.dimen.dp16
            ImageSingleMode.INLINE -> infoSpacingDimen(model)
        }
    }

    @VisibleForTesting
    internal fun captionOf(model: ImageSingleModel) = model.image.caption

    fun enterFullscreen() {
        showFullscreen()
    }



    @VisibleForTesting
    internal fun hasCaption(text: String?) = !text.isNullOrBlank()

    @VisibleForTesting
    internal fun hasCreditLink(creditLink: Link?) = creditLink != null

    @VisibleForTesting
    internal fun hasCreditText(text: String?) = !text.isNullOrBlank()

    @VisibleForTesting
    internal fun creditText(credit: ImageModel.Credit) = credit.text

    fun imageLayout() = imageLayout

    @VisibleForTesting
    internal fun imageTargetFor(mode: ImageSingleMode) =
        when (mode) {
            ImageSingleMode.FULLSCREEN -> ImageSingleView.Layout.ImageTarget.PHOTO_VIEW
            ImageSingleMode.INLINE -> ImageSingleView.Layout.ImageTarget.IMAGE_VIEW
        }

    @DimenRes
    private fun infoSpacingDimen(model: ImageSingleModel): Int? {
        // INDENTED gives dp16; with no spacing set, the width decides: NORMAL or null gives null,
        // FULL_WIDTH or NARROW gives dp16.
        return when (model.infoSpacing) {
            null -> widthDimen(model.imageWidth)
            ImageSingleModel.InfoSpacing.INDENTED -> R.dimen.dp16
        }
    }

    @VisibleForTesting
    internal fun isInfoVisible(
        isCaptionVisible: Boolean,
        isCreditVisible: Boolean,
        mode: ImageSingleMode
    ) = when (mode) {
        ImageSingleMode.FULLSCREEN -> false
        ImageSingleMode.INLINE -> isCaptionVisible || isCreditVisible
    }

    @VisibleForTesting
    internal fun isZoomed(scale: Float) = scale > 1f

    @VisibleForTesting
    internal fun linkOf(credit: ImageModel.Credit) = credit.link

    @VisibleForTesting
    internal fun maxLinesFor(mode: ImageSingleMode): Int {
        // Fullscreen captions are effectively unlimited; inline they are cut to 3 lines.
        return when (mode) {
            ImageSingleMode.FULLSCREEN -> Int.MAX_VALUE
            ImageSingleMode.INLINE -> 3
        }
    }

    @ColorRes
    @VisibleForTesting
    internal fun captionColorFor(mode: ImageSingleMode): Int {
        return when (mode) {
            ImageSingleMode.FULLSCREEN -> R.color.blick_white
            ImageSingleMode.INLINE -> R.color.blick_primary_text
        }
    }

    @VisibleForTesting
    internal fun ratioFor(imageWidth: ImageSingleModel.Width?): ImageRatio {
        // For example, FULL_WIDTH selects ONE_ONE and NARROW selects NINE_SIXTEEN, while NORMAL
        // and a missing width both fall back to FREE.
        return when (imageWidth) {
            ImageSingleModel.Width.NORMAL -> ImageRatio.FREE
            ImageSingleModel.Width.FULL_WIDTH -> ImageRatio.ONE_ONE
            ImageSingleModel.Width.NARROW -> ImageRatio.NINE_SIXTEEN
            null -> ImageRatio.FREE
        }
    }

    /**
     * Null when the image has no credit or the credit has no link.
     */
    fun creditLink() = creditOf(model)?.let { linkOf(it) }

    @VisibleForTesting
    internal fun creditOf(model: ImageSingleModel) = model.image.credit

    @VisibleForTesting
    internal fun sourceFor(imageModel: ImageModel, ratio: ImageRatio): ImageSource {
        // Always requests the IMAGE_BIG width; only the ratio varies.
        return imageModel.toImageSource(ratio, ImageWidth.IMAGE_BIG)
    }

    fun observeLayout(): Observable<ImageSingleView.Layout> = layoutSubject

    fun toggleInfo() {
        // Flips based on the stored flag and animates in both directions.
        if (infoShown) {
            hideInfo(true)
        } else {
            showInfo(true)
        }
    }

    fun onScaleChanged(scale: Float) {
        // Every call re-emits a hide or show action, even when visibility does not change.
        if (isZoomed(scale)) {
            hideInfo(true)
        } else {
            showInfo(true)
        }
    }

    @DimenRes
    private fun widthDimen(imageWidth: ImageSingleModel.Width?): Int? {
        return when (imageWidth) {
            ImageSingleModel.Width.NORMAL, null -> null
            ImageSingleModel.Width.FULL_WIDTH, ImageSingleModel.Width.NARROW -> R.dimen.dp16
        }
    }

    fun width() = width

    override fun refresh() = super.refresh()

    @VisibleForTesting
    internal fun hideInfo(withAnimation: Boolean) {
        // The flag is set before emitting, so the next toggleInfo flips back.
        infoShown = false
        actionSubject.onNext(HideInfoAction(withAnimation))
    }

    @VisibleForTesting
    internal fun setScale(scale: Float) {
        actionSubject.onNext(SetScaleAction(scale))
    }

    @VisibleForTesting
    internal fun showInfo(withAnimation: Boolean) {
        infoShown = true
        actionSubject.onNext(ShowInfoAction(withAnimation))
    }

    @VisibleForTesting
    internal fun showFullscreen() {
        // The back-press hook comes first, then the image moves from the widget to the fullscreen
        // container, and only then is the fullscreen layout pushed.
        mode = ImageSingleMode.FULLSCREEN
        addOnBackPressedCallback()
        detachFromWidget()
        addToFullscreenContainer()
        updateLayout(mode)
    }

    /**
     * Undoes showFullscreen in mirrored order, then resets the scale so that a zoomed image
     * returns to 1 with its info shown.
     */
    fun showInline() {
        mode = ImageSingleMode.INLINE
        removeOnBackPressedCallback()
        removeFromFullscreenContainer()
        attachToWidget()
        updateLayout(mode)
        resetScale()
    }

    private fun addOnBackPressedCallback() {
        actionSubject.onNext(AddOnBackPressedCallbackAction)
    }
    private fun removeOnBackPressedCallback() {
        actionSubject.onNext(RemoveOnBackPressedCallbackAction)
    }

    private fun attachToWidget() {
        actionSubject.onNext(AttachImageSingleToWidgetAction)
    }

    private fun detachFromWidget() {
        actionSubject.onNext(DetachImageSingleFromWidgetAction)
    }

    private fun addToFullscreenContainer() {
        actionSubject.onNext(AddImageSingleToFullscreenContainerAction)
    }

    private fun removeFromFullscreenContainer() {
        actionSubject.onNext(RemoveImageSingleFromFullscreenContainerAction)
    }

    /**
     * Rebuilds caption and credit from the model each time; only the mode-dependent fields differ
     * between emissions.
     */
    private fun updateLayout(mode: ImageSingleMode) = layoutSubject.onNext(buildLayout(mode, model))

    private fun buildLayout(mode: ImageSingleMode, model: ImageSingleModel): ImageSingleView.Layout {
        val caption = buildCaption(mode, model)
        val credit = buildCredit(model)

        // The separator depends on the visibility already computed for the caption and credit.
        return ImageSingleView.Layout(
            caption = caption,
            credit = credit,
            imageTarget = imageTargetFor(mode),
            infoMarginHorizontalResId = dimenFor(mode, model),
            isSeparatorVisible = isInfoVisible(caption.isVisible, credit.isVisible, mode)
        )
    }

    private fun buildCaption(
        mode: ImageSingleMode,
        model: ImageSingleModel
    ): ImageSingleView.Layout.Caption {
        val caption = captionOf(model)
        return ImageSingleView.Layout.Caption(
            isVisible = hasCaption(caption),
            maxLines = maxLinesFor(mode),
            text = caption,
            textColorResId = captionColorFor(mode)
        )
    }

    private fun buildCredit(model: ImageSingleModel): ImageSingleView.Layout.Credit {
        val credit = creditOf(model)
        // A missing credit gives a null link and null text, so the credit is hidden and not
        // underlined.
        val link = credit?.let { linkOf(it) }
        val text = credit?.let { creditText(it) }

        // Visibility needs non-blank text and underlining needs a link, so a link with no text
        // stays hidden.
        return ImageSingleView.Layout.Credit(
            isVisible = hasCreditText(text),
            layout = ImageCreditTextView.Layout(
                isUnderlined = hasCreditLink(link),
                text = text
            )
        )
    }

    private fun buildImageLayout(model: ImageSingleModel): ImageSingleView.ImageLayout {
        val ratio = ratioFor(model.imageWidth)
        // Null when the image has no crop stored for the chosen ratio.
        val sizeString = model.image.crops[ratio]?.toSizeString()
        val source: ImageSource = sourceFor(model.image, ratio)
        return ImageSingleView.ImageLayout(
            dimensionRatio = sizeString,
            source = source
        )
    }

    companion object
}
