/*
 * Adapts NewsContainerTrackingEventDispatcher into one-argument callbacks for two navigation
 * events. Id 0 tracks external link navigation and every other id tracks path navigation, each
 * through a static method given the dispatcher and the cast event.
 */
package newscontainer;

import ch.blick.news.news.container.ui.NavigatedToExternalLinkEvent;
import ch.blick.news.news.container.ui.NavigatedToPathEvent;
import ch.blick.news.news.container.ui.NewsContainerTrackingEventDispatcher;

import kotlin.jvm.functions.Function1;

// Forwards navigation events to the tracking handler selected by bindingId.
public final class NewsContainerTrackingEventDispatcher2 implements Function1 {
    public final int bindingId;
    public final NewsContainerTrackingEventDispatcher dispatcher;

    public NewsContainerTrackingEventDispatcher2(NewsContainerTrackingEventDispatcher trackingDispatcher, int id) {
        bindingId = id;
        dispatcher = trackingDispatcher;
    }

    @Override
    public final Object invoke(Object value) {
        Object result;
        switch (bindingId) {
            default: {
                // A NavigatedToExternalLinkEvent arriving on this route would fail the cast with
                // ClassCastException.
                NavigatedToPathEvent pathEvent = (NavigatedToPathEvent)value;
                result = NewsContainerTrackingEventDispatcher.trackPathEvent(dispatcher, pathEvent);
                return result;
            }
            case 0: {
                NavigatedToExternalLinkEvent externalLinkEvent = (NavigatedToExternalLinkEvent)value;
                // Case 0 has no return, so the result leaves the switch and is returned at the
                // end.
                result = NewsContainerTrackingEventDispatcher.trackExternalLinkEvent(dispatcher, externalLinkEvent);
            }
        }
        return result;
    }
}
