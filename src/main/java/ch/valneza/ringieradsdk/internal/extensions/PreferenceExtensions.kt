package ch.valneza.ringieradsdk.internal.extensions

import android.content.SharedPreferences

/**
 * Saves a [Boolean] value to [SharedPreferences] with the specified [key].
 *
 * @param key The key under which to store the value.
 * @param value The [Boolean] to save.
 */
fun SharedPreferences.saveBoolean(key: String, value: Boolean) {
    // apply updates memory at once and writes to disk asynchronously, so write failures are not
    // reported.
    edit().putBoolean(key, value).apply()
}

/**
 * Saves a [String] value to [SharedPreferences] with the specified [key].
 *
 * @param key The key under which to store the value.
 * @param value The [String] to save, can be null.
 */
fun SharedPreferences.saveString(key: String, value: String?) {
    // A null value removes the key.
    edit().putString(key, value).apply()
}
