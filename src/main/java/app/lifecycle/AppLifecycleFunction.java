/*
 * One-argument Kotlin function bound to an AppSynchronizer that routes a process lifecycle event
 * to a static handler chosen by id and returns its result. Id 0 expects an AppCreatedEvent and
 * calls onAppCreatedEvent, and id 1 expects an AppOnForegroundEvent and calls
 * onAppForegroundEvent.
 */
package app.lifecycle;

import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier;
import ch.blick.news.core.synchronization.app.AppSynchronizer;

import kotlin.jvm.functions.Function1;

public final class AppLifecycleFunction implements Function1 {

    public final int id;
    public final AppSynchronizer synchronizer;

    public AppLifecycleFunction(AppSynchronizer appSynchronizer, int i) {
        this.id = i;
        this.synchronizer = appSynchronizer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        AppSynchronizer appSynchronizer = this.synchronizer;
        switch (i) {
            case 0:
                return AppSynchronizer.onAppCreatedEvent(appSynchronizer, (ProcessLifecycleEventNotifier.Event.AppCreatedEvent) obj);
            case 1:
                return AppSynchronizer.onAppForegroundEvent(appSynchronizer, (ProcessLifecycleEventNotifier.Event.AppOnForegroundEvent) obj);
            // Any other id treats the argument as an AppOnBackgroundEvent; an event of another
            // type throws ClassCastException at the cast.
            default:
                return AppSynchronizer.onAppBackgroundEvent(appSynchronizer, (ProcessLifecycleEventNotifier.Event.AppOnBackgroundEvent) obj);
        }
    }
}
