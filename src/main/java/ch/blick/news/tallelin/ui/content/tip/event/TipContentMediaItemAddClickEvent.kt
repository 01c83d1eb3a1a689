/*
 * Data-free singleton content event, so every reference is equal.
 */
package ch.blick.news.tallelin.ui.content.tip.event

import ch.blick.news.tallelin.ui.content.ui.ContentEvent

object TipContentMediaItemAddClickEvent : ContentEvent
