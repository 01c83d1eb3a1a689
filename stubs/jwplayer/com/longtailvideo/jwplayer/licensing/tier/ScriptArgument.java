// Stand-in for the video player SDK's ScriptArgument (the player SDK is not served); written from its callers:
// the licensed features a player script may need (LicenseTierRegistry maps each to the tiers that allow it).
package com.longtailvideo.jwplayer.licensing.tier;

public enum ScriptArgument {
  SETUP,
  DRM,
  RECOMMENDATIONS,
  IMA_DAI,
  CASTING,
  ADS
}
