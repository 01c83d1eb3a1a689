/*
 * Defines back, reload and open-link navigation actions for the browser.
 */
package ch.blick.news.browser.domain.controller

import ch.blick.news.base.interfaces.Link

interface BrowserNavigationController {

    fun goBack()
    fun reload()
    fun openLink(link: Link)
}
