/*
 * Rewrites every outgoing OkHttp request so its Accept header lists the image formats the client
 * takes, in order of preference: WebP, SVG, JPEG, PNG, any image, then anything. The header value
 * is built fresh on each call, and the request is otherwise passed down the chain unchanged.
 */
package ch.blick.news.image.loader.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class MimeTypeHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val headerAccept = listOf(
            MimeType.TYPE_IMAGE_WEBP,
            MimeType.TYPE_IMAGE_SVG_PLUS_XML,
            MimeType.TYPE_IMAGE_JPEG,
            MimeType.TYPE_IMAGE_PNG,
            MimeType.TYPE_IMAGE_ANY,
            MimeType.TYPE_ANY
        ).joinToString(",")
        val newRequest = originalRequest.newBuilder()
            .header(MimeType.HEADER_ACCEPT, headerAccept)
            .build()
        return chain.proceed(newRequest)
    }

    companion object {
        object MimeType {
            private const val TYPE_IMAGE = "image"
            const val TYPE_IMAGE_SVG_PLUS_XML = "$TYPE_IMAGE/svg+xml"
            const val TYPE_IMAGE_WEBP = "$TYPE_IMAGE/webp"
            const val TYPE_IMAGE_JPEG = "$TYPE_IMAGE/jpeg"
            const val TYPE_IMAGE_PNG = "$TYPE_IMAGE/png"
            const val TYPE_ANY = "*/*"
            const val TYPE_IMAGE_ANY = "$TYPE_IMAGE/*"

            const val HEADER_ACCEPT = "Accept"
        }
    }
}
