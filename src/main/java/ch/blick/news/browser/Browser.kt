/*
 * Exposes the browser dependency module, built once on first access.
 */
package ch.blick.news.browser

import ch.blick.news.browser.di.browserModule

object Browser {

    private val moduleLazy by lazy { buildModule() }

    private fun buildModule() = browserModule()

    val module get() = moduleLazy
}
