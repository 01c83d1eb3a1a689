package com.jwplayer.pub.api.events;

public enum AdPauseReason {
  /**
   * Pause action was triggered by an interaction.
   */
  INTERACTION("interaction"),

  /**
   * Pause action was triggered by a click.
   */
  CLICK_THROUGH("clickthrough"),

  /**
   * Pause was initiated by the viewable state.
   */
  VIEWABLE("viewable"),

  /**
   * Pause was initiated by an API call.
   */
  EXTERNAL("external"),


  /**
   * A pause provided a reason that the SDK does not know about.
   */
  UNKNOWN("unknown");

  public final String label;

  AdPauseReason(String label) {
    this.label = label;
  }

  public static AdPauseReason fromString(String playReason) {
    // Null or empty input returns UNKNOWN without logging.
    if(playReason == null || playReason.isEmpty()) {
      return AdPauseReason.UNKNOWN;
    }
    try {
      // Underscores are stripped before the case-sensitive label match, so "click_through" maps to
      // CLICK_THROUGH. Any input that matches no label returns UNKNOWN; only a throwing valueOf
      // prints a stack trace.
      final String formattedLabel = playReason.replace("_", "");
      for (AdPauseReason type : AdPauseReason.values()) {
        if (type.equalsName(formattedLabel)) {
          return type;
        }
      }
      // Run this for the IllegalArgumentException
      AdPauseReason.valueOf(playReason);

    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      return AdPauseReason.UNKNOWN;
    }

    return AdPauseReason.UNKNOWN;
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
