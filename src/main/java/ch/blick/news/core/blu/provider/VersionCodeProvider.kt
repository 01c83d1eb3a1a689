/*
 * Supplies the current build version code from configuration and, after an upgrade, the previous
 * version code.
 */
package ch.blick.news.core.blu.provider

import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.migration.AppVersionStatusRepository
import ch.blick.news.core.migration.VersionUpgradeAppVersionStatus

class VersionCodeProvider(
    private val appVersionStatusRepository: AppVersionStatusRepository,
    private val configuration: Configuration,
) {

    fun getVersionCode(): Int = configuration.build.versionCode

    /**
     * Returns lastAppVersionCode only when the stored status is a version upgrade; for any other
     * status the result is null.
     */
    fun getUpgradeVersionCode(): Int? = appVersionStatusRepository.status.let {
        if (it is VersionUpgradeAppVersionStatus) {
            it.lastAppVersionCode
        } else {
            null
        }
    }

}
