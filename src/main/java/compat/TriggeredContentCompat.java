/*
 * Reads which content authorities and URIs triggered a JobScheduler job; both platform calls
 * return null when content changes did not start the job.
 */
package compat;

import android.app.job.JobParameters;
import android.net.Uri;

import androidx.annotation.DoNotInline;

public abstract class TriggeredContentCompat {

    @DoNotInline
    public static String[] getTriggeredContentAuthorities(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentAuthorities();
    }

    @DoNotInline
    public static Uri[] getTriggeredContentUris(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentUris();
    }
}
