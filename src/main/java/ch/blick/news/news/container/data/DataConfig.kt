/*
 * Holds internal namespace objects for the container's data settings.
 */
package ch.blick.news.news.container.data

internal object DataConfig {

    internal object Requirements
}
