/*
 * Keeps app-wide boolean flags that any thread may read or write: two volatile properties for
 * logout and background state, and six atomic flags, each recording whether one named component
 * was initialized. Every accessor is a single get or set, so no two flags ever change together.
 */
package ch.blick.news.core.state

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds application-wide state flags that may be read and written from any thread.
 */
class AppStateRepository {

    /**
     * Volatile makes each write visible to later reads on other threads; no locking is done.
     */
    @Volatile
    var logoutInProgress: Boolean = false

    @Volatile
    var inBackground: Boolean = false

    /**
     * All six flags start false and change only through their setter, which overwrites without
     * comparing.
     */
    private val apgInitializedFlag = AtomicBoolean(false)
    private val cmpInitialized = AtomicBoolean(false)
    private val comScoreInitialized = AtomicBoolean(false)
    private val kropkaInitialized = AtomicBoolean(false)
    private val pianoC1xInitialized = AtomicBoolean(false)
    private val galviLinSdkInitialized = AtomicBoolean(false)

    fun isApgInitialized(): Boolean = apgInitializedFlag.get()

    fun isCmpInitialized(): Boolean = cmpInitialized.get()

    fun isComScoreInitialized(): Boolean = comScoreInitialized.get()

    fun isKropkaInitialized(): Boolean = kropkaInitialized.get()

    fun isPianoC1xInitialized(): Boolean = pianoC1xInitialized.get()

    fun isGalviLinSdkInitialized(): Boolean = galviLinSdkInitialized.get()

    fun setApgInitialized(value: Boolean) {
        apgInitializedFlag.set(value)
    }

    fun setCmpInitialized(value: Boolean) {
        cmpInitialized.set(value)
    }

    fun setComScoreInitialized(value: Boolean) {
        comScoreInitialized.set(value)
    }

    fun setKropkaInitialized(value: Boolean) {
        kropkaInitialized.set(value)
    }

    fun setPianoC1xInitialized(value: Boolean) {
        pianoC1xInitialized.set(value)
    }

    fun setGalviLinSdkInitialized(value: Boolean) {
        galviLinSdkInitialized.set(value)
    }
}
