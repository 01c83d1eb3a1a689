// Stand-in for the video player SDK's EventListener marker interface (the player SDK is not served).
package com.jwplayer.pub.api.events;

public interface EventListener {
}
