/*
 * Decides whether a welcome ad may load and records when one did. canLoadAd returns true at once
 * when the keyword provider's forced keyword equals "qa" ignoring case. Otherwise it reads the
 * last WelcomeAdState stored as JSON in GalviLinPreferenceManager. It compares the Zurich-time
 * hour of that load with the current hour against comma-separated slot start hours. onAdLoaded
 * should follow each successful load so the next check sees the new timestamp, and reset clears
 * the state so the next check allows loading.
 */
package ch.valneza.ringieradsdk.internal.utils.state

import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.GalviLinPreferenceManager
import ch.valneza.ringieradsdk.internal.utils.state.models.WelcomeAdState
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class WelcomeAdStateManager(
    private val json: Json = Json { ignoreUnknownKeys = true }
) {

    private fun canLoadWelcomeAd(slotTimeIntervals: String?): Boolean {
        // A missing or unreadable saved state allows loading.
        val lastState = loadLastState() ?: return true
        val lastLoadedDate = lastState.lastLoadedDate

        // A load on an earlier Zurich calendar day always allows a new one.
        if (lastLoadedDate.isBeforeToday) {
            Logger.instance.logDebugWithTag(TAG, "Was loaded before today, can load ...")
            return true
        }

        // Without slot hours, repeated loads on the same day are all allowed.
        if (slotTimeIntervals == null) {
            return true
        }

        val availableTimeIntervals = slotTimeIntervals.parseTimeIntervals()

        // A list with no parsable hours, such as "a,b", also allows loading.
        if (availableTimeIntervals.isEmpty()) {
            Logger.instance.logDebugWithTag(TAG, "Time intervals for welcome ad are empty.")
            return true
        }

        Logger.instance.logDebugWithTag(TAG, "Currently available time slots $availableTimeIntervals")
        val hourOfLastLoadedAd = lastLoadedDate.hour
        val currentHour = currentHour
        Logger.instance.logDebugWithTag(
            TAG,
            "Last lodaded hour $hourOfLastLoadedAd, current hour $currentHour"
        )
        // Example with slots "15,17,21": last load at 15 gives index 0; now 16 gives 0, and 0 > 0
        // is false; now 17 gives 1, so it is allowed. Hours before the first slot give -1, so 10
        // then 12 is refused.
        val timeIntervalForLastLoadedAd = availableTimeIntervals.findIntervalIndex(hourOfLastLoadedAd)
        val currentTimeInterval = availableTimeIntervals.findIntervalIndex(currentHour)

        Logger.instance.logDebugWithTag(
            TAG,
            "Current time interval $currentTimeInterval, last loaded interval $timeIntervalForLastLoadedAd"
        )

        // Strictly greater, so one load per slot.
        return currentTimeInterval > timeIntervalForLastLoadedAd
    }

    /**
     * Returns the index of the last interval that starts at or before the given hour, or -1 if there is none.
     */
    private fun List<Int>.findIntervalIndex(value: Int): Int {
        // Correct only on an ascending list, which parseTimeIntervals returns.
        return indexOfLast { it <= value }
    }

    private val Date.isBeforeToday: Boolean
        get() {
            // Midnight of today in Zurich; a fresh calendar per access keeps these set calls from
            // leaking.
            val today = zurichCalendar.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time

            return before(today)
        }

    // Hour 0 to 23 of the given date in Zurich time.
    private val Date.hour: Int
        get() = zurichCalendar
            .apply { time = this@hour }
            .get(Calendar.HOUR_OF_DAY)

    private val currentHour: Int
        get() = zurichCalendar
            .get(Calendar.HOUR_OF_DAY)

    // A new instance set to now on every read.
    private val zurichCalendar: Calendar
        get() = Calendar.getInstance(TimeZone.getTimeZone(TIME_ZONE))

    // Non-integer entries are dropped and the rest sorted; " 21, 15,x,17" gives [15, 17, 21].
    private fun String.parseTimeIntervals(): List<Int> {
        return split(",")
            .mapNotNull { it.trim().toIntOrNull() }
            .sorted()
    }

    private fun loadLastState(): WelcomeAdState? {
        val textState = GalviLinPreferenceManager.getWelcomeState() ?: return null

        return try {
            // A decode failure is logged and yields null, which canLoadWelcomeAd treats as
            // allowed.
            json.decodeFromString<WelcomeAdState>(textState)
                .also {
                    Logger.instance.logDebugWithTag(TAG, "Last loaded state is $it")
                }
        } catch (e: Exception) {
            Logger.instance.logException(e, "Couldn't load last state for welcome ad")
            null
        }
    }

    private fun saveState(channel: String, pageType: String?) {
        val currentTimestamp = System.currentTimeMillis()
        // If encoding fails, nothing is written and the previous state stays.
        try {
            val state = WelcomeAdState(
                lastLoadedTimestamp = currentTimestamp,
                channel = channel,
                pageType = pageType
            )
            val textState = json.encodeToString(state)
            Logger.instance.logDebug("Successfully save the new state for welcome ad $currentTimestamp, $channel, $pageType")
            GalviLinPreferenceManager.setWelcomeState(textState)
        } catch (e: Exception) {
            Logger.instance.logException(e, "Couldn't save welcome ad state.")
        }
    }

    private fun isAdForced(placement: String, channel: String) : Boolean {
        // A missing or non-string keyword value means not forced.
        val forcedKeywordValue = GalviLinServiceLocator.getKeywordsProvider()
            .buildKeywords(KeywordParameters(placement = placement, channel = channel))[FORCED_KEYWORD_KEY]
            as? String ?: return false
        return "qa".equals(forcedKeywordValue, ignoreCase = true)
    }

    /**
     * Checks if is possible to load welcome ad for the current time interval.
     *
     * For example: an app installed and run at 15:00 (3pm) and you have use case:
     * 15:00, 17:00, 21:00. So user gets 1st welcome ad and close the app and run it at 16:00 - he won't get a new ad,
     * only same day at 17:00.
     */
    fun canLoadAd(slotTimeIntervals: String?, placement: String, channel: String): Boolean {
        // The forced check comes first and skips stored state and slots.
        if (isAdForced(placement, channel)) return true // Don't even check and don't need wasted resources time slots - simply load the ad.

        return canLoadWelcomeAd(slotTimeIntervals)
            .also {
                Logger.instance.logDebugWithTag(TAG, "Welcome ad is possible to load for the current time slot: $it")
            }
    }

    fun onAdLoaded(channel: String, pageType: String?) {
        Logger.instance.logDebugWithTag(TAG, "Managed to load welcome ad for $channel and $pageType")
        saveState(channel, pageType)
    }

    fun reset() {
        // Storing null removes the state, so loadLastState returns null.
        GalviLinPreferenceManager.setWelcomeState(null)
        Logger.instance.logDebugWithTag(TAG, "Welcome ad state was reset.")
    }

    companion object {
        /**
         * The same zone sets both the day boundary and the slot hours.
         */
        private const val TIME_ZONE = "Europe/Zurich"
        private const val FORCED_KEYWORD_KEY = "admforce"
        private const val TAG = "StateManager"
    }

}
