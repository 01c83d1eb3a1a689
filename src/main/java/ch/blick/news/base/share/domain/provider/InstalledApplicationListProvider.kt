package ch.blick.news.base.share.domain.provider

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import ch.blick.news.base.share.domain.model.InstalledApplicationModel

/**
 * Provider for a list of installed applications that are capable of sharing text.
 */
class InstalledApplicationListProvider(
        private val context: Context,
        private val shareIntentProvider: ShareIntentProvider
) {
    /**
     * Gets a list of installed applications that are capable of sharing text.
     * Applications with the same label are filtered out and only the first one of them is contained
     * in the list.
     *
     * @return the list of [InstalledApplicationModel] capable of sharing text
     */
    fun getInstalledApplications() : List<InstalledApplicationModel> {
        val packageManager = context.packageManager
        // MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT, which are the ones
        // an implicit share intent can start.
        val resolveInfos = packageManager.queryIntentActivities(
                shareIntentProvider.createShareIntent(),
                PackageManager.MATCH_DEFAULT_ONLY
        )
        // The set is created on every call, so each call removes duplicates from scratch.
        val installedApplications = mutableSetOf<String>()
        return resolveInfos
                .filter {
                    // Set.add returns false for a label already seen, so only the first activity
                    // with a given label is kept, even across different packages.
                    installedApplications.add(it.activityInfo.applicationInfo.loadLabel(packageManager).toString())
                }
                .map {
                    it.activityInfo.applicationInfo
                }
                .map {
                    it.toModel()
                }
    }

    private fun ApplicationInfo.toModel(): InstalledApplicationModel {
        return InstalledApplicationModel(
                iconDrawable = this.loadIcon(context.packageManager),
                name = this.loadLabel(context.packageManager).toString(),
                packageName = this.packageName
        )
    }
}
