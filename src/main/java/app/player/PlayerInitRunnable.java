/*
 * Runnable that hands a stored player to a stored listener's onPlayerInitialized callback. Both
 * mode branches do identical work, reading a static view field and then calling the listener, so
 * mode never changes the outcome.
 */
package app.player;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.view.JWPlayerView;

public final class PlayerInitRunnable implements Runnable {

    public final int mode;
    public final JWPlayer.PlayerInitializationListener listener;
    public final JWPlayer player;

    public PlayerInitRunnable(JWPlayer.PlayerInitializationListener listener, JWPlayer player, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.player = player;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                {
                    int value = JWPlayerView.d;
                    // A null listener throws NullPointerException on whichever thread runs this.
                    listener.onPlayerInitialized(player);
                    break;
                }
            default:
                {
                    int value = JWPlayerView.d;
                    listener.onPlayerInitialized(player);
                    break;
                }
        }
    }
}
