/*
 * Gives the news module the process lifecycle events in the module's own event type. The provided
 * notifier filters the shared events observable down to foreground events and drops every other
 * event. It maps each foreground event to NewsProcessLifecycleEvent.AppOnForeground, which carries
 * the date the app went to the background.
 */
package ch.blick.news.submodule.news.blu.provider

import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier
import ch.blick.news.news.interfaces.NewsProcessLifecycleEvent
import ch.blick.news.news.interfaces.NewsProcessLifecycleEventNotifier
import io.reactivex.Observable

class NewsProcessLifecycleEventNotifierProvider(
    private val processLifecycleEventNotifier: ProcessLifecycleEventNotifier,
) {

    fun provideNewsProcessLifecycleEventNotifier(): NewsProcessLifecycleEventNotifier {
        return object : NewsProcessLifecycleEventNotifier {
            /**
             * Each call builds a new chain on the same source stream. Nothing flows until the
             * caller subscribes.
             */
            override fun observeLifecycleEvents(): Observable<NewsProcessLifecycleEvent> {
                return processLifecycleEventNotifier.events
                    .ofType(ProcessLifecycleEventNotifier.Event.AppOnForegroundEvent::class.java)
                    .map { appOnForegroundEvent ->
                        mapToNewsProcessLifecycleEvent(appOnForegroundEvent)
                    }
            }
        }
    }


    private fun mapToNewsProcessLifecycleEvent(
        appOnForegroundEvent: ProcessLifecycleEventNotifier.Event.AppOnForegroundEvent
    ) = NewsProcessLifecycleEvent.AppOnForeground(appOnForegroundEvent.appWentOnBackgroundDate)
}
