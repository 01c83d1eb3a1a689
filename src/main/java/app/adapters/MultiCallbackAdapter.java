/*
 * Bundles callback implementations for many library interfaces into one class, so a single
 * instance can be passed wherever any of them is expected. The integer mode fixed at construction
 * routes the mode-sensitive methods (window insets, the generic apply, component creation and task
 * continuation) to different bodies, and each switch's default catches every value it does not
 * list. The other callbacks ignore mode and forward their arguments to a fixed static helper. The
 * database path chains two instances: mode 27 runs a join query over transport_contexts and events
 * and hands the cursor on together with a new mode-28 instance, whose apply turns each row into a
 * TransportContext. Instances hold no state beyond mode, so the same value always selects the same
 * body.
 */
package app.adapters;

import components.ComponentContainerHolder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.TrackOutput;

import config.AdapterConfig;

import ch.dordario.apgconnect.location.CommonLocationJob;
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndView;
import ch.blick.news.news.blu.controller.sport.table.WelriTorController;
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;
import ch.blick.news.sport.domain.useCase.GetEventsForMatchesUseCaseImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.b_2;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.perf.FirebasePerfRegistrar;

import io.fenteno.network.NetworkLoggingInterceptor;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import callbacks.EventStoreCallback;

import okhttp3.logging.HttpLoggingInterceptor;

import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

/**
 * Only onApplyWindowInsets, apply(Object), create and then read mode. A value that a switch does
 * not list takes that switch's default branch, so an instance built for one interface still runs
 * some body if it is called through another.
 */
public final class MultiCallbackAdapter implements OnFailureListener, OnApplyWindowInsetsListener, Transformer, ComponentFactory, Function, ShapeAppearanceModel.CornerSizeUnaryOperator, DebugViewProvider, ListenerSet.IterationFinishedEvent, HlsPlaylistTracker.Factory, BitmapFactoryImageDecoder.BitmapDecoder, ChunkExtractor.Factory, Continuation, Response.Listener, Response.ErrorListener, com.jwplayer.c.a.a_2.b_2, TransportScheduleCallback, HttpLoggingInterceptor.Logger, SdkInitializationListener, EventStoreCallback {
    // Selects which callback body runs for the interfaces whose methods switch on it.
    public final int mode;

    /**
     * Stores the selector unchanged with no range check, so any int is accepted and unknown values
     * land in each switch's default.
     */
    public MultiCallbackAdapter(int i) {
        this.mode = i;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Mode 1 uses the end view's inset handling; every other value, including 16, goes to the
        // immersive toolbar.
        switch (this.mode) {
            case 1:
                return CydeVoEndView.applyWindowInsets(view, insets);
            default:
                return ImmersiveToolbar.applyWindowInsets(view, insets);
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
    }

    /**
     * The config argument is not read; every instance built here has mode 16, which no switch
     * lists, so it runs each default: the cursor-has-rows check in apply, the performance
     * registrar in create, bundle parsing in then and toolbar insets.
     */
    public MultiCallbackAdapter(AdapterConfig config) {
        this.mode = 16;
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public final CornerSize apply(CornerSize cornerSize) {
        int i = MaskableFrameLayout.d;
        // Only absolute sizes are wrapped, in a ClampedCornerSize built from their a value; any
        // other CornerSize is returned as the same object.
        return cornerSize instanceof AbsoluteCornerSize ? new ClampedCornerSize(((AbsoluteCornerSize) cornerSize).a) : cornerSize;
    }

    @Override
    public final Object apply(Object o) {
        // Each case casts the argument to the type it expects, so an argument of the wrong type
        // for the instance's mode ends in a ClassCastException.
        switch (this.mode) {
            case 2: {
                CrashlyticsReport report = (CrashlyticsReport) o;
                DataTransportCrashlyticsReportSender.c.getClass();
                // Returns the string that the report transform produces for the report, encoded as
                // UTF-8 bytes.
                return CrashlyticsReportJsonTransform.a.g(report).getBytes(Charset.forName("UTF-8"));
            }
            // Modes 6 and 20 both pass a Throwable to a mapError helper, each on a different
            // owner, and return the mapped value without wrapping it.
            case 6:
                return GetEventsForMatchesUseCaseImpl.mapError((Throwable) o);
            case 17: {
                MessagingClientEventExtension messagingClientEventExtension = (MessagingClientEventExtension) o;
                messagingClientEventExtension.getClass();
                ProtoEncoderDoNotUse.a.getClass();
                // The encoder writes into an in-memory buffer, and the bytes collected there are
                // the result.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    ProtoEncoderDoNotUse.a.a(messagingClientEventExtension, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
            }
            case 20:
                return WelriTorController.mapError((Throwable) o);
            case 27: {
                SQLiteDatabase database = (SQLiteDatabase) o;
                Encoding encoding = SQLiteEventStore.f;
                // Selects each transport context that has at least one event; DISTINCT keeps a
                // context with many events from appearing once per event. The cursor and a new
                // mode-28 adapter, whose apply builds the list from rows, go to
                // SQLiteEventStore.z, and its result is cast to List.
                return (List) SQLiteEventStore.z(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new MultiCallbackAdapter(28));
            }
            case 28: {
                Cursor cursor = (Cursor) o;
                Encoding encoding = SQLiteEventStore.f;
                ArrayList list = new ArrayList<>();
                // Reads rows until moveToNext returns false, so an empty cursor yields an empty
                // list. Column indexes follow the mode-27 query: 1 is backend_name, 2 priority and
                // 3 extras, while _id at 0 is not read.
                while (cursor.moveToNext()) {
                    b_2 builder = TransportContext.a();
                    builder.b(cursor.getString(1));
                    // The stored integer priority is converted through PriorityMapping.b before it
                    // is set on the builder.
                    builder.c = PriorityMapping.b(cursor.getInt(2));
                    String extras = cursor.getString(3);
                    // A null extras column stays null; otherwise the text is Base64-decoded with
                    // flag 0 (DEFAULT), so for example "AQI=" becomes the two bytes 1 and 2.
                    builder.b = extras == null ? null : Base64.decode(extras, 0);
                    list.add(builder.a());
                }
                return list;
            }
            default: {
                Cursor cursor = (Cursor) o;
                Encoding encoding = SQLiteEventStore.f;
                // Used by mode 16 and every other unlisted mode: answers whether the cursor has at
                // least one row, boxed as a Boolean, and a zero count gives false.
                return cursor.getCount() > 0;
            }
        }
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer container) {
        // Each case casts the container to ComponentContainerHolder before passing it on, so a
        // container of another type throws ClassCastException. Modes 3, 4 and 5 pick three
        // different static methods of the transport registrar, 8 the installations registrar, and
        // every other mode the performance registrar.
        switch (this.mode) {
            case 3:
                return TransportRegistrar.c((ComponentContainerHolder) container);
            case 4:
                return TransportRegistrar.b((ComponentContainerHolder) container);
            case 5:
                return TransportRegistrar.a((ComponentContainerHolder) container);
            case 8:
                return FirebaseInstallationsRegistrar.a((ComponentContainerHolder) container);
            default:
                return FirebasePerfRegistrar.a((ComponentContainerHolder) container);
        }
    }

    @Override
    public final void c(Exception exc) {
    }

    @Override
    public final void e(Object o) {
        String value = (String) o;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws IOException {
        // Modes 14 and 15 ignore the task and return the fixed values 403 and -1.
        switch (this.mode) {
            case 14:
                return Integer.valueOf(403);
            case 15:
                return Integer.valueOf(-1);
            default:
                // The task's result is read as a Bundle; a null bundle skips all checks and ends
                // in SERVICE_NOT_AVAILABLE.
                Bundle bundle = (Bundle) task.m();
                if (bundle != null) {
                    String string = bundle.getString("registration_id");
                    // registration_id wins over unregistered: the second key is looked up only
                    // when the first is null, and whichever is non-null is returned.
                    if (string != null || (string = bundle.getString("unregistered")) != null) {
                        return string;
                    }
                    String string2 = bundle.getString("error");
                    // With no token, the error key picks the exception: "RST" becomes
                    // INSTANCE_ID_RESET, and any other non-null text is thrown as the message
                    // itself, so error="TIMEOUT" throws IOException("TIMEOUT").
                    if ("RST".equals(string2)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (string2 != null) {
                        throw new IOException(string2);
                    }
                    // A bundle with none of the three keys is logged with a stack trace and then
                    // falls through to the same SERVICE_NOT_AVAILABLE failure as a null bundle.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                }
                throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flags) {
        // From here on no method reads mode: each forwards its arguments unchanged to one fixed
        // static helper or constructor, whatever the instance was built with.
        DefaultAnalyticsCollector.n0((AnalyticsListener) obj, flags);
    }

    @Override // androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker.Factory
    public final HlsPlaylistTracker createTracker(HlsDataSourceFactory hlsDataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory hlsPlaylistParserFactory) {
        return new DefaultHlsPlaylistTracker(hlsDataSourceFactory, loadErrorHandlingPolicy, hlsPlaylistParserFactory);
    }

    @Override // androidx.media3.exoplayer.image.BitmapFactoryImageDecoder.BitmapDecoder
    public final Bitmap decode(byte[] bArr, int i) {
        // The helper takes the int first and the byte array second, the reverse of this method's
        // parameter order.
        return BitmapFactoryImageDecoder.Factory.a(i, bArr);
    }

    @Override // androidx.media3.exoplayer.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        return MediaParserChunkExtractor.a(i, format, z, list, trackOutput, playerId);
    }

    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public final void log(String message) {
        NetworkLoggingInterceptor.a(message);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception error) {
        CommonLocationJob.a(error);
    }
}
