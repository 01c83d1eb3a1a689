/*
 * A process-wide lifecycle event; AppOnForeground carries the time the app went to the background,
 * or null.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.base.event.Event

import java.util.Date

sealed interface NewsProcessLifecycleEvent : Event {

    data class AppOnForeground(
        val appWentOnBackgroundDate: Date?,
    ) : NewsProcessLifecycleEvent
}
