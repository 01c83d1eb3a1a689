/*
 * Wraps a caller's key-value map in an EventPayload and passes it to APGSDKManager as a publisher
 * event.
 */
package ch.dordario.apgconnect.events;

import ch.dordario.apgconnect.APGSDKManager;
import ch.dordario.apgconnect.networking.EventPayload;

import java.io.Serializable;
import java.util.HashMap;

public class EventTracker {

    /**
     * The private constructor means callers use the static method instead of creating instances.
     */
    private EventTracker() {}

    public static boolean sendPublisherEvent(HashMap<String, Serializable> dataMap) {
        EventPayload payload = new EventPayload(dataMap);
        APGSDKManager.sendEvent(EventType.PUBLISHER, payload);
        return true;
    }

}
