/*
 * Builds a static table from playback exception classes to ExceptionCode values. The static
 * initializer fills it once, and the shown code only reads it afterwards. Entries are grouped by
 * source: data sources, decoders, DRM, audio, subtitles, streaming formats, parser and generic
 * Java exceptions. Keys are exact Class objects, so the code found for a thrown exception depends
 * on which class the caller looks up.
 */
package com.longtailvideo.jwplayer.player.errors;

import android.media.MediaCodec;

import androidx.media3.common.IllegalSeekPositionException;
import androidx.media3.common.ParserException;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.decoder.DecoderException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.KeysExpiredException;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.exoplayer.hls.SampleQueueMappingException;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;
import androidx.media3.extractor.text.SubtitleDecoderException;

import java.io.IOException;
import java.util.HashMap;

/**
 * Maps playback exception classes to ExceptionCodes
 */
public final class ExceptionCodeMapper {
    /**
     * A lookup with exception.getClass() matches only the exact listed class, since Class keys
     * compare by identity; an unlisted subclass returns null unless the caller walks up
     * getSuperclass().
     */
    public static final HashMap<Class<?>, ExceptionCode> exceptionCodes;

    static {
        // The JVM runs this block once during class initialization and publishes its writes to
        // threads that later use the class; all keys are distinct, so no put replaces an earlier
        // entry.
        exceptionCodes = new HashMap<Class<?>, ExceptionCode>();

        // Data source
        exceptionCodes.put(HttpDataSource.InvalidResponseCodeException.class, ExceptionCode.HttpInvalidResponseCodeException);
        // In Media3 the invalid response code, cleartext and content type exceptions extend
        // HttpDataSourceException, so an exact lookup of one of those subtypes gives its own code
        // rather than this one.
        exceptionCodes.put(HttpDataSource.HttpDataSourceException.class, ExceptionCode.HttpDataSourceException);
        exceptionCodes.put(HttpDataSource.CleartextNotPermittedException.class, ExceptionCode.ClearTextNotPermitted);
        exceptionCodes.put(HttpDataSource.InvalidContentTypeException.class, ExceptionCode.InvalidContentTypeException);
        // These data source exceptions subclass IOException in Media3, yet an exact lookup gives
        // their specific code, not the generic IOException entry.
        exceptionCodes.put(AssetDataSource.AssetDataSourceException.class, ExceptionCode.AssetDataSourceException);
        exceptionCodes.put(ContentDataSource.ContentDataSourceException.class, ExceptionCode.ContentDataSourceException);
        exceptionCodes.put(FileDataSource.FileDataSourceException.class, ExceptionCode.FileDataSourceException);
        exceptionCodes.put(RawResourceDataSource.RawResourceDataSourceException.class, ExceptionCode.RawResourceDataSourceException);

        // Decoder
        exceptionCodes.put(MediaCodecRenderer.DecoderInitializationException.class, ExceptionCode.DecoderInitializationException);
        exceptionCodes.put(MediaCodecUtil.DecoderQueryException.class, ExceptionCode.DecoderQueryException);
        // MediaCodec.CryptoException comes from the platform codec; it is listed with the decoders
        // but given a DRM code.
        exceptionCodes.put(MediaCodec.CryptoException.class, ExceptionCode.DrmCryptoException);

        // DRM
        exceptionCodes.put(DefaultDrmSessionManager.MissingSchemeDataException.class, ExceptionCode.DrmMissingSchemeDataException);
        exceptionCodes.put(DrmSession.DrmSessionException.class, ExceptionCode.DrmSessionException);
        exceptionCodes.put(KeysExpiredException.class, ExceptionCode.DrmKeysExpiredException);
        exceptionCodes.put(UnsupportedDrmException.class, ExceptionCode.UnsupportedDrmException);

        // Audio
        exceptionCodes.put(DecoderException.class, ExceptionCode.AudioDecoderException);
        exceptionCodes.put(AudioProcessor.UnhandledAudioFormatException.class, ExceptionCode.AudioProcessorUnhandledFormatException);
        exceptionCodes.put(AudioSink.ConfigurationException.class, ExceptionCode.AudioSinkConfigurationException);
        exceptionCodes.put(AudioSink.InitializationException.class, ExceptionCode.AudioSinkInitializationException);
        exceptionCodes.put(AudioSink.WriteException.class, ExceptionCode.AudioSinkWriteException);
        exceptionCodes.put(DefaultAudioSink.InvalidAudioTrackTimestampException.class, ExceptionCode.InvalidAudioTrackTimestampException);

        // Subtitles
        exceptionCodes.put(SubtitleDecoderException.class, ExceptionCode.SubtitleDecoderException);

        // HLS
        exceptionCodes.put(SampleQueueMappingException.class, ExceptionCode.HlsSampleQueueMappingException);
        exceptionCodes.put(HlsPlaylistTracker.PlaylistResetException.class, ExceptionCode.HlsPlaylistResetException);
        exceptionCodes.put(HlsPlaylistTracker.PlaylistStuckException.class, ExceptionCode.HlsPlaylistStuckException);

        // SmoothStreaming
        exceptionCodes.put(SsManifestParser.MissingFieldException.class, ExceptionCode.SsMissingFieldException);

        // DASH
        exceptionCodes.put(DashManifestStaleException.class, ExceptionCode.DashManifestStaleException);

        // HLS + DASH + SmoothStreaming
        exceptionCodes.put(BehindLiveWindowException.class, ExceptionCode.BehindLiveWindowException);
        // UnrecognizedInputFormatException extends ParserException in Media3, so an exact match
        // gets its own code instead of the parser entry.
        exceptionCodes.put(UnrecognizedInputFormatException.class, ExceptionCode.UnrecognizedInputFormatException);

        // CORE
        exceptionCodes.put(IllegalSeekPositionException.class, ExceptionCode.IllegalSeekPositionException);

        // Parser
        exceptionCodes.put(ParserException.class, ExceptionCode.ParserException);

        // Only this exact java.lang class matches, not subclasses such as NumberFormatException.
        exceptionCodes.put(IllegalArgumentException.class, ExceptionCode.IllegalArgumentException);

        // Generic IO
        exceptionCodes.put(IOException.class, ExceptionCode.IOException);

        // ExoPlaybackException is the wrapper Media3 reports to listeners, with the real failure
        // as its cause; looking up the wrapper itself gives this generic code.
        exceptionCodes.put(ExoPlaybackException.class, ExceptionCode.ExoPlaybackException);
    }
}
