/*
 * Forwards a player-initialization callback to one of two static routines on the player view. It
 * passes along the stored view, the wrapped listener and the incoming player, and the
 * constructor's mode picks the routine.
 */
package app.player;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.view.JWPlayerView;

/** JW PLAYER CALLBACK WRAPPER FOR JW VIEW */
public final class PlayerInitDispatcher implements JWPlayer.PlayerInitializationListener {

    public final int mode;
    public final JWPlayerView view;
    public final JWPlayer.PlayerInitializationListener listener;

    public PlayerInitDispatcher(
            JWPlayerView view, JWPlayer.PlayerInitializationListener originalListener, int mode) {
        this.mode = mode;
        this.view = view;
        this.listener = originalListener;
    }

    @Override
    public void v(JWPlayer player) {
        // Only mode 0 takes routine a; every other value, negatives included, falls through to
        // routine b.
        switch (mode) {
            case 0:
                {
                    JWPlayerView.a(view, listener, player);
                    break;
                }
            default:
                JWPlayerView.b(view, listener, player);
                break;
        }
    }
}
