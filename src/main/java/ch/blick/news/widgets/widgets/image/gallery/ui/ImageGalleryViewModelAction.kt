/*
 * Lists gallery UI actions, mostly as opposite pairs: adding or removing the back-press callback,
 * showing or hiding controls with or without animation, switching pages in a direction, and moving
 * the gallery into or out of the fullscreen container and onto or off the widget.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui

sealed interface ImageGalleryViewModelAction {
    data object AddOnBackPressedCallback : ImageGalleryViewModelAction
    data object RemoveOnBackPressedCallback : ImageGalleryViewModelAction
    data class ShowControls(val withAnimation: Boolean) : ImageGalleryViewModelAction
    data class HideControls(val withAnimation: Boolean) : ImageGalleryViewModelAction
    data class PageSwitch(val direction: ImageGalleryViewModel.PageSwitchDirection) : ImageGalleryViewModelAction
    data object AddImageGalleryToFullscreenContainer : ImageGalleryViewModelAction
    data object RemoveImageGalleryFromFullscreenContainer : ImageGalleryViewModelAction
    data object AttachImageGalleryToWidget : ImageGalleryViewModelAction
    data object DetachImageGalleryFromWidget : ImageGalleryViewModelAction
}
