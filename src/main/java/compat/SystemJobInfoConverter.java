/*
 * Keeps the given clock and a ComponentName that points at SystemJobService in this app's package,
 * with a log tag built by Logger.tagWithPrefix.
 */
package compat;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Clock;
import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {

    public static final String TAG;
    public final Clock clock;
    public final ComponentName componentName;

    static {
        TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context, Clock clock) {
        this.clock = clock;
        // The passed context is not stored; only its application context is used to build the
        // component name.
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
