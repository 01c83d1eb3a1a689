/*
 * Returns the context's package name, which is read once on the first call and then cached.
 */
package ch.blick.news.base.blu.provider

import android.content.Context

class PackageNameProvider(private val context: Context) {

    fun getPackageName(): String = packageName.value

    private val packageName = lazy {
        context.packageName
    }
}
