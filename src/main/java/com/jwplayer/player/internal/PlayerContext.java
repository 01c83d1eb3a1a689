/*
 * Holds the Android Context, the LicenseStorage and the MetricsSettings in final fields set once
 * by the constructor.
 */
package com.jwplayer.player.internal;

import android.content.Context;

import com.jwplayer.api.b.a.f;
import com.jwplayer.pub.api.license.LicenseUtil;
import com.longtailvideo.jwplayer.metrics.MetricsSettings;
import com.longtailvideo.jwplayer.player.DefaultRegistrar;
import com.longtailvideo.jwplayer.player.license.LicenseStorage;

public final class PlayerContext {
    public final Context context;
    public final LicenseStorage licenseStorage;
    public final MetricsSettings settings;

    /**
     * Takes six arguments but keeps only three; the registrar, license utility and f arguments are
     * not stored.
     */
    public PlayerContext(Context context,
                         final LicenseStorage licenseComponent,
                         final DefaultRegistrar registrarComponent,
                         final MetricsSettings settingsComponent,
                         final LicenseUtil licenseVerifier,
                         final f deviceInfoJson) {
        this.context = context;
        this.licenseStorage = licenseComponent;
        this.settings = settingsComponent;
    }
}
