/*
 * Event carrying the clicked row's domain model, emitted by the row's emitClick.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list.event

import ch.blick.news.news.debug.trackingdebug.domain.model.TrackingDebugViewEventModel

data class TrackingDebugViewEventViewClickEvent(val model: TrackingDebugViewEventModel) :
    TrackingDebugViewEventViewEvent
