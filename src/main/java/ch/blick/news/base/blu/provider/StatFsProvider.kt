/*
 * Creates a StatFs for a path; an invalid path throws IllegalArgumentException.
 */
package ch.blick.news.base.blu.provider

import android.os.StatFs

class StatFsProvider {
    @Throws(IllegalArgumentException::class)
    fun createStatFs(absolutePath: String): StatFs {
        return StatFs(absolutePath)
    }
}
