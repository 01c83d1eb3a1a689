/*
 * Wraps a SectionTrackingEventDispatcher and an index as a Kotlin one-argument function that
 * forwards a section event to one of the dispatcher's static handlers. The index chooses both the
 * handler and the event class the argument is cast to, and invoke returns whatever that handler
 * returns. SectionCallbackRouter casts its target to this type for its Consumer cases 0 and 1.
 */
package section.callbacks;

import ch.blick.news.news.interfaces.LifecycleEvent;
import ch.blick.news.news.section.blu.dispatcher.SectionTrackingEventDispatcher;
import ch.blick.news.news.section.ui.SectionNavigationBackEvent;
import ch.blick.news.news.section.ui.SectionNewProfileTooltipClickEvent;
import ch.blick.news.news.section.ui.SectionNewProfileTooltipShownEvent;
import ch.blick.news.news.section.ui.SectionPageFetchedEvent;
import ch.blick.news.news.section.ui.ToolbarBlickPlusClickEvent;
import ch.blick.news.news.section.ui.TopNavigationItemClickEvent;

import kotlin.jvm.functions.Function1;

public final class SectionTrackingEventHandler implements Function1 {
    public final SectionTrackingEventDispatcher dispatcher;
    public final int caseIndex;

    public SectionTrackingEventHandler(SectionTrackingEventDispatcher dispatcher, int i) {
        this.caseIndex = i;
        this.dispatcher = dispatcher;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Several indexes share an event type but reach different handlers: 1, 2 and 4 all take a
        // SectionPageFetchedEvent, 3 and 6 a SectionNavigationBackEvent, and 7 and 8 a
        // LifecycleEvent.ViewStarted.
        switch (this.caseIndex) {
            case 0:
                return SectionTrackingEventDispatcher.g(this.dispatcher, (ToolbarBlickPlusClickEvent) obj);
            case 1:
                return SectionTrackingEventDispatcher.F(this.dispatcher, (SectionPageFetchedEvent) obj);
            case 2:
                return SectionTrackingEventDispatcher.o(this.dispatcher, (SectionPageFetchedEvent) obj);
            case 3:
                return SectionTrackingEventDispatcher.i(this.dispatcher, (SectionNavigationBackEvent) obj);
            case 4:
                return SectionTrackingEventDispatcher.f(this.dispatcher, (SectionPageFetchedEvent) obj);
            case 5:
                return SectionTrackingEventDispatcher.u(this.dispatcher, (TopNavigationItemClickEvent) obj);
            case 6:
                return SectionTrackingEventDispatcher.C(this.dispatcher, (SectionNavigationBackEvent) obj);
            case 7:
                return SectionTrackingEventDispatcher.I(this.dispatcher, (LifecycleEvent.ViewStarted) obj);
            case 8:
                return SectionTrackingEventDispatcher.v(this.dispatcher, (LifecycleEvent.ViewStarted) obj);
            case 9:
                return SectionTrackingEventDispatcher.w(this.dispatcher, (SectionNewProfileTooltipClickEvent) obj);
            default:
                // Index 10 and every other unlisted value cast the argument to
                // SectionNewProfileTooltipShownEvent, and an argument of any other class throws
                // ClassCastException here.
                return SectionTrackingEventDispatcher.d(this.dispatcher, (SectionNewProfileTooltipShownEvent) obj);
        }
    }
}
