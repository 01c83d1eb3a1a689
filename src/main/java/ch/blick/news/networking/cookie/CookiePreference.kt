/*
 * Wraps a private SharedPreferences file that holds the cookie entries, and from builds it from a
 * Context. Each write or removal opens its own editor and applies it, so a batch of n cookies
 * means n separate edits.
 */
package ch.blick.news.networking.cookie

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting

class CookiePreference @VisibleForTesting constructor(
    private val sharedPreferences: SharedPreferences
) {

    companion object {

        private const val COOKIE_PREFERENCE_NAME =
            "cookie_preference"

        internal fun from(context: Context): CookiePreference {
            val sharedPreferences = context
                .getSharedPreferences(COOKIE_PREFERENCE_NAME, Context.MODE_PRIVATE)

            return CookiePreference(
                sharedPreferences
            )
        }
    }

    internal fun getAllEntries(): Map<String, Any?> {
        return sharedPreferences.all
    }

    internal fun putOrRemove(
        key: String,
        value: String?
    ) {
        // A null value deletes the key instead of storing null.
        if (value != null) {
            putString(
                key,
                value
            )
        } else {
            remove(key)
        }
    }

    internal fun remove(
        key: String
    ) {
        // apply updates the in-memory map at once and writes to disk asynchronously, reporting no
        // result or error.
        sharedPreferences
            .edit()
            .remove(key)
            .apply()
    }

    private fun putString(
        key: String,
        value: String?
    ) {
        sharedPreferences
            .edit()
            .putString(key, value)
            .apply()
    }
}
