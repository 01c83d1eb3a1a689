/*
 * A content event with no data, signalling a click on adding a media item.
 */
package ch.blick.news.tallelin.ui.content.community.event

import ch.blick.news.tallelin.ui.content.ui.ContentEvent

object CommunityContentMediaItemAddClickEvent : ContentEvent
