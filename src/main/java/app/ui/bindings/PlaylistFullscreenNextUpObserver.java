/*
 * Passes an observed string to a PlaylistFullscreenNextUpView: kind 0 sets its title, and any
 * other kind sets its next-up text. PlaylistViewObserver's kind 5 branch registers kind 0 on o_2
 * and kind 1 on n.
 */
package app.ui.bindings;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaylistFullscreenNextUpView;

public final class PlaylistFullscreenNextUpObserver implements Observer {
    public final PlaylistFullscreenNextUpView fullscreenNextUpView;
    public final int kind;

    public PlaylistFullscreenNextUpObserver(PlaylistFullscreenNextUpView playlistFullscreenNextUpView, int i) {
        this.kind = i;
        this.fullscreenNextUpView = playlistFullscreenNextUpView;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        PlaylistFullscreenNextUpView playlistFullscreenNextUpView = this.fullscreenNextUpView;
        String str = (String) obj;
        switch (i) {
            case 0:
                playlistFullscreenNextUpView.setTitle(str);
                return;
            default:
                playlistFullscreenNextUpView.setNextUpText(str);
                return;
        }
    }
}
