package ch.blick.news.image.extensions

import ch.blick.news.image.loader.ImageRequest

// Empty configuration block for an image request builder.
object LoadBuilderNoOp : (ImageRequest.Builder) -> Unit {
    /**
     * A single shared instance lets callers pass a default block without creating a new lambda
     * each time.
     */
    override operator fun invoke(builder: ImageRequest.Builder) {}
}
