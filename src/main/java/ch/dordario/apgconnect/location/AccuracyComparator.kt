/*
 * Orders locations so that those reporting an accuracy come first, smaller accuracy radius before
 * larger, while locations without accuracy sort last and tie with each other.
 */
package ch.dordario.apgconnect.location

import android.location.Location

internal class AccuracyComparator : Comparator<Location> {
    override fun compare(l1: Location, l2: Location): Int {
        return if (l1.hasAccuracy() && l2.hasAccuracy()) {
            val accuracyComparison = l1.accuracy.compareTo(l2.accuracy)
            accuracyComparison
        } else if (l1.hasAccuracy() && !l2.hasAccuracy()) {
            -1
        } else if (!l1.hasAccuracy() && l2.hasAccuracy()) {
            1
        } else {
            0
        }
    }
}
