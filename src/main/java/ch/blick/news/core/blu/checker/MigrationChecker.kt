/*
 * Decides whether a migration should run after an app upgrade. shouldMigrate returns true only
 * when the stored status is a version upgrade, the provider reports a non-null version below its
 * getVersion value, and the migrator is not yet marked migrated. Every other case returns false.
 */
package ch.blick.news.core.blu.checker

import ch.blick.news.core.migration.AppMigrator
import ch.blick.news.core.migration.AppVersionStatusRepository
import ch.blick.news.core.migration.VersionUpgradeAppVersionStatus
import ch.blick.news.core.migration.blu.provider.MigrationVersionProvider

class MigrationChecker(
    private val appMigrator: AppMigrator,
    private val appVersionStatusRepository: AppVersionStatusRepository,
    private val migrationVersionProvider: MigrationVersionProvider
) {
    fun shouldMigrate(): Boolean {
        val status = appVersionStatusRepository.status
        return if (status !is VersionUpgradeAppVersionStatus) {
            false
        } else {
            val versionOrNull = migrationVersionProvider.getVersionOrNull()
            if (versionOrNull != null) {
                // With a stored value of 3 and a required value of 5, the result depends on the
                // migrator flag; a stored value of 5 or above returns false.
                if (versionOrNull >= migrationVersionProvider.getVersion()) {
                    false
                } else {
                    !appMigrator.migrated
                }
            } else {
                false
            }
        }
    }
}
