/*
 * Gathers callbacks for several libraries in one class: window insets, component factories and
 * version extractors, an ID3 frame filter, RxJava and AndroidX functions, a task continuation and
 * a failure listener. An int type fixed at construction picks the branch inside f, e, b, evaluate
 * and apply; the remaining methods ignore it. The sets of types those switches name do not
 * overlap, so a type selects a named branch in at most one method and the default branch in the
 * rest. Apart from type, the class keeps no state.
 */
package app.home.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.work.impl.model.WorkSpec;

import app.components.ComponentContainerHolder;

import ch.blick.news.cydevo.ui.ui.CydeVoFragment;
import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdView;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView;
import ch.blick.news.news.article.blu.usecase.FetchCommentingCommentsUseCase;
import ch.blick.news.news.home.ui.HomeFragment;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.File;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiTypeCallback implements OnApplyWindowInsetsListener, LibraryVersionComponent.VersionExtractor, ComponentFactory, Id3Decoder.FramePredicate, ComponentRegistrarProcessor, Deferred.DeferredHandler, Function, OnFailureListener, io.reactivex.functions.Function, Continuation, com.longtailvideo.jwplayer.player.g_2.a_2 {
    /**
     * Set once by either constructor and read by each switch on every call.
     */
    public final int type;

    public MultiTypeCallback(int type) {
        this.type = type;
    }

    /**
     * Only types 0, 18 and 21 are mapped; every other type, including 3 or 19, lands on
     * CydeVoBiteView.
     */
    public final WindowInsetsCompat f(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.type) {
            case 0:
                return HomeFragment.onApplyWindowInsets(view, windowInsetsCompat);
            case 18:
                return CydeVoFragment.dispatchWindowInsets(view, windowInsetsCompat);
            case 21:
                return CydeVoAdView.applyWindowInsets(view, windowInsetsCompat);
            default:
                return CydeVoBiteView.dispatchWindowInsets(view, windowInsetsCompat);
        }
    }

    /**
     * Type 3 tests features in the order television, watch, automotive, embedded and returns at
     * the first match. A device that reports both television and watch therefore gives "tv", and
     * one that reports none of them gives "".
     */
    public final String e(Context context) {
        switch (this.type) {
            case 3:
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                return context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
            case 1:
                // Types 1 and 2 return the SDK level as decimal text, so a targetSdkVersion of 34
                // gives "34". They return "" if the context has no ApplicationInfo.
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 2:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                return applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
            default:
                // Every other type, including 0 and 19, returns the installer package name after
                // passing it through FirebaseCommonRegistrar.a, or "" when the package manager
                // reports no installer.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }

    public final List a(ComponentRegistrar componentRegistrar) {
        // Ignores type and returns the registrar's own component list.
        return componentRegistrar.getComponents();
    }

    public final Object b(ComponentContainer componentContainer) {
        Lazy lazy;
        UiExecutor uiExecutor;
        switch (this.type) {
            // Type 5 requires the container to be a ComponentContainerHolder; otherwise the cast
            // throws ClassCastException.
            case 5:
                return AbtRegistrar.a((ComponentContainerHolder) componentContainer);
            case 9:
                // Types 9, 10 and 11 each read a different ExecutorsRegistrar field through get(),
                // and the result is cast to ScheduledExecutorService.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 10:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 11:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                // All other types return the UiExecutor singleton.
                lazy = ExecutorsRegistrar.a;
                uiExecutor = UiExecutor.INSTANCE;
                return uiExecutor;
        }
    }

    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        switch (this.type) {
            // Type 6 rejects every frame.
            case 6:
                return false;
            default:
                // Matches the COMM and MLLT frame ids; ID3v2.2 uses only their first three characters
                if (id0 == 67) {
                    if (id1 == 79 && id2 == 77) {
                        // Example: with majorVersion 2 and the first three ids matching, any
                        // fourth id passes; with any other majorVersion, all four ids must match.
                        if ((id3 == 77) || majorVersion == 2) {
                            return true;
                        }
                    }
                }
                if (id0 == 77) {
                    if (id1 == 76 && id2 == 76) {
                        if ((id3 == 84) || majorVersion == 2) {
                            return true;
                        }
                    }
                }
                return false;
        }
    }

    public final Object apply(Object value) {
        switch (this.type) {
            // Type 13 expects a List; every other type treats the value as a Throwable and passes
            // it to emptyReactionsOnError.
            case 13:
                return WorkSpec.a((List) value);
            default:
                return FetchCommentingCommentsUseCase.emptyReactionsOnError((Throwable) value);
        }
    }

    public final Object then(Task task) {
        // Branches on task.p() alone; on the true path, the result of task.l() is cast to
        // CrashlyticsReportWithSessionId.
        boolean p = task.p();
        Logger logger = Logger.a;
        if (p) {
            CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) task.l();
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + crashlyticsReportWithSessionId.c(), null);
            File file = crashlyticsReportWithSessionId.b();
            // TRUE is returned whether or not the file is deleted; only the log line differs.
            if (file.delete()) {
                logger.b("Deleted report file: " + file.getPath(), null);
            } else {
                logger.f("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            return Boolean.TRUE;
        }
        // The other path logs with task.k() as the cause and returns FALSE.
        logger.f("Crashlytics report could not be enqueued to DataTransport", task.k());
        return Boolean.FALSE;
    }

    public final void c(Provider provider) {
    }

    public final void onFailure(Exception exception) {
        // Ignores type, so every failure is logged under the same message.
        Logger.a.c("Error fetching settings.", exception);
    }

    public final void d() {
        com.longtailvideo.jwplayer.player.c_2.B = true;
    }

    /**
     * Fixes type at 19, which none of the switches names, so each of them takes its default branch
     * for such an instance.
     */
    public MultiTypeCallback(SessionReportingCoordinator sessionReportingCoordinator) {
        this.type = 19;
    }
}
