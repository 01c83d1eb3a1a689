package cast;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SeekResultListener implements PendingResult.StatusListener {
    public final SeekTask task;

    public SeekResultListener(SeekTask seekTask) {
        this.task = seekTask;
    }

    @Override
    public final void onComplete(Status status) {
        // The flag is cleared before the status check, so a failed seek also ends the in-progress
        // state. triggerSeeked is sent only when the request succeeded.
        this.task.host.mediaCallback.seeking = false;
        if (status.isSuccess()) {
            this.task.host.stateSender.player.evaluate("playerInstance.plugins.casting.".concat("triggerSeeked();"), true);
        }
    }
}
