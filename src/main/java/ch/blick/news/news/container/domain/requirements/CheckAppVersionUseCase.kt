/*
 * Fetches the version requirements from the remote source and turns them into a Completable that
 * completes when the running build meets them and fails with AppVersionOutdatedException when it
 * does not. The check runs inside doOnSuccess, so the exception thrown there becomes the stream's
 * error.
 */
package ch.blick.news.news.container.domain.requirements

import ch.blick.news.news.container.data.requirements.VersionRequirements
import ch.blick.news.news.container.data.requirements.remote.VersionRequirementsRemoteDataSource
import ch.blick.news.news.container.domain.requirements.checker.VersionRequirementsChecker
import io.reactivex.Completable

class CheckAppVersionUseCase(
    private val versionRequirementsChecker: VersionRequirementsChecker,
    private val versionRequirementsRemoteDataSource: VersionRequirementsRemoteDataSource
) {

    fun checkAppVersion(): Completable {
        return versionRequirementsRemoteDataSource
            .getVersionRequirements()
            .doOnSuccess(::verifyAppVersion)
            .ignoreElement()
    }

    @Throws(AppVersionOutdatedException::class)
    private fun verifyAppVersion(requirements: VersionRequirements) {
        if (!versionRequirementsChecker.isCompatible(requirements)) {
            throw AppVersionOutdatedException(requirements)
        }
    }

    class AppVersionOutdatedException(private val requirements: VersionRequirements) :
        Throwable(message = "App version is outdated. minAppVersion: ${requirements.minAppVersion}")
}
