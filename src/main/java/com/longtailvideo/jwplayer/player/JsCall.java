/*
 * Immutable pairing of a call name with its ScriptArgument array, stored as passed without
 * copying.
 */
package com.longtailvideo.jwplayer.player;

import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;

public final class JsCall {
   public final String name;
   public final ScriptArgument[] args;

   public JsCall(String name, ScriptArgument... args) {
      this.name = name;
      this.args = args;
   }
}
