package com.jwplayer.pub.api;

/**
 * Enum defining the reason that the player is in a playing state
 */
public enum PlayReason {
  /**
   * Initiated by an API call from external code.
   */
  EXTERNAL("external"),

  /**
   * Initiated by interaction with the player.
   */
  INTERACTION("interaction"),

  /**
   * Initiated by a click-through action.
   */
  CLICK_THROUGH("clickthrough"),

  /**
   * Initiated by the playlist.
   */
  PLAY_LIST("playlist"),

  /**
   * Initiated by the viewable state.
   */
  VIEWABLE("viewable"),

  /**
   * Initiated by an interaction with the settings.
   */
  SETTINGS_INTERACTION("settingsInteraction"),

  /**
   * Initiated by a related interaction
   */
  RELATED_INTERACTION("related-interaction"),

  /**
   * Initiated by the autostart playback process.
   */
  AUTO_START("autostart"),

  /**
   * Initiated by repeating the content.
   */
  REPEAT_CONTENT("repeat"),

  /**
   * Initiated by related content playing automatically.
   */
  RELATED_AUTO("related-auto"),

  /**
   * Fallback that represents any playReason that is not defined in this enum.
   */
  UNKNOWN("unknown");

  /**
   * toString and equalsName use the label. Labels mix camelCase and hyphens, for example
   * "settingsInteraction" and "related-auto", so compare against them exactly as written. Matching
   * is case-sensitive, and null yields false.
   */
  public final String label;

  PlayReason(String label) {
    this.label = label;
  }

  /**
   * @param otherName string name of playReason to compare equality
   * @return True if name matches other name.
   */
  public boolean equalsName(String otherName) {
    return label.equals(otherName);
  }

  @Override
  public String toString() {
    return this.label;
  }
}
