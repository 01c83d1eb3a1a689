/*
 * Contract for a browser screen that its caller can close.
 */
package ch.blick.news.browser.ui

interface BrowserScreenController {
    fun close()
}
