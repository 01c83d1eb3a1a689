/*
 * Builds the playback controller graph for one player view in a single static call. create makes
 * the serializer, string resources, playback timer, surface holder and an e_2 instance, feeds
 * these and the caller's dispatchers into a TimedMetadataHandler and a PlayerConfiguration, and
 * passes them all to a new PlaybackController. Most event dispatchers come from componentWiring,
 * whose left, right and root groups are routed to different parameters. Besides returning the
 * controller, create appends two objects to the caller's componentMarkers list.
 */
package com.jwplayer.bootstrap;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jwplayer.api.json.PlaylistItemSerializer;
import com.jwplayer.api.json.PlaylistItemSerializerFactory;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.player.provider.UrlResolver;
import com.jwplayer.pub.api.media.captions.CaptionTextConverter;
import com.jwplayer.pub.api.offline.OfflineDelegate;
import com.jwplayer.pub.view.JWPlayerView;
import com.longtailvideo.jwplayer.player.JsEventDispatcher;
import com.longtailvideo.jwplayer.player.PlaybackTimer;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekRangeEventDispatcher;
import com.longtailvideo.jwplayer.event.convert.EventComponents;
import com.longtailvideo.jwplayer.player.notify.CaptionsNotifier;
import com.longtailvideo.jwplayer.playback.PlaybackController;
import com.longtailvideo.jwplayer.playback.ProviderReference;
import com.longtailvideo.jwplayer.metadata.ListenerRegistry2;
import com.longtailvideo.jwplayer.metadata.TimedMetadataHandler;
import com.longtailvideo.jwplayer.d.a.a_2;
import com.longtailvideo.jwplayer.d.a.e_2;
import com.longtailvideo.jwplayer.hls.NoOpMarker;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;
import com.longtailvideo.jwplayer.player.PlayerConfiguration;
import com.longtailvideo.jwplayer.player.surface.DefaultPlayerSurfaceHolder;
import com.longtailvideo.jwplayer.metrics.StartupTimingListener;
import com.longtailvideo.jwplayer.localization.AndroidStringResources;

import java.util.ArrayList;

public final class PlayerComponentFactory {
    /**
     * All arguments except offlineDelegate are marked non-null; componentMarkers is a raw list
     * that this method mutates.
     */
    @NonNull
    public static PlaybackController create(
            @NonNull LifecycleEventDispatcher eventDispatcher,
            @NonNull Handler handler,
            @NonNull Context context,
            @NonNull JWPlayerView view,
            @NonNull ExoPlayerSettingImpl settings,
            @NonNull EventComponents.ComponentWiring componentWiring,
            @NonNull PlayerEventListener playerEventListener,
            @NonNull a_2 playerHolder,
            @NonNull StartupTimingListener startupTimingListener,
            @NonNull ListenerRegistry2 registry,
            boolean useCustomSkin,
            @NonNull ArrayList componentMarkers,
            @NonNull JsEventDispatcher jsEventDispatcher,
            @NonNull ProviderReference providerReference,
            @NonNull SeekRangeEventDispatcher rangeEventDispatcher,
            @NonNull CaptionsNotifier captionsNotifier,
            @Nullable OfflineDelegate offlineDelegate
    ) {
        PlaylistItemSerializer serializer = PlaylistItemSerializerFactory.create();
        AndroidStringResources resources = new AndroidStringResources(context);
        // The timer receives the seek dispatchers of both the left and right groups, plus the left
        // group's ads, playback and setup dispatchers.
        PlaybackTimer playbackTimer = new PlaybackTimer(handler,
                new SeekEventDispatcher[]{componentWiring.left.seek, componentWiring.right.seek},
                componentWiring.left.ads, componentWiring.left.playback, componentWiring.left.setup);

        DefaultPlayerSurfaceHolder surfaceHolder = new DefaultPlayerSurfaceHolder(context,
                view, handler, playerEventListener);
        // One e_2 instance, held as cueManager, is shared by the TimedMetadataHandler and the
        // PlaybackController.
        e_2 cueManager = new e_2(
            componentWiring.left.meta,
            componentWiring.right.meta,
            componentWiring.left.buffer,
            componentWiring.left.setup,
            componentWiring.left.playback
        );

        TimedMetadataHandler timedMetadataHandler = new TimedMetadataHandler(componentWiring.left.playlist, componentWiring.left.seek,
                cueManager, registry, new NoOpMarker());
        // Appended before the controller, so after create returns the list ends with the metadata
        // handler followed by the controller.
        componentMarkers.add(timedMetadataHandler);
        // offlineDelegate may be null and goes only into this configuration; the startup listener
        // contributes its reporter field here, while the listener itself goes to the controller.
        PlayerConfiguration playerConfig = new PlayerConfiguration(
            context,
            eventDispatcher,
            view,
            handler,
            playerEventListener,
            settings,
            componentWiring.left.ads,
            componentWiring.left.controls,
            componentWiring.left.fullscreen,
            surfaceHolder,
            startupTimingListener.reporter,
            offlineDelegate);

        // Arguments are positional; useCustomSkin is passed negated, so a custom skin gives false
        // to the controller, and fresh CaptionTextConverter and UrlResolver instances are made on
        // each call.
        PlaybackController playbackController = new PlaybackController(
            resources,
            eventDispatcher,
            handler,
            playerConfig,
            playerEventListener,
            componentWiring.root.tertiary,
            startupTimingListener,
            timedMetadataHandler,
            componentWiring.root.secondary,
            componentWiring.root.primary,
            serializer,
            playerHolder,
            !useCustomSkin,
            captionsNotifier,
            new CaptionTextConverter(),
            componentWiring.left.captions,
            componentWiring.right.captions,
            playbackTimer,
            jsEventDispatcher,
            new UrlResolver(),
            providerReference,
            rangeEventDispatcher,
            cueManager);
        // The caller's list now holds both new objects; the same controller is also returned.
        componentMarkers.add(playbackController);
        return playbackController;
    }
}
