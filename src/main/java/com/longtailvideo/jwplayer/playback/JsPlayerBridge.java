/*
 * Exposes a provider API to the page's JavaScript and forwards it to a PlaybackController.
 * Commands are posted as tasks to the handler and return at once, while position, duration, buffer
 * and audio checks read the controller directly on the calling thread; getWebTickData alone blocks
 * until the handler produces its answer. Audio tracks, quality levels, the current audio track and
 * the tick interval are fixed values here, and getState returns null.
 */
package com.longtailvideo.jwplayer.playback;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.jwplayer.api.json.MediaSourceJson;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;
import com.longtailvideo.jwplayer.player.ProviderState;

import eventtasks.DispatchRunnable;
import functions.ClickConsumer;
import handlertasks.DispatchTask;
import inittasks.ProviderInitTask;
import app.playback.tasks.FlaggedTask;
import app.playback.tasks.MediaLoadTask;
import app.playback.tasks.PlaybackStepTask;
import app.playback.tasks.StateResetTask;
import app.playback.tasks.SubtitleTrackTask;
import app.playback.tasks.VolumeTask;
import synctasks.BlockingResultTask;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsPlayerBridge implements PlayerProvider {
    public final Handler handler;
    public final PlaybackController player;

    public JsPlayerBridge(Handler jsHandler, PlaybackController player, int providerResId, CastSetupHandler dispatch) {
        this.handler = jsHandler;
        this.player = player;
        // Posted rather than run here, so the constructor returns before that setup task executes.
        jsHandler.post(new DispatchRunnable(this, dispatch, providerResId, 1));
    }

    @JavascriptInterface
    public final void destroy() {
        // load posts the same task class with 0; the last argument is what tells the two apart.
        StateResetTask resetTask = new StateResetTask(this, 1);
        handler.post(resetTask);
    }

    @Override
    public final ProviderState getState() {
        // Always null, so callers going through PlayerProvider must accept a missing state.
        return null;
    }

    @JavascriptInterface
    public final String getAudioTracks() {
        return "[]";
    }

    @JavascriptInterface
    public final int getBufferPercentage() {
        // Read on the calling thread, not posted, so the value reflects the controller at the
        // moment of the call.
        return player.getBufferedPosition();
    }

    @JavascriptInterface
    public final int getCurrentAudioTrack() {
        return 0;
    }

    @JavascriptInterface
    public final float getCurrentPositionJS() {
        return player.getCurrentPositionSeconds();
    }

    @JavascriptInterface
    public final float getDurationJS() {
        return player.getDurationSeconds();
    }

    @JavascriptInterface
    public final float getPositionJS() {
        return player.getPositionSeconds();
    }

    @Override
    @JavascriptInterface
    public final String getProviderId() {
        return player.providerId;
    }

    @JavascriptInterface
    public final String getQualityLevels() {
        return "[]";
    }

    @JavascriptInterface
    public final int getTickInterval() {
        // Fixed at 100 whatever the media.
        return 100;
    }

    @JavascriptInterface
    public final String getWebTickData() {
        ClickConsumer function = new ClickConsumer(player, 1);
        // One-element array so the posted task can hand its result back to this frame.
        final String[] asyncResponse = { null };
        // Wait for result from the handler thread before returning the resolved value
        CountDownLatch lock = new CountDownLatch(1);
        // The latch is passed to the task, and the wait below ends when it is counted down;
        // calling this from the handler's own thread would wait forever, since the task could not
        // run.
        BlockingResultTask dispatchTask = new BlockingResultTask(asyncResponse, 1, function, lock);
        handler.post(dispatchTask);
        try {
            lock.await();
        } catch (InterruptedException e) {
            // On interruption the method still returns the array's content, which is null if the
            // task has not written it yet.
            e.printStackTrace();
        }
        return asyncResponse[0];
    }

    @JavascriptInterface
    public final void init(String id, String data, int caller) {
        ProviderInitTask dispatchTask = new ProviderInitTask(this, id, data, caller, 2);
        handler.post(dispatchTask);
    }

    @JavascriptInterface
    public final boolean isAudioFile() {
        return player.isAudioOnly();
    }

    @JavascriptInterface
    public final void load() {
        StateResetTask loadTask = new StateResetTask(this, 0);
        handler.post(loadTask);
    }

    @JavascriptInterface
    public final void mute(boolean mute) {
        FlaggedTask muteTask = new FlaggedTask(0, this, mute);
        handler.post(muteTask);
    }

    @JavascriptInterface
    public final void pause() {
        // pause, stop and play share one task class, distinguished by 0, 1 and 2.
        PlaybackStepTask pauseTask = new PlaybackStepTask(player, 0);
        handler.post(pauseTask);
    }

    @JavascriptInterface
    public final void play() {
        PlaybackStepTask resumeTask = new PlaybackStepTask(player, 2);
        handler.post(resumeTask);
    }

    @JavascriptInterface
    public final void seek(final float position) {
        // seek, setPlaybackRate and volume share VolumeTask, told apart only by the trailing 1, 0
        // and 2, so the code must stay matched to the call.
        VolumeTask _task = new VolumeTask(this, position, 1);
        handler.post(_task);
    }

    @JavascriptInterface
    public final void setCurrentAudioTrack(int track) {
        // Audio track, subtitle track and quality selection share SubtitleTrackTask with codes 0,
        // 1 and 2.
        SubtitleTrackTask _task = new SubtitleTrackTask(this, track, 0);
        handler.post(_task);
    }

    @JavascriptInterface
    public final void setCurrentQuality(int id) {
        SubtitleTrackTask _task = new SubtitleTrackTask(this, id, 2);
        handler.post(_task);
    }

    @JavascriptInterface
    public final void setPlaybackRate(float speed) {
        VolumeTask _task = new VolumeTask(this, speed, 0);
        handler.post(_task);
    }

    @JavascriptInterface
    public final void setProviderId(final String providerId) {
        DispatchTask ta = new DispatchTask(18, this, providerId);
        handler.post(ta);
    }

    @JavascriptInterface
    public final void setSource(String file, String mime, String reqId, float startTime, boolean autoStart, float defaultAudioTrackIndex) {
        MediaLoadTask giveTask = new MediaLoadTask(this, file, mime, reqId, startTime, autoStart, defaultAudioTrackIndex);
        handler.post(giveTask);
    }

    @Override
    @JavascriptInterface
    public final void setSubtitlesTrack(int id) {
        SubtitleTrackTask subTask = new SubtitleTrackTask(this, id, 1);
        handler.post(subTask);
    }

    @JavascriptInterface
    public final void stop() {
        PlaybackStepTask stopTask = new PlaybackStepTask(player, 1);
        handler.post(stopTask);
    }

    @JavascriptInterface
    public final boolean supports(String json) {
        try {
            // Malformed JSON counts as unsupported instead of throwing into the page.
            return MediaSourceJson.fromJson(new JSONObject(json)).e != null;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @JavascriptInterface
    public final void volume(final float vol) {
        VolumeTask _task = new VolumeTask(this, vol, 2);
        handler.post(_task);
    }
}
