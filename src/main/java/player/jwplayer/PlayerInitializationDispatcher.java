/*
 * A JWPlayer initialization listener whose two untyped fields mean different things depending on
 * kind. For kinds 0 and 1 the target is a fragment or support fragment: its b is set to the new
 * player, and the stored listener is then notified. For any other kind the target is a PlayerView
 * and the listener slot holds a PlayerConfig, and both go to PlayerView.configurePlayer.
 */
package player.jwplayer;

import ch.blick.news.seldato.ui.player.PlayerView;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.JWPlayerFragment;
import com.jwplayer.pub.api.JWPlayerSupportFragment;
import com.jwplayer.pub.api.configuration.PlayerConfig;

public final class PlayerInitializationDispatcher implements JWPlayer.PlayerInitializationListener {

    /**
     * Stored as Object and cast only at dispatch, so a kind/type mismatch surfaces as
     * ClassCastException when the player initializes.
     */
    public final Object target, listener;
    public final int kind;

    public PlayerInitializationDispatcher(int kind, Object target, Object listener) {
        this.kind = kind;

        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onPlayerInitialized(JWPlayer jwPlayer) {
        switch (kind) {
            case 0:
                JWPlayerFragment p1 = (JWPlayerFragment) target;

                JWPlayer.PlayerInitializationListener l1 = (JWPlayer.PlayerInitializationListener) listener;
                // b is assigned before the forwarded listener runs, so that listener already sees
                // this player in the fragment's b.
                p1.b = jwPlayer;
                l1.onPlayerInitialized(jwPlayer);
                break;
            case 1:
                JWPlayerSupportFragment p2 = (JWPlayerSupportFragment) target;

                JWPlayer.PlayerInitializationListener l2 = (JWPlayer.PlayerInitializationListener) listener;
                p2.b = jwPlayer;
                l2.onPlayerInitialized(jwPlayer);

                break;
            default:
                // In this branch the listener field carries a PlayerConfig rather than a listener.
                PlayerView.configurePlayer((PlayerView) target, (PlayerConfig) listener, jwPlayer);
                break;
        }
    }

}
