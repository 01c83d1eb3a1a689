package ch.dordario.apgconnect.location

import android.location.Location
import android.os.SystemClock

/**
 * Utility functions for filtering and comparing
 * user location data
 *
 */
internal object LocationUtils {
    /**
     * Largest accuracy radius in meters that isAccurate still accepts, inclusive.
     */
    private const val ACCURACY_OFFSET_METER = 75f
    // Used for determining whether a new location is significantly different to the previous one
    private const val SIGNIFICANT_DISTANCE = 200f

    /**
     * Filter a single list of locations by removing those older than 60 seconds
     *
     * @param locations   A list of locations
     * @return            A list of non-outdated locations
     */
    @JvmStatic
    fun filterRecent(locations: List<Location> ): List<Location> {
        val filteredLocations = ArrayList<Location>(locations.size)
        // Uses the same monotonic clock base as Location.elapsedRealtimeNanos, so changes to the
        // wall clock do not affect age.
        val now = currentTimeNanos()
        for (location in locations) {
            if (isRecent(location, now)) {
                filteredLocations.add(location)
            }
        }
        // Keeps the input order. An empty input gives an empty list.
        return filteredLocations
    }

    /**
     * Get current elapsed real time in nanoseconds
     *
     * @return    Current elapsed real time in nanoseconds
     */
    private fun currentTimeNanos(): Long {
        return SystemClock.elapsedRealtimeNanos()
    }

    /**
     * Check if a location is accurate enough to be trusted
     *
     * @param location  Location information
     * @return          `true` if location has an accuracy within the threshold
     */
    private fun isAccurate(location: Location): Boolean {
        // A fix without an accuracy value never counts as accurate.
        return location.hasAccuracy() && location.accuracy <= ACCURACY_OFFSET_METER
    }

    /**
     * Check if a location is not older than 60 seconds
     * in comparison to current time (elapsed real time)
     *
     * @param location      Location information
     * @return              `true` if the current location didn't age
     */
    private fun isRecent(location: Location, currentDate: Long): Boolean {
        val age = currentDate - location.elapsedRealtimeNanos

        // turn nanos into seconds
        val ageInSeconds = age / (1000 * 1000 * 1000)

        return ageInSeconds < 60
    }

    /**
     * Compare two locations and check if the current one
     * is more accurate, when compared to the previous one
     *
     * @param location          New location information
     * @param lastKnownLocation Old location information
     * @return                  `true` if the new location is more accurate than the old one
     */
    fun isMoreAccurate(location: Location, lastKnownLocation: Location?): Boolean {
        // A smaller accuracy radius is better. Equal accuracy returns false.
        return if (lastKnownLocation == null) {
            // A new location is always better than no location
            true
        } else {
            // Check if there is an increase in accuracy
            location.accuracy < lastKnownLocation!!.accuracy
        }
    }

    /**
     * Compare two locations and check if they are far enough
     * from each other
     *
     * @param location          A location
     * @param lastKnownLocation Another location
     * @return                  `true` if the two locations are far enough
     */
    fun isFarEnough(location: Location, lastKnownLocation: Location?): Boolean {
        return if (lastKnownLocation == null) {
            // A new location is always farther than no location
            true
        } else {
            // Check the distance between the two locations greater than the minimum
            val distance = location.distanceTo(lastKnownLocation)
            // Strictly greater than 200 m, so a distance of exactly 200 m returns false.
            distance > SIGNIFICANT_DISTANCE
        }
    }

    /**
     * Filter the accurate and recent locations from the input list
     *
     * @param locations A list of locations
     * @return          The accurate and recent location from the input list
     */
    fun findLatestAccurate(locations: List<Location>): Location? {
        val now = currentTimeNanos()
        // NOTE: iterate from bottom up to reverse order
        for (i in locations.indices.reversed()) {
            val location = locations[i]
            if ((isAccurate(location)) && isRecent(location, now)) {
                return location
            }
        }
        return null
    }
}
