/*
 * Maps each StreamType constant's ordinal to a case number from 1 to 5, filled once when the class
 * initializes. Slots for ordinals not listed here stay 0.
 */
package app.ui.bindings;

// Ordinal lookup table for switches over the stream type enum.
public abstract class StreamTypeSwitchMap {
  public static final int[] $SwitchMap$com$jwplayer$ui$b$b_2 = new int[com.jwplayer.ui.state.StreamType.values().length];

  static {
    // Each entry sits in its own try block, so a constant missing from StreamType at run time
    // leaves just that slot at 0 instead of failing class initialization.
    try {
      $SwitchMap$com$jwplayer$ui$b$b_2[com.jwplayer.ui.state.StreamType.LIVE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$jwplayer$ui$b$b_2[com.jwplayer.ui.state.StreamType.DVR.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$jwplayer$ui$b$b_2[com.jwplayer.ui.state.StreamType.VOD.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$jwplayer$ui$b$b_2[com.jwplayer.ui.state.StreamType.ADS.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$jwplayer$ui$b$b_2[com.jwplayer.ui.state.StreamType.UNKNOWN.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
