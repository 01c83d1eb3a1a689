package app.dispatch5;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.leanback.widget.U0_2;

import app.callback.CallbackHandler;
import app.tasks.DispatchRunnable;
import app.threads.NamedThreadFactory;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.Resource;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.D1_2;
import com.google.android.gms.internal.ads.E1_2;
import com.google.android.gms.internal.ads.K4_2;
import com.google.android.gms.internal.ads.O7;
import com.google.android.gms.internal.ads.P1_2;
import com.google.android.gms.internal.ads.V2;
import com.google.android.gms.internal.ads.Z6_2;
import com.google.android.gms.internal.ads.c3_2;
import com.google.android.gms.internal.ads.zzaf;
import com.google.android.gms.internal.ads.zzaot;
import com.google.android.gms.internal.ads.zzaoy;
import com.google.android.gms.internal.ads.zzaph;
import com.google.android.gms.internal.ads.zzapt;
import com.google.android.gms.internal.ads.zzasw;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbct;
import com.google.android.gms.internal.ads.zzbdl;
import com.google.android.gms.internal.ads.zzbiw;
import com.google.android.gms.internal.ads.zzbjj;
import com.google.android.gms.internal.ads.zzbls;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmu;
import com.google.android.gms.internal.ads.zzbnb;
import com.google.android.gms.internal.ads.zzbns;
import com.google.android.gms.internal.ads.zzbql;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzx;
import com.google.android.gms.internal.ads.zzcej;
import com.google.android.gms.internal.ads.zzcer;
import com.google.android.gms.internal.ads.zzcft;
import com.google.android.gms.internal.ads.zzcni;
import com.google.android.gms.internal.ads.zzcpk;
import com.google.android.gms.internal.ads.zzcql;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcvx;
import com.google.android.gms.internal.ads.zzcxd;
import com.google.android.gms.internal.ads.zzcxi;
import com.google.android.gms.internal.ads.zzczj;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdfb;
import com.google.android.gms.internal.ads.zzdgw;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdoa;
import com.google.android.gms.internal.ads.zzedb;
import com.google.android.gms.internal.ads.zzedh;
import com.google.android.gms.internal.ads.zzedj;
import com.google.android.gms.internal.ads.zzet;
import com.google.android.gms.internal.ads.zzfax;
import com.google.android.gms.internal.ads.zzfcq;
import com.google.android.gms.internal.ads.zzfel;
import com.google.android.gms.internal.ads.zzfeo;
import com.google.android.gms.internal.ads.zzfgd;
import com.google.android.gms.internal.ads.zzfgi;
import com.google.android.gms.internal.ads.zzfju;
import com.google.android.gms.internal.ads.zzfkf;
import com.google.android.gms.internal.ads.zzfki;
import com.google.android.gms.internal.ads.zzfll;
import com.google.android.gms.internal.ads.zzfoh;
import com.google.android.gms.internal.ads.zzfok;
import com.google.android.gms.internal.ads.zzfqe;
import com.google.android.gms.internal.ads.zzgcf;
import com.google.android.gms.internal.ads.zzgcj;
import com.google.android.gms.internal.ads.zzgwm;
import com.google.android.gms.internal.ads.zzgxs;
import com.google.android.gms.internal.ads.zzhfk;
import com.google.android.gms.internal.ads.zzrd;
import com.google.android.gms.internal.ads.zzre;
import com.google.android.gms.internal.ads.zztq;
import com.google.android.gms.internal.ads.zztz;
import com.google.android.gms.internal.ads.zzue;
import com.google.android.gms.internal.ads.zzui;
import com.google.android.gms.internal.ads.zzur;
import com.google.android.gms.internal.ads.zzus;
import com.google.android.gms.internal.ads.zzwi;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class TaskDispatcher implements zzgcf, zzbzx, zzfcq, zzdgx, zzdfb,
   zzfok, zzus, zzre {

    // Selects which of the merged roles this instance serves.
    public final int kind;
    public Object context;
    public Object sInvokers;
    public Object caller;
    public Object delegate;

    public TaskDispatcher(int kind, Object delegate, Object caller, Object context, Object sInvokers) {
        this.kind = kind;
        this.caller = caller;
        this.context = context;
        this.sInvokers = sInvokers;
        this.delegate = delegate;
    }

    @Override
    public void zza(Object obj) {
        zzbme engine = (zzbnb) obj;
        zze.zza("callJs > getEngine: Promise fulfilled");
        Object input = this.context;
        zzbzt resultFuture = (zzbzt) this.sInvokers;
        zzbns call = (zzbns) this.delegate;
        zzbmu reference = (zzbmu) this.caller;
        try {
            zzu.zzp();
            // The callback is registered under a fresh random id before the call goes out, so a
            // reply carrying that id always finds its entry.
            String string = UUID.randomUUID().toString();
            zzbiw.o.b(string, new P1_2(call, reference, resultFuture));
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", string);
            jSONObject.put("args", call.b.zzb_3(input));
            engine.i0(call.d, jSONObject);
        } catch (Exception e) {
            try {
                resultFuture.b(e);
                zzm.zzh("Unable to invokeJavascript", e);
            } finally {
                // In the finally block d() runs on the reference whenever the call fails, even if
                // resolving the future throws.
                reference.d();
            }
        }
    }

    public TaskDispatcher(V2 component) {
        kind = 7;
        caller = component;
    }

    public TaskDispatcher(zzfel adConfig, zzbql adapter, AdFormat format) {
        kind = 9;
        // Left null, so a() skips the follow-up call on delegate.
        delegate = null;
        caller = adConfig;
        this.context = adapter;
        this.sInvokers = format;
    }

    public TaskDispatcher(K4_2 source, zzcvx listener, Executor executor) {
        kind = 12;
        caller = source;
        this.context = listener;
        this.sInvokers = executor;
    }

    /**
     * Both event holders start with a null period. prepareForPeriod replaces them once an event
     * arrives for another period.
     */
    public TaskDispatcher(zztq source, Object id) {
        kind = 15;
        this.delegate = source;
        zzur loadEvents = source.c;
        this.context = new zzur(loadEvents.b, null);
        zzrd sessionEvents = source.d;
        this.sInvokers = new zzrd(sessionEvents.b, null);
        caller = id;
    }

    /**
     * Kinds 8 and any kind not listed ignore the failure. Kinds 4 and 6 only log it.
     */
    @Override
    public void zza(Throwable th) {
        switch (this.kind) {
            case 4:
                zzu.zzo().h("OpenGmsgHandler.attributionReportingManager", th);
                return;
            case 6:
                zzm.zzj("Failed to parse gmsg params for: ".concat(String.valueOf((Uri) this.sInvokers)));
                return;
            case 8:
                return;
            case 11: {
                zzcql component = (zzcql) this.sInvokers;
                com.google.android.gms.ads.internal.client.zze error = zzfgi.b(th, component.c().l);
                zzfax loader = (zzfax) this.delegate;
                // The converted error is stored on the loader first, because every later step
                // reads it back from n.
                loader.n = error;
                synchronized (loader) {
                    component.d().B(((zzfax) this.delegate).n);
                    zzfgd.b("BannerAdLoader.onFailure", ((zzfax) this.delegate).n.zza, th);
                    zzfax loader2 = (zzfax) this.delegate;
                    if (loader2.m) {
                        loader2.d();
                        zzfax loader3 = (zzfax) this.delegate;
                        zzczj adListener = loader3.h;
                        zzdbp counter = loader3.j;
                        // The counter is read under its own lock, and the value is passed to k0
                        // after that lock is released.
                        int value;
                        synchronized (counter) {
                            value = counter.a;
                        }
                        adListener.k0(value);
                    }
                    zzfkf tracker;
                    // The tracker path is taken only when the zzbdl.c flag is on and a tracker was
                    // supplied. Otherwise the event goes to the loader's event sink, with the
                    // error attached through l().
                    if (((Boolean) zzbdl.c.d()).booleanValue() && (tracker = (zzfkf) this.caller) != null) {
                        tracker.c(((zzfax) this.delegate).n);
                        zzfju event = (zzfju) this.context;
                        event.e(th);
                        event.z(false);
                        tracker.a(event);
                        tracker.h();
                    } else {
                        zzfax loader3 = (zzfax) this.delegate;
                        zzfki eventSink = loader3.i;
                        zzfju event = (zzfju) this.context;
                        event.l(loader3.n);
                        event.e(th);
                        event.z(false);
                        eventSink.b(event.zzm());
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    public TaskDispatcher(zzwi group, boolean[] flags) {
        this.kind = 16;
        caller = group;
        this.context = flags;
        // Both arrays are sized from group.a and start all false.
        int size = group.a;
        sInvokers = new boolean[size];
        delegate = new boolean[size];
    }

    public TaskDispatcher(Object base, Object context, Object factory, Object contextualComponents, int scopeKey, boolean isRoot) {
        kind = scopeKey;
        caller = base;
        this.context = context;
        sInvokers = factory;
        delegate = contextualComponents;
    }

    public TaskDispatcher(zzaot dispatcher, BlockingQueue queue, zzaoy delivery) {
        kind = 3;
        context = new HashMap<>();
        this.delegate = delivery;
        caller = dispatcher;
        this.sInvokers = queue;
    }

    /**
     * Case 1: caller and delegate share one U0_2, and context and sInvokers share another.
     * toString prints context as horizontal and caller as vertical.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                U0_2 vertical = (U0_2) (caller = new U0_2());
                sInvokers = context = new U0_2();
                delegate = vertical;
                return;
            }
            case 2:
                return;
            case 17:
                caller = new ArrayMap<>(0);
                context = new SparseArray<>();
                sInvokers = new LongSparseArray<>();
                delegate = new ArrayMap<>(0);
                return;
            default: {
                Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
                context = new HashMap<>();
                sInvokers = new ReferenceQueue<>();
                caller = executor;
                // The runnable is started only after every field it may read has been assigned.
                // Executor.execute makes those writes visible to the worker thread.
                executor.execute(new DispatchRunnable(this, 2));
                return;
            }
        }
    }

    private final void ignoreFailure(Throwable th) {}

    private final void ignoreError(Throwable th) {}

    public static String encodeToBase64(byte[] bytes) {
        // Null input gives null output; an empty array is still wrapped and encoded.
        if (bytes == null) {
            return null;
        }
        zzgxs builder = zzasw.C();
        builder.k();
        zzasw.F((zzasw) builder.b);
        O7 value = zzgwm.x(0, bytes, bytes.length);
        builder.k();
        zzasw.D((zzasw) builder.b, value);
        // 11: URL-safe, no padding, no line wrap
        return Base64.encodeToString(((zzasw) builder.h()).i(), 11);
    }

    @Override
    public void a(boolean option, Context context, zzcxd callback) throws zzdgw {
        zzbql adapter = (zzbql) this.context;
        boolean shown;
        try {
            // Only ordinals 1, 2 and 5 reach the adapter. Every other format sets shown to false
            // and ends in the "Adapter failed to show." exception. Anything thrown by the adapter
            // is wrapped in zzdgw.
            int ordinal = ((AdFormat) this.sInvokers).ordinal();
            if (ordinal == 1) {
                shown = adapter.x(new ObjectWrapper<>(context));
            } else if (ordinal == 2) {
                shown = adapter.Z1(new ObjectWrapper<>(context));
            } else if (ordinal == 5) {
                shown = adapter.m(new ObjectWrapper<>(context));
            } else {
                shown = false;
            }
        } catch (Throwable e) {
            throw new zzdgw(e);
        }
        if (!shown) {
            throw new zzdgw("Adapter failed to show.");
        }
        // delegate may be null, as the kind 9 constructor sets it. Its zza runs only when the m1
        // flag is off and the config's Y is 2.
        if ((zzcxi) this.delegate != null) {
            if (!((Boolean) zzba.zzc().a(zzbbw.m1)).booleanValue() && ((zzfel) this.caller).Y == 2) {
                ((zzcxi) this.delegate).zza();
            }
        }
    }

    /**
     * Replacing a live reference for the same key nulls its resource and clears it, so
     * releaseReference can no longer pass the old resource back to the Engine.
     */
    public synchronized void trackResource(Key key, CachedResource resource) {
        ActiveResourceRef reference = new ActiveResourceRef(key, resource, (ReferenceQueue) sInvokers);
        ActiveResourceRef previous = (ActiveResourceRef) ((HashMap) context).put(key, reference);
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    @Override
    public void c(int i, zzui period, zztz loadInfo, zzue loadData, IOException e, boolean wasCanceled) {
        if (prepareForPeriod(period)) {
            ((zzur) context).d(loadInfo, adjustLoadData(loadData, period), e, wasCanceled);
        }
    }

    @Override
    public void d(int i, zzui period, zztz loadInfo, zzue loadData) {
        if (prepareForPeriod(period)) {
            ((zzur) context).b(loadInfo, adjustLoadData(loadData, period));
        }
    }

    @Override
    public void e(int i, zzui period, zztz loadInfo, zzue loadData) {
        if (prepareForPeriod(period)) {
            ((zzur) context).c(loadInfo, adjustLoadData(loadData, period));
        }
    }

    /**
     * Removes the key's entry under the lock. The resource goes back to the Engine only when the
     * reference is cacheable and still holds it. The Engine call runs after the lock is released.
     */
    public void releaseReference(ActiveResourceRef reference) {
        Resource resource;
        synchronized (this) {
            ((HashMap) this.context).remove(reference.key);
            // A reference that is not cacheable, or whose resource was nulled by trackResource, is
            // dropped without reaching the Engine.
            if (!reference.isCacheable) {
                return;
            }
            resource = reference.resource;
            if (resource == null) {
                return;
            }
        }
        CachedResource released = new CachedResource(resource, true, false, reference.key, (Engine) delegate);
        ((Engine) delegate).e(reference.key, released);
    }

    /**
     * Runs when the in-flight request for a cache key finishes. With no waiters the key is
     * removed, so the next request for it goes straight to the network. Otherwise the first waiter
     * is re-queued.
     */
    public synchronized void releaseNextWaitingRequest(zzaph request) {
        HashMap waiting = (HashMap) this.context;
        String cacheKey = request.zzj();
        List list = (List) waiting.remove(cacheKey);
        if (list != null && !list.isEmpty()) {
            if (zzapt.a) {
                zzapt.c("%d waiting requests for cacheKey=%s; resend to network", list.size(), cacheKey);
            }
            // The remaining list is stored back under the key even when it is now empty. This
            // keeps the key marked as in flight, so later requests still queue behind the one
            // being re-sent.
            zzaph next = (zzaph) list.remove(0);
            ((HashMap) this.context).put(cacheKey, list);
            synchronized (next.e) {
                next.k = this;
            }
            try {
                ((BlockingQueue) sInvokers).put(next);
            } catch (InterruptedException e) {
                zzapt.b("Couldn't add request to queue. %s", e.toString());
                // Restores the interrupt flag that put() cleared. It also sets d on the owning
                // dispatcher and interrupts that thread.
                Thread.currentThread().interrupt();
                zzaot dispatcher = (zzaot) caller;
                dispatcher.d = true;
                dispatcher.interrupt();
            }
        }
    }

    @Override
    public void h(int i, zzui period, zzue loadData) {
        if (prepareForPeriod(period)) {
            ((zzur) context).a(adjustLoadData(loadData, period));
        }
    }

    @Override
    public void k(int i, zzui period, zztz loadInfo, zzue loadData) {
        if (prepareForPeriod(period)) {
            ((zzur) context).e(loadInfo, adjustLoadData(loadData, period));
        }
    }

    public TaskDispatcher setIdentifier(String identifier) {
        // A null identifier throws at once instead of failing later in build().
        Objects.requireNonNull(identifier);
        this.sInvokers = identifier;
        return this;
    }

    // Returns true when the request was put on hold behind one already in flight.
    public boolean addToWaitingRequests(zzaph request) {
        synchronized (this) {
            HashMap waiting = (HashMap) this.context;
            String cacheKey = request.zzj();
            // First request for this key: mark it in flight with a null entry and let the caller
            // send it to the network.
            if (!waiting.containsKey(cacheKey)) {
                ((HashMap) this.context).put(cacheKey, null);
                synchronized (request.e) {
                    request.k = this;
                }
                if (zzapt.a) {
                    zzapt.a("new request, sending to network %s", cacheKey);
                }
                return false;
            }
            // A present key with a null value means this is the first waiter, so a new list is
            // created.
            List list = (List) ((HashMap) this.context).get(cacheKey);
            if (list == null) {
                list = new ArrayList<>();
            }
            request.zzm("waiting-for-response");
            list.add(request);
            ((HashMap) this.context).put(cacheKey, list);
            if (zzapt.a) {
                zzapt.a("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
            }
        }
        return true;
    }

    public c3_2 build() {
        // context, sInvokers and delegate are each passed to zzhfk.b with their expected type
        // before the c3_2 is built.
        zzhfk.b(Context.class, (Context) context);
        zzhfk.b(String.class, (String) sInvokers);
        zzhfk.b(zzq.class, (zzq) delegate);
        return new c3_2((V2) caller, (Context) context, (String) sInvokers, (zzq) delegate);
    }

    public synchronized void reportTouchEvent(MotionEvent event) throws zzfqe {
        try {
            long startMillis = System.currentTimeMillis();
            Object[] args = new Object[1];
            HashMap map = new HashMap<>();
            args[0] = map;
            map.put("t", new Throwable());
            map.put("aid", null);
            map.put("evt", event);
            // getDeclaredMethod finds only methods declared on caller's own class, not inherited
            // ones. A missing method becomes zzfqe 2005. The elapsed time is reported only after a
            // successful call.
            caller.getClass().getDeclaredMethod("he", Map.class).invoke(caller, args);
            ((zzfoh) this.delegate).c(3003, System.currentTimeMillis() - startMillis);
        } catch (Exception e) {
            throw new zzfqe(2005, e);
        }
    }

    public synchronized int readStatusCode() throws zzfqe {
        try {
            // A missing method, a failed call or a null result all end up as zzfqe 2006.
            return (Integer) caller.getClass().getDeclaredMethod("lcs", null).invoke(caller, null);
        } catch (Exception e) {
            throw new zzfqe(2006, e);
        }
    }

    /**
     * Builds a new zzue only when a time differs from the input; otherwise the same instance is
     * returned.
     */
    public zzue adjustLoadData(zzue loadData, zzui period) {
        zztq source = (zztq) this.delegate;
        Object id = caller;
        long startTime = source.v(loadData.c, id);
        long endTime = source.v(loadData.d, id);
        if (startTime == loadData.c && endTime == loadData.d) {
            return loadData;
        }
        int type = loadData.a;
        zzaf format = loadData.b;
        return new zzue(type, format, startTime, endTime);
    }

    public synchronized void close() throws zzfqe {
        try {
            long startMillis = System.currentTimeMillis();
            // The elapsed time is reported under 3001 only when close succeeds; any failure
            // becomes zzfqe 2003.
            caller.getClass().getDeclaredMethod("close", null).invoke(caller, null);
            ((zzfoh) this.delegate).c(3001, System.currentTimeMillis() - startMillis);
        } catch (Exception e) {
            throw new zzfqe(2003, e);
        }
    }

    /**
     * Returns false when source.w maps the period to null; the caller then drops the event. A null
     * period is passed on as null.
     */
    public boolean prepareForPeriod(zzui period) {
        Object id = caller;
        zztq source = (zztq) this.delegate;
        zzui mappedPeriod;
        if (period != null) {
            mappedPeriod = source.w(id, period);
            if (mappedPeriod == null) {
                return false;
            }
        } else {
            mappedPeriod = null;
        }
        source.u(id);
        zzur loadEvents = (zzur) this.context;
        // The load and session event holders are rebuilt only when zzet.c fails for the stored and
        // mapped periods, so events for the same period reuse one holder.
        if (!zzet.c(loadEvents.a, mappedPeriod)) {
            zzur baseLoadEvents = source.c;
            this.context = new zzur(baseLoadEvents.b, mappedPeriod);
        }
        zzrd sessionEvents = (zzrd) this.sInvokers;
        if (!zzet.c(sessionEvents.a, mappedPeriod)) {
            zzrd baseSessionEvents = source.d;
            this.sInvokers = new zzrd(baseSessionEvents.b, mappedPeriod);
        }
        return true;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return "horizontal=" + (U0_2) context + "; vertical=" + (U0_2) caller;
            default:
                return super.toString();
        }
    }

    public synchronized boolean initialize() throws zzfqe {
        try {
            // A missing method, a failed call or a null result all become zzfqe 2001.
            return (Boolean) caller.getClass().getDeclaredMethod("init", null).invoke(caller, null);
        } catch (Exception e) {
            throw new zzfqe(2001, e);
        }
    }

    public synchronized byte[] collectBytes(Map map) {
        long startMillis = System.currentTimeMillis();
        // Unlike the other calls, a failure here is not thrown. It is reported under 2007 with the
        // elapsed time, and null is returned.
        try {
            return (byte[]) caller.getClass().getDeclaredMethod("xss", Map.class, Map.class).invoke(caller, null, map);
        } catch (Exception e) {
            ((zzfoh) this.delegate).b(2007, System.currentTimeMillis() - startMillis, e);
            return null;
        }
    }

    @Override
    public final void zzb(Object obj) {
        switch (this.kind) {
            case 4: {
                Map map = (Map) this.caller;
                String str = (String) obj;
                if (((Boolean) zzba.zzc().a(zzbbw.h9)).booleanValue()) {
                    map.put("u", str);
                }
                zzbjj handler = (zzbjj) this.delegate;
                zza adView = (zza) this.context;
                String action = (String) this.sInvokers;
                zzedh reportingManager = handler.e;
                zzcej webView = (zzcej) adView;
                zzfel adConfig = webView.f();
                zzfeo adResponse = webView.zzR();
                String responseId;
                boolean useReporting;
                // Without both a config and a response there is no response id, and reporting
                // stays off.
                if (adConfig != null && adResponse != null) {
                    responseId = adResponse.b;
                    useReporting = adConfig.i0;
                } else {
                    responseId = "";
                    useReporting = false;
                }
                // The close control is shown unless the P9 flag is on and the params carry "sc"
                // equal to "0".
                boolean showClose = !((Boolean) zzba.zzc().a(zzbbw.P9)).booleanValue() || !map.containsKey("sc") || !((String) map.get("sc")).equals("0");
                // A click is ignored only when the Mb flag is on and "ig_cl" is exactly "true".
                boolean ignoreClick = ((Boolean) zzba.zzc().a(zzbbw.Mb)).booleanValue() && map.containsKey("ig_cl") && ((String) map.get("ig_cl")).equals("true");
                if ("expand".equalsIgnoreCase(action)) {
                    // An already expanded view is left as it is, and only a message is logged.
                    if (webView.z()) {
                        zzm.zzj("Cannot expand WebView that is already expanded.");
                    } else {
                        handler.g(false);
                        ((zzcft) adView).q(zzbjj.b(map), "1".equals(map.get("custom_close")), showClose);
                    }
                } else if ("webapp".equalsIgnoreCase(action)) {
                    handler.g(false);
                    boolean equals = ((Boolean) zzba.zzc().a(zzbbw.Va)).booleanValue() ? Objects.equals(map.get("is_allowed_for_lock_screen"), "1") : false;
                    // With a url the web app is loaded from it; otherwise the params' html is
                    // loaded with the params' baseurl.
                    if (str != null) {
                        ((zzcft) adView).L("1".equals(map.get("custom_close")), zzbjj.b(map), str, showClose, equals);
                    } else {
                        ((zzcft) adView).P("1".equals(map.get("custom_close")), zzbjj.b(map), (String) map.get("html"), (String) map.get("baseurl"), showClose);
                    }
                } else if ("chrome_custom_tab".equalsIgnoreCase(action)) {
                    webView.getContext();
                    boolean customTabEnabled;
                    // A custom tab is used only when the b4 flag is on and the f4 opt-out flag is
                    // off.
                    if (((Boolean) zzba.zzc().a(zzbbw.b4)).booleanValue()) {
                        if (!((Boolean) zzba.zzc().a(zzbbw.f4)).booleanValue()) {
                            customTabEnabled = true;
                        } else {
                            zze.zza("User opt out chrome custom tab.");
                            customTabEnabled = false;
                        }
                    } else {
                        customTabEnabled = false;
                    }
                    boolean supported = zzbct.a(webView.getContext());
                    // If custom tabs are enabled but not supported, i(4) is reported and the code
                    // falls through to the fallback below.
                    if (customTabEnabled) {
                        if (supported) {
                            handler.g(true);
                            // An empty url reports i(7) and stops, with no fallback.
                            if (TextUtils.isEmpty(str)) {
                                zzm.zzj("Cannot open browser with null or empty url");
                                handler.i(7);
                                return;
                            }
                            Uri target = zzbjj.d(zzbjj.c(webView.getContext(), webView.b(), Uri.parse(str), webView.e(), webView.zzi(), webView.zzS()));
                            // When h() returns true the reporting manager has handled the open, so
                            // nothing else is launched.
                            if (useReporting && reportingManager != null && handler.h(adView, webView.getContext(), target.toString(), responseId)) {
                                return;
                            }
                            handler.g = new D1_2(handler);
                            ((zzcft) adView).a0(new zzc((String) null, target.toString(), (String) null, (String) null, (String) null, (String) null, (String) null, null, new ObjectWrapper<>(handler.g), true), showClose, ignoreClick);
                            return;
                        }
                        handler.i(4);
                    }
                    // Fall back to opening the URL outside a custom tab
                    map.put("use_first_package", "true");
                    map.put("use_running_process", "true");
                    handler.f(adView, map, useReporting, responseId, showClose, ignoreClick);
                } else if ("app".equalsIgnoreCase(action) && "true".equalsIgnoreCase((String) map.get("system_browser"))) {
                    handler.f(adView, map, useReporting, responseId, showClose, ignoreClick);
                } else if ("open_app".equalsIgnoreCase(action)) {
                    // open_app does nothing unless the t7 flag is on. A missing package name, a
                    // missing package manager or a missing launch intent all end without launching
                    // anything.
                    if (((Boolean) zzba.zzc().a(zzbbw.t7)).booleanValue()) {
                        handler.g(true);
                        String packageName = (String) map.get("p");
                        if (packageName == null) {
                            zzm.zzj("Package name missing from open app action.");
                        } else if (!useReporting || reportingManager == null || !handler.h(adView, webView.getContext(), packageName, responseId)) {
                            PackageManager packageManager = webView.getContext().getPackageManager();
                            if (packageManager == null) {
                                zzm.zzj("Cannot get package manager from open app action.");
                            } else {
                                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                                if (launchIntentForPackage != null) {
                                    ((zzcft) adView).a0(new zzc(launchIntentForPackage, handler.g), showClose, ignoreClick);
                                }
                            }
                        }
                    }
                } else {
                    handler.g(true);
                    String intentUrl = (String) map.get("intent_url");
                    Intent parseUri;
                    // An unparsable intent_url is logged and treated as absent, so the plain url
                    // path below is used.
                    if (!TextUtils.isEmpty(intentUrl)) {
                        try {
                            parseUri = Intent.parseUri(intentUrl, 0);
                        } catch (URISyntaxException e) {
                            zzm.zzh("Error parsing the url: ".concat(String.valueOf(intentUrl)), e);
                            parseUri = null;
                        }
                    } else {
                        parseUri = null;
                    }
                    if (parseUri != null && parseUri.getData() != null) {
                        Uri data = parseUri.getData();
                        if (!Uri.EMPTY.equals(data)) {
                            Uri rewritten = zzbjj.d(zzbjj.c(webView.getContext(), webView.b(), data, webView.e(), webView.zzi(), webView.zzS()));
                            // Intent.setData clears any MIME type. The type is set again with the
                            // rewritten data only when the intent has one and the u7 flag is on.
                            if (TextUtils.isEmpty(parseUri.getType()) || !((Boolean) zzba.zzc().a(zzbbw.u7)).booleanValue()) {
                                parseUri.setData(rewritten);
                            } else {
                                parseUri.setDataAndType(rewritten, parseUri.getType());
                            }
                        }
                    }
                    // The async form needs the M7 flag, the action "intent_async" and an
                    // "event_id" param. It installs its own handler.g and turns off showClose for
                    // the launch.
                    boolean async = ((Boolean) zzba.zzc().a(zzbbw.M7)).booleanValue() && "intent_async".equalsIgnoreCase(action) && map.containsKey("event_id");
                    HashMap hashMap = new HashMap();
                    if (async) {
                        handler.g = new E1_2(showClose, adView, hashMap, map);
                        showClose = false;
                    }
                    if (parseUri != null) {
                        // When reporting handles the open in async mode, the event id is reported
                        // back as true through openIntentAsync.
                        if (useReporting && reportingManager != null && handler.h(adView, webView.getContext(), parseUri.getData().toString(), responseId)) {
                            if (async) {
                                hashMap.put((String) map.get("event_id"), Boolean.TRUE);
                                ((zzbls) adView).E("openIntentAsync", hashMap);
                            }
                        } else {
                            ((zzcft) adView).a0(new zzc(parseUri, handler.g), showClose, ignoreClick);
                        }
                    } else {
                        // The plain url is rewritten before use; an empty url is passed on as is.
                        if (!TextUtils.isEmpty(str)) {
                            Uri parse = Uri.parse(str);
                            str = zzbjj.d(zzbjj.c(webView.getContext(), webView.b(), parse, webView.e(), webView.zzi(), webView.zzS())).toString();
                        }
                        if (useReporting && reportingManager != null && handler.h(adView, webView.getContext(), str, responseId)) {
                            if (async) {
                                hashMap.put((String) map.get("event_id"), Boolean.TRUE);
                                ((zzbls) adView).E("openIntentAsync", hashMap);
                            }
                        } else {
                            ((zzcft) adView).a0(new zzc((String) map.get("i"), str, (String) map.get("m"), (String) map.get("p"), (String) map.get("c"), (String) map.get("f"), (String) map.get("e"), handler.g), showClose, ignoreClick);
                        }
                    }
                }
                return;
            }
            case 6: {
                Map map2 = (Map) obj;
                List list = (List) this.caller;
                String name = (String) this.context;
                zzcer client = (zzcer) this.delegate;
                int i = zzcer.F;
                client.G(name, list, map2);
                return;
            }
            case 8: {
                zzdoa builder = (zzdoa) this.delegate;
                zzedh manager = builder.i;
                zzcni signals = (zzcni) this.sInvokers;
                zzcej webView = (zzcej) obj;
                webView.v((zzfel) this.caller, (zzfeo) this.context);
                zzcer client = webView.zzN();
                // Signals are attached only when the k9 flag is on and the view has a client.
                if (((Boolean) zzba.zzc().a(zzbbw.k9)).booleanValue() && client != null) {
                    client.l(signals, manager, builder.j);
                    client.q(signals, manager, builder.d);
                }
                return;
            }
            case 11: {
                zzfax loader = (zzfax) this.delegate;
                zzcru ad = (zzcpk) obj;
                synchronized (loader) {
                    zzfax current = (zzfax) this.delegate;
                    if (current.m) {
                        current.c();
                    }
                    zzfkf tracker;
                    if (((Boolean) zzbdl.c.d()).booleanValue() && (tracker = (zzfkf) this.caller) != null) {
                        tracker.g(ad.a.b);
                        tracker.e(ad.f.a);
                        zzfju event = (zzfju) this.context;
                        event.z(true);
                        tracker.a(event);
                        tracker.h();
                    } else {
                        zzfki eventSink = ((zzfax) this.delegate).i;
                        zzfju event = (zzfju) this.context;
                        event.b(ad.a.b);
                        event.q(ad.f.a);
                        event.z(true);
                        eventSink.b(event.zzm());
                    }
                }
                return;
            }
            default: {
                zzfll listener = (zzfll) this.sInvokers;
                zzcni signals = (zzcni) this.context;
                String str7 = (String) obj;
                zzcej webView = (zzcej) this.caller;
                // With reporting off for this config, signals are fetched only when the g9 flag is
                // on, signals exist and zzcni.b accepts the string. Otherwise the listener is told
                // at once with null.
                if (!webView.f().i0) {
                    if (((Boolean) zzba.zzc().a(zzbbw.g9)).booleanValue() && signals != null && zzcni.b(str7)) {
                        Random random = zzay.zze();
                        // An empty string starts no fetch, so the listener gets no callback.
                        if (!TextUtils.isEmpty(str7)) {
                            ListenableFuture pending = signals.c(str7, signals.d.a, random);
                            // The fetch is cut off after the t9 flag's value in milliseconds, run
                            // on signals.g. The callback runs on signals.e.
                            long timeoutMillis = ((Integer) zzba.zzc().a(zzbbw.t9)).intValue();
                            ListenableFuture limited = zzgcj.h(pending, timeoutMillis, TimeUnit.MILLISECONDS, signals.g);
                            CallbackHandler callback = new CallbackHandler(signals, listener, str7, 17, false);
                            limited.addListener(new Z6_2(0, limited, callback), signals.e);
                        }
                    } else {
                        listener.a(str7, null);
                    }
                } else {
                    long currentTimeMillis = zzu.zzB().currentTimeMillis();
                    String responseId = webView.zzR().b;
                    int mode;
                    // Mode 2 applies when zzo().a accepts the context, or when D5 is on and S is
                    // set, or when d0 is non-null; otherwise mode 1.
                    if (!zzu.zzo().a(webView.getContext())) {
                        if ((!((Boolean) zzba.zzc().a(zzbbw.D5)).booleanValue() || !webView.f().S) && webView.f().d0 == null) {
                            mode = 1;
                        } else {
                            mode = 2;
                        }
                    } else {
                        mode = 2;
                    }
                    zzedj record = new zzedj(responseId, str7, mode, currentTimeMillis);
                    zzedh manager = (zzedh) this.delegate;
                    manager.c(new zzedb(manager, record));
                }
                return;
            }
        }
    }
}
