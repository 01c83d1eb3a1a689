/*
 * Immutable wrapper around a single license tier, fixed at construction.
 */
package com.longtailvideo.jwplayer.licensing;

import com.longtailvideo.jwplayer.licensing.tier.LicenseTier;

public final class TierHolder {

    public final LicenseTier tier;

    public TierHolder(LicenseTier licenseTier) {
        this.tier = licenseTier;
    }
}
