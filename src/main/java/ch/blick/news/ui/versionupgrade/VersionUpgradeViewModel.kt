/*
 * Builds store links from the app's package name and pushes them as one-shot actions to any
 * observer. The PublishSubject keeps no history, so an action emitted while no one is subscribed
 * is lost.
 */
package ch.blick.news.ui.versionupgrade

import androidx.lifecycle.ViewModel

import ch.blick.news.base.blu.provider.PackageNameProvider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class VersionUpgradeViewModel(
    private val packageNameProvider: PackageNameProvider
) : ViewModel() {

    private val actionSubject = PublishSubject.create<VersionUpgradeViewModelAction>()

    fun observeActions(): Observable<VersionUpgradeViewModelAction> {
        // hide() keeps observers from casting back to the subject and emitting items themselves.
        return actionSubject.hide()
    }

    fun requestPlayStoreUpgrade() {
        val packageName = packageNameProvider.getPackageName()
        val marketUrl = "market://details?id=$packageName"
        val webPageUrl = "https://play.google.com/store/apps/details?id=$packageName"
        actionSubject.onNext(
            OpenPlayStoreAction(
                marketUrl = marketUrl,
                webPageUrl = webPageUrl
            )
        )
    }

}
