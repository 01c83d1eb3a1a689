// Stand-in for the video player SDK's AdScheduleFromEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

public class AdScheduleFromEvent {
}
