package ch.dordario.apgconnect.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.TimingLogger
import ch.dordario.apgconnect.location.CommonLocationJob
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

/**
 * A collection of convenience methods for logging information related to [CommonLocationJob]s
 *
 * The [APGLog] class does this as well, but we can get much nicer information if we leverage the [TimingLogger]
 *
 * In this class, we log a [TimingLogger] for each job with a label matching the string representation hashcode
 * of the job. An example encompassing all methods will look like this:
 *
 *     LocationJobLogger.log(job, "Created")
 *     /* do some things */
 *
 *     LocationJobLogger.log(job, "Did something")
 *     /* do some things */
 *
 *     LocationJobLogger.log(job, "Did something else")
 *     /* do some things */
 *
 *     LocationJobLogger.log(job, "Did something different")
 *     /* do some things */
 *
 *     LocationJobLogger.log(job, "Do the last thing")
 *     /* do some things */
 *
 *     LocationJobLogger.dumpTimings(job)
 *
 */
object LocationJobLogger {

    /**
     * Stays false until readEnabledFlag runs, so log and dumpTimings do nothing before that.
     */
    private var enabled = false

    // A map of timing loggers for each newly encountered job
    private val timers: ConcurrentHashMap<String, TimingLogger> = ConcurrentHashMap()

    /**
     * Gets (and creates, if necessary) the timing logger associated with the provided label.
     *
     * @param timerLabel The timer label to fetch or create
     * @return the requested TimingLogger
     */
    private fun getTimer(timerLabel: String) : TimingLogger? {
        // Add the timer to our list of the labeled timer does not exist in our map
        timers.putIfAbsent(timerLabel, TimingLogger("APGconnect", timerLabel))

        // Return the requested timer
        return timers[timerLabel]
    }

    /**
     * Generates a timer label for the provided [CommonLocationJob]
     *
     * @param job the  job to create the label with
     * @return a logging label associated with the provided [CommonLocationJob]
     */
    private fun timerLabelFor(job: CommonLocationJob) : String {
        // Jobs with equal hash codes share one timer and one label.
        return "LocationTimer#${job.hashCode()}"
    }

    /**
     * Adds a split log to the timer labeled with the hash code of the given [CommonLocationJob].
     *
     * Note: This method will create a new logger if one was not found for
     * the specified label.
     *
     * @param job The [CommonLocationJob] being timed.
     * @param msg the label of the split
     */
    @JvmStatic
    fun log(job: CommonLocationJob, msg: String) {
        if (enabled) {
            logSplit(timerLabelFor(job), msg)
        }
    }

    /**
     * Performs the actual log logging for the job requested.
     *
     * @param timerLabel The timer label to add the split to
     * @param msg the label of the split
     */
    private fun logSplit(timerLabel: String, msg: String) {
        // The first split for a label creates its timer. TimingLogger records only if the
        // "APGconnect" tag is loggable at VERBOSE, while the info line below is written
        // regardless.
        getTimer(timerLabel)!!.addSplit(msg)
        APGLog.info(APGLog.Category.LOCATION, "$timerLabel $msg")
    }

    /**
     * Dumps the timing logs that have been added to the specified label.
     * Note: This will dump them to the "APGconnect" [Log]
     *
     * @param timerLabel The timer label to dump the timers from
     */
    private fun dumpTimer(timerLabel: String) {
        // Dumping a label that never logged creates an empty timer. Timers stay in the map after
        // dumping.
        val timer: TimingLogger? = getTimer(timerLabel)
        timer!!.dumpToLog()
    }

    /**
     * Call before logging. A missing "apgconnect-enableLogging" entry reads as false.
     */
    fun readEnabledFlag(context: Context) {
        var info: ApplicationInfo? = null
        try {
            info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            enabled = info.metaData?.getBoolean("apgconnect-enableLogging") ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Dumps the timings for the given job
     *
     * Note: This will dump them to the "APGconnect" [Log]
     *
     * @param job The job to dump the timers for
     */
    fun dumpTimings(job: CommonLocationJob) {
        if (enabled) {
            dumpTimer(timerLabelFor(job))
        }
    }
}
