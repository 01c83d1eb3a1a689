/*
 * Wraps one SharedPreferences instance as typed, nullable properties, each bound to a key from
 * PreferenceConstants.Keys. Reads go through getBooleanOrNull, getIntOrNull or getString, which
 * return null while the key is absent. Writes go through private save or commit helpers, and in
 * the nullable ones a null value deletes the key so the property reads null again. Helpers named
 * save persist with apply, which writes to disk in the background, and those named commit persist
 * with commit, which blocks until written, so the helper a setter uses decides whether its write
 * is on disk before the setter returns.
 */
package ch.blick.news.base.preference

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.preference.PreferenceConstants.Keys as PrefKeys

/**
 * All state lives in the injected SharedPreferences and this class keeps no cache, so every getter
 * reads the current stored value.
 */
class Preference(private val sharedPreferences: SharedPreferences) {

    companion object

    private fun saveBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    /**
     * Null removes the key rather than writing false, which keeps three states: true, false and
     * unset.
     */
    private fun saveNullableBoolean(key: String, value: Boolean?) {
        value?.let {
            saveBoolean(key, it)
        } ?: run {
            removeKey(key)
        }
    }

    /**
     * Works like saveNullableBoolean but synchronously, including the removal, which goes through
     * removeKeySync.
     */
    private fun commitNullableBoolean(key: String, value: Boolean?) {
        value?.let {
            commitBoolean(key, it)
        } ?: run {
            removeKeySync(key)
        }
    }

    /**
     * commit blocks the calling thread until the write reaches disk, and its success result is
     * ignored here.
     */
    private fun commitBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean(key, value)
            commit()
        }
    }

    private fun saveInt(key: String, value: Int) {
        sharedPreferences.edit().apply {
            putInt(key, value)
            apply()
        }
    }

    private fun saveNullableInt(key: String, value: Int?) {
        value?.let {
            saveInt(key, it)
        } ?: run {
            removeKey(key)
        }
    }

    /**
     * A null value is passed directly to putString here, unlike saveNullableString, which sends
     * null to removeKey.
     */
    private fun saveString(key: String, value: String?) {
        sharedPreferences.edit().apply {
            putString(key, value)
            apply()
        }
    }

    private fun saveNullableString(key: String, value: String?) {
        value?.let {
            saveString(key, it)
        } ?: run {
            removeKey(key)
        }
    }

    private fun commitString(key: String, value: String?) {
        sharedPreferences.edit().apply {
            putString(key, value)
            commit()
        }
    }

    fun removeKey(key: String) {
        sharedPreferences.edit().apply {
            remove(key)
            apply()
        }
    }

    /**
     * commitNullableBoolean calls this in production code to clear flags synchronously, not only
     * from tests.
     */
    @VisibleForTesting
    fun removeKeySync(key: String) {
        sharedPreferences.edit().apply {
            remove(key)
            commit()
        }
    }

    private fun hasKey(key: String) = sharedPreferences.contains(key)

    @VisibleForTesting
    fun getBooleanValue(key: String, defValue: Boolean) = sharedPreferences.getBoolean(key, defValue)

    /**
     * Checking contains first means the false default is never returned for a stored key: an
     * absent key gives null and a stored false gives false.
     */
    fun getBooleanOrNull(key: String) =
        if (hasKey(key)) {
            getBooleanValue(key, false)
        } else {
            null
        }

    fun getString(key: String, defValue: String? = null) = sharedPreferences.getString(key, defValue)

    /**
     * The -1 is only a placeholder default, since a present key returns its stored int, so a
     * stored -1 and a missing key still read as -1 and null.
     */
    private fun getIntOrNull(key: String): Int? =
        if (sharedPreferences.contains(key)) {
            sharedPreferences.getInt(key, -1)
        } else {
            null
        }

    /**
     * Written with commit so the identifier is on disk when this returns, and identifier below is
     * read-only, so this is its only setter.
     */
    fun setIdentifier(value: String) {
        commitString(PrefKeys.IDENTIFIER, value)
    }

    val identifier: String?
        get() = getString(PrefKeys.IDENTIFIER)

    /**
     * completed, firstString, counter, label and subtitle persist with apply, so a process killed
     * right after setting one may lose that write, while the flag properties below use commit.
     */
    var completed: Boolean?
        get() = getBooleanOrNull(PrefKeys.COMPLETED)
        set(value) = saveNullableBoolean(PrefKeys.COMPLETED, value)

    var firstString: String?
        get() = getString(PrefKeys.FIRST_STRING)
        set(value) = saveNullableString(PrefKeys.FIRST_STRING, value)

    var flagOne: Boolean?
        get() = getBooleanOrNull(PrefKeys.FLAG_ONE)
        set(value) = commitNullableBoolean(PrefKeys.FLAG_ONE, value)

    var flagTwo: Boolean?
        get() = getBooleanOrNull(PrefKeys.FLAG_TWO)
        set(value) = commitNullableBoolean(PrefKeys.FLAG_TWO, value)

    var counter: Int?
        get() = getIntOrNull(PrefKeys.COUNTER)
        set(value) = saveNullableInt(PrefKeys.COUNTER, value)

    var flagThree: Boolean?
        get() = getBooleanOrNull(PrefKeys.FLAG_THREE)
        set(value) = commitNullableBoolean(PrefKeys.FLAG_THREE, value)

    var flagFour: Boolean?
        get() = getBooleanOrNull(PrefKeys.FLAG_FOUR)
        set(value) = commitNullableBoolean(PrefKeys.FLAG_FOUR, value)

    var flagFive: Boolean?
        get() = getBooleanOrNull(PrefKeys.FLAG_FIVE)
        set(value) = commitNullableBoolean(PrefKeys.FLAG_FIVE, value)

    var label: String?
        get() = getString(PrefKeys.LABEL)
        set(value) = saveNullableString(PrefKeys.LABEL, value)

    var flagSix: Boolean?
        get() = getBooleanOrNull(PrefKeys.FLAG_SIX)
        set(value) = commitNullableBoolean(PrefKeys.FLAG_SIX, value)

    /**
     * alias and title use saveString, so setting null hands null to putString instead of calling
     * removeKey.
     */
    var alias: String?
        get() = getString(PrefKeys.ALIAS)
        set(value) = saveString(PrefKeys.ALIAS, value)

    var title: String?
        get() = getString(PrefKeys.TITLE)
        set(value) = saveString(PrefKeys.TITLE, value)

    var subtitle: String?
        get() = getString(PrefKeys.SUBTITLE)
        set(value) = saveNullableString(PrefKeys.SUBTITLE, value)

    var flagSeven: Boolean?
        get() = getBooleanOrNull(PrefKeys.FLAG_SEVEN)
        set(value) = commitNullableBoolean(PrefKeys.FLAG_SEVEN, value)

    var flagEight: Boolean?
        get() = getBooleanOrNull(PrefKeys.FLAG_EIGHT)
        set(value) = commitNullableBoolean(PrefKeys.FLAG_EIGHT, value)

    var flagNine: Boolean?
        get() = getBooleanOrNull(PrefKeys.FLAG_NINE)
        set(value) = commitNullableBoolean(PrefKeys.FLAG_NINE, value)

    var flagTen: Boolean?
        get() = getBooleanOrNull(PrefKeys.FLAG_TEN)
        set(value) = commitNullableBoolean(PrefKeys.FLAG_TEN, value)

    var debugMode: Boolean?
        get() = getBooleanOrNull(PrefKeys.DEBUG_MODE)
        set(value) = commitNullableBoolean(PrefKeys.DEBUG_MODE, value)

    var flagTrackingActive: Boolean?
        get() = getBooleanOrNull(PrefKeys.FLAG_TRACKING_ACTIVE)
        set(value) = commitNullableBoolean(PrefKeys.FLAG_TRACKING_ACTIVE, value)

    var newProfileTooltipShown: Boolean?
        get() = getBooleanOrNull(PrefKeys.NEW_PROFILE_TOOLTIP_SHOWN)
        set(value) = commitNullableBoolean(PrefKeys.NEW_PROFILE_TOOLTIP_SHOWN, value)

    var testSectionEnabled: Boolean?
        get() = getBooleanOrNull(PrefKeys.TEST_SECTION_ENABLED)
        set(value) = commitNullableBoolean(PrefKeys.TEST_SECTION_ENABLED, value)

    var followMyTeamEnabledOverride: Boolean?
        get() = getBooleanOrNull(PrefKeys.FOLLOW_MY_TEAM_ENABLED_OVERRIDE)
        set(value) = commitNullableBoolean(PrefKeys.FOLLOW_MY_TEAM_ENABLED_OVERRIDE, value)

    var isTopicAddSubscriptionOnboardingShown: Boolean?
        get() = getBooleanOrNull(PrefKeys.TOPIC_ADD_SUBSCRIPTION_ONBOARDING_SHOWN)
        set(value) = commitNullableBoolean(PrefKeys.TOPIC_ADD_SUBSCRIPTION_ONBOARDING_SHOWN, value)

    /**
     * Returns null until setSportLiveNotification has been called once, and after that the value
     * can only be changed, not unset, since the setter takes a non-null Boolean.
     */
    fun isSportLiveNotificationActive(): Boolean? = getBooleanOrNull(PrefKeys.SPORT_LIVE_NOTIFICATION_ACTIVE)

    fun setSportLiveNotification(value: Boolean) {
        commitBoolean(PrefKeys.SPORT_LIVE_NOTIFICATION_ACTIVE, value)
    }

}
