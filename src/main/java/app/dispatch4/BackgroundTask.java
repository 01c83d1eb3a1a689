/*
 * Runnable that carries a kind number and up to four untyped arguments, and when run casts them
 * and performs one of ten deferred jobs. The jobs are: a scheduler pass for finished work, handing
 * an enum, set and event to a player object, and writing a session's user id, keys and rollouts to
 * files. They also cover starting an ad request, passing media load data to two EventDispatcher
 * helpers, handing an event to a transport backend, handling an MRAID expand, and launching a
 * trusted web activity or its fallback. The two constructors fill the slots in different orders,
 * so callers must pick the one that matches the order their kind reads. ExecutionNotifier creates
 * the kind 0 tasks.
 */
package app.dispatch4;

import android.content.Context;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import app.dossier.dispatch.DispatchingCallback;
import app.events.EventPayload;
import app.logging.ErrorLogger;
import app.rollout.RolloutFileStore;
import app.rollout.RolloutJsonObject;
import app.tasks.ScheduleTask;

import ch.valneza.ringieradsdk.internal.ads.GalviLinBaseView;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.androidbrowserhelper.trusted.TwaLauncher;
import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.jwplayer.pub.api.events.Event;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONObject;
import org.prebid.mobile.LogUtil;
import org.prebid.mobile.rendering.models.internal.MraidVariableContainer;
import org.prebid.mobile.rendering.mraid.methods.MraidExpand;
import org.prebid.mobile.rendering.views.webview.mraid.BaseJSInterface;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run. Any value outside 0 to 8, negative ones included, runs the last
     * branch.
     */
    public final int kind;
    /**
     * What each slot means depends on kind. For kinds 0, 2 and 3 this slot holds a list.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public BackgroundTask(int kind, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Stores the list in first and the other arguments in second, third and fourth. This is the
     * order kinds 2 and 3 read.
     */
    public BackgroundTask(Object obj, String str, Object obj2, List list, int kind) {
        this.kind = kind;
        this.second = obj;
        this.third = str;
        this.fourth = obj2;
        this.first = list;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                androidx.work.Configuration configuration = (Configuration) this.third;
                WorkDatabase workDatabase = (WorkDatabase) this.fourth;
                String tag = Schedulers.a;
                // Each scheduler in the list is called with a value taken from the
                // WorkGenerationalId. Only after the whole loop does Schedulers.b receive the
                // configuration, the database and the same list.
                for (Scheduler schedule : (List<Scheduler>) this.first) {
                    schedule.a(((WorkGenerationalId) this.second).b());
                }
                Schedulers.b(configuration, workDatabase, (List) this.first);
                return;
            }
            case 1:
                ((com.longtailvideo.jwplayer.f.a.a.i) this.first).g((Enum) this.second, (Set) this.third, (Event) this.fourth);
                return;
            case 2: {
                UserMetadata userMetadata = (UserMetadata) this.second;
                String sessionId = (String) this.third;
                Map keys = (Map) this.fourth;
                List rollouts = (List) this.first;
                RolloutFileStore fileStore = userMetadata.a;
                AtomicMarkableReference userIdReference = userMetadata.g;
                // The user id is written only when the reference holds a non-null value. It goes
                // into the session's user-data file as a JSON object with a userId field.
                if ((String) userIdReference.getReference() != null) {
                    String userId = (String) userIdReference.getReference();
                    File file = fileStore.files.getSessionFile(sessionId, "user-data");
                    BufferedWriter writer = null;
                    // Any exception while building or writing the JSON is logged rather than
                    // thrown. In every case the finally block hands the writer to CommonUtils.b,
                    // and the writer is still null there if the file stream could not be opened.
                    try {
                        JSONObject object = new RolloutJsonObject();
                        object.put("userId", userId);
                        String json = object.toString();
                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),
                                RolloutFileStore.CHARSET));
                        writer.write(json);
                        writer.flush();
                    } catch (Exception e) {
                        Logger.a.f("Error serializing user metadata.", e);
                    } finally {
                        CommonUtils.b(writer, "Failed to close user metadata file.");
                    }
                }
                // Empty key maps and empty rollout lists are skipped. These writes run whether or
                // not a user id was present.
                if (!keys.isEmpty()) {
                    fileStore.writeKeys(false, sessionId, keys);
                }
                if (!rollouts.isEmpty()) {
                    fileStore.writeRollouts(sessionId, rollouts);
                    return;
                }
                return;
            }
            case 3:
                GalviLinBaseView.startAdRequest((GalviLinBaseView) this.second, (String) this.third, (String) this.fourth, (List) this.first);
                return;
            case 4:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.first,
                        (MediaSourceEventListener) this.second, (MediaSource.MediaPeriodId) this.third, (MediaLoadData) this.fourth);
                return;
            case 5: {
                DefaultScheduler scheduler = (DefaultScheduler) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                TransportScheduleCallback callback = (TransportScheduleCallback) this.third;
                EventPayload eventPayload = (EventPayload) this.fourth;
                java.util.logging.Logger logger = DefaultScheduler.f;
                try {
                    // The backend is looked up by the name transportContext.b() returns. An
                    // unregistered name reports an IllegalArgumentException to the callback
                    // instead of throwing.
                    TransportBackend backend = scheduler.c.get(transportContext.b());
                    if (backend == null) {
                        String message = "Transport backend '" + transportContext.b() + "' is not registered";
                        logger.warning(message);
                        callback.c(new IllegalArgumentException(message));
                    } else {
                        // On success the converted event is queued through scheduler.e as a kind 6
                        // ScheduleTask, and the callback receives null. Both failure paths pass an
                        // exception instead.
                        EventInternal internal = backend.b(eventPayload);
                        scheduler.e.b(new ScheduleTask(scheduler, 6, transportContext, internal));
                        callback.c(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.c(e);
                }
                return;
            }
            case 6:
                tv.teads.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.e(
                        (tv.teads.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher) this.first,
                        (tv.teads.android.exoplayer2.source.MediaSourceEventListener) this.second,
                        (tv.teads.android.exoplayer2.source.MediaSource.MediaPeriodId) this.third,
                        (tv.teads.android.exoplayer2.source.MediaLoadData) this.fourth);
                return;
            case 7: {
                MraidExpand mraidExpand = (MraidExpand) this.first;
                String url = (String) this.second;
                Context context = (Context) this.third;
                DispatchingCallback dispatchingCallback = (DispatchingCallback) this.fourth;
                BaseJSInterface jsInterface = mraidExpand.b;
                try {
                    MraidVariableContainer variableContainer = jsInterface.g;
                    String state = variableContainer.c;
                    // Expansion goes ahead only for a non-empty container state other than
                    // loading, hidden and expanded. Any other state is logged and nothing changes.
                    if (!TextUtils.isEmpty(state) && !state.equals("loading") && !state.equals("hidden")
                            && !state.equals("expanded")) {
                        // The view's current layout params are stored on the JS interface before
                        // the expand call.
                        jsInterface.l = mraidExpand.a.getLayoutParams();
                        // A null url keeps the container's existing value.
                        if (url != null) {
                            variableContainer.a = url;
                        }
                        mraidExpand.a(context, dispatchingCallback);
                    } else {
                        LogUtil.d(3, "MraidExpand", "handleExpand: Skipping. Wrong container state: " + state);
                    }
                } catch (Exception e) {
                    ErrorLogger.logError(e, new StringBuilder("Expand failed: "), "MraidExpand");
                }
                return;
            }
            case 8: {
                TwaLauncher twaLauncher = (TwaLauncher) this.first;
                TrustedWebActivityIntentBuilder trustedWebActivityIntentBuilder = (TrustedWebActivityIntentBuilder) this.second;
                SplashScreenStrategy splashScreenStrategy = (SplashScreenStrategy) this.third;
                Runnable runnable = (Runnable) this.fourth;
                CustomTabsSession customTabsSession = twaLauncher.f;
                // Launching needs an established session. Without one, this branch throws
                // IllegalStateException out of run.
                if (customTabsSession != null) {
                    // With a splash strategy, the launch goes through it, with a callback that
                    // wraps the launcher, the builder and the runnable. Without one, the builder
                    // and runnable go straight to twaLauncher.b.
                    if (splashScreenStrategy != null) {
                        splashScreenStrategy.b(trustedWebActivityIntentBuilder, customTabsSession,
                                new tv.teads.sdk.utils.imageManager.a_2(twaLauncher, 1, trustedWebActivityIntentBuilder, runnable));
                        return;
                    } else {
                        twaLauncher.b(trustedWebActivityIntentBuilder, runnable);
                        return;
                    }
                } else {
                    throw new IllegalStateException("mSession is null in launchWhenSessionEstablished");
                }
            }
            // Reached by every kind other than 0 to 8. The launcher's a and b values are passed to
            // the fallback strategy along with the builder and runnable, and any other argument
            // types make the casts throw.
            default: {
                TwaLauncher twaLauncher = (TwaLauncher) this.first;
                TwaLauncher.FallbackStrategy fallbackStrategy = (TwaLauncher.FallbackStrategy) this.second;
                TrustedWebActivityIntentBuilder trustedWebActivityIntentBuilder = (TrustedWebActivityIntentBuilder) this.third;
                Runnable runnable = (Runnable) this.fourth;
                fallbackStrategy.d(twaLauncher.a, trustedWebActivityIntentBuilder, twaLauncher.b, runnable);
                return;
            }
        }
    }

}
