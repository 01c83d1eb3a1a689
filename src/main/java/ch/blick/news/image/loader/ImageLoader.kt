/*
 * Runs image loads on Coil. ImageRequestMapper turns an ImageRequest into a Coil request builder,
 * a Coil target is attached, and the request is enqueued. Callers get a Disposable wrapper, so
 * Coil's own types stay inside this class.
 */
package ch.blick.news.image.loader

import android.content.Context
import android.widget.ImageView
import ch.blick.news.image.loader.mapper.ImageRequestMapper
import ch.blick.news.image.loader.mapper.ImageRequestTargetMapper
import coil3.target.ImageViewTarget
import coil3.target.Target

class ImageLoader(
    private val coilImageLoader: coil3.ImageLoader,
    private val imageRequestMapper: ImageRequestMapper,
    private val imageRequestTargetMapper: ImageRequestTargetMapper
) {

    /**
     * Calling dispose cancels the enqueued Coil request.
     */
    class Disposable(private val coilDisposable: coil3.request.Disposable) {
        fun dispose() = coilDisposable.dispose()
    }

    /**
     * The target has to be attached on the builder before build, because a built Coil request can
     * no longer be changed.
     */
    private fun enqueueRequest(
        context: Context,
        imageRequest: ImageRequest,
        target: Target
    ): Disposable = coilImageLoader.enqueue(
        request = imageRequestMapper
            .buildCoilRequest(
                context = context,
                imageRequest = imageRequest
            )
            .target(
                target = target
            )
            .build()
    ).let(::Disposable)

    /**
     * Takes an app-defined target, which ImageRequestTargetMapper turns into a Coil target.
     */
    fun load(
        context: Context,
        imageRequest: ImageRequest,
        target: ImageRequest.Target
    ): Disposable = enqueueRequest(
        context = context,
        imageRequest = imageRequest,
        target = imageRequestTargetMapper.toCoilTarget(target)
    )

    fun loadInto(
        imageRequest: ImageRequest,
        targetImageView: ImageView
    ): Disposable {
        // Takes the context from the view itself, and ImageViewTarget sets the loaded result on
        // that view.
        return enqueueRequest(
            context = targetImageView.context,
            imageRequest = imageRequest,
            target = ImageViewTarget(
                view = targetImageView
            )
        )
    }

}
