package ch.blick.news.core.migration

/**
 * Indicating this is a new app installation.
 * See [AppVersionStatusRepository] to know when an app installation is new.
 */
object NewInstallAppVersionStatus : AppVersionStatus
