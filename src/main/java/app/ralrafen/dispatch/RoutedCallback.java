/*
 * Bundles many small callbacks into one class: the constructor fixes a caseId and an untyped
 * target, and each interface method reads both to pick a static handler and cast the target to
 * that handler's type. The one-argument apply, the two-argument apply and accept each switch on
 * caseId on their own, so the same id leads to different handlers depending on which interface the
 * caller uses. newEventSource and b ignore caseId entirely. b posts the request body as
 * gzip-compressed JSON over HttpURLConnection and turns the outcome into an ia built from the
 * status code, an optional redirect URL and a value read from the response body.
 */
package app.ralrafen.dispatch;

import android.util.Log;

import app.callbacks2.CallbackDispatcher;
import teaser.ControllerFunction;
import app.commenting.wrappers.ControllerInvoker;
import app.commenting.wrappers.ItemsByIdFunction;
import app.commenting.wrappers.ItemsEventFunction;
import app.commenting.wrappers.ItemsListFunction;
import app.datawrapper.DataWrapperState;
import app.heimspiel.SportHeimspielState;
import app.json.JsonWriterContext;
import app.transport.BackendConfig;
import app.transport.UploadRequest;
import app.views.ViewActionHandler;

import ch.blick.news.news.blu.controller.commenting.CommentingController;
import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenPageRemoteDataSource;
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenTeaserPostsRemoteDataSource;
import ch.blick.news.sport.ui.liveEvent.medium.soccer.SportLiveEventMediumSoccerView;
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperView;
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsView;
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsViewModel;

import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.gms.internal.ads.ia;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import io.reactivex.functions.BiFunction;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

// Shared callback that routes each call to the target selected by caseId.
public final class RoutedCallback implements io.reactivex.functions.Function, io.reactivex.functions.Consumer, com.google.android.datatransport.runtime.retries.Function, EventSource.Factory, BiFunction {

    /**
     * Set once and read on every dispatch; its meaning depends on the method called, so id 15
     * reaches invokeListFunctionOf through apply but handleItemsChange through accept.
     */
    public final int caseId;
    /**
     * Held untyped and cast only when a method runs, so pairing it with the wrong caseId fails
     * with ClassCastException at call time rather than at construction.
     */
    public final Object target;

    public RoutedCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        int caseId = this.caseId;
        Object bound = this.target;
        // Ids not listed here fall to applyKeySelector; for example caseId 12 casts the target to
        // ControllerFunction and calls that method.
        switch (caseId) {
            case 0:
                return RalraFenPageRemoteDataSource.invokeCallbackDispatcher((CallbackDispatcher) bound, value);
            case 1:
                return RalraFenTeaserPostsRemoteDataSource.invokeTeaserList((TeaserPostsInvoker) bound, value);
            case 2:
                return RalraFenTeaserPostsRemoteDataSource.invokeSourcePublisher((TeaserPostsInvoker) bound, value);
            case 8:
                return DataWrapperViewModel.mapRedirectEvent((DataWrapperState) bound, value);
            case 11:
                return SportHeimspielStatisticsViewModel.mapRedirectEvent((SportHeimspielState) bound, value);
            case 15:
                return CommentingController.invokeListFunctionOf((ControllerFunction) bound, value);
            default:
                return CommentingController.applyKeySelector((ControllerFunction) bound, value);
        }
    }

    @Override
    public Object apply(Object first, Object second) {
        int caseId = this.caseId;
        Object bound = this.target;
        // Only 19 is singled out; every other id, such as 0, casts the target to a_2 and calls
        // combineEvaluation.
        switch (caseId) {
            case 19:
                return CommentingItemsController.combineItemsList((ItemsListFunction) bound, first, second);
            default:
                return CommentingItemsController.combineEvaluation((com.sdk.growthbook.evaluators.a_2) bound, first, second);
        }
    }

    @Override
    public EventSource newEventSource(Request request, EventSourceListener listener) {
        // caseId is ignored; the target must be an OkHttpClient.
        return EventSources.a((OkHttpClient) this.target, request, listener);
    }

    @Override
    public void accept(Object value) {
        int caseId = this.caseId;
        Object bound = this.target;
        // Unlisted ids, such as 24 or 29, run handleItemsChange with the target cast to
        // ItemsEventFunction.
        switch (caseId) {
            case 3:
                SportLiveEventMediumSoccerView.acceptEvent((ViewActionHandler) bound, value);
                return;
            case 4:
                DataWrapperView.acceptEvent((ViewActionHandler) bound, value);
                return;
            case 5:
                DataWrapperViewModel.consumeCmpEvent((DataWrapperState) bound, value);
                return;
            case 6:
                DataWrapperViewModel.consumeAcceptError((DataWrapperState) bound, value);
                return;
            case 7:
                DataWrapperViewModel.consumeLoadError((DataWrapperState) bound, value);
                return;
            case 9:
                SportHeimspielStatisticsView.forwardToAction((ViewActionHandler) bound, value);
                return;
            case 10:
                SportHeimspielStatisticsViewModel.forwardHandler((SportHeimspielState) bound, value);
                return;
            case 14:
                CommentingController.runAction((ControllerInvoker) bound, value);
                return;
            case 17:
                CommentingController.runActionStatic((ControllerInvoker) bound, value);
                return;
            case 18:
                CommentingItemsController.handleItemById((ItemsByIdFunction) bound, value);
                return;
            case 20:
                CommentingItemsController.handleItemsEvent((ItemsEventFunction) bound, value);
                return;
            case 21:
                CommentingItemsController.handleModerationConfig((ItemsEventFunction) bound, value);
                return;
            case 22:
                CommentingItemsController.handleItemsText((ItemsEventFunction) bound, value);
                return;
            case 23:
                CommentingItemsController.handleItemsInput((ItemsEventFunction) bound, value);
                return;
            case 25:
                CommentingItemsController.handleItemsState((ItemsEventFunction) bound, value);
                return;
            case 26:
                CommentingItemsController.handleItemsResult((ItemsEventFunction) bound, value);
                return;
            case 27:
                CommentingItemsController.handleItemsUpdate((ItemsEventFunction) bound, value);
                return;
            case 28:
                CommentingItemsController.handleControllerError((ControllerFunction) bound, value);
                return;
            default:
                CommentingItemsController.handleItemsChange((ItemsEventFunction) bound, value);
                return;
        }
    }

    @Override
    public ia b(Object value) throws IOException {
        // caseId is ignored here; the target must be a BackendConfig and the argument an
        // UploadRequest.
        final BackendConfig backend = (BackendConfig)this.target;

        UploadRequest request = (UploadRequest) value;

        URL logRequestUrl = request.url;
        String tag = "TRuntime." + "CctTransportBackend";
        // Level 4 is Log.INFO, so the URL is formatted only when info logging is enabled for this
        // tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", logRequestUrl));
        }
        HttpURLConnection connection = (HttpURLConnection)logRequestUrl.openConnection();
        // Connecting may take at most 30000 ms, that is 30 seconds, while the read timeout comes
        // from the backend config in milliseconds.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed, so a 301, 302 or 307 reaches the status check below and goes
        // back to the caller with its Location.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"));
        // The body is written through GZIPOutputStream, which this header declares;
        // Accept-Encoding pairs with the Content-Encoding check made when the response is read.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String key = request.apiKey;
        // With a null apiKey no key header is sent at all.
        if (key != null) {
            connection.setRequestProperty("X-Goog-Api-Key", key);
        }

        ia response;
        try {
            // getOutputStream opens the connection implicitly, so connection failures surface here
            // and land in the first catch below.
            OutputStream output = connection.getOutputStream();
            // The nested tries close the gzip stream and then the raw stream, attaching any close
            // failure as a suppressed exception to the error that is rethrown.
            try {
                OutputStream gzip = new GZIPOutputStream(output);
                try {
                    // The encoder's config must be a JsonDataEncoderBuilder; its fields a to d
                    // pass to JsonWriterContext unchanged.
                    JsonDataEncoderBuilder builder = (JsonDataEncoderBuilder) backend.encoder.config;
                    JsonWriterContext context = new JsonWriterContext(new BufferedWriter(new OutputStreamWriter(gzip)),
                            builder.a, builder.b, builder.c, builder.d);
                    context.encode(request.body);
                    context.finish();
                    // Flushing before the gzip stream closes pushes buffered JSON into it; the
                    // BufferedWriter itself is never closed, so skipping the flush could leave the
                    // body truncated.
                    context.writer.flush();
                } catch (Throwable iOException) {
                    try {
                        gzip.close();
                    } catch (Throwable throwable) {
                        iOException.addSuppressed(throwable);
                    }
                    throw iOException;
                }
                // Closing GZIPOutputStream writes the gzip trailer and also closes the underlying
                // output stream.
                gzip.close();
            } catch (Throwable iOException2) {
                if (output != null) {
                    try {
                        output.close();
                    } catch (Throwable throwable2) {
                        iOException2.addSuppressed(throwable2);
                    }
                }
                throw iOException2;
            }
            if (output != null) {
                output.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            // ConnectException and UnknownHostException are IOExceptions, so catching them first
            // is what gives 500 for an unreachable host, while any other IOException or
            // EncodingException from writing gives 400; both return a null URL and 0.
            Logging.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new ia(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new ia(400, null, 0L);
        }

        // Reading the status and body sits outside those catches, so an IOException from here on
        // propagates to the caller instead of becoming a code.
        int responseCode = connection.getResponseCode();
        String str3 = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(str3, 4)) {
            Log.i(str3, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        Logging.a(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        Logging.a(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");

        // For example a 307 with a Location header returns ia(307, that URL, 0) and the body is
        // never read.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String ErrorMessage = connection.getHeaderField("Location");
            return new ia(responseCode, new URL(ErrorMessage), 0L);
        }
        // Any status other than 200, say 404, returns just the code; only 200 goes on to read the
        // body.
        if (responseCode != 200) {
            return new ia(responseCode, null, 0L);
        }
        InputStream SerialStratum = connection.getInputStream();
        try {
            // Calling equals on the literal tolerates a missing header, which keeps the raw
            // stream; only the exact value gzip switches to decompression.
            InputStream FirmwareRevisionEnvelope = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(SerialStratum) : SerialStratum;
            try {
                // The third argument is field a of what LogResponse.a returns for a reader over
                // the possibly decompressed body.
                response = new ia(responseCode, null, LogResponse.a(new BufferedReader(new InputStreamReader(FirmwareRevisionEnvelope))).a);
            } catch (Throwable iOException3) {
                if (FirmwareRevisionEnvelope != null) {
                    try {
                        FirmwareRevisionEnvelope.close();
                    } catch (Throwable iOException4) {
                        iOException3.addSuppressed(iOException4);
                    }
                }
                throw iOException3;
            }
            if (FirmwareRevisionEnvelope != null) {
                FirmwareRevisionEnvelope.close();
            }
        } catch (Throwable iOException5) {
            if (SerialStratum != null) {
                try {
                    SerialStratum.close();
                } catch (Throwable iOException6) {
                    iOException5.addSuppressed(iOException6);
                }
            }
            throw iOException5;
        }
        // The decoded stream and then the raw one are closed, mirroring the write side, so the
        // result is returned only after both are closed.
        if (SerialStratum != null) {
            SerialStratum.close();
        }
        return response;
    }
}
