/*
 * Declares one no-argument navigate callback for implementers to define.
 */
package ch.blick.news.tallelin.ui.interfaces

interface TallelinNavigationController {

    fun navigate()
}
