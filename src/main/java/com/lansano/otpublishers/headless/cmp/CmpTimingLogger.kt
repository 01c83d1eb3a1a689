/*
 * Logs how long a CMP fetch took, labelled by id: 10 is banner, 11 is PC, 12 is vendor, and any
 * other id means all network calls.
 */
package com.lansano.otpublishers.headless.cmp

import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import java.util.concurrent.TimeUnit

object CmpTimingLogger {

    private var isLogging = false
    private var logPrefix = ""

    fun logFetchTime(id: Int, stop: Long, start: Long) {
        val time = stop - start
        val txt = when (id) {
            10 -> "Time taken for Banner data fetch: "
            11 -> "Time taken for PC data fetch: "
            12 -> "Time taken for Vendor data fetch: "
            else -> "Time taken for OT SDK CMP all network calls: "
        }
        // Elapsed milliseconds print as seconds with three decimals, e.g. stop 5234 minus start
        // 4000 gives 1234 and "1.234 s".
        OTLogger.log(
            "OTCMP",
            3,
            String.format("%s %d.%03d s", txt, TimeUnit.MILLISECONDS.toSeconds(time), time % 1000)
        )
    }

}
