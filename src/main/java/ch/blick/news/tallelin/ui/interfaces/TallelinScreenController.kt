/*
 * Declares one no-argument update callback for implementers to define.
 */
package ch.blick.news.tallelin.ui.interfaces

interface TallelinScreenController {

    fun update()
}
