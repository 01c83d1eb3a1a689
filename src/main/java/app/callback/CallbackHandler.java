/*
 * Implements twelve callback and builder interfaces on one class. The type code and three untyped
 * slots, param1 to param3, choose what an instance does, and each constructor fills the slots for
 * one role. Roles include an RxJava completable observer that terminates once, a grouping
 * BiConsumer that builds a map of collections, mediation ad load and custom-event forwarding, a
 * cue timeline that answers which cues are active at a time, a QR segment planner that picks the
 * smallest version holding the data, a view size source, and two upload-response handlers that
 * update queued rows. Methods cast the slots to the types their role expects, so calling a method
 * on an instance built for another role throws ClassCastException or NullPointerException.
 */
package app.callback;

import upload.UploadCallback;
import upload.ResultListener;
import upload.UploadController;
import qrencoder.EncodingOptions;
import qrsegment.InputSegment;
import qrsegment.EncodedSegment;
import qrsegment.SizeClass;
import requests.PendingRequests;
import tasks.MeasurementTask;
import app.animation.FrameDispatcher;
import app.delegate.TypedDelegate;
import app.util.GeneralUtils;
import viewsize.ProgressListener;
import viewsize.MeasuredView;
import location.ServiceHolder;

import android.content.Context;
import android.location.LocationManager;
import android.os.RemoteException;
import android.view.Choreographer;
import android.view.ViewGroup;

import androidx.leanback.widget.T;

import ch.blick.news.seldato.ui.customview.VideoCtaButton;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.ads.nonagon.signalgeneration.zzr;
import com.google.android.gms.ads.nonagon.signalgeneration.zzs;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.zzar;
import com.google.android.gms.internal.ads.V2;
import com.google.android.gms.internal.ads.g8;
import com.google.android.gms.internal.ads.i5_2;
import com.google.android.gms.internal.ads.k3_2;
import com.google.android.gms.internal.ads.zzajv;
import com.google.android.gms.internal.ads.zzalk;
import com.google.android.gms.internal.ads.zzalu;
import com.google.android.gms.internal.ads.zzbos;
import com.google.android.gms.internal.ads.zzbpd;
import com.google.android.gms.internal.ads.zzbpn;
import com.google.android.gms.internal.ads.zzbpw;
import com.google.android.gms.internal.ads.zzbqc;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbqy;
import com.google.android.gms.internal.ads.zzcnf;
import com.google.android.gms.internal.ads.zzcng;
import com.google.android.gms.internal.ads.zzcni;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzdb;
import com.google.android.gms.internal.ads.zzdi;
import com.google.android.gms.internal.ads.zzfee;
import com.google.android.gms.internal.ads.zzfll;
import com.google.android.gms.internal.ads.zzgcf;
import com.google.android.gms.internal.ads.zzhfk;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzgz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzlr;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzom;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzpj;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.encoder.Encoder;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Several type switches (onBatchResponse, toString, onSuccess, onFailure) branch on the type code.
 * Other methods rely only on the slots having been filled by the matching constructor.
 */
public class CallbackHandler implements CompletableObserver, UploadCallback, ResultListener, CustomEventInterstitialListener, zzajv, MediationAdLoadCallback, zzfee, zzr, zzgcf, ProgressListener, zzar, BiConsumer {

    public static CallbackHandler instance;

    // Selects which of the implemented roles this instance plays.
    public int type;
    /**
     * Slot whose meaning depends on type: the CompositeDisposable for the completable observer,
     * the encoded segment list for type 6, the cue list for type 10, the adapter for custom-event
     * forwarding, or the appId string for batch uploads.
     */
    public Object param1;
    /**
     * Second slot: the once-only AtomicBoolean, the chosen Version for type 6, the flat start and
     * end time array for type 10, the MediationInterstitialListener, or the status
     * AtomicReference.
     */
    public Object param2;
    /**
     * Third slot: the downstream observer, the EncodingOptions for type 6, the sorted cue times
     * for type 10, or the button read by the size getters.
     */
    public Object param3;

    /**
     * Stores the request metadata in param1, which build() and zzc() later read as V2.
     */
    public CallbackHandler(V2 requestMetadata, int type) {
        this.type = type;
        this.param1 = requestMetadata;
    }

    /**
     * Type 18 gets the three maps used by putEntry. Type 9 gets one T in param1 and a second T
     * shared by param2 and param3, so a change made through either slot is seen through both. Any
     * other type leaves every slot null.
     */
    public CallbackHandler(int type){
        this.type = type;
        switch (type) {
            case 18:
                param1 = new HashMap();
                param2 = new HashMap();
                param3 = new HashMap();
                break;
            case 9:
                param1 = new T(1);
                param3 = param2 = new T(0);
                break;
        }
    }

    /**
     * Generic constructor that fills the slots in the order given.
     */
    public CallbackHandler(Object param1, int type, Object param2, Object param3) {
        this.type = type;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    // The flag only distinguishes this constructor's signature.
    public CallbackHandler(Object param3, Object param1, Object param2, int type, boolean overloadMarker) {
        this.type = type;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    /**
     * Type 20 seeds param2 with a random multiple of 10000 built from the low 16 bits of a random
     * long, so it lies in 0 to 655350000. For example, low bits of 7 give 70000.
     */
    public CallbackHandler(RemoteMediaClient remoteMediaClient) {
        this.type = 20;
        this.param3 = remoteMediaClient;
        this.param2 = new AtomicLong((CastUtils.b.nextLong() & 65535) * 10000);
    }

    /**
     * Type 10 cue timeline. param1 holds an unmodifiable snapshot of the cues, so later changes to
     * the passed list do not reach it.
     */
    public CallbackHandler(ArrayList cues) {
        this.type = 10;
        this.param1 = Collections.unmodifiableList(new ArrayList(cues));
        // Flat array holding each cue's start and end side by side. Cue i uses indices 2i and
        // 2i+1, and zzc reads them back in that layout.
        this.param2 = new long[cues.size() * 2];
        for (int index = 0; index < cues.size(); index++) {
            zzalk cue = (zzalk) cues.get(index);
            ((long[]) this.param2)[index * 2] = cue.b;
            ((long[]) this.param2)[(index * 2) + 1] = cue.c;
        }
        long[] loadedCuePointTimesUs = (long[])this.param2;
        // Sorted copy of every start and end time, exposed through zza and zzb. Sorting a copy
        // keeps param2's paired layout intact. For example, cues [0,1000) and [500,2000) give
        // param2 {0,1000,500,2000} and param3 {0,500,1000,2000}.
        long[] copyTimesUs = Arrays.copyOf(loadedCuePointTimesUs, loadedCuePointTimesUs.length);
        this.param3 = copyTimesUs;
        Arrays.sort(copyTimesUs);
    }

    /**
     * Type 22 keeps the context and the location manager alongside a fresh ServiceHolder.
     */
    public CallbackHandler(Context context, LocationManager locationManager) {
        this.type = 22;
        this.param3 = new ServiceHolder();
        this.param1 = context;
        this.param2 = locationManager;
    }

    /**
     * Type 8 pairs the delegate with the calling thread's Choreographer, which getInstance can
     * only supply on a thread with a Looper. It also creates a FrameDispatcher that holds this
     * handler.
     */
    public CallbackHandler(TypedDelegate typedDelegate) {
        this.type = 8;
        this.param1 = typedDelegate;
        this.param2 = Choreographer.getInstance();
        this.param3 = new FrameDispatcher(this, 1);
    }

    // Groups the linked input into encoded segments and picks the smallest version they fit in.
    public CallbackHandler(EncodingOptions hints, Version version, InputSegment firstInput) {
        boolean hasNonByteWithEci;
        this.type = 6;
        this.param3 = hints;

        this.param1 = new ArrayList<EncodedSegment>();
        int totalInterleavedSubsetBits = 0;
        // Becomes 1 once any split is forced by a charset change or a trailing charset, so the
        // FNC1 step below knows an ECI segment must lead.
        int eciInCurrentStream = 0;
        // Each segment is inserted at index 0, so param1 ends up in the reverse of this walk's
        // order. totalInterleavedSubsetBits sums the character lengths of the run since the last
        // emitted segment. When hasFnc1 is set, firstInput must not be null, since get(0) on an
        // empty list throws.
        for (InputSegment linkedInput = firstInput; linkedInput != null; linkedInput = linkedInput.next) {
            int thisEci = linkedInput.charsetIndex;
            totalInterleavedSubsetBits += linkedInput.characterLength;
            InputSegment nextInput = linkedInput.next;
            Mode thisMode = linkedInput.mode;

            // True when the last input is BYTE with a non-zero charset index, or when the next
            // input uses a different charset index. Either case ends the current run.
            hasNonByteWithEci = (thisMode == Mode.BYTE && nextInput == null && thisEci != 0) || (nextInput != null && thisEci != nextInput.charsetIndex);
            if (hasNonByteWithEci) eciInCurrentStream = 1;
            // A run closes when the chain ends, the mode changes or the charset forces a split.
            // For example, NUMERIC, NUMERIC, BYTE with one charset yields one NUMERIC segment with
            // the summed length, then a BYTE segment.
            if (nextInput == null || nextInput.mode != thisMode || hasNonByteWithEci) {
                ((ArrayList<EncodedSegment>) this.param1).add(0, new EncodedSegment(this, thisMode, linkedInput.fromPosition, thisEci, totalInterleavedSubsetBits));
                totalInterleavedSubsetBits = 0;
            }
            // The ECI segment is added after its run's segment, so in the front-inserted list it
            // sits before that segment.
            if (hasNonByteWithEci) {
                ((ArrayList<EncodedSegment>) this.param1).add(0, new EncodedSegment(this, Mode.ECI, linkedInput.fromPosition, linkedInput.charsetIndex, 0));
            }
        }

        boolean withFnc1 = ((EncodingOptions) this.param3).hasFnc1;
        ErrorCorrectionLevel requestedLevel = (ErrorCorrectionLevel) ((EncodingOptions) this.param3).errorCorrection;
        // With FNC1, a leading ECI with charset 0 is added when a charset switch occurred and none
        // leads yet. The FNC1 marker then goes right after that ECI, or at the front when no ECI
        // leads.
        if (withFnc1) {
            EncodedSegment firstSegment = ((ArrayList<EncodedSegment>) this.param1).get(0);
            if (firstSegment != null && firstSegment.mode != Mode.ECI && eciInCurrentStream != 0) {
                ((ArrayList<EncodedSegment>) this.param1).add(0, new EncodedSegment(this, Mode.ECI, 0, 0, 0));
            }
            EncodedSegment firstEncodedSegment = ((ArrayList<EncodedSegment>) this.param1).get(0);
            int eOffsetPlus1 = firstEncodedSegment.mode == Mode.ECI ? 1 : 0;
            ((ArrayList<EncodedSegment>) this.param1).add(eOffsetPlus1, new EncodedSegment(this, Mode.FNC1_FIRST_POSITION, 0, 0, 0));
        }

        // The given version's number only picks the size class, and the search stays inside that
        // class. It has to, because character count bit widths, and so the bit total computed once
        // below, depend on the class.
        int numLetters = version.a;
        int minV = 1;
        int maxV = 26;
        switch (numLetters <= 9 ? SizeClass.SMALL : numLetters <= 26 ? SizeClass.MEDIUM : SizeClass.LARGE) {
            case SMALL:
                maxV = 9;
                break;
            case MEDIUM:
                minV = 10;
                break;
            default:
                minV = 27;
                maxV = 40;
                break;
        }
        int calculatedNumBits = calculateBitLength(version);

        // Raises numLetters while Encoder.c rejects the bit count for that version, then lowers it
        // while the version below still passes. For example, starting at 5 in the 1 to 9 class
        // with 3 as the lowest passing version, the first loop stops at once and the second walks
        // 5 to 4 to 3.
        while (numLetters < maxV && !Encoder.c(calculatedNumBits, Version.a(numLetters), requestedLevel)) {
            numLetters++;
        }
        while (numLetters > minV && Encoder.c(calculatedNumBits, Version.a(numLetters - 1), requestedLevel)) {
            numLetters--;
        }
        // If even maxV fails, the first loop has stopped at maxV, so maxV is kept.
        this.param2 = Version.a(numLetters);
    }

    /**
     * Checks param2, the context stored by setContext, with zzhfk.b, then builds PendingRequests
     * from the metadata, that context and the string in param3.
     */
    public PendingRequests build() {
        zzhfk.b(Context.class, (Context) param2);
        return new PendingRequests((V2) param1, (Context) param2, (String) param3);
    }

    @Override
    public void accept(Object collectionMap, Object item) throws Exception {
        Object key = ((Function) this.param3).apply(item);
        Collection<Object> values = (Collection)
                ((Map<Object, Collection<Object>>)
                        collectionMap).get(key);
        if (values == null) {
            values = (Collection) ((Function) this.param1).apply(key);
            ((Map) collectionMap).put(key, values);
        }
        values.add(((Function) this.param2).apply(item));
    }

    @Override
    public void onComplete() {
        if (((AtomicBoolean) this.param2).compareAndSet(false, true)) {
            ((CompositeDisposable) this.param1).dispose();
            ((CompletableObserver) this.param3).onComplete();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        zzm.zze("Custom event adapter called onFailedToReceiveAd.");
        ((MediationInterstitialListener) this.param2).onAdFailedToLoad((CustomEventAdapter) this.param1, errorCode);
    }

    @Override
    public void onError(Throwable throwable) {
        if (((AtomicBoolean) this.param2).compareAndSet(false, true)) {
            ((CompositeDisposable) this.param1).dispose();
            ((
                    CompletableObserver) this.param3).onError(throwable);
            return;
        }
        RxJavaPlugins.b(throwable);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        ((CompositeDisposable) this.param1).b(disposable);
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        zzm.zze("Custom event adapter called onFailedToReceiveAd.");
        ((MediationInterstitialListener) this.param2).onAdFailedToLoad((CustomEventAdapter) this.param1, adError);
    }

    @Override
    public void zza(Throwable throwable) {
        ((zzcni) param3).e.a0(new zzcnf(this, throwable, (zzfll) param1, (String) param2));
    }

    @Override
    public zzr zza(zzcwa component) {
        this.param2 = component;
        return this;
    }

    @Override
    public zzr zzb(zzap signalSource) {
        this.param3 = signalSource;
        return this;
    }

    @Override
    public zzs zzc() {
        zzhfk.b(zzcwa.class, (zzcwa) this.param2);
        zzhfk.b(zzap.class, (zzap) this.param3);
        return new k3_2((V2) this.param1, (zzap) this.param3, (zzcwa) this.param2);
    }

    @Override
    public ArrayList zzc(long startTimeUs) {
        List<zzalk> externalCues = (List<zzalk>) this.param1;
        ArrayList<zzdb> cuesBefore = new ArrayList<zzdb>();
        ArrayList<zzalk> cuesAfter = new ArrayList<zzalk>();

        for (int index = 0; index < externalCues.size(); index++) {

            if (((long[]) this.param2)[index * 2] <= startTimeUs && startTimeUs < ((long[]) this.param2)[(index * 2) + 1]) {
                zzalk cue = (zzalk) externalCues.get(index);
                // Cues whose a.e equals -Float.MAX_VALUE are set aside in cuesAfter; every other
                // active cue is returned unchanged.
                if (cue.a.e == -3.4028235E38f) {
                    cuesAfter.add(cue);
                } else {
                    cuesBefore.add(cue.a);
                }
            }
        }

        // The set-aside cues are sorted with zzalu and rebuilt through zzcz, copying each field. e
        // is set to -1 minus the position and f to 1, so the first gets -1 and the second -2. They
        // follow the other active cues in the result.
        Collections.sort(cuesAfter, new zzalu());
        for (int index = 0; index < cuesAfter.size(); index++) {
            zzdb cueWithoutLine = ((zzalk) cuesAfter.get(index)).a;
            zzcz builder = new zzcz(0);
            builder.a = cueWithoutLine.a;
            builder.b = cueWithoutLine.d;
            builder.c = cueWithoutLine.b;
            builder.d = cueWithoutLine.c;
            builder.g = cueWithoutLine.g;
            builder.h = cueWithoutLine.h;
            builder.i = cueWithoutLine.i;
            builder.j = cueWithoutLine.l;
            builder.k = cueWithoutLine.m;
            builder.l = cueWithoutLine.j;
            builder.m = cueWithoutLine.k;
            builder.n = cueWithoutLine.n;
            builder.o = cueWithoutLine.o;
            builder.e = -1 - index;
            builder.f = 1;
            cuesBefore.add(builder.a());
        }
        return cuesBefore;
    }

    @Override
    public void zzb(Object obj) {
        ((zzcni) param3).e.a0(new zzcng((zzfll) param1, (String) obj));
    }

    @Override
    public int getHeight() {
        if (ExtendedFloatingActionButton.h((VideoCtaButton) this.param3) == -1) {
            return ((i5_2) this.param1).getHeight();
        }
        return (ExtendedFloatingActionButton.h((VideoCtaButton) this.param3) == 0 || ExtendedFloatingActionButton.h((VideoCtaButton) this.param3) == -2) ? ((MeasuredView) this.param2).view.getMeasuredHeight() : ExtendedFloatingActionButton.h((VideoCtaButton) this.param3);

    }

    @Override
    public int getPaddingEnd() {
        return ExtendedFloatingActionButton.g((VideoCtaButton)this.param3);

    }

    @Override
    public int getPaddingStart() {
        return ExtendedFloatingActionButton.f((VideoCtaButton)this.param3);

    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ExtendedFloatingActionButton.j((VideoCtaButton)this.param3) == 0 ? -2 : ExtendedFloatingActionButton.j((VideoCtaButton)this.param3), ExtendedFloatingActionButton.h((VideoCtaButton)this.param3) == 0 ? -2 : ExtendedFloatingActionButton.h((VideoCtaButton)this.param3));
    }

    @Override
    public int getWidth() {
        return ExtendedFloatingActionButton.j((VideoCtaButton)this.param3) == -1 ? ((i5_2)this.param1).getWidth()
                : ExtendedFloatingActionButton.j((VideoCtaButton)this.param3) ==
                0 || ExtendedFloatingActionButton.j((VideoCtaButton)this.param3) ==
                -2 ? ((MeasuredView)this.param2).getWidth() :
                ExtendedFloatingActionButton.j((VideoCtaButton)this.param3);

    }

    @Override
    public void onBatchResponse(String url, int statusCode, Throwable error, byte[] body, Map headers) {
        switch (this.type) {
            case 4:
                ((zzpg) this.param3).y(true, statusCode, error, body, (String) this.param1, (ArrayList) this.param2);
                return;
            default:
                long rowId = ((zzpj) this.param2).a;
                zzpg value = (zzpg) this.param3;
                String appId = (String) this.param1;
                value.c().g();
                value.k0();
                try {
                    // A null body becomes empty so the failure path can still build a string from
                    // it.
                    if (body == null) {
                        body = new byte[0];
                    }
                    failed: {
                        // Success needs status 200 or 204 and no error. Anything else, including a
                        // 200 that carries an error, falls through to the failure path.
                        if (statusCode != 200 && statusCode != 204) {
                            break failed;
                        }
                        if (error == null) {
                            UploadController store = value.c;
                            zzpg.T(store);
                            // Removes the uploaded row. If network.k() holds and more rows wait
                            // for this appId, it calls t(appId) at once; otherwise it calls N().
                            store.removeUploaded(rowId);
                            value.b().n.c("Successfully uploaded batch from upload queue. appId, status", appId, Integer.valueOf(statusCode));
                            zzgz network = value.b;
                            zzpg.T(network);
                            if (network.k()) {
                                UploadController pendingStore = value.c;
                                zzpg.T(pendingStore);
                                if (pendingStore.hasQueuedUploads(appId)) {
                                    value.t(appId);
                                    return;
                                }
                            }
                            value.N();
                            return;
                        }
                    }
                    // Logs the error when one is present, otherwise at most the first 32
                    // characters of the body. For example, a 500 with a long HTML body logs only
                    // its first 32 characters.
                    String response = new String(body, StandardCharsets.UTF_8);
                    String substring = response.substring(0, Math.min(32, response.length()));
                    value.b().k.d(appId, "Network upload failed. Will retry later. appId, status, error", Integer.valueOf(statusCode), error == null ? substring : error);
                    UploadController store = value.c;
                    zzpg.T(store);
                    // Marks the row as failed, which the log message says will be retried later.
                    store.markUploadFailed(rowId);
                    value.N();
                } finally {
                    // Runs on every path, including the early returns: it clears u and calls O().
                    value.u = false;
                    value.O();
                }
                return;
        }
    }

    @Override
    public void onUploadResponse(int responseCode, Throwable httpResponseException, byte[] body) {
        zzlj client = (zzlj) this.param1;
        client.g();
        final zzom uploadRow = (zzom) this.param3;
        zzlr status;
        resolved: {
            failed: {
                // 200, 204 and 304 count as success, but only when there is no exception.
                if (responseCode != 200 && responseCode != 204 && responseCode != 304) {
                    break failed;
                }
                if (httpResponseException == null) {
                    zzgu logger = ((zzic) client.a).f;
                    zzic.l(logger);
                    logger.n.b(uploadRow.a, "[sgtm] Upload succeeded for row_id");
                    status = zzlr.SUCCESS;
                    break resolved;
                }
            }
            zzgu logger = ((zzic) client.a).f;
            zzic.l(logger);
            logger.i.d(uploadRow.a, "[sgtm] Upload failed for row_id. response, exception", responseCode, httpResponseException);
            // On failure the code is looked up in the comma-separated list read from zzfy.u, whose
            // entries are not trimmed. For example, with a list "500,503", a 503 gives BACKOFF and
            // a 404 gives FAILURE.
            if (Arrays.asList(((String) zzfy.u.a(null)).split(",")).contains(String.valueOf(responseCode))) {
                status = zzlr.BACKOFF;
            } else {
                status = zzlr.FAILURE;
            }
        }
        AtomicReference statusReference = (AtomicReference) this.param2;
        zznl service = ((zzic) client.a).o();
        long rowId = uploadRow.a;
        // The record carries the row id, the status value from zza() and the row's f field. It is
        // handed to service.u inside a MeasurementTask.
        zzaf record = new zzaf(rowId, status.zza(), uploadRow.f);
        service.g();
        service.h();
        com.google.android.gms.measurement.internal.zzr appInfo = service.w(true);
        service.u(new MeasurementTask(service, 9, appInfo, record));
        zzgu logger = ((zzic) client.a).f;
        zzic.l(logger);
        logger.n.c("[sgtm] Updated status for row_id", rowId, status);
        // Setting the value and calling notifyAll under the reference's monitor wakes any thread
        // waiting on it for this status.
        synchronized (statusReference) {
            statusReference.set(status);
            statusReference.notifyAll();
        }
    }

    /**
     * For each segment, sums 4 mode bits, the version-dependent character count bits and the
     * payload bits.
     */
    public int calculateBitLength(Version version) {
        int numBits = 0;
        for (EncodedSegment segment : (ArrayList<EncodedSegment>) this.param1) {
            int numInputBytes = segment.characterLength;
            Mode mode = segment.mode;
            int characterCountBits = mode.getCharacterCountBits(version);
            int segmentBits = characterCountBits + 4;
            switch (mode) {
                case KANJI:
                    // Kanji costs 13 bits per character.
                    segmentBits += 13 * numInputBytes;
                    break;
                case ALPHANUMERIC:
                    // Alphanumeric adds addGroupBits over pairs at 11 bits, plus 6 bits for an odd
                    // trailing character. For example, 5 characters add 6 bits for the last one.
                    segmentBits = GeneralUtils.addGroupBits(numInputBytes, 2, 11, segmentBits) + (numInputBytes % 2 == 1 ? 6 : 0);
                    break;
                case NUMERIC: {
                    // Numeric uses addGroupBits over groups of 3 at 10 bits. A leftover of 1 digit
                    // adds 4 bits and a leftover of 2 adds 7; for example, 8 digits leave 2 and
                    // add 7.
                    int groupedBits = GeneralUtils.addGroupBits(numInputBytes, 3, 10, segmentBits);
                    int remainder = numInputBytes % 3;
                    int remainderBits = remainder == 1 ? 4 : remainder == 2 ? 7 : 0;
                    segmentBits = groupedBits + remainderBits;
                    break;
                }
                case BYTE:
                    // BYTE charges 8 bits per byte, taken from byteLength() rather than
                    // characterLength.
                    segmentBits += 8 * segment.byteLength();
                    break;
                case ECI:
                    // ECI sets the total to the count bits plus 12, in place of the 4 mode bits
                    // added above.
                    segmentBits = characterCountBits + 12;
                    break;
                // Other modes, such as FNC1_FIRST_POSITION, cost only the count bits plus 4.
                default:
                    break;
            }
            numBits += segmentBits;
        }
        return numBits;
    }

    /**
     * Stores the context in param2 for build(). A null context throws NullPointerException through
     * throw null.
     */
    public CallbackHandler setContext(Context context) {
        if (context != null) {
            this.param2 = context;
            return this;
        }
        throw null;
    }

    /**
     * Keeps three maps in step for type 18: key to value, value to key, and key to index. A
     * repeated key or value overwrites the earlier entry in its map, so the reverse map can keep a
     * pair whose key now maps elsewhere.
     */
    public void putEntry(int index, String key, String value) {
        ((HashMap) this.param1).put(key, value);
        ((HashMap) this.param2).put(value, key);
        ((HashMap) this.param3).put(key, index);
    }

    @Override
    public String toString() {
        // Type 6 prints the segments joined by commas in list order; every other type uses
        // Object's default form.
        switch (this.type) {
            case 6:
                StringBuilder result = new StringBuilder();
                EncodedSegment previousSegment = null;
                for (EncodedSegment info : (ArrayList<EncodedSegment>) this.param1) {
                    if (previousSegment != null) {
                        result.append(",");
                    }
                    result.append(info.toString());
                    previousSegment = info;
                }
                return  result.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onAdClicked() {
        zzm.zze("Custom event adapter called onAdClicked.");
        ((MediationInterstitialListener) this.param2).onAdClicked((CustomEventAdapter) this.param1);
    }

    @Override
    public void onAdClosed() {
        zzm.zze("Custom event adapter called onAdClosed.");
        ((MediationInterstitialListener) this.param2).onAdClosed((CustomEventAdapter) this.param1);
    }

    @Override
    public void onAdLeftApplication() {
        zzm.zze("Custom event adapter called onAdLeftApplication.");
        ((MediationInterstitialListener) this.param2).onAdLeftApplication((CustomEventAdapter) this.param1);
    }

    @Override
    public void onAdLoaded() {
        zzm.zze("Custom event adapter called onReceivedAd.");
        ((MediationInterstitialListener) this.param2).onAdLoaded((CustomEventAdapter) this.param3);
    }

    @Override
    public void onAdOpened() {
        zzm.zze("Custom event adapter called onAdOpened.");
        ((MediationInterstitialListener) this.param2).onAdOpened((CustomEventAdapter) this.param1);
    }

    @Override
    public Object onSuccess(Object obj) {
        switch (this.type) {
            case 11:
                zzbos interscrollerCallback = (zzbos) this.param1;
                try {
                    ((zzbpn) this.param3).j = (MediationInterscrollerAd) obj;
                    interscrollerCallback.zzo();
                } catch (RemoteException e) {
                    zzm.zzh("", e);
                }
                return new zzbpd(interscrollerCallback);
            case 12:
                zzbqc interstitialCallback = (zzbqc) this.param1;
                MediationInterstitialAd mediationInterstitialAd = (MediationInterstitialAd) obj;
                // A null ad is reported through zze with a message, and the method returns null
                // without storing anything.
                if (mediationInterstitialAd == null) {
                    zzm.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        interstitialCallback.zze("Adapter returned null.");
                        return null;
                    } catch (RemoteException e) {
                        zzm.zzh("", e);
                        return null;
                    }
                } else {
                    try {
                        ((zzbqy) this.param3).c = mediationInterstitialAd;
                        interstitialCallback.zzg();
                    } catch (RemoteException e) {
                        zzm.zzh("", e);
                    }
                    return new g8((zzbos) this.param2, 8);
                }
            case 13:
                zzbpw appOpenCallback = (zzbpw) this.param1;
                MediationAppOpenAd mediationAppOpenAd = (MediationAppOpenAd) obj;
                if (mediationAppOpenAd == null) {
                    zzm.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        appOpenCallback.zze("Adapter returned null.");
                        return null;
                    } catch (RemoteException e) {
                        zzm.zzh("", e);
                        return null;
                    }
                } else {
                    try {
                        ((zzbqy) this.param3).e = mediationAppOpenAd;
                        appOpenCallback.zzg();
                    } catch (RemoteException e) {
                        zzm.zzh("", e);
                    }
                    return new g8((zzbos) this.param2, 8);
                }
            default:
                zzbqi rewardedCallback = (zzbqi) this.param1;
                MediationRewardedAd mediationRewardedAd = (MediationRewardedAd) obj;
                if (mediationRewardedAd == null) {
                    zzm.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        rewardedCallback.zze("Adapter returned null.");
                        return null;
                    } catch (RemoteException e) {
                        zzm.zzh("", e);
                        return null;
                    }
                } else {
                    try {
                        ((zzbqy) this.param3).d = mediationRewardedAd;
                        rewardedCallback.zzg();
                    } catch (RemoteException e) {
                        zzm.zzh("", e);
                    }
                    return new g8((zzbos) this.param2, 8);
                }
        }
    }

    @Override
    public void onFailure(String message) {
        switch (this.type) {
            case 11:
                onFailure(new AdError(0, message, "undefined"));
                return;
            case 12:
                onFailure(new AdError(0, message, "undefined"));
                return;
            case 13:
                onFailure(new AdError(0, message, "undefined"));
                return;
            default:
                onFailure(new AdError(0, message, "undefined"));
                return;
        }
    }

    @Override
    public void onFailure(AdError adError) {
        switch (this.type) {
            case 11:
                zzbos loadCallback = (zzbos) this.param1;
                try {
                    zzm.zze(((Adapter) this.param2).getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + adError.getCode() + ". ErrorMessage = " + adError.getMessage() + ". ErrorDomain = " + adError.getDomain());
                    loadCallback.l0(adError.zza());
                    loadCallback.e0(adError.getCode(), adError.getMessage());
                    loadCallback.zzg(adError.getCode());
                    return;
                } catch (RemoteException e) {
                    zzm.zzh("", e);
                    return;
                }
            case 12:
                try {
                    ((zzbqc) this.param1).zzf(adError.zza());
                    return;
                } catch (RemoteException e) {
                    zzm.zzh("", e);
                    return;
                }
            case 13:
                try {
                    ((zzbpw) this.param1).zzf(adError.zza());
                    return;
                } catch (RemoteException e) {
                    zzm.zzh("", e);
                    return;
                }
            default:
                try {
                    ((zzbqi) this.param1).zzf(adError.zza());
                    return;
                } catch (RemoteException e) {
                    zzm.zzh("", e);
                    return;
                }
        }
    }

    @Override
    public int zza() {
        return ((long[]) this.param3).length;
    }

    @Override
    public long zzb(int index) {
        zzdi.c(index >= 0);
        zzdi.c(index < ((long[]) this.param3).length);
        return ((long[]) this.param3)[index];
    }

}
