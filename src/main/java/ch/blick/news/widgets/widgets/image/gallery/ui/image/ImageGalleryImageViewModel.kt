/*
 * Backs one image of a gallery and turns the gallery's display mode into a layout for the view.
 * Clicks and scale changes from the view go out on the shared widget event subject, tagged with
 * this view model. Scale commands from outside come in through setScale and reach the view as
 * actions. The image source and the inline size are each computed once, on first use, and then
 * reused for every later mode.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui.image

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.domain.entity.ImageGalleryModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.widgets.image.gallery.domain.ImageGalleryMode
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryItemViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.image.event.ImageGalleryImageEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ImageGalleryImageViewModel(
    private val deviceInformationProvider: DeviceInformationProvider,
    val model: ImageGalleryModel.Item.Image,
    private val modeObservable: Observable<ImageGalleryMode>,
    private val widgetEventSubject: Subject<WidgetEvent>
) : ImageGalleryItemViewModel {
    /**
     * A PublishSubject keeps no history, so a view that subscribes after setScale was called never
     * gets that scale.
     */
    private val actionSubject: Subject<ImageGalleryImageViewModelAction> by lazy {
        PublishSubject.create<ImageGalleryImageViewModelAction>()
    }
    /**
     * This is computed on the first INLINE layout and then kept. For example, a screen width of
     * 1080 gives 1080 / 1.5 = 720.
     */
    private val width by lazy { calculateHeight() }
    private val imageSource by lazy { toImageSource(model.image) }

    fun onImageClick() {
        widgetEventSubject.onNext(ImageGalleryImageEvent.ImageViewClick(this))
    }

    fun onPhotoClick() {
        widgetEventSubject.onNext(ImageGalleryImageEvent.PhotoViewClick(this))
    }

    fun onPhotoScaleChanged(scale: Float) {
        // The event carries this view model, so whoever handles the shared subject can tell which
        // gallery item changed scale.
        widgetEventSubject.onNext(ImageGalleryImageEvent.PhotoViewScaleChanged(scale, this))
    }

    fun setScale(scale: Float) {
        actionSubject.onNext(ImageGalleryImageViewModelAction.SetScale(scale))
    }

    val actions: Observable<ImageGalleryImageViewModelAction>
        get() = actionSubject

    /**
     * Each mode emitted by modeObservable gives a new layout, and nothing is emitted before the
     * mode stream emits.
     */
    val layouts: Observable<ImageGalleryImageView.ImageLayout>
        get() = modeObservable.map(::createImageLayout)

    // Image height for a 3:2 ratio across the screen width
    private fun calculateHeight() =
        (deviceInformationProvider.screenWidth / 1.5f).toInt()

    private fun createImageLayout(mode: ImageGalleryMode): ImageGalleryImageView.ImageLayout = when (mode) {
        ImageGalleryMode.INLINE -> ImageGalleryImageView.ImageLayout.ImageView(width, imageSource)
        // The fullscreen layout takes only the source, so the lazy size is never computed while
        // only this mode is seen.
        ImageGalleryMode.FULLSCREEN -> ImageGalleryImageView.ImageLayout.PhotoView(imageSource)
    }

    @VisibleForTesting
    fun toImageSource(imageModel: ImageModel): ImageSource =
        imageModel.toImageSource(ImageRatio.FREE, ImageWidth.IMAGE_BIG)

    companion object
}
