/*
 * Gathers one-line static forwarders to Android platform APIs: OutcomeReceiver result delivery,
 * ContentInfo building, expedited JobInfo, draw-synchronized SurfaceControl transactions,
 * WindowInsets rounded corners and TrackChangeEvent media metrics fields. Each method calls only
 * the matching platform method on its first argument and keeps no state. Every class used here
 * exists only from a certain Android API level, so callers need to check the device's SDK level
 * before calling.
 */
package compat;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.AttachedSurfaceControl;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.SurfaceControl;
import android.view.WindowInsets;

public abstract class PlatformApiCompat {

    /**
     * Unchecked cast: an object that is not an OutcomeReceiver throws ClassCastException.
     */
    public static OutcomeReceiver toOutcomeReceiver(Object receiver) {
        return (OutcomeReceiver) receiver;
    }

    /**
     * The source is one of the ContentInfo SOURCE_* constants, which say where the content came
     * from, such as the clipboard or a drag.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    /**
     * Always marks the job expedited; this helper offers no way to pass false.
     */
    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void deliverResult(OutcomeReceiver receiver, Object result) {
        receiver.onResult(result);
    }

    public static void deliverError(OutcomeReceiver receiver, Throwable error) {
        receiver.onError(error);
    }

    /**
     * Void has no instances, so the delivered result can only be null.
     */
    public static void deliverVoidResult(OutcomeReceiver receiver, Void result) {
        receiver.onResult(result);
    }

    /**
     * The transaction is applied together with the next frame drawn for this surface rather than
     * at once.
     */
    public static void applyDrawTransaction(AttachedSurfaceControl control, SurfaceControl.Transaction transaction) {
        control.applyTransactionOnDraw(transaction);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static RoundedCorner getTopLeftRoundedCorner(WindowInsets insets) {
        // Returns null when the insets report no rounded corner there.
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    /**
     * Null is returned when no corner is reported.
     */
    public static RoundedCorner getTopRightRoundedCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String containerMimeType) {
        builder.setContainerMimeType(containerMimeType);
    }

    public static void setHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String sampleMimeType) {
        builder.setSampleMimeType(sampleMimeType);
    }

    public static void setWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }
}
