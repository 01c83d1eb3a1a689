/*
 * Namespace for HTTP header constants; CacheControl declares no members.
 */
package ch.blick.news.networking

internal object HttpHeader {
    object CacheControl
}
