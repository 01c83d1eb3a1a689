/*
 * Lifecycle contract of start, stop and reset; the empty companion permits companion extensions.
 */
package ch.blick.news.news.interfaces

interface WidgetController {
    fun start()
    fun stop()
    fun reset()

    companion object
}
