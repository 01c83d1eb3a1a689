package ch.blick.news.core.migration

/**
 * Indicating this is a version upgrade.
 * See [AppVersionStatusRepository] to know when an app installation is new.
 */
data class VersionUpgradeAppVersionStatus(val lastAppVersionCode: Int) : AppVersionStatus
