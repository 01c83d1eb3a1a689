/*
 * Closed set of commands the version-upgrade view model sends to its screen.
 */
package ch.blick.news.ui.versionupgrade

sealed class VersionUpgradeViewModelAction
