/*
 * Runs a countdown of Long.MAX_VALUE milliseconds, so in practice it stops only when cancelled and
 * onFinish has nothing to do; each tick forwards to AdEventReporter.sendProgress.
 */
package com.jwplayer.player.timer;

import android.os.CountDownTimer;

import com.jwplayer.ads.AdEventReporter;
import com.longtailvideo.jwplayer.player.Player2;

// Reports the player's position and duration in seconds every 100 ms.
public final class PositionTimer extends CountDownTimer {
    public final Player2 player;
    public final AdEventReporter listener;

    public PositionTimer(Player2 player, AdEventReporter listener) {
        super(Long.MAX_VALUE, 100L);
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millis) {
        Player2 player = this.player;
        double position = player.getPosition();
        double duration = player.getDuration();
        // Both values are divided by 1000, e.g. a position of 12500 is sent as 12.5.
        listener.sendProgress(position / 1e3, duration / 1e3);
    }
}
