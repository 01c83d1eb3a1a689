/*
 * A JWPlayer initialization callback for a JWPlayerFragment. When the player reports it is ready,
 * the callback calls the player's k with the stored PlayerConfig and then u with
 * EventType.FULLSCREEN and the fragment.
 */
package player.jwplayer;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.JWPlayerFragment;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.EventType;

public final class FragmentFullscreenListener implements JWPlayer.PlayerInitializationListener {

    /**
     * Both switch branches run the same two calls, so the value stored here does not change what
     * happens.
     */
    public final int kind;
    public final JWPlayerFragment fragment;
    public final PlayerConfig config;

    public FragmentFullscreenListener(JWPlayerFragment fragment, PlayerConfig config, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public final void onPlayerInitialized(JWPlayer jwPlayer) {
        switch (kind) {
            case 0:
                {
                    // k receives the config before the fragment is passed to u for FULLSCREEN.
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
