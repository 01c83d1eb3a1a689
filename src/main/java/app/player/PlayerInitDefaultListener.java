/*
 * Initialization listener whose callback reads one static view field and does nothing else.
 */
package app.player;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.view.JWPlayerView;

public final class PlayerInitDefaultListener implements JWPlayer.PlayerInitializationListener {

    @Override
    public void v(JWPlayer player) {
        int value = JWPlayerView.d;
    }
}
