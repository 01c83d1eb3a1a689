/*
 * Routes each execute call to one of four targets. The target is stored as a plain Object and cast
 * at call time according to serialNumber, so whoever builds an instance must pair the number with
 * a target of the matching type, or execute throws ClassCastException. In every branch the
 * runnable is handed to the target rather than run here.
 */
package app.executor;

import app.runnable.KindedRunnable;

import android.os.Looper;

import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.internal.tasks.zza;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;

import java.util.concurrent.Executor;

/**
 * Executor whose target is chosen by {@code serialNumber}; the no-argument constructor posts to the main looper.
 */
public final class DispatchExecutor implements Executor {
    /**
     * 0 expects a WorkManagerTaskExecutor, 1 a zzlj, 2 a zza, and any other value a plain
     * Executor.
     */
    public final int serialNumber;
    public final Object target;

    public DispatchExecutor(Object target, int serialNumber) {
        this.serialNumber = serialNumber;
        this.target = target;
    }

    public DispatchExecutor() {
        serialNumber = 2;
        // Fixes the selector at 2, so execute posts to the zza built around the main looper.
        target = new zza(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (serialNumber) {
            case 0:
                {
                    ((WorkManagerTaskExecutor) target).c.post(runnable);
                    return;
                }
            case 1:
                {
                    zzhz g = ((zzic) ((zzlj) target).a).g;
                    zzic.l(g);
                    g.p(runnable);
                    return;
                }
            case 2:
                {
                    ((zza) target).post(runnable);
                    return;
                }
            default:
                ((Executor) target).execute(new KindedRunnable(2, runnable));
                return;
        }
    }
}
