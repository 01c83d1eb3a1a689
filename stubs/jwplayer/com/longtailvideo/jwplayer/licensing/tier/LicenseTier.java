// Stand-in for the video player SDK's LicenseTier (the player SDK is not served); written from its callers:
// the licence tiers that LicenseBridge reads from the key and JavaScriptBridge checks scripts against.
package com.longtailvideo.jwplayer.licensing.tier;

public enum LicenseTier {
  INVALID,
  FREE,
  DEVELOPER,
  TRIAL,
  LEGACY_ADS,
  UNLIMITED,
  ENTERPRISE
}
