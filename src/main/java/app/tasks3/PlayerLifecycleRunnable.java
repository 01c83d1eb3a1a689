package app.tasks3;

import com.longtailvideo.jwplayer.player.v_2;

public final class PlayerLifecycleRunnable implements Runnable {
    public final int action;
    public final v_2 owner;

    public PlayerLifecycleRunnable(v_2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.action;
        v_2 playerController = this.owner;
        switch (i) {
            case 0:
                playerController.g.onResume();
                return;
            case 1:
                playerController.g.destroy();
                return;
            default:
                playerController.g.onPause();
                return;
        }
    }
}
