/*
 * Packs many small deferred tasks into one Runnable. The index set at construction picks a branch
 * in run, and the target object is cast to whatever type that branch needs. Branches clear an
 * expired app set ID, dispose a subscription, drain a reference queue, run measurement and
 * ad-callback steps from Google Play services, poll view visibility, step an auto-scroll
 * animation, settle a bottom sheet and perform small AndroidX view and preference chores. Branch
 * 10 reposts itself every 500 ms, branch 11 reposts itself each animation frame until its own
 * checks stop it, and branch 2 blocks its thread in a loop.
 */
package app.tasks;

import app.upload.UploadHolder;

import app.disposables.DisposableHolder;

import app.measurement.BatchUploadTask;
import app.measurement.ClientConnection;
import app.measurement.ManagerComponent;
import app.measurement.UploadController;
import app.measurement.BackgroundJob;
import app.measurement.MeasurementTask;
import app.measurement.UploadTask;
import app.measurement.BackgroundTimer;
import app.measurement.BatchCounter;
import app.measurement.SessionTracker;
import app.measurement.SessionFlags;

import app.ads.AdLoader;

import app.listeners.LockedListener;

import app.dispatch5.CleanupRef;
import app.dispatch5.TaskDispatcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.core.widget.AutoScrollHelper;
import androidx.customview.widget.ViewDragHelper;
import androidx.leanback.app.DetailsFragment;
import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.app.ProgressBarManager;
import androidx.leanback.widget.GridLayoutManager;
import androidx.mediarouter.media.r_2;
import androidx.mediarouter.media.z;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.Z6_2;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzhk;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zznf;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zznn;
import com.google.android.gms.measurement.internal.zzoc;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzph;
import com.google.android.gms.measurement.internal.zzpp;
import com.google.android.gms.measurement.internal.zzw;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.iab.omid.library.teadstv.walking.TreeWalker;

import java.lang.ref.ReferenceQueue;
import java.util.WeakHashMap;

import app.widget.ViewTouchHandler;

import app.scroll.ScrollState;

import app.sheet.SheetCallback;

/**
 * The target's runtime type must match the index; on a mismatch, run throws ClassCastException at
 * the cast.
 */
public final class DispatchRunnable implements java.lang.Runnable {
    public final int caseIndex;
    /**
     * Cast inside run to the type that the selected branch needs.
     */
    public final Object target;

    /**
     * Fixes the index at 16, so run destroys the publisher's g field as a WebView.
     */
    public DispatchRunnable(com.iab.omid.library.teadstv.publisher.b_2 publisher) {
        this.caseIndex = 16;
        this.target = publisher.g;
    }

    public DispatchRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Fixes the index at 3, so run calls N on the holder's uploader.
     */
    public DispatchRunnable(UploadHolder holder, boolean flag) {
        this.caseIndex = 3;
        this.target = holder;
    }

    /**
     * Fixes the index at 7, so run performs the uploader's full component setup.
     */
    public DispatchRunnable(zzpg uploader, zzph info) {
        this.caseIndex = 7;
        this.target = uploader;
    }

    @Override
    public final void run() {
        int caseIndex = this.caseIndex;
        // Only branch 10 assigns this; it holds the visibility result that is reported to the
        // tracker.
        boolean visible = false;

        switch (caseIndex) {
            case 0: {
                final Context context = ((zzl) this.target).a;
                // A missing timestamp reads as -1, and the next lines keep the expiry at -1 so the
                // expiry test is skipped.
                final long lastUsedTime = zzl.a(context).getLong("app_set_id_last_used_time", -1L);
                // The expiry is the last-used time plus a fixed span in milliseconds; for example,
                // a last use at 1,000 gives an expiry of 33,696,001,000.
                long expiry = 33696000000L + lastUsedTime;
                if (lastUsedTime == -1L) {
                    expiry = -1L;
                }
                // Only a recorded ID whose expiry has passed is removed. Both removals use commit,
                // which writes synchronously and returns whether it succeeded, so a failure can be
                // logged.
                if (expiry != -1L && System.currentTimeMillis() > expiry) {
                    if (!zzl.a(context).edit().remove("app_set_id").commit()) {
                        final String packageName = String.valueOf(context.getPackageName());
                        String string;
                        // An empty package name leaves the bare message; otherwise the name is
                        // appended to it.
                        if (packageName.length() != 0) {
                            string = "Failed to clear app set ID generated for App ".concat(packageName);
                        } else {
                            string = new String("Failed to clear app set ID generated for App ");
                        }
                        android.util.Log.e("AppSet", string);
                    }
                    // The last-used time is removed from the app_set_id_storage preferences,
                    // opened with mode 0 (private).
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        final String packageName2 = String.valueOf(context.getPackageName());
                        String string2;
                        if (packageName2.length() != 0) {
                            string2 = "Failed to clear app set ID last used time for App ".concat(packageName2);
                        } else {
                            string2 = new String("Failed to clear app set ID last used time for App ");
                        }
                        android.util.Log.e("AppSet", string2);
                    }
                }
                return;
            }
            case 1: {
                ((DisposableHolder) this.target).disposable.dispose();
                return;
            }
            case 2: {
                final TaskDispatcher taskDispatcher = (TaskDispatcher) this.target;
                // getClass throws NullPointerException here if the target is null, before the loop
                // starts.
                taskDispatcher.getClass();
                // Drains the reference queue for as long as the thread lives
                while (true) {
                    try {
                        // remove blocks until a reference is enqueued, so the thread waits between
                        // cleanups; each reference is passed to cleanupReference as a CleanupRef.
                        taskDispatcher.cleanupReference((CleanupRef) ((ReferenceQueue<?>) taskDispatcher.queue).remove());
                    }
                    catch (final InterruptedException ex) {
                        // An interrupt sets the flag again and ends the loop.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 3: {
                ((zzpg) ((UploadHolder) this.target).uploader).N();
                return;
            }
            case 4: {
                final zznl client = ((zznf) this.target).c;
                final Context context = ((zzic) client.a).a;
                // Passes r a ComponentName for the AppMeasurementService class, built from the
                // client's own context.
                client.r(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            case 5: {
                final zznl client = ((zznf) ((Z6_2) this.target).c).c;
                final zzhz scheduler = ((zzic) client.a).g;
                zzic.l(scheduler);
                // Queues an UploadTask with index 0 for the client on the scheduler taken from the
                // measurement object.
                scheduler.p(new UploadTask(client, 0));
                return;
            }
            case 6: {
                final BackgroundTimer backgroundTimer = (BackgroundTimer) this.target;
                final zzoc tracker = (zzoc) backgroundTimer.callback.tracker;
                tracker.g();
                final zzic measurement = (zzic) tracker.a;
                final zzgu logger = measurement.f;
                final Context context = measurement.a;
                zzic.l(logger);
                logger.m.a("Application going to the background");
                final SessionFlags flags = measurement.e;
                zzic.j(flags);
                // The background flag is set before any session time is recorded below.
                flags.backgroundFlag.b(true);
                tracker.g();
                tracker.d = true;
                final zzal config = measurement.d;
                // When config.u() is false, the elapsed time from the timer is recorded with both
                // flags false, and the batch counter is cancelled.
                if (!config.u()) {
                    final long elapsed = backgroundTimer.elapsedMillis;
                    final SessionTracker sessionTracker = tracker.f;
                    sessionTracker.record(elapsed, false, false);
                    ((BatchCounter) sessionTracker.counter).cancel();
                }
                final long timestamp = backgroundTimer.timestampMillis;
                zzic.l(logger);
                logger.l.b(timestamp, "Application backgrounded at: timestamp_millis");
                final zzlj service = measurement.m;
                zzic.k(service);
                service.g();
                final zzic scope = (zzic) service.a;
                service.h();
                final zznl client = scope.o();
                client.g();
                client.h();
                // Sending is skipped only when n() is true and M() is below 242600. For example,
                // n() true with M() 242599 skips the send, M() 242600 sends, and n() false always
                // sends a MeasurementTask (index 1) through a fresh client.
                sendEvent: {
                    if (client.n()) {
                        final zzpp utils = ((zzic) client.a).i;
                        zzic.j(utils);
                        if (utils.M() < 242600) {
                            break sendEvent;
                        }
                    }
                    final zznl freshClient = scope.o();
                    freshClient.g();
                    freshClient.h();
                    freshClient.u(new MeasurementTask(freshClient, freshClient.w(true), 1));
                }
                // A batch upload is scheduled only when the N0 flag is on. The latency is 1000 ms
                // when F matches the package against config.c; otherwise it is the per-package E
                // value.
                if (config.q(null, zzfy.N0)) {
                    final zzpp utils = measurement.i;
                    zzic.j(utils);
                    long latency;
                    if (utils.F(context.getPackageName(), config.c)) {
                        latency = 1000L;
                    }
                    else {
                        latency = config.n(context.getPackageName(), zzfy.E);
                    }
                    zzic.l(logger);
                    logger.n.b(latency, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    zzic.i(measurement.u);
                    // Passes measurement.u.k the same latency that was just logged.
                    measurement.u.k(latency);
                }
                return;
            }
            case 7: {
                final zzpg uploader = (zzpg) this.target;
                uploader.c().g();
                // Each component is built on the uploader and has i() called before it is stored
                // in its field, and this order is repeated for every component below.
                uploader.k = new zzhk(uploader);
                final UploadController database = new UploadController(uploader);
                database.i();
                uploader.c = database;
                final zzht host = uploader.a;
                final zzal config = uploader.d0();
                Preconditions.i(host);
                config.d = host;
                final zznn sessions = new zznn(uploader);
                sessions.i();
                uploader.i = sessions;
                final ManagerComponent manager = new ManagerComponent(uploader);
                manager.i();
                uploader.f_2 = manager;
                final ClientConnection connection = new ClientConnection(uploader);
                connection.i();
                uploader.h = connection;
                final zzok processor = new zzok(uploader);
                processor.i();
                uploader.e = processor;
                uploader.d = new UploadHolder(uploader);
                final int r = uploader.r;
                final int s = uploader.s;
                // A mismatch between r and s is only logged; setup still continues and sets m to
                // true.
                if (r != s) {
                    uploader.b().f.c("Not all upload components initialized", r, s);
                }
                // m is set only after every component field above has been assigned.
                uploader.m.set(true);
                uploader.b().n.a("UploadController is now fully initialized");
                uploader.c().g();
                final UploadController current = uploader.c;
                zzpg.T(current);
                // cleanUp runs on the newly stored controller before stale trigger rows are
                // pruned.
                current.cleanUp();
                final UploadController uploadController = uploader.c;
                zzpg.T(uploadController);
                uploadController.g();
                uploadController.h();
                if (uploadController.hasDatabase()) {
                    final zzfx v0 = zzfy.v0;
                    // A v0 value of 0 turns pruning off.
                    if (((Long) v0.a(null)).longValue() != 0L) {
                        final SQLiteDatabase sqLiteDatabase = uploadController.getDatabase();
                        final zzic measurement = (zzic) uploadController.a;
                        measurement.k.getClass();
                        // Deletes rows whose timestamp differs from now by more than v0 in either
                        // direction. With v0 = 1000 and now = 50,000, rows at 48,000 and 52,001
                        // are deleted and a row at 49,500 is kept; measurement.k.getClass only
                        // null-checks the clock.
                        final int delete = sqLiteDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{ String.valueOf(System.currentTimeMillis()), String.valueOf(v0.a(null)) });
                        if (delete > 0) {
                            final zzgu logger = measurement.f;
                            zzic.l(logger);
                            logger.n.b(delete, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // If h still reads 0, it is seeded with the current wall-clock time; a nonzero
                // value is left as it is.
                if (uploader.i.h.a() == 0L) {
                    final zzhe h = uploader.i.h;
                    ((DefaultClock) uploader.e()).getClass();
                    h.b(System.currentTimeMillis());
                }
                // Setup ends with N, the same call that branch 3 makes.
                uploader.N();
                return;
            }
            case 8: {
                final zzic measurement = ((zzw) this.target).a;
                zzic.i(measurement.u);
                // Passes the D flag's value to the same u.k call that branch 6 uses for its
                // computed latency.
                measurement.u.k((Long) zzfy.D.a(null));
                return;
            }
            case 9: {
                final zzic measurement = (zzic) this.target;
                final zzpp utils = measurement.i;
                final zzlj service = measurement.m;
                zzic.j(utils);
                utils.g();
                // Only when A() returns 1 is any pending BackgroundJob cancelled and a
                // BatchUploadTask (index 3) started on a new thread; otherwise the call is only
                // logged.
                if (utils.A() == 1L) {
                    zzic.k(service);
                    service.g();
                    final BackgroundJob job = service.l;
                    // job is null when no background job is held, so there is nothing to cancel.
                    if (job != null) {
                        job.cancel();
                    }
                    zzic.k(service);
                    new Thread(new BatchUploadTask(service, 3)).start();
                }
                else {
                    final zzgu logger = measurement.f;
                    zzic.l(logger);
                    logger.i.a("registerTrigger called but app not eligible");
                }
                return;
            }
            case 10: {
                final com.longtailvideo.jwplayer.player.f visibilityTracker = (com.longtailvideo.jwplayer.player.f) this.target;
                final View view = visibilityTracker.a;
                final Context context = view.getContext();
                // The check runs only for a shown view whose context is an Activity; otherwise
                // visible stays false.
                if (view.isShown() && context instanceof Activity) {
                    final WindowManager windowManager = ((Activity) context).getWindowManager();
                    if (windowManager != null) {
                        final Display defaultDisplay = windowManager.getDefaultDisplay();
                        final Point point = new Point();
                        defaultDisplay.getSize(point);
                        final int x = point.x;
                        final int y = point.y;
                        // rect covers the whole default display, from its size in pixels.
                        final Rect rect = new Rect(0, 0, x, y);
                        final Rect visibleRect = new Rect();
                        view.getGlobalVisibleRect(visibleRect, new Point());
                        // intersect clips visibleRect to the display and returns false when the
                        // two rectangles do not overlap.
                        if (visibleRect.intersect(rect)) {
                            // Visible when at least 49% of the view is on screen
                            if ((visibleRect.right - visibleRect.left) * (visibleRect.bottom - visibleRect.top) >= view.getHeight() * view.getWidth() * 0.49f) {
                                visible = true;
                            }
                        }
                    }
                }
                final Boolean viewable = visibilityTracker.e;
                // c is called on the first check, while e is still null, and then only when
                // visibility changes, not on every poll.
                if (viewable == null || visible != viewable) {
                    visibilityTracker.c(visible);
                    visibilityTracker.e = visible;
                }
                visibilityTracker.e = visible;
                // Reposts itself through f every 500 ms; this branch has no exit of its own.
                visibilityTracker.f.postDelayed(this, 500L);
                return;
            }
            case 11: {
                final AutoScrollHelper autoScrollHelper = (AutoScrollHelper) this.target;
                final ViewTouchHandler scrollTarget = autoScrollHelper.c;
                final ScrollState scrollState = autoScrollHelper.a;
                // o is the running flag; when it is false the frame does nothing and is not
                // reposted, which ends the loop.
                if (!autoScrollHelper.o) {
                    return;
                }
                // m marks a fresh start, so the ramp state is reset to the current animation time
                // with no stop time and a stop value of 0.5.
                if (autoScrollHelper.m) {
                    autoScrollHelper.m = false;
                    final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    scrollState.startTime = currentAnimationTimeMillis;
                    scrollState.stopTime = -1L;
                    scrollState.lastTime = currentAnimationTimeMillis;
                    scrollState.stopValue = 0.5f;
                }
                // The loop stops once the ramp-down after a set stop time has passed, or when g()
                // returns false.
                if ((scrollState.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scrollState.stopTime + scrollState.rampDownDuration) || !autoScrollHelper.g()) {
                    autoScrollHelper.o = false;
                    return;
                }
                // When n is set, a single ACTION_CANCEL event (action 3) at the current uptime is
                // sent to the target view before the first scroll step.
                if (autoScrollHelper.n) {
                    autoScrollHelper.n = false;
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    scrollTarget.onTouchEvent(obtain);
                    obtain.recycle();
                }
                final long lastTime = scrollState.lastTime;
                // lastTime is set when the ramp starts, so 0 means the state was never started.
                if (lastTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                final long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                final float value = scrollState.valueAt(currentAnimationTimeMillis2);
                final long elapsed = currentAnimationTimeMillis2 - lastTime;
                scrollState.lastTime = currentAnimationTimeMillis2;
                // The delta is elapsed times 4v(1 − v) times scale, and it peaks at v = 0.5. For
                // example, 16 ms at v = 0.5 with scale 10 gives 16 × 1 × 10 = 160, truncated to an
                // int and passed to f.
                autoScrollHelper.f((int) (elapsed * (value * 4.0f + -4.0f * value * value) * scrollState.scale));
                final WeakHashMap viewProperties = ViewCompat.a;
                // Reposts on the next animation frame; only the checks above stop this.
                scrollTarget.postOnAnimation(this);
                return;
            }
            case 12: {
                final com.google.android.gms.ads.internal.client.zzbh listener = ((AdLoader) this.target).client.a;
                if (listener != null) {
                    try {
                        // zze(1) reports a failed load with code 1; a RemoteException from the
                        // listener is only logged and does not propagate.
                        listener.zze(1);
                    }
                    catch (final RemoteException ex2) {
                        zzm.zzk("Could not notify onAdFailedToLoad event.", ex2);
                    }
                }
                return;
            }
            case 13: {
                final com.google.android.gms.ads.internal.client.zzbh listener = ((zzew) this.target).a;
                if (listener != null) {
                    try {
                        // Same failure notification as branch 12, but the listener comes straight
                        // from the zzew target.
                        listener.zze(1);
                    }
                    catch (final RemoteException ex3) {
                        zzm.zzk("Could not notify onAdFailedToLoad event.", ex3);
                    }
                }
                return;
            }
            case 14: {
                final LockedListener lockedListener = (LockedListener) this.target;
                // b() runs while the listener's lock is held, so it cannot overlap other code
                // synchronized on the same lock.
                synchronized (lockedListener.lock) {
                    ((OnCanceledListener) lockedListener.listener).b();
                    return;
                }
            }
            case 15: {
                final zzb task = (zzb) this.target;
                Thread.currentThread();
                // getClass throws on a null target before zza runs.
                task.getClass();
                task.zza();
                return;
            }
            case 16: {
                ((WebView) this.target).destroy();
                return;
            }
            case 17: {
                final com.iab.omid.library.teadstv.walking.b_2 walker = ((TreeWalker) this.target).f;
                final com.iab.omid.library.teadstv.walking.async.c_2 queue = walker.b;
                final com.iab.omid.library.teadstv.walking.async.b_2 walkTask = new com.iab.omid.library.teadstv.walking.async.d_2(walker);
                walkTask.a = queue;
                // The new walk task is bound to the queue and added. The queue is started only
                // when c is null, so no second start is issued while c is set.
                queue.b.add(walkTask);
                if (queue.c == null) {
                    queue.a();
                }
                return;
            }
            case 18: {
                ((ViewDragHelper) this.target).r(0);
                return;
            }
            case 19: {
                final SheetCallback sheetCallback = (SheetCallback) this.target;
                // pending is cleared before any work, whichever path follows.
                sheetCallback.pending = false;
                final BottomSheetBehavior behavior = (BottomSheetBehavior) sheetCallback.behavior;
                final ViewDragHelper helper = behavior.M;
                // While h() reports true, settling continues toward targetState. Otherwise, if L_3
                // is 2, the sheet is set to targetState, and any other value leaves it as it is.
                if (helper != null && helper.h()) {
                    sheetCallback.continueSettling(sheetCallback.targetState);
                    return;
                }
                if (behavior.L_3 == 2) {
                    behavior.Y(sheetCallback.targetState);
                    return;
                }
                return;
            }
            case 20: {
                final BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.target;
                // A null target is tolerated; finish is simply skipped.
                if (pendingResult != null) {
                    pendingResult.finish();
                    return;
                }
                return;
            }
            case 21: {
                ((r_2) this.target).n();
                return;
            }
            case 22: {
                ((z) this.target).a();
                return;
            }
            case 23: {
                final DetailsFragment detailsFragment = (DetailsFragment) this.target;
                detailsFragment.N.o(true);
                return;
            }
            case 24: {
                final DetailsSupportFragment detailsSupportFragment = (DetailsSupportFragment) this.target;
                detailsSupportFragment.N.V0(true);
                return;
            }
            case 25: {
                final ProgressBarManager progressBarManager = (ProgressBarManager) this.target;
                // A large progress bar is created only once, while c is null, and only when e and
                // f are true and a container b is present.
                if (progressBarManager.e && progressBarManager.b != null && progressBarManager.f && progressBarManager.c == null) {
                    final Context context2 = progressBarManager.b.getContext();
                    progressBarManager.c = new ProgressBar(context2, null, android.R.attr.progressBarStyleLarge);
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    // Gravity 17 centers the bar, and -2 sizes it to wrap its content.
                    layoutParams.gravity = 17;
                    progressBarManager.b.addView(progressBarManager.c, layoutParams);
                    return;
                }
                return;
            }
            case 26: {
                ((GridLayoutManager) this.target).C1();
                return;
            }
            case 27: {
                ((EditTextPreferenceDialogFragmentCompat) this.target).g1();
                return;
            }
            case 28: {
                final ViewGroup container = ((PreferenceFragmentCompat) this.target).c;
                // Reports the container itself as a view that is available for focus.
                container.focusableViewAvailable(container);
                return;
            }
            default: {
                // Index 29 and any other unlisted index land here; z is cleared while holding this
                // runnable's monitor, not the group's.
                synchronized (this) {
                    final PreferenceGroup preferenceGroup = (PreferenceGroup) this.target;
                    preferenceGroup.z.clear();
                }
            }
        }
    }
}
