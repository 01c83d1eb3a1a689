/*
 * Base for the mappers that turn an event key and its JSON payload into a public Event. Every
 * event is built for the player held here.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.Event;

import com.longtailvideo.jwplayer.event.types.EventKey;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventMapper<T extends Enum<T> & EventKey> {
    /**
     * Events get whatever player this field holds when createEvent runs.
     */
    public JWPlayer player;

    public abstract Event createEvent(Enum key, JSONObject json) throws JSONException;
}
