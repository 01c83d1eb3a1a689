/*
 * Copies the streamUrl value of the required dependency into private shared preferences as the
 * license entry.
 */
package ch.blick.news.seldato

import android.content.Context
import android.text.TextUtils
import ch.blick.news.seldato.di.SeldaToRequiredDependency

class SeldaToInitializer(
    private val requiredDependency: SeldaToRequiredDependency,
    private val context: Context,
) {
    fun saveLicense() {
        val license = requiredDependency.streamUrl
        // Null or empty values leave any stored entry untouched; apply writes in the background
        // without blocking the caller.
        if (!TextUtils.isEmpty(license)) {
            context.getSharedPreferences("jw-prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("jw-license", license)
                .apply()
        }
    }
}
