/*
 * Turns the app's own ImageRequest into a Coil request builder and adapts its listener to Coil
 * callbacks. buildCoilRequest gets its data from resolveUrl, which picks the light or dark link
 * through selectLink. HTTP and path links go through ImageUrlProvider, while a Uri is passed as it
 * is. Placeholder, error, listener, size and video-frame settings are copied only when set. Coil
 * images are converted back with toRequestImage, and a success image that cannot be converted is
 * reported as an error.
 */
package ch.blick.news.image.loader.mapper

import android.content.Context
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.isNightMode
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.blu.provider.ImageUrlProvider
import ch.blick.news.image.extensions.toRequestImage
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import coil3.request.ErrorResult
import coil3.request.ImageRequest as CoilRequest
import coil3.request.SuccessResult
import coil3.request.error
import coil3.request.placeholder
import coil3.video.videoFrameMillis

class ImageRequestMapper(
    private val imageUrlProvider: ImageUrlProvider
) {
    // Prefers the dark variant of the link in night mode, if one exists
    @VisibleForTesting
    fun selectLink(context: Context, imageSource: ImageSource): Link {
        return if (context.isNightMode() && imageSource.linkDark != null) {
            imageSource.linkDark
        } else {
            imageSource.link
        }
    }

    /**
     * Returns the builder rather than a built request, so the caller can still add settings such
     * as a target before building.
     */
    fun buildCoilRequest(context: Context, imageRequest: ImageRequest): CoilRequest.Builder {
        val coilRequest = CoilRequest.Builder(context)
            .data(resolveUrl(context, imageRequest))
        imageRequest.placeholderResId?.apply {
            coilRequest.placeholder(this.toInt())
        }
        imageRequest.errorResId?.apply {
            coilRequest.error(this.toInt())
        }
        imageRequest.listener?.also { listener ->
            coilRequest.listener(listener.mapToCoilListener())
        }
        imageRequest.size?.also { s ->
            coilRequest.size(s.width, s.height)
        }
        imageRequest.videoFrameMs?.also { frame ->
            coilRequest.videoFrameMillis(frame)
        }
        return coilRequest
    }

    private fun resolveUrl(context: Context, imageRequest: ImageRequest): Any? {
        // A request without a source yields null data instead of a URL.
        val imageSource = imageRequest.source ?: return null
        return when (val link = selectLink(context, imageSource)) {
            is Link.HttpUrl,
            is Link.Path -> {
                // Only these two link kinds use crop, ratio and width; for example, a Path link
                // with ratio SIXTEEN_NINE has those values folded into the URL.
                imageUrlProvider.buildUrl(imageSource.crop, imageSource.ratio, imageSource.width, link).toString()
            }

            is Link.Uri -> {
                link.uri
            }
        }
    }

    private fun ImageRequest.Listener.mapToCoilListener(): CoilRequest.Listener {
        return object : CoilRequest.Listener {
            override fun onError(request: CoilRequest, result: ErrorResult) = notifyError(result)
            override fun onSuccess(request: CoilRequest, result: SuccessResult) = notifySuccess(result)
            override fun onStart(request: CoilRequest) = notifyStart(request)
            /**
             * The no-argument call resolves to the app listener's own onCancel, not to this
             * override, so it does not recurse.
             */
            override fun onCancel(request: CoilRequest) = onCancel()
        }
    }

    private fun ImageRequest.Listener.notifyStart(request: CoilRequest) {
        onStart(request.placeholder()?.toRequestImage())
    }

    /**
     * If toRequestImage returns null, onSuccess is never called; the listener gets onError with
     * UnknownImageTypeException naming the image's runtime class and no image.
     */
    private fun ImageRequest.Listener.notifySuccess(result: SuccessResult) {
        result.image.toRequestImage()?.let {
            onSuccess(it)
        } ?: onError(
            UnknownImageTypeException(result.image::class.java.simpleName),
            null
        )
    }

    private fun ImageRequest.Listener.notifyError(result: ErrorResult) {
        onError(result.throwable, result.image?.toRequestImage())
    }

    class UnknownImageTypeException(type: String)
        : Exception("Unable to cast image with type $type to Bitmap or Drawable.")
}
