/*
 * Runnable that performs one of thirteen calls, chosen by action, on a target object, using an
 * argument object and an int value captured at construction. Each case casts target and argument
 * to the types it needs, so a mismatched pairing fails with ClassCastException when run. Cases
 * cover parsing JSON events, registering a JavaScript interface, dispatching listener sets over
 * CopyOnWriteArraySet, sending DRM events, saving consent, delivering activity results and writing
 * profiles.
 */
package app.tasks4;

import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.common.util.c_2;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import com.google.android.exoplayer2.util.ListenerSet;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.TVUI.adapter.e_2;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.i0;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.z;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final int value;
    public final Object target;
    public final Object argument;

    /**
     * Takes the int before the argument object and fills the same four fields as the constructor
     * below.
     */
    public DispatchRunnable(Object obj, int i, Object obj2, int i2) {
        this.action = i2;
        this.target = obj;
        this.value = i;
        this.argument = obj2;
    }

    /**
     * Takes the argument object before the int, and the action code comes last in both
     * constructors.
     */
    public DispatchRunnable(Object obj, Object obj2, int i, int i2) {
        this.action = i2;
        this.target = obj;
        this.argument = obj2;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                com.longtailvideo.jwplayer.f.a.d.a_2 jsEventBridge = (com.longtailvideo.jwplayer.f.a.d.a_2) this.target;
                String str = (String) this.argument;
                int i = this.value;
                // value indexes both arrays c and d, so it must be below each of their lengths.
                Enum eventType = jsEventBridge.c[i];
                String str2 = jsEventBridge.d[i];
                com.longtailvideo.jwplayer.f.a.d.a_2.g.contains(str2);
                // A malformed JSON string only prints a stack trace, and nothing is passed to b.
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    jsEventBridge.b(eventType, jsEventBridge.e.a(eventType, jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // The interface name is the fixed prefix plus value. For example, value 2 gives
                // "exoPlayerProvider2".
                com.longtailvideo.jwplayer.f.b.b_2 jsPlayerBridge = (com.longtailvideo.jwplayer.f.b.b_2) this.target;
                ((com.longtailvideo.jwplayer.f.d.b_2) this.argument).addJavascriptInterface(jsPlayerBridge, "exoPlayerProvider".concat(String.valueOf(this.value)));
                return;
            case 2:
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.target;
                ListenerSet.Event listenerEvent = (ListenerSet.Event) this.argument;
                // CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                // during this pass are not seen.
                Iterator<com.google.android.exoplayer2.util.a_2> it = copyOnWriteArraySet.iterator();
                while (it.hasNext()) {
                    com.google.android.exoplayer2.util.a_2 next = it.next();
                    next.getClass();
                    if (this.value != -1) {
                        throw null;
                    }
                    // When value is -1, the event is invoked with null once per listener.
                    listenerEvent.invoke(null);
                }
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.argument, this.value);
                return;
            case 4:
                e_2 adapter = (e_2) this.target;
                JSONObject jSONObject = (JSONObject) this.argument;
                // The JSON goes to the adapter's fragment first. Unless value is -1, value then
                // becomes the selection in both the fragment's s adapter and its w field, but only
                // when it differs from the current e.
                i0 fragment = adapter.b;
                fragment.L0(jSONObject);
                if (this.value != -1) {
                    e_2 selectedAdapter = fragment.s;
                    if (this.value != selectedAdapter.e) {
                        selectedAdapter.e = this.value;
                        fragment.w = this.value;
                        return;
                    }
                    return;
                }
                return;
            case 5:
                z consentFragment = (z) this.target;
                String str3 = (String) this.argument;
                // Saves the consent string and then posts two events through y with w: one built
                // from value, and one with code 17 that carries the same string.
                OTLogger.c("OneTrust", 4, "Saving Consent on BG thread");
                consentFragment.v.saveConsent(str3);
                consentFragment.y.s(new com.lansano.otpublishers.headless.Internal.Event.b_2(this.value), consentFragment.w);
                com.lansano.otpublishers.headless.Internal.Event.b_2 consentEvent = new com.lansano.otpublishers.headless.Internal.Event.b_2(17);
                consentEvent.d = str3;
                consentFragment.y.s(consentEvent, consentFragment.w);
                return;
            case 6:
                // Forwards value and the synchronous result to r on the registry in target.
                ComponentActivity$activityResultRegistry$1.r((ComponentActivity$activityResultRegistry$1) this.target, this.value, (ActivityResultContract.SynchronousResult) this.argument);
                return;
            case 7:
                // Forwards value and the send failure to q on the registry in target.
                ComponentActivity$activityResultRegistry$1.q((ComponentActivity$activityResultRegistry$1) this.target, this.value, (IntentSender.SendIntentException) this.argument);
                return;
            case 8:
                DeviceProfileWriter deviceProfileWriter = (DeviceProfileWriter) this.target;
                Object obj = this.argument;
                // Passes value and the untyped argument on to b.b of the writer.
                deviceProfileWriter.b.b(this.value, obj);
                return;
            case 9:
                com.google.android.exoplayer2.drm.DrmSessionEventListener drmSessionEventListener = (com.google.android.exoplayer2.drm.DrmSessionEventListener) this.argument;
                drmSessionEventListener.getClass();
                // Only the listener in argument is used here, and c receives 0, null and value
                // while target is ignored.
                drmSessionEventListener.c(0, null, this.value);
                return;
            case 10:
                CopyOnWriteArraySet copyOnWriteArraySet2 = (CopyOnWriteArraySet) this.target;
                androidx.media3.common.util.ListenerSet.Event event = (androidx.media3.common.util.ListenerSet.Event) this.argument;
                Iterator<c_2> it2 = copyOnWriteArraySet2.iterator();
                while (it2.hasNext()) {
                    c_2 next2 = it2.next();
                    // Entries whose d flag is set are skipped. For the rest, a value other than -1
                    // first goes to b.a, then c is set to true and the event is invoked with a.
                    if (!next2.d) {
                        if (this.value != -1) {
                            next2.b.a(this.value);
                        }
                        next2.c = true;
                        event.invoke(next2.a);
                    }
                }
                return;
            case 11:
                tv.teads.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.e((tv.teads.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) this.target, (tv.teads.android.exoplayer2.drm.DrmSessionEventListener) this.argument, this.value);
                return;
            default:
                CopyOnWriteArraySet copyOnWriteArraySet3 = (CopyOnWriteArraySet) this.target;
                tv.teads.android.exoplayer2.util.ListenerSet.Event event2 = (tv.teads.android.exoplayer2.util.ListenerSet.Event) this.argument;
                // Hands the whole set, the value and the event to ListenerSet.b.
                tv.teads.android.exoplayer2.util.ListenerSet.b(copyOnWriteArraySet3, this.value, event2);
                return;
        }
    }
}
