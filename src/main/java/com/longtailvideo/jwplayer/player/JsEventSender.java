/*
 * Builds one JavaScript call per event and runs it through the JavaScriptBridge host. The pieces
 * passed to the string helpers, in order, spell jwplayer.mobileSdk.trigger(event, arg1, ...,
 * argN); for one to four arguments. The caller has already quoted or formatted each argument.
 * Every method passes true and an empty ScriptArgument array to evaluate.
 */
package com.longtailvideo.jwplayer.player;

import app.util.GeneralUtils;

import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import text.SubjectFactory;

public final class JsEventSender implements Dispatcher {
   public final JavaScriptBridge host;
   public final JsBridge bridge;

   public JsEventSender(JavaScriptBridge host, JsBridge bridge) {
      this.host = host;
      this.bridge = bridge;
   }

   public final void trigger(String eventName, String payload) {
      // For event 'seeking' and payload 'p1', the pieces form
      // jwplayer.mobileSdk.trigger('seeking', 'p1');.
      String callString = GeneralUtils.INSTANCE.concatFive("jwplayer.mobileSdk.trigger(", eventName, ", ", payload, ");");
      ScriptArgument[] argArray = new ScriptArgument[0];
      this.host.evaluate(callString, true, argArray);
   }

   public final void triggerTwoArgs(String eventName, String arg1, String arg2) {
      StringBuilder builder = GeneralUtils.INSTANCE.newBuilderFiveStrings("jwplayer.mobileSdk.trigger(", eventName, ", ", arg1, ", ");
      String callString = SubjectFactory.appendAndBuild(builder, arg2, ");");
      ScriptArgument[] argArray = new ScriptArgument[0];
      this.host.evaluate(callString, true, argArray);
   }

   public final void triggerThreeArgs(String eventName, String arg1, String arg2, String arg3) {
      StringBuilder builder = GeneralUtils.INSTANCE.newBuilderFiveStrings("jwplayer.mobileSdk.trigger(", eventName, ", ", arg1, ", ");
      // The first helper already ends with a comma after arg1, so this step adds arg2, a
      // separator, arg3 and the closer.
      String callString = SubjectFactory.appendFourStrings(builder, arg2, ", ", arg3, ");");
      ScriptArgument[] argArray = new ScriptArgument[0];
      this.host.evaluate(callString, true, argArray);
   }

   public final void triggerFourArgs(String eventName, String arg1, String arg2, String arg3, String arg4) {
      StringBuilder builder = GeneralUtils.INSTANCE.newBuilderFiveStrings("jwplayer.mobileSdk.trigger(", eventName, ", ", arg1, ", ");
      // Adds arg2 and arg3, each followed by a comma separator, leaving arg4 and the closer to the
      // final step.
      SubjectFactory.appendFour(builder, arg2, ", ", arg3, ", ");
      String callString = SubjectFactory.appendAndBuild(builder, arg4, ");");
      ScriptArgument[] argArray = new ScriptArgument[0];
      this.host.evaluate(callString, true, argArray);
   }
}
