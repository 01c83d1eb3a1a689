/*
 * Adapts four plain functions into an ImageRequest.Listener, so callers can pass lambdas or the
 * no-op objects instead of writing a subclass.
 */
package ch.blick.news.image.loader

import ch.blick.news.image.loader.ImageRequest.Image
import ch.blick.news.image.loader.ImageRequest.Listener

// Forwards each listener callback to the matching function.
internal class ListenerDelegate(
    private val cancelAction: () -> Unit,
    private val errorAction: (Throwable, Image?) -> Unit,
    private val startAction: (Image?) -> Unit,
    private val successAction: (Image) -> Unit
) : Listener {

    override fun onSuccess(image: Image) = successAction(image)

    override fun onStart(placeholderImage: Image?) = startAction(placeholderImage)

    /**
     * Passes the error and the possibly null error image on unchanged.
     */
    override fun onError(error: Throwable, errorImage: Image?) = errorAction(error, errorImage)

    /**
     * Cancel carries no image, so cancelAction takes no arguments.
     */
    override fun onCancel() = cancelAction()
}
