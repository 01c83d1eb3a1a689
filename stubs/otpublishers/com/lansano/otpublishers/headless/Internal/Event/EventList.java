// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the UI events of a screen, in order.
package com.lansano.otpublishers.headless.Internal.Event;

import java.util.ArrayList;

public final class EventList extends ArrayList<ConsentEvent> {
}
