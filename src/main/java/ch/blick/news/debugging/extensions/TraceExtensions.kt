/*
 * Tags a Firebase trace with the shared success key, storing the flag as "true" or "false".
 */
package ch.blick.news.debugging.extensions

import ch.blick.news.debugging.firebasePerformance.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

fun Trace.putSuccessAttribute(isSuccess: Boolean) =
    putAttribute(FirebasePerformance.Attribute.SUCCESS, isSuccess.toString())
