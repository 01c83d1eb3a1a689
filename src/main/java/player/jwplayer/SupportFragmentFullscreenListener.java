/*
 * A JWPlayer initialization callback for a JWPlayerSupportFragment. Once the player is ready, it
 * calls the player's k with the stored PlayerConfig and then u with EventType.FULLSCREEN and the
 * support fragment.
 */
package player.jwplayer;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.JWPlayerSupportFragment;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.EventType;

public final class SupportFragmentFullscreenListener implements JWPlayer.PlayerInitializationListener {

    /**
     * Both switch branches perform identical calls, so no kind value alters the outcome.
     */
    public final int kind;
    public final JWPlayerSupportFragment fragment;
    public final PlayerConfig config;

    public SupportFragmentFullscreenListener(JWPlayerSupportFragment fragment, PlayerConfig config, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public final void onPlayerInitialized(JWPlayer jwPlayer) {
        switch (kind) {
            case 0:
                {
                    // The config goes to k first, and only afterwards is the support fragment
                    // passed to u for FULLSCREEN.
                    jwPlayer.k(config);
                    jwPlayer.u(EventType.FULLSCREEN, fragment);
                    return;
                }
            default:
                {
                    jwPlayer.k(config);
                    jwPlayer.u(EventType.FULLSCREEN, fragment);
                    return;
                }
        }
    }

}
