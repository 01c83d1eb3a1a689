package ch.blick.news.core.migration

/**
 * Application version statuses.
 * @see AppVersionStatusRepository
 */
sealed interface AppVersionStatus
