/*
 * Holds one target object and an int, and serves two roles on that target. As an accessibility
 * command it treats the target as a SideSheetBehavior. As a ListenerSet event it treats the target
 * as an AnalyticsListener.EventTime. Which role works depends on what the creator passed in.
 */
package app.analytics.events;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetCommandEvent implements ListenerSet.Event, AccessibilityViewCommand {
    public final Object target;
    public final int value;

    public SideSheetCommandEvent(Object obj, int value) {
        this.target = obj;
        this.value = value;
    }

    @Override
    public final boolean a(View view) {
        ((SideSheetBehavior) this.target).I(this.value);
        return true;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Dereferencing the listener here makes a null listener fail with NullPointerException
        // before a is reached.
        analyticsListener.getClass();
        analyticsListener.a(eventTime, this.value);
    }
}
