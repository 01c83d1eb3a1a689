/*
 * Maps app version codes to migration versions; getVersionOrNull returns null when the
 * VersionCodeProvider has no upgrade code, and 1 otherwise.
 */
package ch.blick.news.core.migration.blu.provider

import ch.blick.news.core.blu.provider.VersionCodeProvider

class MigrationVersionProvider(
    private val versionCodeProvider: VersionCodeProvider,
) {

    fun getVersion(): Int = versionCodeProvider.getVersionCode().toMigrationVersion()

    fun getVersionOrNull(): Int? = versionCodeProvider.getUpgradeVersionCode()?.toMigrationVersion()

    // Every app version currently maps to migration version 1.
    private fun Int.toMigrationVersion(): Int {
        return 1
    }

}
