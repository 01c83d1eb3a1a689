/*
 * Returns a File under the application cache directory, and creates that path as directories when
 * it does not exist yet.
 */
package ch.blick.news.base.blu.provider

import android.content.Context
import java.io.File

class FileProvider(private val context: Context) {
    fun getCacheFile(
        fileName: String
    ): File {
        return File(context.applicationContext.cacheDir, fileName).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }
}
