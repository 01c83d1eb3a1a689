/*
 * Turns player events into string arguments for JsEventSender, which builds and runs the
 * JavaScript trigger call. Each method wraps the event name and text values in single quotes,
 * passes numbers unquoted and the quality level as JSON. It then picks the sender method that
 * matches its argument count.
 */
package com.longtailvideo.jwplayer.player;

import app.util.GeneralUtils;

import com.jwplayer.api.json.QualityLevelSerializer;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;

public final class JsEventDispatcher implements JsSink {
   public final JsEventSender sender;

   public JsEventDispatcher(JsEventSender sender) {
      this.sender = sender;
   }

   public final void sendSeekableRangeChanged(String player, double start, double end) {
      // Numbers go through String.valueOf, so start 0.0 and end 12.5 arrive as 0.0 and 12.5, with
      // no quotes.
      String playerQuoted = GeneralUtils.INSTANCE.concatThree("'", player, "'");
      String startStr = String.valueOf(start);
      String endStr = String.valueOf(end);
      this.sender.triggerThreeArgs("'seekableRangeChanged'", playerQuoted, startStr, endStr);
   }

   public final void sendState(String player, PlaybackState state) {
      String playerQuoted = GeneralUtils.INSTANCE.concatThree("'", player, "'");
      // The state's toString is lower case, so PAUSED is sent as 'paused'.
      String stateQuoted = GeneralUtils.INSTANCE.concatThree("'", state.toString(), "'");
      this.sender.triggerTwoArgs("'state'", playerQuoted, stateQuoted);
   }

   public final void sendVisualQuality(String player, boolean auto, QualityLevel qualityLevel, String reason) {
      String mode = auto ? "auto" : "manual";
      String playerQuoted = GeneralUtils.INSTANCE.concatThree("'", player, "'");
      String modeQuoted = GeneralUtils.INSTANCE.concatThree("'", mode, "'");
      String qualityJson = QualityLevelSerializer.toJson(qualityLevel).toString();
      String reasonQuoted = GeneralUtils.INSTANCE.concatThree("'", reason, "'");
      this.sender.triggerFourArgs("'visualQuality'", playerQuoted, modeQuoted, qualityJson, reasonQuoted);
   }

   public final void sendSeeking(String player) {
      String playerQuoted = "'" + player + "'";
      this.sender.trigger("'seeking'", playerQuoted);
   }
}
