/*
 * Decides whether the installed build satisfies the remote requirements. It parses the configured
 * build version name and the required minimum version into VersionModel values and compares them,
 * and only minAppVersion is checked.
 */
package ch.blick.news.news.container.domain.requirements.checker

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.container.data.requirements.VersionRequirements
import ch.blick.news.news.container.domain.requirements.parser.VersionModelParser
import ch.blick.news.news.interfaces.NewsConfiguration

class VersionRequirementsChecker(
    private val newsConfiguration: NewsConfiguration,
    private val versionModelParser: VersionModelParser,
) {

    fun isCompatible(requirements: VersionRequirements): Boolean {
        return isMinVersionSatisfied(requirements.minAppVersion)
    }

    @VisibleForTesting
    fun isMinVersionSatisfied(minAppVersion: String?): Boolean {
        // A missing minimum version means there is no constraint, so any build counts as
        // compatible.
        if (minAppVersion != null) {
            return !isBuildVersionOutdated(newsConfiguration.build.versionName, minAppVersion)
        }
        return true
    }

    @VisibleForTesting
    fun isBuildVersionOutdated(buildVersion: String, requiredVersion: String): Boolean {
        val buildVersionModel = versionModelParser.parseVersion(buildVersion)
        val requiredVersionModel = versionModelParser.parseVersion(requiredVersion)

        // The comparison is strictly less than, so a build equal to the minimum is not outdated:
        // 4.5.0 against 4.5.0 passes.
        return buildVersionModel < requiredVersionModel
    }

    companion object
}
