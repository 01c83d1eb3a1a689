/*
 * Builds the view model for one gallery item, picking its class from the item's model subtype.
 * createItemViewModel takes the mode stream and event subject from its caller and hands them on.
 * Ad view models get the model and mode stream, while image view models also get the event subject
 * and the device information provider held by the factory. Items built with the same stream and
 * subject see the same mode changes and emit into the same subject.
 */
package ch.blick.news.widgets.widgets.image.gallery.domain.factory

import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.widgets.domain.entity.ImageGalleryModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.widgets.image.gallery.domain.ImageGalleryMode
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryItemViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.image.ImageGalleryImageViewModel
import io.reactivex.Observable
import io.reactivex.subjects.Subject

class ImageGalleryItemViewModelFactory(private val deviceInformationProvider: DeviceInformationProvider) {

    /**
     * Ad view models are not given the event subject, so they cannot emit widget events through
     * it.
     */
    private fun createAdViewModel(
        modeObservable: Observable<ImageGalleryMode>, model: ImageGalleryModel.Item.Ad
    ): ImageGalleryAdViewModel = ImageGalleryAdViewModel(model, modeObservable)

    private fun createImageViewModel(
        modeObservable: Observable<ImageGalleryMode>,
        model: ImageGalleryModel.Item.Image,
        widgetEventSubject: Subject<WidgetEvent>
    ): ImageGalleryImageViewModel = ImageGalleryImageViewModel(
        deviceInformationProvider,
        model,
        modeObservable,
        widgetEventSubject
    )

    /**
     * The when has no else branch, so it compiles only while Ad and Image cover every Item
     * subtype; a new subtype needs a branch here.
     */
    fun createItemViewModel(
        model: ImageGalleryModel.Item,
        modeObservable: Observable<ImageGalleryMode>,
        widgetEventSubject: Subject<WidgetEvent>
    ): ImageGalleryItemViewModel = when (model) {
        is ImageGalleryModel.Item.Ad -> createAdViewModel(modeObservable, model)
        is ImageGalleryModel.Item.Image -> createImageViewModel(
            modeObservable,
            model,
            widgetEventSubject
        )
    }
}
