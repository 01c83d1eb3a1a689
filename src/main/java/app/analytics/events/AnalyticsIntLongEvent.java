/*
 * Delivers an int and a long to an ExoPlayer AnalyticsListener as a ListenerSet event. The
 * EventTime and the trailing long taken by the constructor are not stored.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsIntLongEvent implements ListenerSet.Event {
    public final int intValue;
    public final long longValue;

    // Only the int and the first long value are forwarded to the listener.
    public AnalyticsIntLongEvent(AnalyticsListener.EventTime eventTime, int intValue, long longValue, long otherValue) {
        this.intValue = intValue;
        this.longValue = longValue;
    }

    @Override
    public final void invoke(Object obj) {
        long longValue = this.longValue;
        ((AnalyticsListener) obj).e(intValue, longValue);
    }
}
