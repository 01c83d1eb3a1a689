package ch.blick.news.core.migration

/**
 * Indicating this is NOT a new app installation nor a version upgrade.
 * See [AppVersionStatusRepository] to know when it's a new install or version upgrade.
 */
object NormalExecutionAppVersionStatus : AppVersionStatus
