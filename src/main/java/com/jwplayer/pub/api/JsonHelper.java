package com.jwplayer.pub.api;

import com.jwplayer.api.json.PlayerConfigSerializerFactory;
import com.jwplayer.api.json.PlaylistItemSerializerFactory;

/**
 * Utility class to make sure the JSON serializers are initialized.
 */
public class JsonHelper {
  static {
    // Runs once, when the class is initialized. The created serializers are discarded.
    PlayerConfigSerializerFactory.create();
    PlaylistItemSerializerFactory.create();
  }

}
