/*
 * Singleton event that is sent when the end view's close image is clicked.
 */
package ch.blick.news.cydevo.ui.ui.end

object CydeVoEndCloseClickEvent : CydeVoEndEvent
