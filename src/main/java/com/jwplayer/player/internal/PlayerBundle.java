/*
 * Keeps a ProviderManager and a CastConnectionChecker in final fields set by the constructor;
 * neither is checked for null.
 */
package com.jwplayer.player.internal;

import com.jwplayer.cast.CastConnectionChecker;
import com.jwplayer.player.provider.ProviderManager;

public final class PlayerBundle {

    public final ProviderManager components;
    public final CastConnectionChecker castController;

    public PlayerBundle(final ProviderManager components,
                        final CastConnectionChecker castController) {
        this.components = components;
        this.castController = castController;
    }
}
