/*
 * A Callable and RxJava Function whose kind, set by the constructor, decides what call() does with
 * target. It wraps WebView boundary objects (0, 1), replays an Observable (2), calls DiskLruCache
 * methods under its lock (3), and builds measurement and ads objects (4, 6). It also runs a
 * loader's background work and posts the result (7), or opens SharedPreferences (8). Kind 5
 * throws. Any other kind makes call() return target, and apply ignores its argument and returns
 * target.
 */
package app.webkit;

import app.loader.CancellableResult;
import app.loader.DeferredResult;
import app.measurement.ClientConnection;

import android.content.Context;
import android.os.Binder;

import androidx.core.os.OperationCanceledException;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewRenderProcessImpl;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.google.android.gms.internal.ads.zzaum;
import com.google.android.gms.internal.ads.zzaun;
import com.google.android.gms.internal.ads.zzauo;
import com.google.android.gms.internal.measurement.zzt;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzpg;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public final class SwitchCallable implements Callable<Object>, Function<Object, Object>{
    public final int kind;
    public final Object target;

    public SwitchCallable(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    public SwitchCallable(zzjd target, zzbg payload, String s) {
        // This constructor always selects kind 5, whose branch in call() ends by throwing.
        this.kind = 5;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0: {
                final JavaScriptReplyProxyImpl proxy = new JavaScriptReplyProxyImpl();
                // The boundary object becomes the proxy's field a, so each call builds a fresh
                // wrapper around the same boundary object.
                proxy.a = (JsReplyProxyBoundaryInterface)this.target;
                return proxy;
            }
            case 1: {
                final Object registry = WebViewRenderProcessImpl.b;
                final WebViewRenderProcessImpl renderProcess = new WebViewRenderProcessImpl();
                renderProcess.a = (WebViewRendererBoundaryInterface)this.target;
                return renderProcess;
            }
            case 2: {
                // replay() returns a connectable Observable that caches items for later
                // subscribers; nothing is emitted until it is connected.
                return ((Observable)this.target).replay();
            }
            case 3: {
                // The checks and calls below run under the cache's own monitor. When field i is
                // null nothing is done, and the branch returns null.
                synchronized (this.target) {
                    final DiskLruCache cache = (DiskLruCache)this.target;
                    if (cache.i != null) {
                        ((DiskLruCache)this.target).F();
                        if (((DiskLruCache)this.target).l()) {
                            ((DiskLruCache)this.target).B();
                            ((DiskLruCache)this.target).k = 0;
                        }
                    }
                }
                return null;
            }
            case 4: {
                return new zzt(((zzht)this.target).k);
            }
            case 5: {
                final zzjd client = (zzjd)this.target;
                client.a.B();
                final ClientConnection h = client.a.h;
                zzpg.T(h);
                h.checkThread();
                // Reached only when the preceding checks return normally, so kind 5 never produces
                // a value.
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 6: {
                final com.google.android.gms.ads.internal.zzt adsHolder = (com.google.android.gms.ads.internal.zzt)this.target;
                final String afmaVersion = adsHolder.a.afmaVersion;
                final Context d = adsHolder.d;
                zzaum.l(d, false);
                return new zzauo(new zzaun(d, afmaVersion, false));
            }
            case 7: {
                final DeferredResult deferredResult = (DeferredResult)this.target;
                // Set before the work starts, so the invoked flag is already true even if loading
                // fails.
                deferredResult.taskInvoked.set(true);
                Object result = null;
                try {
                    // 10 is THREAD_PRIORITY_BACKGROUND, which lowers this worker thread's
                    // scheduling priority.
                    android.os.Process.setThreadPriority(10);
                    // If deferredResult is not a CancellableResult, the ClassCastException is
                    // caught below, marks the result cancelled and is rethrown.
                    final CancellableResult cancellableResult = (CancellableResult)deferredResult;
                    try {
                        result = cancellableResult.loader.loadInBackground();
                    }
                    catch (OperationCanceledException ex) {
                        // A cancellation exception is swallowed only when the result was already
                        // marked cancelled. Result then stays null.
                        if (!cancellableResult.cancelled.get()) {
                            throw ex;
                        }
                    }
                    Binder.flushPendingCommands();
                }
                catch (Throwable e) {
                    // Any failure marks the result cancelled before rethrowing. The finally block
                    // still posts the result, which is null in that case.
                    deferredResult.cancelled.set(true);
                    throw e;
                }
                finally {
                    deferredResult.postResult(result);
                }
                return result;
            }
            case 8:
                // Mode 0 is Context.MODE_PRIVATE.
                return ((Context)this.target).getSharedPreferences("google_sdk_flags", 0);
        }
        return this.target;
    }

    @Override
    public Object apply(Object o) {
        // The argument is ignored, so every input maps to the same stored target.
        return this.target;
    }

}
