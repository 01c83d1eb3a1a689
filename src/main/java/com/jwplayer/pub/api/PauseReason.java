package com.jwplayer.pub.api;

/**
 * Enum defining the reason that the player is in a paused state
 */
public enum PauseReason {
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
   * Fallback that represents any pause reason that is not defined in this enum.
   */
  UNKNOWN("unknown");

  /**
   * toString and equalsName use the label, not the constant name. So "settingsInteraction" matches
   * SETTINGS_INTERACTION but "SETTINGS_INTERACTION" does not. Matching is case-sensitive, and null
   * yields false.
   */
  public final String label;

  PauseReason(String label) {
    this.label = label;
  }

  /**
   * @param otherName string name of pause reason to compare equality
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
