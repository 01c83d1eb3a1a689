/*
 * Loads the chapter tracks of each playlist item, parses their WebVTT text into a sorted cue list,
 * and publishes the cue under the playback position through LiveData. A new playlist item or
 * player config clears the cues first. Each chapter caption then either goes to the Volley queue
 * with a ChapterRequestCallback that holds this controller, or is read from cache or assets and
 * passed to parseVtt. Time and seek events call updateCue, which scans the cues only when the
 * position leaves the current cue. reset clears the text and sets visibility to whether any cues
 * are loaded. Every parseVtt call overwrites the shared VttBufferHolder buffer.
 */
package com.jwplayer.ui.captions;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.webvtt.WebvttCssStyle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;
import androidx.media3.extractor.text.webvtt.WebvttCueParser;
import androidx.media3.extractor.text.webvtt.WebvttParserUtil;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.common.base.Charsets;
import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.events.listeners.PlayerConfigEvent;
import com.jwplayer.player.provider.UrlResolver;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.ui.models.VttCue;
import com.jwplayer.ui.support.AssetResolver;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.SeekEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import callbacks.ChapterRequestCallback;

public final class VttCaptionController implements EventListeners.PlayerConfigListener,
                                             VideoPlayerEvents.OnPlaylistItemListener,
                                             VideoPlayerEvents.OnSeekListener,
                                             VideoPlayerEvents.OnTimeListener {

    public final RequestQueue requestQueue;
    public final VttBufferHolder buffer;
    public final UrlResolver urlResolver;
    public final AssetResolver sourceResolver;

    public VttCaptionController(
            RequestQueue requestQueue,
            PlaylistEventDispatcher playlistEventDispatcher,
            SeekEventDispatcher seekEventDispatcher,
            PlayerSetupEventDispatcher setupEventDispatcher,
            VttBufferHolder buffer,
            UrlResolver urlResolver,
            AssetResolver sourceResolver) {
        this.requestQueue = requestQueue;
        this.buffer = buffer;
        this.urlResolver = urlResolver;
        this.sourceResolver = sourceResolver;
        // Registers for playlist item, time, seek and setup events; from then on the matching
        // callbacks below may run.
        playlistEventDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        seekEventDispatcher.addListener(SeekEventType.TIME, this);
        seekEventDispatcher.addListener(SeekEventType.SEEK, this);
        setupEventDispatcher.addListener(SetupEventType.SETUP, this);
        // The cue list is replaced before reset so that reset reads an empty list and leaves
        // visible false.
        cues.setValue(new ArrayList<>());
        reset();
    }

    /**
     * True while a cue is shown. After reset it is true whenever any cues are loaded, even with no
     * text on screen.
     */
    public final MutableLiveData visible = new MutableLiveData<>(false);

    public final MutableLiveData subtitleText = new MutableLiveData<>("");

    /**
     * Replaced as a whole by each parse; updateCue and reset only read it.
     */
    public final MutableLiveData cues = new MutableLiveData<>(Collections.emptyList());

    /**
     * The cue whose range held the last position. Null forces updateCue to search the list again.
     */
    public VttCue currentCue;

    @Override
    public void onPlayerConfig(PlayerConfigEvent playerConfigEvent) {
        // Drops cues from any earlier item so that reset below turns visibility off.
        List newCues = new ArrayList<VttCue>();
        cues.setValue(newCues);
        reset();
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        List newCues = new ArrayList<VttCue>();
        cues.setValue(newCues);

        reset();

        // Only captions of kind CHAPTERS that have a file are handled. Each local track parsed
        // replaces the cue list, so the last one parsed is the one that stays.
        for (Caption caption : (List<Caption>) playlistItemEvent.getPlaylistItem().getCaptions()) {
            CaptionType captionType = caption.getKind();
            String path = caption.file;
            if (captionType != CaptionType.CHAPTERS || path == null) {
                continue;
            }

            // Remote paths are matched first, so a URL that also contains "cache" is still fetched
            // over the network; nothing is parsed here for them.
            if (AssetResolver.classify(path) == AssetResolver.SourceType.EXTERNAL) {
                String url = this.urlResolver.resolveUrl(path);
                StringRequest sRequest =
                        new StringRequest(url, new ChapterRequestCallback(this), new ChapterRequestCallback(this));
                requestQueue.add(sRequest);
                continue;
            }

            // Stays empty when the file is missing or reading fails; parseVtt then fails header
            // validation and publishes an empty list.
            String fileContents = "";
            if (AssetResolver.classify(path) == AssetResolver.SourceType.CACHE) {
                // caption file from cache
                String actualPath = path.replace("file://", "");

                try {
                    File file = new File(actualPath);
                    if (file.exists()) {
                        try (FileInputStream fileStream = new FileInputStream(file)) {
                            // The buffer is sized by available() and filled with one read, then
                            // decoded with the platform default charset.
                            int size = fileStream.available();
                            byte[] buffer = new byte[size];
                            fileStream.read(buffer);
                            fileContents = new String(buffer);
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // asset resource
                String assetPath = path.replace("asset:///", "");

                try (InputStream inputStream = sourceResolver.context.getAssets().open(assetPath)) {
                    int size = inputStream.available();
                    byte[] buffer = new byte[size];
                    inputStream.read(buffer);
                    fileContents = new String(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            parseVtt(fileContents);
        }
    }

    /**
     * Example: with a current cue of 10 to 20 s, position 15 does nothing, while 25 starts a scan
     * in which the first cue containing 25 wins. Both bounds are inclusive. With no cues loaded,
     * nothing changes.
     */
    public void updateCue(double position) {
        List<VttCue> availableCues = (List<VttCue>) cues.getValue();
        boolean hasCues = availableCues != null && !availableCues.isEmpty();
        boolean mustUpdate =
                currentCue == null || position > currentCue.endTime || position < currentCue.startTime;
        if (hasCues && mustUpdate) {
            for (VttCue cue : availableCues) {
                if (position >= cue.startTime && position <= cue.endTime) {
                    currentCue = cue;
                    subtitleText.setValue(cue.text);
                    visible.setValue(true);
                    return;
                }
            }
            // No cue covers the position, so the text is cleared; visible stays true because cues
            // exist.
            reset();
        }
    }

    /**
     * Visibility here means that cues are loaded, not that text is showing.
     */
    public void reset() {
        currentCue = null;
        subtitleText.setValue("");
        List<VttCue> availableCues = (List<VttCue>) cues.getValue();
        boolean hasCues = availableCues != null && !availableCues.isEmpty();
        visible.setValue(hasCues);
    }

    /**
     * Reuses the holder's buffer and rebuilds the whole cue list from data. After the header, each
     * block is classed by its first line: end of data, STYLE, a NOTE prefix, or otherwise a cue.
     */
    public void parseVtt(String data) {
        byte[] vttData = data.getBytes(StandardCharsets.UTF_8);
        VttBufferHolder bufferSource = this.buffer;
        List<VttCue> cueList = new ArrayList<>();
        ParsableByteArray buffer = bufferSource.buffer;
        // Points the shared buffer at the new bytes with the read position back at 0.
        buffer.reset(vttData, vttData.length);
        ArrayList<WebvttCssStyle> styles = new ArrayList<WebvttCssStyle>();

        try {
            // A bad header publishes an empty list, so cues from any earlier parse are dropped.
            WebvttParserUtil.validateWebvttHeaderLine(buffer);
        } catch (ParserException parserException) {
            cues.setValue(cueList);
            return;
        }

        // STARTING PARSE
        while (!TextUtils.isEmpty(buffer.readLine(Charsets.UTF_8))) {
            // skip the rest of the header
        }
        // Block codes: 0 end of data, 1 NOTE, 2 STYLE, 3 cue.
        int sectionType;
        while (true) {
            // find the type of the next block
            sectionType = -1;
            int blockStart = 0;
            // Every branch sets a code other than -1, so this loop body runs exactly once.
            while (sectionType == -1) {
                blockStart = buffer.getPosition();
                String line = buffer.readLine(Charsets.UTF_8);
                if (line == null) {
                    sectionType = 0;
                } else if ("STYLE".equals(line)) {
                    sectionType = 2;
                } else if (line.startsWith("NOTE")) {
                    sectionType = 1;
                } else {
                    sectionType = 3;
                }
            }

            // Rewinds to the block start so that the cue parser also sees the block's first line.
            buffer.setPosition(blockStart);
            if (sectionType == 3) {
                // we found the start of a cue block
                WebvttCueInfo cueInfo = WebvttCueParser.parseCue(buffer, styles);
                // Blocks that parseCue rejects return null and are skipped.
                if (cueInfo != null) {
                    // toSeconds truncates, so a cue from 1,500,000 µs to 3,900,000 µs becomes 1 to
                    // 3 seconds.
                    cueList.add(
                            new VttCue(
                                    cueInfo.cue.text != null ? cueInfo.cue.text.toString() : "",
                                    TimeUnit.MICROSECONDS.toSeconds(cueInfo.startTimeUs),
                                    TimeUnit.MICROSECONDS.toSeconds(cueInfo.endTimeUs)));
                }
            } else if (sectionType == 0) {
                // Sorted by VttCue's own ordering before it is published below.
                Collections.sort(cueList);
                break;
            } else {
                // NOTE and STYLE blocks are consumed up to the next blank line. The styles list is
                // never filled, so parseCue always gets an empty list.
                while (!TextUtils.isEmpty(buffer.readLine(Charsets.UTF_8))) {
                    // strip section
                }
            }
        }

        cues.setValue(cueList);
    }

    @Override
    public void onSeek(SeekEvent seekEvent) {
        // Uses the seek target so that the cue changes before time events resume.
        updateCue(seekEvent.getOffset());
    }

    @Override
    public void onTime(TimeEvent timeEvent) {
        updateCue(timeEvent.getPosition());
    }
}
