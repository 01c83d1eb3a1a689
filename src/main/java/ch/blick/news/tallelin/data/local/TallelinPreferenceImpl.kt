/*
 * Persists the user's full name and phone in SharedPreferences behind TallelinPreference. Each
 * setter writes a non-null value and deletes the key on null, so a later getter returns null
 * rather than an old value.
 */
package ch.blick.news.tallelin.data.local

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import ch.blick.news.tallelin.domain.contract.dependency.TallelinPreference
import androidx.core.content.edit

class TallelinPreferenceImpl(
    private val preferences: SharedPreferences
) : TallelinPreference {

    override fun getFullName(): String? = getString(PreferenceConstants.Keys.FULL_NAME)

    override fun setFullName(value: String?) {
        // A null value removes the key instead of storing null. The same pattern is used in
        // setPhone.
        value?.let { putString(PreferenceConstants.Keys.FULL_NAME, it) } ?: remove(PreferenceConstants.Keys.FULL_NAME)
    }

    override fun getPhone(): String? = getString(PreferenceConstants.Keys.PHONE)

    override fun setPhone(value: String?) {
        value?.let { putString(PreferenceConstants.Keys.PHONE, it) } ?: remove(PreferenceConstants.Keys.PHONE)
    }

    @VisibleForTesting
    fun remove(key: String) {
        // apply updates the in-memory map at once and writes to disk in the background, so an
        // immediate getString already sees the removal.
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        return preferences.getString(key, defaultValue)
    }

    private fun putString(key: String, value: String?) {
        // The androidx edit extension applies rather than commits by default.
        preferences.edit { putString(key, value) }
    }
}
