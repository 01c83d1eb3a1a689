package ch.valneza.ringieradsdk.internal.utils.initializer

/**
 * [InitializerManager] manages initialization config
 *          of the Ad SDK as well as its dependencies.
 */
interface InitializerManager {

    /**
     * Initialize the SDK and its dependencies.
     * Completion indication through callback [addOnInitReadyListener]
     */
    fun initialize(
        xandrMemberId: Int,
        prebidServerUrl: String,
        prebidTestMode: Boolean
    )

    /**
     * Set an [OnInitReadyListener] callback for SDK initialization completion
     */
    fun addOnInitReadyListener(listener: OnInitReadyListener)

    /**
     * Remove a specific [OnInitReadyListener] callback
     */
    fun removeOnInitReadyListener(listener: OnInitReadyListener)

    /**
     * Log success of SDK initialization call
     */
    fun logInitSuccess()

    /**
     * Callback interface for SDK initialization completion.
     */
    interface OnInitReadyListener {
        // In InitializerManagerImpl this runs only after Xandr reports success. It runs again on
        // every later notification, and never when Xandr init fails.
        fun onInitReady()
    }
}
