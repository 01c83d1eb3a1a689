/*
 * Classifies this launch as a new install, an upgrade or a normal run by comparing the stored
 * version code with the current build's.
 */
package ch.blick.news.core.migration

import ch.blick.news.base.preference.Preference
import ch.blick.news.configuration.model.Configuration

class AppVersionStatusRepository(
    private val configuration: Configuration,
    private val preference: Preference,
) {

    /**
     * Computed once: the first read stores the current code in the counter, so later reads keep
     * the first result.
     */
    private val statusLazy = lazy { resolveAndStoreStatus() }

    val status: AppVersionStatus
        get() = statusLazy.value

    private fun resolveAndStoreStatus(): AppVersionStatus {
        return determineStatus(preference.counter).also {
            preference.counter = configuration.build.versionCode
        }
    }

    private fun determineStatus(lastAppVersionCode: Int?): AppVersionStatus {
        // Null means no code was stored yet; a stored 41 with build 42 yields
        // VersionUpgradeAppVersionStatus(41).
        return when (lastAppVersionCode) {
            null -> NewInstallAppVersionStatus
            configuration.build.versionCode ->
                NormalExecutionAppVersionStatus

            else -> VersionUpgradeAppVersionStatus(lastAppVersionCode)
        }
    }
}
