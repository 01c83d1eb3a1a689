/*
 * Reads the network assigned to a running JobScheduler job; the platform returns null when none is
 * available.
 */
package compat;

import android.app.job.JobParameters;
import android.net.Network;

import androidx.annotation.DoNotInline;

public abstract class NetworkCompat {

    @DoNotInline
    public static Network getNetwork(JobParameters jobParameters) {
        return jobParameters.getNetwork();
    }
}
