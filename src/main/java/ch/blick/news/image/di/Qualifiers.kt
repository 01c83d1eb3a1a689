/*
 * Names that keep the image OkHttp builder and client apart from other bindings of those types.
 */
package ch.blick.news.image.di

public object Qualifiers {
    public const val IMAGE_OK_HTTP_CLIENT_BUILDER: String =
        "ch.blick.news.image.IMAGE_OK_HTTP_CLIENT_BUILDER"

    public const val IMAGE_OK_HTTP_CLIENT: String =
        "ch.blick.news.image.IMAGE_OK_HTTP_CLIENT"
}
