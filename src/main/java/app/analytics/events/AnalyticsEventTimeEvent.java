/*
 * Forwards one stored ExoPlayer EventTime to an AnalyticsListener as a ListenerSet event. The id
 * fixed at construction picks which listener callback receives it, so one instance can be handed
 * every listener in a set.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventTimeEvent implements ListenerSet.Event {
    public final int id;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventTimeEvent(AnalyticsListener.EventTime eventTime, int id) {
        this.id = id;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        int id = this.id;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Ids 0 and 1 have their own callbacks, and any other value goes to the default branch,
        // including negative ones: id 2 and id -1 both call c.
        switch (id) {
            case 0:
                analyticsListener.d(eventTime);
                return;
            case 1:
                analyticsListener.f(eventTime);
                return;
            default:
                analyticsListener.c(eventTime);
                return;
        }
    }
}
