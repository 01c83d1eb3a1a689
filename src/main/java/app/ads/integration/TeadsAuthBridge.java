/*
 * Packs a kind code and two captured objects into one callback that can stand in for many
 * unrelated listener, transformer, task and database interfaces. Each interface method casts first
 * and second to the types its target expects and forwards them, with its own arguments, to one
 * static or instance method elsewhere. Only the methods that can reach several targets (track info
 * creation, execute, g and the one-argument invoke) read kind; the rest ignore it. The fields are
 * final and nothing else is stored, so the creator must pair the kind with first and second of
 * matching types, or a ClassCastException appears only when the callback fires.
 */
package app.ads.integration;

import app.callback.AuthCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.blick.news.authentication.auth0.Auth0Authenticator;
import ch.blick.news.image.model.ImageSource;
import ch.blick.news.liveActivity.sport.blu.useCase.LoadBitmapUseCase;
import ch.blick.news.news.blu.provider.GalviLinTeadsIdProvider;
import ch.blick.news.news.data.ralrafen.RalraFen;
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenPageRemoteDataSource;
import ch.blick.news.subscription.ui.fenteno.entity.Placement;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoPresentationProviderImpl;
import ch.blick.news.topic.databinding.TopicLayoutContentBinding;
import ch.blick.news.topic.ui.TopicFragment;
import ch.blick.news.topic.ui.content.TopicContentView;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.EnhancedIntentService;
import com.lansano.otpublishers.headless.Internal.Helper.a0_2;
import com.lansano.otpublishers.headless.Internal.Helper.b0_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTNetworkRequestCallback;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.events.store.EventMetadata2;
import app.events.store.EventStoreCallback;
import app.events.store.StoredEvent;

import app.result.ResultCallback;
import app.requests.PendingRequests;
import app.ui.callbacks.DispatchingCallback;

import okhttp3.OkHttpClient;

import org.prebid.mobile.api.original.OnFetchDemandResult;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import tv.teads.sdk.utils.reporter.core.StoredReportProcessor;
import tv.teads.sdk.utils.reporter.core.TeadsCrashController;

// Shared callback for several interfaces; where one interface serves several targets, kind selects the target.
public final class TeadsAuthBridge implements SingleOnSubscribe, StoredReportProcessor.OnCrashReportProcessed, SwipeRefreshLayout.OnChildScrollUpCallback, OnApplyWindowInsetsListener, Deferred.DeferredHandler, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, OnCompleteListener, Continuation, OTNetworkRequestCallback, SingleTransformer, CallbackToFutureAdapter.Resolver, CompletableOnSubscribe, SynchronizationGuard.CriticalSection, EventStoreCallback, OnFetchDemandResult {

    /**
     * Read only by the switch-based methods; a value that matches no case falls to that switch's
     * default branch, so an unknown kind is never rejected.
     */
    public final int kind;
    /**
     * The required types of both values depend on which interface method is called and, for
     * switched methods, on kind; neither is checked for null here.
     */
    public final Object first, second;

    /**
     * Passes the processed crash report code, together with the captured controller in first and
     * the Context in second, to a static controller helper.
     */
    @Override
    public void a(int code) {
        TeadsCrashController.b((TeadsCrashController) this.first, (Context) this.second, code);
    }

    /**
     * Hands the captured authenticator and activity plus the caller's callback to a static logout
     * helper; the outcome reaches the caller only through that callback.
     */
    @Override
    public void a(AuthCallback callback) {
        Auth0Authenticator.logoutFromAuth0((Auth0Authenticator) this.first, (Activity) this.second, callback);
    }

    /**
     * No validation happens here, so mismatched types surface only later at the cast inside
     * whichever method is invoked.
     */
    public TeadsAuthBridge(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs with an open database as input and returns a mutable list of events for one transport
     * context. The context's own priority is queried first with the full eventLoadLimit, and each
     * other priority only fills whatever room is left; the stored metadata is then merged into the
     * events.
     */
    @Override
    public Object apply(Object input) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) input;
        ArrayList events = eventStore.v(database, transportContext, eventStore.d.eventLoadLimit);
        // Fill the remaining batch with events of the same context at the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.d()) {
                // For example, with a limit of 10 and 7 events already loaded, the next priority
                // is asked for at most 3.
                int remaining = eventStore.d.eventLoadLimit - events.size();
                // Once the batch is full, the remaining priorities are not queried at all.
                if (remaining <= 0) {
                    break;
                }
                events.addAll(eventStore.v(database, transportContext.e(priority), remaining));
            }
        }
        // Maps an event id to the set of its metadata entries; the callback passed with the query
        // below fills it, and the cast on the values further down depends on that shape.
        HashMap metadataById = new HashMap();
        // Builds a SQL IN list of the loaded ids, so ids 4, 9 and 12 give event_id IN (4,9,12);
        // the comma is left out after the last id.
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            selection.append(((PersistedEvent) events.get(i)).b());
            if (i < events.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        // Fetches only the id, name and value columns for those ids in one query and passes the
        // cursor with the filling callback to the store's static helper.
        SQLiteEventStore.z(database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null), new DispatchingCallback(metadataById, 11));
        // Rebuild each event that has stored metadata with that metadata attached.
        ListIterator iterator = events.listIterator();
        // The list iterator's set replaces events in place, so the batch keeps its order and size.
        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            // Events without metadata rows stay exactly as loaded.
            if (metadataById.containsKey(event.b())) {
                // The builder starts from the event's own payload, so the existing fields are kept
                // and each stored name/value pair is added on top.
                com.google.android.datatransport.runtime.a_2 builder = event.a().m();
                for (EventMetadata2 eventMetadata : (Set<EventMetadata2>) metadataById.get(event.b())) {
                    builder.a(eventMetadata.name, eventMetadata.value);
                }
                // The replacement keeps the id from b() and the value from c(), and swaps in only
                // the rebuilt payload.
                iterator.set(new StoredEvent(event.b(), event.c(), builder.c()));
            }
        }
        return events;
    }

    /**
     * Connects the captured coroutine Deferred to the future's completer through the library
     * adapter, passing second along untouched; the returned object becomes the future's tag.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.a((kotlinx.coroutines.Deferred) this.first, this.second, completer);
    }

    /**
     * Fans one provider out to both handlers, first before second; if the first one throws, the
     * second is not reached.
     */
    @Override
    public void handle(Provider provider) {
        Deferred.DeferredHandler deferredHandler = (Deferred.DeferredHandler) this.first;
        Deferred.DeferredHandler deferredHandler2 = (Deferred.DeferredHandler) this.second;
        deferredHandler.handle(provider);
        deferredHandler2.handle(provider);
    }

    /**
     * Kind 18 builds track info from the parameters and an int array in second; any other kind
     * expects a String in second instead.
     */
    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        switch (kind) {
            case 18:
                return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, rendererIndex, trackGroup, formatSupport);
            default:
                return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.first, (String) this.second, rendererIndex, trackGroup, formatSupport);
        }
    }

    /**
     * Iteration-finished hook: each listener receives the flag set gathered during that iteration,
     * along with the captured collector and player.
     */
    @Override
    public void invoke(Object analyticsListener, FlagSet flagSet) {
        DefaultAnalyticsCollector.G((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) analyticsListener, flagSet);
    }

    /**
     * RxJava transformer that wraps the upstream Single using the captured data source and
     * RalraFen through a static helper; kind is not read.
     */
    @Override
    public SingleSource apply(Single single) {
        return RalraFenPageRemoteDataSource.toParsedPages((RalraFenPageRemoteDataSource) this.first, (RalraFen) this.second, single);
    }

    /**
     * Runs inside the guard's critical section and has no result, so both branches return null.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 26:
                ((Uploader) this.first).c.n((Iterable) this.second);
                return null;
            default:
                // Any kind other than 26 expects second to map a String key to an Integer count,
                // and reports each count and key with the invalid-payload drop reason.
                Uploader uploader = (Uploader) this.first;
                HashMap hashMap = (HashMap) this.second;
                // Each entry leads to one call, so an empty map reports nothing, and a value that
                // is not an Integer fails its cast.
                for (Map.Entry e : (Set<Map.Entry>) hashMap.entrySet()) {
                    uploader.i.i(((Integer) e.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) e.getKey());
                }
                return null;
        }
    }

    /**
     * Delegates inset handling to the fragment's static helper with the captured binding and
     * container; the helper's return value is passed back as the consumed insets.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return TopicFragment.applyContentInsets((TopicLayoutContentBinding) this.first, (FrameLayout) this.second, view, windowInsetsCompat);
    }

    /**
     * Kind 0 loads an image, kind 1 requests a placement config from two strings, and any other
     * kind fetches a presentation for a placement; each passes the caller's callback through.
     */
    @Override
    public void g(ResultCallback callback) {
        switch (kind) {
            case 0:
                LoadBitmapUseCase.load((ImageSource) this.first, (LoadBitmapUseCase) this.second, callback);
                return;
            case 1:
                GalviLinTeadsIdProvider.requestPlacementConfig((String) this.first, (String) this.second, callback);
                return;
            default:
                FentenoPresentationProviderImpl.fetchPresentation((String) this.first, (Placement) this.second, callback);
                return;
        }
    }

    /**
     * The fragment helper decides whether the content view can still scroll up, which controls
     * whether a pull starts a refresh.
     */
    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
        return TopicFragment.canScrollUpBridge((TopicLayoutContentBinding) this.first, (TopicContentView) this.second, swipeRefreshLayout, view);
    }

    /**
     * Each event pairs an EventTime in first with one payload in second. Kinds 7, 8 and 10 to 16
     * select the payload type; any other kind takes the default branch, which expects
     * TrackSelectionParameters even though it is written between 8 and 10.
     */
    @Override
    public void invoke(Object analyticsListener) {
        switch (kind) {
            case 7:
                DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second, (AnalyticsListener) analyticsListener);
                return;
            case 8:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second, (AnalyticsListener) analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.r((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second, (AnalyticsListener) analyticsListener);
                return;
            case 10:
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second, (AnalyticsListener) analyticsListener);
                return;
            case 11:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.first, (Metadata) this.second, (AnalyticsListener) analyticsListener);
                return;
            case 12:
                DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) this.first, (Tracks) this.second, (AnalyticsListener) analyticsListener);
                return;
            case 13:
                DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.first, (List) this.second, (AnalyticsListener) analyticsListener);
                return;
            case 14:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second, (AnalyticsListener) analyticsListener);
                return;
            case 15:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.first, (VideoSize) this.second, (AnalyticsListener) analyticsListener);
                return;
            case 16:
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) this.first, (CueGroup) this.second, (AnalyticsListener) analyticsListener);
                return;
        }
    }

    /**
     * Fires whatever the task's outcome and hands the captured intent back to the service's a
     * method; the task itself is not inspected.
     */
    @Override
    public void onComplete(Task task) {
        EnhancedIntentService enhancedIntentService = (EnhancedIntentService) this.first;
        int ignored = EnhancedIntentService.f;
        enhancedIntentService.a((Intent) this.second);
    }

    /**
     * Acts only on failure. It logs, then builds a fresh Retrofit instance with a scalars
     * converter and a new OkHttp client on every call and enqueues an asynchronous request for the
     * captured string, with the response going to a new a0_2 for the helper. A success does
     * nothing.
     */
    @Override
    public void onCompletion(boolean success) {
        b0_2 helper = (b0_2) this.first;
        String str = (String) this.second;
        if (!success) {
            OTLogger.c("GoogleVendorHelper", 3, "Google Vendor list Api called ");
            new Retrofit.Builder().baseUrl("https://geolocation.1trust.app/")
                    .addConverterFactory(ScalarsConverterFactory.create()).client(new OkHttpClient.Builder().build())
                    .build().create(com.lansano.otpublishers.headless.Internal.Network.a_2.class).a(str)
                    .enqueue(new a0_2(helper, null));
        }
    }

    /**
     * Removes the captured key from the pending-request map while holding the PendingRequests
     * monitor, then returns the same task unchanged so the chain continues with its result.
     */
    @Override
    public Object then(Task task) {
        PendingRequests pendingRequests = (PendingRequests) this.first;
        String str = (String) this.second;
        synchronized (pendingRequests) {
            ((ArrayMap) pendingRequests.requests).remove(str);
        }
        return task;
    }
}
