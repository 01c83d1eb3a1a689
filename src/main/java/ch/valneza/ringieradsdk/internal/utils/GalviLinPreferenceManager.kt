/*
 * Stores SDK identifiers, the welcome state, a cached remote configuration and debug and test
 * flags in the app's default SharedPreferences, all behind one process-wide object. initialize
 * must run before any other member, because every getter and setter goes through the lateinit
 * preferences field. String reads give null and flag reads give false when a key is absent. Writes
 * go through the saveString and saveBoolean extensions.
 */
package ch.valneza.ringieradsdk.internal.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import ch.valneza.ringieradsdk.internal.extensions.saveBoolean
import ch.valneza.ringieradsdk.internal.extensions.saveString

internal object GalviLinPreferenceManager {

    private const val PREFERENCE_KEY_SOFT_ID = "PREFERENCE_KEY_SOFT_ID"
    private const val PREFERENCE_KEY_REMOTE_CONFIG = "PREFERENCE_KEY_REMOTE_CONFIG"
    private const val PREFERENCE_KEY_ONE_ID = "PREFERENCE_KEY_ONE_ID"
    private const val PREFERENCE_KEY_ONE_ID_EMAIL_XOR = "PREFERENCE_KEY_ONE_ID_EMAIL_XOR"
    private const val PREFERENCE_KEY_ONE_ID_COOKIES = "PREFERENCE_KEY_ONE_ID_COOKIES"
    //shared preference key for welcome state
    private const val PREFERENCE_KEY_WELCOME_STATE = "riad_welc_state"

    private const val PREFERENCE_KEY_URLS_SETTINGS_DEBUG_MODE_ENABLED =
        "PREFERENCE_KEY_URLS_SETTINGS_DEBUG_MODE_ENABLED"
    private const val PREFERENCE_KEY_URLS_SETTINGS_TEST_MODE_ENABLED =
        "PREFERENCE_KEY_URLS_SETTINGS_TEST_MODE_ENABLED"

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException, so every getter
     * and setter depends on that call having happened first.
     */
    private lateinit var preferenceManager: SharedPreferences

    @JvmStatic
    fun initialize(context: Context) {
        // Only the first call binds the preferences. Later calls, even with another Context, keep
        // the original instance.
        if(!this::preferenceManager.isInitialized) {
            preferenceManager = PreferenceManager.getDefaultSharedPreferences(context)
        }
    }

    fun getPreferences(): SharedPreferences {
        return preferenceManager
    }
    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so this
     * returns without waiting for the write.
     */
    @JvmStatic
    fun  removePreference(key: String) = getPreferences().edit().remove(key).apply()

    fun getSoftId(): String? = getPreferences().getString(PREFERENCE_KEY_SOFT_ID, null)

    fun setSoftId(value: String?) = getPreferences().saveString(PREFERENCE_KEY_SOFT_ID, value)

    fun getWelcomeState(): String? = getPreferences().getString(PREFERENCE_KEY_WELCOME_STATE, null)

    // Sets the new user state for welcome screen
    fun setWelcomeState(value: String?) = getPreferences().saveString(PREFERENCE_KEY_WELCOME_STATE, value)


    fun setRemoteConfig(value: String?) = getPreferences().saveString(PREFERENCE_KEY_REMOTE_CONFIG, value)

    fun getRemoteConfig(): String? = getPreferences().getString(PREFERENCE_KEY_REMOTE_CONFIG, null)


    fun getOneId(): String? = getPreferences().getString(PREFERENCE_KEY_ONE_ID, null)

    fun setOneId(value: String?) = getPreferences().saveString(PREFERENCE_KEY_ONE_ID, value)

    fun setOneIdEmailXor(value: String?) = getPreferences().saveString(PREFERENCE_KEY_ONE_ID_EMAIL_XOR, value)

    fun setOneIdCookies(value: String?) = getPreferences().saveString(PREFERENCE_KEY_ONE_ID_COOKIES, value)

    fun getOneIdEmailXor(): String? = getPreferences().getString(PREFERENCE_KEY_ONE_ID_EMAIL_XOR, null)

    /**
     * Unlike the other getters, orEmpty turns a missing value into an empty string, so this never
     * actually returns null despite its nullable type.
     */
    fun getOneIdCookies(): String? = getPreferences().getString(PREFERENCE_KEY_ONE_ID_COOKIES, null).orEmpty()


    /**
     * Both mode flags read false until a true value has been stored under their keys.
     */
    fun isDebugModeEnabled(): Boolean = getPreferences().getBoolean(PREFERENCE_KEY_URLS_SETTINGS_DEBUG_MODE_ENABLED, false)

    fun setDebugModeEnabled(value: Boolean) = getPreferences().saveBoolean(PREFERENCE_KEY_URLS_SETTINGS_DEBUG_MODE_ENABLED, value)

    fun isTestModeEnabled(): Boolean = getPreferences().getBoolean(PREFERENCE_KEY_URLS_SETTINGS_TEST_MODE_ENABLED, false)
}
