/*
 * Holds one shared EventHandler instance, and its handle method throws for any event it is given.
 */
package app.events;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class EventHandlerStub implements EventHandler {
    public static final EventHandlerStub instance = new EventHandlerStub();

    @Override // com.google.firebase.events.EventHandler
    public final void handle(Event event) {
        throw null;
    }
}
