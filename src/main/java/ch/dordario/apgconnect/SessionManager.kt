package ch.dordario.apgconnect

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.core.app.JobIntentService

import ch.dordario.apgconnect.networking.NetworkService
import ch.dordario.apgconnect.utils.APGLog

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * The @[SessionManager] is a helper class that keeps track of essential values
 * concerning user's session.
 *
 * It takes care of initialization, resumes and expiration of user's session.
 */
internal class SessionManager(context: Context?, looper: Looper?, private val languageCode: String?) : BaseManager(context!!, looper) {

    /**
     * The current session token.
     *
     * @return [sessionToken] of the current session
     */
    var sessionToken: String? = null
        @Synchronized get() = field
        /**
         * Only refreshSession replaces the token.
         */
        private set
    private var clientId: String? = null
    private var mainHandler: Handler? = null
    /**
     * Timer handler class that provides scheduled execution of timed task.
     */
    private var timer: Timer = Timer()
    /**
     * Whether the [timer] that verifies the session is running.
     */
    private var isTimerActive: Boolean = false
    private var backgroundTime: Date? = null
    private var sessionStartTime: Date? = null
    /**
     * Milliseconds of the last initialize attempt, updated even when the attempt is skipped.
     */
    private var lastInitTime: Long? = null

    /**
     * The duration interval used by a #timer for periodic verification
     * if session token and user's session needs to be considered for refresh.
     */
    private val timerIntervalSec = 60 /* seconds */
    /**
     * 5 * 60 * 60 = 18000 seconds.
     */
    private val sessionTimeoutSec = 5 * 60 * 60 /* seconds (5h) */
    /**
     * Threshold for session's activity. If the app stays in background longer
     * than this, the session is refreshed on resume.
     */
    private val inactivityTimeoutSec = 10 * 60 /* seconds (a.k.a. 10 min) */

    /**
     * Enqueues the initialization call. A repeated call within a second is skipped.
     *
     */
    private fun initialize() {
        val currentTime = System.currentTimeMillis()
        var lastTime = lastInitTime

        // Skipped calls also move lastInitTime. Calls at 0, 800 and 1600 ms skip both later ones,
        // because 1600 - 800 < 1000.
        if (lastTime != null &&
            currentTime - lastTime < 1000) {
            APGLog.error(APGLog.Category.NETWORKING, "Second init call skipped")
            lastInitTime = currentTime
            return
        }
        lastInitTime = currentTime
        APGLog.debug(APGLog.Category.NETWORKING, "START INITIALIZATION CALL")

        val intent = Intent(getContext(), NetworkService::class.java).apply {
            // Call type 0 is the same value BaseManager uses for INITIALIZE.
            putExtra("networkCallType", 0)
        }

        JobIntentService.enqueueWork(getContext()!!, NetworkService::class.java, 1000, intent)
    }

    /**
     * Generates a random UUID string.
     *
     * @return the UUID in lower case
     */
    private fun normalizeId(): String {
        return UUID.randomUUID().toString().lowercase()
    }

    /**
     * Creates a [timer] based on the specified period [timerIntervalSec].
     * The [timer] is a class that provides scheduled execution of timed task.
     *
     */
    private fun startTimer() {
        if (isTimerActive) {
            return
        }

        isTimerActive = true
        // A cancelled Timer cannot schedule again, so each start creates a new one.
        timer = Timer()
        // First run after 60 s, then every 60 s, on the timer's own thread. Every tick enqueues a
        // session call; the session is refreshed only once it is older than 5 h.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                startSession()
                if (!isSessionExpired()) return
                APGLog.debug(APGLog.Category.SYSTEM, "REFRESHING SESSION OBJECTS - session expired")
                refreshSession()
            }
        }, (timerIntervalSec * 1000).toLong(), (timerIntervalSec * 1000).toLong())
    }

    /**
     * Stopps [timer] that was periodically verifying if session is valid.
     * Cancel [timer] and purge its scheduled tasks.
     *
     */
    private fun stopTimer() {
        isTimerActive = false
        // Cancel stops further runs; purge then drops the cancelled tasks from the queue.
        timer.cancel()
        timer.purge()
    }

    override fun start() {
        mainHandler = Handler(Looper.getMainLooper())
        // New ids and start time are set before the initialize call is enqueued.
        refreshSession()
        initialize()
        super.start()
    }

    /**
     * On resume [startTimer] and, if the app was inactive for too long,
     * [refreshSession].
     *
     */
    override fun resume() {
        // Does nothing if the timer is already active.
        startTimer()

        // backgroundTime is null until the first pause, so a resume before any pause never
        // refreshes.
        if (isInactiveTooLong()) {
            APGLog.debug(APGLog.Category.SYSTEM, "REFRESHING SESSION - Inactive for too long")
            refreshSession()
        }
    }

    /**
     * When APGApplication pause [stopTimer] which verifies session token
     * validity and also update [backgroundTime] value for purpose of
     * discovering if session has been inactive for too long.
     *
     */
    override fun pause() {
        stopTimer()
        // Never cleared on resume; each check measures from the most recent pause.
        backgroundTime = Date()
    }

    internal fun isSessionExpired(): Boolean {
        // False until refreshSession has set a start time.
        return sessionStartTime?.exceedsThreshold(Date(), sessionTimeoutSec) ?: false
    }

    internal fun isInactiveTooLong(): Boolean {
        return backgroundTime?.exceedsThreshold(Date(), inactivityTimeoutSec) ?: false
    }

    fun getLanguageCode(): String? {
        return languageCode
    }

    /**
     * Getter for user's [clientId]
     *
     * @return value of clientId, or a newly generated id if none is cached
     */
    @Synchronized
    fun getClientId(): String? {
        // Without cacheClientId, every call returns a different newly generated id.
        return clientId ?: normalizeId()
    }

    /**
     * Build the intent to start the sessionCall and place it to the JobIntentService
     *
     */
    internal fun startSession() {
        APGLog.debug(APGLog.Category.NETWORKING, "START SESSION CALL")

        val intent = Intent(getContext(), NetworkService::class.java).apply {
            putExtra("networkCallType", 2)
        }

        JobIntentService.enqueueWork(getContext()!!, NetworkService::class.java, 1000, intent)
    }

    /**
     * Generates and caches a new [clientId].
     *
     */
    @Synchronized
    fun cacheClientId() {
        clientId = normalizeId()
    }

    /**
     * Refresh user's session: new [clientId], new [sessionToken]
     * and a new session start time.
     *
     */
    @Synchronized
    fun refreshSession() {
        cacheClientId()
        sessionStartTime = Date()
        sessionToken = normalizeId()
    }
}
