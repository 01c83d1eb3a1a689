/*
 * Builds, once at class load, a table from script arguments to the license tiers that allow them.
 */
package com.longtailvideo.jwplayer.licensing.tier;

import java.util.HashMap;

public final class LicenseTierRegistry {

    public static final HashMap<ScriptArgument, LicenseTier[]> TIER_FEATURES = new HashMap<>();

    static {
        for (ScriptArgument scriptArgument : ScriptArgument.values()) {
            // Only these six arguments receive an entry, each with the same five tiers; every
            // other argument has no entry, so a lookup for it returns null.
            switch (scriptArgument) {
                case SETUP:
                case DRM:
                case RECOMMENDATIONS:
                case IMA_DAI:
                case CASTING:
                case ADS:
                    TIER_FEATURES.put(scriptArgument, new LicenseTier[]{LicenseTier.ENTERPRISE, LicenseTier.UNLIMITED, LicenseTier.LEGACY_ADS, LicenseTier.TRIAL, LicenseTier.DEVELOPER});
                    break;
                default:
                    break;
            }
        }
    }
}
