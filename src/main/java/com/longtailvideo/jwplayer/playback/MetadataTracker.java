/*
 * Reports media metadata to the web player and to native listeners. When the first frame renders,
 * the selected video format and then the selected audio format are merged into currentMetadata,
 * and each step sends the merged result as a 'metadata' trigger through the config's sender. Timed
 * metadata bundles are split into ID3 and EMSG entries: EMSG produces a cue and a listener
 * callback, while ID3 produces a cue and a META event through the event bridge. The error, state
 * and size callbacks do nothing.
 */
package com.longtailvideo.jwplayer.playback;

import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.Id3Frame;

import com.jwplayer.api.json.MetadataJson;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.MetaEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.meta.EMSGMetadataCue;
import com.jwplayer.pub.api.media.meta.ID3MetadataCue;
import com.jwplayer.pub.api.media.meta.Metadata;
import com.longtailvideo.jwplayer.player.JsEventDispatcher;
import com.longtailvideo.jwplayer.event.dispatch.PlayerEventBridge;
import com.longtailvideo.jwplayer.event.types.MetaEventType;
import com.longtailvideo.jwplayer.listeners.MediaEventListener;
import com.longtailvideo.jwplayer.listeners.PlayerStateListener;
import com.longtailvideo.jwplayer.d.a.a_2;
import com.longtailvideo.jwplayer.d.a.e_2;
import com.longtailvideo.jwplayer.player.Player2;

import app.util.GeneralUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Turns the selected formats and timed ID3 or EMSG metadata into metadata events and cues.
 */
public final class MetadataTracker implements MediaEventListener, PlayerStateListener {
    public final Player2 playerInfo;
    public final JsEventDispatcher config;
    public final PlayerEventBridge eventBridge;
    public final a_2 metadataDispatcher;
    public final String playerName;
    public final JWPlayer playerInstance;
    public final e_2 cueListener;
    /**
     * Starts null; each video or audio step copies it, so later steps keep fields set earlier.
     */
    public Metadata currentMetadata;

    public MetadataTracker(Player2 playerInfo, JsEventDispatcher config, PlayerEventBridge eventBridge, a_2 metadataDispatcher, String playerName, JWPlayer playerInstance, e_2 cueListener) {
        this.playerInfo = playerInfo;
        this.config = config;
        this.eventBridge = eventBridge;
        this.metadataDispatcher = metadataDispatcher;
        this.playerName = playerName;
        this.playerInstance = playerInstance;
        this.cueListener = cueListener;
    }

    /**
     * Builds metadata from the selected formats of track types 0 and 1 and sends it to the web player.
     */
    @Override
    public final void onRenderedFirstFrame() {
        Format currentFormat;
        Metadata videoMetadata;
        Metadata.Builder builder;
        String metaJSON;

        ArrayList<Format> formats;
        Format format;
        int selectedIndex;

        Player2 player = playerInfo;
        formats = player.getFormats(0);
        // Type 0 is read for video and type 1 for audio below; the selected index points into the
        // matching format list.
        selectedIndex = player.getSelectedIndex(0);

        // Video metadata
        if (formats.size() > 1) {
            // A negative index means nothing is selected; the video step is skipped but audio is
            // still checked.
            if (selectedIndex >= 0) {
                currentFormat = formats.get(selectedIndex);
                builder = currentMetadata == null ? new Metadata.Builder() : new Metadata.Builder(currentMetadata);
                builder.videoBitrate = currentFormat.bitrate;
                builder.videoFrameRate = currentFormat.frameRate;
                builder.videoHeight = currentFormat.height;
                builder.videoWidth = currentFormat.width;
                builder.videoId = currentFormat.id;
                builder.videoMimeType = currentFormat.sampleMimeType;
                videoMetadata = new Metadata(builder);
                // Stored before the audio step, so when both run the second message carries video
                // and audio fields together.
                currentMetadata = videoMetadata;
                metaJSON = MetadataJson.toJson(videoMetadata).toString();
                // Arguments go in as JavaScript literals, hence the quoted event name and the
                // player name wrapped in single quotes.
                config.sender.triggerTwoArgs("'metadata'", GeneralUtils.INSTANCE.concatThree("'", playerName, "'"), metaJSON);
            }
        }

        // Audio metadata
        formats = player.getFormats(1);
        // As for video, only a track offering more than one format is reported; a single-format
        // track adds nothing.
        if (formats.size() > 1) {
            int index = player.getSelectedIndex(1);
            // Returning ends the method, which here only skips the audio step since nothing
            // follows.
            if (index < 0) return;
            format = formats.get(index);
            builder = currentMetadata == null ? new Metadata.Builder() : new Metadata.Builder(currentMetadata);
            builder.audioChannels = format.channelCount;
            builder.audioSamplingRate = format.sampleRate;
            builder.audioBitrate = format.bitrate;
            builder.audioLanguage = format.language;
            builder.audioMimeType = format.sampleMimeType;
            videoMetadata = new Metadata(builder);
            currentMetadata = videoMetadata;
            metaJSON = MetadataJson.toJson(videoMetadata).toString();
            config.sender.triggerTwoArgs("'metadata'", GeneralUtils.INSTANCE.concatThree("'", playerName, "'"), metaJSON);
        }
    }

    /**
     * Errors from the media pipeline are not acted on here.
     */
    @Override
    public final void onError(Exception error) {

    }

    @Override
    public final void onMetadata(androidx.media3.common.Metadata metaBundle) {
        // A null or empty bundle is ignored.
        if (metaBundle != null && metaBundle.length() != 0) {
            ArrayList<EventMessage> emsgFrames = new ArrayList<>();
            ArrayList<Id3Frame> id3Frames = new ArrayList<>();

            int idx = 0;
            int len = metaBundle.length();

            for (; idx < len; ++idx) {
                androidx.media3.common.Metadata.Entry entry = metaBundle.get(idx);

                // Entries that are neither ID3 frames nor event messages are dropped.
                if (entry instanceof Id3Frame) {
                    id3Frames.add((Id3Frame) entry);
                } else if (entry instanceof EventMessage) {
                    emsgFrames.add((EventMessage) entry);
                }
            }

            // The collected EMSG frames only decide whether this branch runs; they are not passed
            // on.
            if (emsgFrames.size() > 0) {
                // EMSG frames
                cueListener.c(new EMSGMetadataCue());
                a_2 playerHolder = metadataDispatcher;
                JWPlayer player = playerHolder.b;
                Iterator<VideoPlayerEvents.OnEventMessageMetadataListener> some = playerHolder.a.iterator();
                while (true) {
                    if (!some.hasNext()) break;
                    VideoPlayerEvents.OnEventMessageMetadataListener specialListener = some.next();
                    specialListener.C();

                }
            }

            // Runs independently of the EMSG branch, so a bundle with both kinds produces both
            // cues, EMSG first.
            if (id3Frames.size() > 0) {
                cueListener.c(new ID3MetadataCue());
                // A fresh builder, not currentMetadata, so the META event carries only the ID3
                // frames.
                Metadata.Builder metadataBuilder = new Metadata.Builder();
                metadataBuilder.id3 = id3Frames;
                Metadata metadata = new Metadata(metadataBuilder);
                MetaEvent e = new MetaEvent(playerInstance, metadata);
                // Goes through the bridge's dispatch, reaching every listener it holds.
                eventBridge.dispatch(MetaEventType.META, e);
            }
        }

    }

    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {

    }
}
