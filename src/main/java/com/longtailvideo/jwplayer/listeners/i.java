/*
 * Times named metrics and shapes error reports. b maps names to running e_2 metrics; b(name) stops
 * one by subtracting its start time and paused time from now, then a(metric) attaches the media
 * id. c builds an error record with a trimmed message, a numeric code and the media id, and d
 * derives that code and message from an exception.
 */
package com.longtailvideo.jwplayer.listeners;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;

import java.io.IOException;
import java.util.HashMap;

public final class i implements h {
    public final HashMap b;
    public final HashMap c;
    public final g_2 a;
    public String d;

    public i(g_2 holder) {
        this.a = holder;
        this.c = new HashMap();
        this.b = new HashMap();
        // Seeds c with the first two names in b_2.a, marked TRUE, so a() adds no id to those
        // metrics.
        for (int index = 0; index < 2; ++index) {
            this.c.put(b_2.a[index], Boolean.TRUE);
        }

    }

    public final void a(e_2 metric) {
        String name = metric.a;
        Boolean started = (Boolean) this.c.get(name);
        if (started == null || !started) {
            if (!TextUtils.isEmpty(this.d)) {
                metric.a("id", this.d);
            }
            // Only "se" is marked after its first pass, so later "se" metrics get no id while
            // other names keep getting it.
            if (name.equals("se")) {
                this.c.put(name, Boolean.TRUE);
            }

        }
    }

    @Override
    public final void a(Exception exception) {
        this.d(exception);
    }

    public final void b(String name) {
        long now = SystemClock.elapsedRealtime();
        e_2 metric = (e_2) this.b.get(name);
        if (metric != null) {
            // Run time minus paused time, e.g. started at 1,000, now 5,000 and paused 500 gives
            // 3,500.
            metric.b(now - metric.c - metric.e);
            this.a(metric);
        }
    }

    public final void c(String name, int code, String message) {
        f event = new f(name);
        if (message != null && message.length() > 0) {
            // The prefix is 22 characters, so "Error loading player: Setup failed" leaves "Setup
            // failed"; the result is then capped at 64 characters.
            if (message.startsWith("Error loading player: ")) {
                message = message.substring(22);
            }
            if (message.length() > 64) {
                message = message.substring(0, 64);
            }
            event.a("sem", message);

        }
        event.a("sec", String.valueOf(code));
        if (!TextUtils.isEmpty(this.d)) {
            event.a("id", this.d);
        }
    }

    public final void d(Exception exception) {
        Throwable current = exception;
        Throwable cause;
        if (exception instanceof ExoPlaybackException) {
            // An ExoPlaybackException is classified by its direct cause; a null cause matches no
            // branch and leaves code -1.
            cause = exception.getCause();
        } else {
            cause = exception;
        }

        // Falls back to the first message found along the cause chain.
        String message = exception.getMessage();
        while (message == null && current.getCause() != null) {
            current = current.getCause();
            message = current.getMessage();
        }

        int code = -1;
        // The HTTP response-code and parser checks come before the IOException check because in
        // Media3 both are IOException subclasses and would otherwise get 106.
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            code = 100;
        } else if (cause instanceof ParserException) {
            code = 105;
        } else if (cause instanceof IOException) {
            code = 106;
        } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            code = 107;
        } else if (cause instanceof IllegalArgumentException) {
            code = 108;
        }

        this.c("spe", code, message);
    }
}
