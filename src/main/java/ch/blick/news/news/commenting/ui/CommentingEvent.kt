/*
 * Marker type letting commenting events be handled wherever NewsEvent is expected.
 */
package ch.blick.news.news.commenting.ui

import ch.blick.news.news.interfaces.NewsEvent

interface CommentingEvent : NewsEvent
