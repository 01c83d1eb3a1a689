/*
 * Countdown timer that cancels itself on its first tick and does nothing on finish, so one run
 * produces at most one tick.
 */
package com.longtailvideo.jwplayer.offline.download;

import android.os.CountDownTimer;

public final class DownloadPollTimer extends CountDownTimer {

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        cancel();
    }

    public DownloadPollTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
