/*
 * Runs one web view lifecycle call on the owner's player, chosen by the action code: 0 resumes, 1
 * destroys, and any other value pauses.
 */
package app.tasks3;

import com.longtailvideo.jwplayer.player.PlayerController;

public final class PlayerLifecycleRunnable implements Runnable {
    public final int action;
    public final PlayerController owner;

    public PlayerLifecycleRunnable(PlayerController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.action;
        PlayerController playerController = this.owner;
        switch (i) {
            case 0:
                playerController.webView.onResume();
                return;
            case 1:
                playerController.webView.destroy();
                return;
            // Every code other than 0 and 1 lands here, so an unexpected value pauses the web view
            // rather than failing.
            default:
                playerController.webView.onPause();
                return;
        }
    }
}
