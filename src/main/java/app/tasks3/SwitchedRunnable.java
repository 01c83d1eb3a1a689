/*
 * Runs one of many unrelated small jobs, chosen by the task id given at construction and applied
 * to the target object, which each case casts to the type it expects. Callers must pair each id
 * with a matching target, or the cast throws ClassCastException when run executes. Ids 0 to 28
 * have their own cases, and any other id falls to the default, which treats the target as a
 * preference writer. Case 22 hands off to loadEmojiFont. Every throwable from any case is caught
 * and rethrown unchanged through rethrowUnchecked.
 */
package app.tasks3;

import app.emoji.FontMetadataReader;
import app.metadata.CustomKeysHolder;
import app.mraid.MraidReadyExpandedTask;
import app.prefs.PreferenceWriter;
import app.rollout.CustomKeysState;
import app.rollout.MetadataSink;
import app.util.SubjectFactory;
import app.views.InsetsHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.j_2;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.media.s_2;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import ch.dordario.apgconnect.location.LocationJob;
import ch.dordario.apgconnect.networking.NetworkService;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsView;
import ch.valneza.ringieradsdk.internal.adapters.XandrAdAdapter;
import ch.valneza.ringieradsdk.internal.adapters.XandrAdAdapter$bannerAdListener$1;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.viewmodel.v_2;
import com.longtailvideo.jwplayer.bridge.dispatch.i;
import com.longtailvideo.jwplayer.event.types.k_2;
import com.longtailvideo.jwplayer.bridge.d_2;
import com.longtailvideo.jwplayer.player.p_2;
import com.longtailvideo.jwplayer.o.n_2;
import com.onesignal.core.internal.startup.StartupService;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.Job;

import org.prebid.mobile.rendering.views.webview.PrebidWebViewBase;
import org.prebid.mobile.rendering.views.webview.WebViewBase;
import org.prebid.mobile.rendering.views.webview.mraid.BaseJSInterface;

public final class SwitchedRunnable implements Runnable {
    /**
     * Selects the case in run; values outside 0 to 28 reach the default case.
     */
    public final int taskId;
    /**
     * Held as Object and cast per case, so a mismatch with taskId only shows up when run executes,
     * not at construction.
     */
    public final Object target;

    public SwitchedRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (this.taskId) {
                case 0:
                    ((p_2) this.target).a();
                    return;
                case 1: {
                    PrebidWebViewBase webViewBase = (PrebidWebViewBase) this.target;
                    // Failures while reading the MRAID interface or its view are logged with the
                    // view's tag and the initMraidExpanded prefix instead of propagating, so this
                    // case never reaches the outer rethrow.
                    try {
                        WebViewBase webView = webViewBase.f;
                        if (webView != null && webView.getMRAIDInterface() != null) {
                            BaseJSInterface jsInterface = webViewBase.f.getMRAIDInterface();
                            View sizableView = jsInterface.c;
                            if (sizableView != null) {
                                // The view's global visible rectangle is stored in jsInterface.i.k
                                // before supports and the posted MraidReadyExpandedTask, so it is
                                // already set when those two calls run.
                                Rect rect = new Rect();
                                sizableView.getGlobalVisibleRect(rect);
                                jsInterface.i.k = rect;
                                jsInterface.supports(null);
                                jsInterface.g(new MraidReadyExpandedTask(jsInterface, 1));
                            }
                        }
                    } catch (Exception e) {
                        String tag = webViewBase.a;
                        SubjectFactory.logError(e, new StringBuilder("initMraidExpanded failed: "), tag);
                    }
                    return;
                }
                case 2:
                    CoroutineWorker.a((CoroutineWorker) this.target);
                    return;
                case 3:
                    // Calls g on each listener in the target's set; a HashSet gives no defined
                    // order, so listeners must not depend on running first.
                    for (com.longtailvideo.jwplayer.f.a.c_2.a_2 listener
                            : (HashSet<com.longtailvideo.jwplayer.f.a.c_2.a_2>) ((d_2) this.target).c) {
                        listener.g();
                    }
                    return;
                case 4: {
                    SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) this.target;
                    // Listeners are notified only when a surface exists, and before that surface
                    // and its texture are released.
                    Surface surface = surfaceView.h;
                    if (surface != null) {
                        for (SphericalGLSurfaceView.VideoSurfaceListener listener
                                : (CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) surfaceView.a) {
                            listener.a();
                        }
                    }
                    SurfaceTexture texture = surfaceView.g;
                    if (texture != null) {
                        texture.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    // Nulling both fields after release means a second run finds nothing to notify
                    // or release and does no work.
                    surfaceView.g = null;
                    surfaceView.h = null;
                    return;
                }
                case 5: {
                    View view = ((InsetsHolder) this.target).view;
                    // A view with no parent, or whose parent is not a ViewGroup, is left in place.
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    return;
                }
                case 6:
                    ConstraintTrackingWorker.b((ConstraintTrackingWorker) this.target);
                    return;
                case 7:
                    ConstraintTrackingWorker.a((Job) this.target);
                    return;
                case 8: {
                    CustomKeysHolder holder = (CustomKeysHolder) this.target;
                    ((AtomicReference) holder.queuedTask).set(null);
                    Map keys = null;
                    // Checking the mark, copying the keys and clearing the mark all happen inside
                    // the holder lock, so other code synchronizing on the holder cannot interleave
                    // between copy and clear.
                    synchronized (holder) {
                        if (((AtomicMarkableReference) holder.pendingKeys).isMarked()) {
                            CustomKeysState state = (CustomKeysState) ((AtomicMarkableReference) holder.pendingKeys).getReference();
                            synchronized (state) {
                                // Copying under the state's own lock into an unmodifiable map
                                // gives the write below a stable snapshot even if state.keys
                                // changes afterwards.
                                keys = Collections.unmodifiableMap(new HashMap<>(state.keys));
                            }
                            AtomicMarkableReference pending = (AtomicMarkableReference) holder.pendingKeys;
                            // The same state object is kept but the mark is reset to false, so a
                            // later run with no new mark skips the write.
                            pending.set((CustomKeysState) pending.getReference(), false);
                        }
                    }
                    // The write happens outside both locks; with no mark, keys stays null and
                    // nothing is written.
                    if (keys != null) {
                        UserMetadata metadata = (UserMetadata) holder.userMetadata;
                        MetadataSink sink = metadata.a;
                        String sessionId = metadata.c;
                        sink.writeKeys(holder.internal, sessionId, keys);
                    }
                    return;
                }
                case 9:
                    CydeVoControlsView.runDeferredUpdate((CydeVoControlsView) this.target);
                    return;
                case 10:
                    ((com.longtailvideo.jwplayer.player.d.a_2) this.target).h.setResizeMode(3);
                    return;
                case 11: {
                    com.longtailvideo.jwplayer.player.d.a_2 surfaceHolder = (com.longtailvideo.jwplayer.player.d.b_2) this.target;
                    AspectRatioFrameLayout layout = surfaceHolder.h;
                    if (layout != null) {
                        surfaceHolder.b.removeView(layout);
                    }
                    return;
                }
                case 12:
                    LocationJob.triggerRefresh((LocationJob) this.target);
                    return;
                case 13:
                    NetworkService.scheduleKeywordsUpdate((NetworkService) this.target);
                    return;
                case 14:
                    StartupService.a((StartupService) this.target);
                    return;
                case 15:
                    XandrAdAdapter$bannerAdListener$1.notifyAdapter((XandrAdAdapter) this.target);
                    return;
                case 16: {
                    com.longtailvideo.jwplayer.m.b_2 pipHandler = ((com.jwplayer.api.c_2) this.target).J;
                    i adEvents = pipHandler.d;
                    i playbackEvents = pipHandler.c;
                    com.jwplayer.ui.j_2 uiManager = pipHandler.b;
                    UiGroup centerGroup = UiGroup.CENTER_CONTROLS;
                    HashMap viewModels = uiManager.b;
                    // A group missing from the view model map yields null instead of an exception,
                    // so f and g may be null after these lookups.
                    pipHandler.f = (com.jwplayer.ui.c.f) (viewModels.containsKey(centerGroup)
                            ? (com.jwplayer.ui.c.c_2) viewModels.get(centerGroup) : null);
                    UiGroup adsGroup = UiGroup.ADS_CONTROL;
                    pipHandler.g = (v_2) (viewModels.containsKey(adsGroup)
                            ? (com.jwplayer.ui.c.c_2) viewModels.get(adsGroup) : null);
                    UiGroup containerGroup = UiGroup.PLAYER_CONTROLS_CONTAINER;
                    com.jwplayer.ui.c.i controlsContainer = (com.jwplayer.ui.c.i) (viewModels.containsKey(containerGroup)
                            ? (com.jwplayer.ui.c.c_2) viewModels.get(containerGroup) : null);
                    // pipHandler is registered for play and pause on one dispatcher and for ad
                    // break start and end on the other.
                    playbackEvents.c(k_2.PLAY, pipHandler);
                    playbackEvents.c(k_2.PAUSE, pipHandler);
                    adEvents.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_START, pipHandler);
                    adEvents.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_END, pipHandler);
                    pipHandler.g();
                    // Runs after all registration, so this case always ends by reporting the fixed
                    // not-supported error through pipHandler.a.
                    pipHandler.a.c(309101, "Error Code: 309101 Picture in picture is not supported");
                    return;
                }
                case 17: {
                    // Builds the player page from the bundled assets and loads it into the web view.
                    com.jwplayer.b.i loader = (com.jwplayer.b.i) this.target;
                    Context context = loader.a;
                    InputStream manifestStream = null;
                    List<String> lines;
                    try {
                        // An IOException here leaves an empty list, so no script tags are
                        // injected; the finally block passes the stream, null if open failed, to
                        // g_2.b either way.
                        manifestStream = context.getAssets().open("jwplayer/manifest");
                        lines = com.longtailvideo.jwplayer.o.g_2.c(manifestStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                        lines = new ArrayList<>();
                    } finally {
                        com.longtailvideo.jwplayer.o.g_2.b(manifestStream);
                    }
                    List<String> entries = new ArrayList<>();
                    for (String line : lines) {
                        if (!line.isEmpty() && !line.startsWith("#")) {
                            entries.add(line);
                        }
                    }
                    List<String> fileNames = new ArrayList<>();
                    // Keeps the text after the last slash: "js/jwplayer.js" gives "jwplayer.js",
                    // and a line with no slash gets lastIndexOf -1, so substring(0) keeps the
                    // whole line.
                    for (String entry : entries) {
                        fileNames.add(entry.substring(entry.lastIndexOf("/") + 1));
                    }
                    SharedPreferences preferences = context.getSharedPreferences("jw-prefs", 0);
                    String licenseKey = "";
                    String storedLicense = preferences.getString("jw-license", "");
                    String license = TextUtils.isEmpty(storedLicense) ? "" : storedLicense;
                    InputStream htmlStream = null;
                    String html;
                    // If the template cannot be read, html is empty, every later replace finds no
                    // "</head>", and an empty page is loaded.
                    try {
                        htmlStream = context.getAssets().open("jwplayer/jwplayer_container_debug.html");
                        html = com.longtailvideo.jwplayer.o.g_2.a(htmlStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                        html = "";
                    } finally {
                        com.longtailvideo.jwplayer.o.g_2.b(htmlStream);
                    }
                    // Allow list of script names: a manifest file is injected only if its bare
                    // name appears here.
                    List<String> scripts = new ArrayList<>();
                    scripts.add("mobile_workarounds.js");
                    scripts.add("jwplayer.js");
                    scripts.add("jwplayer.core.js");
                    scripts.add("vast.js");
                    scripts.add("");
                    scripts.add("html5_provider_mobile.js");
                    scripts.add("native_provider_pool.js");
                    scripts.add("native-playlistItem-callback.js");
                    scripts.add("related-sdk.js");
                    scripts.add("skippable-ad-vmap-extension.js");
                    n_2 ima = n_2.IMA;
                    // A true result is cached in d, so b_2.a is called again only while the check
                    // is still false.
                    if (!ima.d) {
                        ima.d = com.longtailvideo.jwplayer.o.b_2.a(ima.c);
                    }
                    if (ima.d) {
                        scripts.add("dai-plugin-sdk.js");
                        scripts.add("ima-plugin-sdk.js");
                    }
                    n_2 chromecast = n_2.CHROMECAST;
                    if (!chromecast.d) {
                        chromecast.d = com.longtailvideo.jwplayer.o.b_2.a(chromecast.c);
                    }
                    if (chromecast.d) {
                        scripts.add("casting-provider-sdk.js");
                        scripts.add("casting-plugin-sdk.js");
                    }
                    // Each matching tag goes just before "</head>", after the ones already added,
                    // so tags end up in manifest order rather than allow-list order.
                    for (String fileName : fileNames) {
                        if (scripts.contains(fileName)) {
                            html = html.replace("</head>",
                                    "<script type=\"text/javascript\" src=\"" + fileName + "\"></script></head>");
                        }
                    }
                    // Only the prefix is built here; the key is appended once it has been
                    // re-encoded below.
                    StringBuilder keyScript = new StringBuilder("<script>jwplayer.key='");
                    try {
                        // Decodes the stored license as Base64 with flag 2 (Base64.NO_WRAP) and
                        // decrypts it; a null result or an unsupported encoding sets licenseKey to
                        // null.
                        byte[] decrypted = com.longtailvideo.jwplayer.o.b.a_2.a("", Base64.decode(license, 2));
                        if (decrypted != null) {
                            licenseKey = new String(decrypted, "UTF-8").replaceAll("", "");
                        } else {
                            licenseKey = null;
                        }
                    } catch (UnsupportedEncodingException e) {
                        licenseKey = null;
                    } catch (IllegalArgumentException e) {
                        // An invalid Base64 license leaves the key empty.
                    }
                    byte[] keyBytes;
                    try {
                        keyBytes = licenseKey.getBytes("UTF-8");
                        byte[] cipherKey = "".getBytes("UTF-8");
                        // An empty key skips encryption, so keyBytes stays empty and Base64 turns
                        // it into an empty string inside the key script.
                        if (keyBytes.length != 0) {
                            int[] words = com.longtailvideo.jwplayer.o.b.a_2.c(keyBytes);
                            // The cipher key is forced to exactly 16 bytes: a shorter key is
                            // copied into a zero-filled 16-byte array, and a longer one is cut to
                            // its first 16 bytes.
                            if (cipherKey.length != 16) {
                                byte[] paddedKey = new byte[16];
                                if (cipherKey.length < 16) {
                                    System.arraycopy(cipherKey, 0, paddedKey, 0, cipherKey.length);
                                } else {
                                    System.arraycopy(cipherKey, 0, paddedKey, 0, 16);
                                }
                                cipherKey = paddedKey;
                            }
                            int[] keyWords = com.longtailvideo.jwplayer.o.b.a_2.c(cipherKey);
                            // XXTEA encryption of the license key
                            if (words.length != 0) {
                                // A single word is widened with a trailing 0, so [w] becomes [w,
                                // 0] and each step has a distinct neighbour.
                                if (words.length <= 1) {
                                    words = new int[]{words[0], 0};
                                }
                                int length = words.length;
                                int last = words[length - 1];
                                int sum = 0;
                                // The round count falls as the data grows: 2 words give 52/2 + 6 =
                                // 32 rounds, and 4 words give 13 + 6 = 19.
                                for (int rounds = 52 / length + 6; rounds > 0; rounds--) {
                                    sum -= 1640531527;
                                    // keyShift and the low two bits of index pick the key word,
                                    // giving an index from 0 to 3, so keyWords must hold at least
                                    // four ints.
                                    int keyShift = sum >>> 2 & 3;
                                    for (int index = 0; index < length; index++) {
                                        // Each word is mixed with its right neighbour, wrapping to
                                        // words[0] at the end, and with last, which starts as the
                                        // final word and then holds the word just updated.
                                        int next = words[(index + 1) % length];
                                        last = words[index] + ((last >>> 5 ^ next << 2) + (next >>> 3 ^ last << 4)
                                                ^ (sum ^ next) + (keyWords[index & 3 ^ keyShift] ^ last));
                                        words[index] = last;
                                    }
                                }
                            }
                            keyBytes = com.longtailvideo.jwplayer.o.b.a_2.b(words);
                        }
                    } catch (UnsupportedEncodingException e) {
                        keyBytes = null;
                    }
                    // If encoding failed, keyBytes is null and StringBuilder.append inserts the
                    // text "null" as the key.
                    String encodedKey = null;
                    if (keyBytes != null) {
                        encodedKey = Base64.encodeToString(keyBytes, 2);
                    }
                    // Both scripts go before "</head>", key first, so the analytics script comes
                    // after the key script; its values are built from loader.c.
                    String page = html.replace("</head>", keyScript.append(encodedKey).append("';</script></head>").toString())
                            .replace("</head>",
                                    "<script>analyticsValues=" + com.jwplayer.api.b.a.f.a(loader.c).toString()
                                            + ";</script></head>");
                    // Relative script src names in the page resolve against the directory of this
                    // base URL, and about:blank is passed as the history URL.
                    loader.b.loadDataWithBaseURL("https://intercept.jw/assets/jwplayer/jwplayer_container_debug.html",
                            page, "text/html", "UTF-8", "about:blank");
                    return;
                }
                case 18:
                    ((DefaultTimeBar) this.target).f(false);
                    return;
                case 19:
                    ((PlayerControlView) this.target).o();
                    return;
                case 20:
                    ((PlayerView) this.target).invalidate();
                    return;
                case 21:
                    ((CarouselLayoutManager) this.target).p2();
                    return;
                case 22:
                    loadEmojiFont();
                    return;
                case 23:
                    ((androidx.mediarouter.media.c_2) this.target).n = -1;
                    return;
                case 24:
                    ((s_2) this.target).b();
                    return;
                case 25:
                    ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                    return;
                case 26:
                    DefaultAnalyticsCollector.Q((DefaultAnalyticsCollector) this.target);
                    return;
                case 27:
                    SsMediaSource.a((SsMediaSource) this.target);
                    return;
                case 28:
                    CompositingVideoSinkProvider.a((CompositingVideoSinkProvider) this.target);
                    return;
                default: {
                    // Stores the whole queue as one string in which each item is followed by the
                    // separator: ["a", "b"] with "," becomes "a,b,", and an empty queue stores an
                    // empty string. The queue's lock is held across building and commit, so other
                    // code locking the queue cannot change it mid-save, and commit writes
                    // synchronously on the running thread.
                    PreferenceWriter writer = (PreferenceWriter) this.target;
                    synchronized ((ArrayDeque) writer.queue) {
                        SharedPreferences.Editor editor = ((SharedPreferences) writer.preferences).edit();
                        String key = (String) writer.key;
                        StringBuilder builder = new StringBuilder();
                        for (String item : (ArrayDeque<String>) writer.queue) {
                            builder.append(item);
                            builder.append((String) writer.separator);
                        }
                        editor.putString(key, builder.toString()).commit();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown without wrapping, so callers up the stack see its original
            // type.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Fetches the emoji font, builds a typeface and MetadataRepo from it, and reports to loader.h:
     * b receives the repo on success and a receives the throwable on any failure. loader.b() is
     * called after either outcome.
     */
    private final void loadEmojiFont() {
        FontsContractCompat.FontInfo font;

        j_2 loader = (j_2) this.target;
        // No work is done once loader.h is null; the check holds loader.d, the same lock used
        // whenever the callback is read below.
        synchronized (loader.d) {
            if (loader.h == null) {
                return;
            }
        }
        try {
            font = loader.c();
            int resultCode = font.e;
            if (resultCode == 2) {
                synchronized (loader.d) {
                }
            }
            // Any non-zero code becomes an exception that the outer catch hands to the callback;
            // code 1, for example, gives "fetchFonts result is not OK. (1)".
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepo metadataRepo;
            try {
                // Each nested trace section is closed in its own finally, so an exception inside
                // still leaves beginSection and endSection calls balanced.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontRequestEmojiCompatConfig.FontProviderHelper fontProviderHelper = loader.c;
                Context context = loader.a;
                fontProviderHelper.getClass();
                Typeface buildTypeface = TypefaceCompat.a(context, new FontsContractCompat.FontInfo[]{font}, 0);
                MappedByteBuffer mapFontUriInDirectByteBuffer = TypefaceCompatUtil.a(loader.a, font.a);
                // Both the typeface and the mapped font buffer are required; if either is null,
                // the method fails before any metadata is read.
                if (mapFontUriInDirectByteBuffer == null || buildTypeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new MetadataRepo(buildTypeface, FontMetadataReader.read(mapFontUriInDirectByteBuffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because other code may have cleared it
            // since the first check; if it is now null, the repo is dropped.
            synchronized (loader.d) {
                EmojiCompat.MetadataRepoLoaderCallback metadataRepoLoaderCallback = loader.h;
                if (metadataRepoLoaderCallback != null) {
                    metadataRepoLoaderCallback.b(metadataRepo);
                }
            }
            loader.b();
        } catch (Throwable th) {
            synchronized (loader.d) {
                EmojiCompat.MetadataRepoLoaderCallback metadataRepoLoaderCallback2 = loader.h;
                if (metadataRepoLoaderCallback2 != null) {
                    metadataRepoLoaderCallback2.a(th);
                }
            }
            loader.b();
        }
    }

    // Lets checked exceptions from the posted tasks propagate unchanged.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler needs no throws
        // clause. The cast is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets run write throw; this method never returns
        // normally.
        throw (T) thrown;
    }
}
