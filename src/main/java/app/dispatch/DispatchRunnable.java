/*
 * Packs one deferred action into a Runnable. The selector picks the branch when run() executes,
 * and target, payload, extra and index carry that branch's arguments, cast back to the types it
 * expects. Selectors 0 and 1 hand list-diff work to ExtendedAsyncListDiffer, 2 parses a JSON
 * string onto the target's player object, 3 reacts to a RecyclerView item, and any other value
 * runs the datatransport Uploader branch. Every field is final, so an instance repeats the same
 * action each time it runs.
 */
package app.dispatch;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.media3.exoplayer.analytics.h;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.base.ui.ExtendedAsyncListDiffer;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.longtailvideo.jwplayer.playback.b_2;
import com.longtailvideo.jwplayer.playback.c_2;
import com.lansano.otpublishers.headless.UI.TVUI.adapter.e_2;

import skeleton.CallbackAdapter;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {

    public final int selector;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int index;

    /**
     * Always sets selector 1, so this constructor only ever builds the publish-result action.
     */
    public DispatchRunnable(ExtendedAsyncListDiffer target, int index, List payload, DiffUtil.DiffResult extra) {
        this.selector = 1;
        this.target = target;
        this.index = index;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Differs from the next constructor only in where the int index sits among the parameters.
     * Overload resolution uses that position, so both store the same five fields.
     */
    public DispatchRunnable(Object target, Object payload, Object extra, int index, int selector) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.index = index;
    }

    public DispatchRunnable(Object target, Object payload, int index, Object extra, int selector) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (selector) {
            // Selector 0 reads payload and extra as the two lists and passes index through
            // unchanged.
            case 0 -> ExtendedAsyncListDiffer.scheduleDiff((ExtendedAsyncListDiffer) target, (List) payload, (List) extra, index);
            case 1 -> ExtendedAsyncListDiffer.publishResult((ExtendedAsyncListDiffer) target, index, (List) payload, (DiffUtil.DiffResult) extra);
            case 2 -> {
                final b_2 bridge = (b_2) target;
                final String jsonString = (String) payload;
                final String ad = (String) extra;
                final c_2 player = bridge.b;
                // Cleared before parsing so that a malformed string leaves p null rather than
                // holding the value from an earlier run.
                player.p = null;
                try {
                    JSONObject json = new JSONObject(jsonString);
                    player.p = player.y.b(json);
                    // Records only whether the key exists, not its value, and is skipped along
                    // with p if parsing throws.
                    player.X = json.has("adType");
                } catch (JSONException e) {
                    // A parse failure is only logged. c and G below are still assigned, so they
                    // update even when p stays null.
                    e.printStackTrace();
                }
                player.c = ad;
                player.G = index;
            }
            case 3 -> {
                final e_2 adapter = (e_2) target;
                final RecyclerView.ViewHolder viewHolder = (e_2.b_2) payload;
                final JSONObject item = (JSONObject) extra;
                // A holder whose view is detached from the window is ignored entirely.
                if (viewHolder.itemView.isAttachedToWindow()) {
                    final var parent = viewHolder.itemView.getParent();
                    if (parent instanceof RecyclerView parentRecyclerView) {
                        parentRecyclerView.n1(index);
                        // Queues the selector-4 runnable from app.tasks4 on the view, to run 50 ms
                        // after n1(index) is called on the parent RecyclerView.
                        viewHolder.itemView.postDelayed(new app.tasks4.DispatchRunnable(adapter, item, index, 4), 50L);
                    } else {
                        var fragment = adapter.b;
                        fragment.L0(item);
                        var fragmentAdapter = fragment.s;
                        // An index of -1 or an unchanged index leaves state alone. Otherwise e and
                        // w get the same value, which keeps them in step; for example, index 3
                        // with e at 1 sets both to 3.
                        if (index != -1 && index != fragmentAdapter.e) {
                            fragmentAdapter.e = index;
                            fragment.w = index;
                        }
                    }
                }
            }
            default -> {
                // Reached for every selector other than 0 to 3, including negative values, so
                // target must then be an Uploader.
                Uploader uploader = (Uploader) target;
                TransportContext transportContext = (TransportContext) payload;
                int attemptNumber = index;
                Runnable task = (Runnable) extra;
                SynchronizationGuard guard = uploader.f;
                try {
                    EventStore store = uploader.c;
                    // Fails fast with NullPointerException before the guard is entered, and the
                    // finally block still runs the task.
                    Objects.requireNonNull(store);
                    guard.b(new CallbackAdapter(store, 6));
                    NetworkInfo activeNetworkInfo =
                            ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null when no network is active. Both null and a
                    // not-connected network send the work through the guard instead of uploading
                    // directly.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.a(transportContext, attemptNumber);
                    } else {
                        guard.b(new h(uploader, transportContext, attemptNumber, 1));
                    }
                } catch (SynchronizationException e) {
                    // Reschedules with the next attempt number. For example, a failed attempt 2 is
                    // handed to the scheduler as attempt 3. Other exceptions propagate.
                    WorkScheduler workScheduler = uploader.d;
                    workScheduler.a(transportContext, attemptNumber + 1);
                } finally {
                    // The completion task runs whether the branch succeeded, was rescheduled or
                    // threw.
                    task.run();
                }
            }
        }
    }
}
