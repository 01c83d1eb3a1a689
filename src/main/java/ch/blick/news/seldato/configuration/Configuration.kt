/*
 * Declares an internal configuration holder with an empty nested Url object.
 */
package ch.blick.news.seldato.configuration

internal object Configuration {

    internal object Url
}
