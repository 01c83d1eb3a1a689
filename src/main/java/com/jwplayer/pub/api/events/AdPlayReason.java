/*
 * Maps ad play reason strings to constants by matching labels after underscores are removed, and
 * returns UNKNOWN for null, empty or unmatched input.
 */
package com.jwplayer.pub.api.events;

public enum AdPlayReason {

  AUTO_START("autostart"),
  INTERACTION("interaction"),
  CLICK_THROUGH("clickthrough"),
  VIEWABLE("viewable"),
  EXTERNAL("external"),
  UNKNOWN("unknown"),;

  public final String label;

  AdPlayReason(String label) {
    this.label = label;
  }

  /**
   * Matching is case-sensitive against lowercase labels. For example, "click_through" loses its
   * underscore, becomes "clickthrough" and returns CLICK_THROUGH. "Interaction" matches no label,
   * so valueOf throws, the stack trace is printed and UNKNOWN is returned.
   */
  public static AdPlayReason fromString(String playReason) {
    if(playReason == null || playReason.isEmpty()) {
      return AdPlayReason.UNKNOWN;
    }
    try {
      final String formattedLabel = playReason.replace("_", "");
      for (AdPlayReason type : AdPlayReason.values()) {
        if (type.equalsName(formattedLabel)) {
          return type;
        }
      }
      // Run this for the IllegalArgumentException
      AdPlayReason.valueOf(playReason);

    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      return AdPlayReason.UNKNOWN;
    }

    return AdPlayReason.UNKNOWN;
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
