/*
 * Keeps the two-step report form state and turns user steps into one-off actions for the UI.
 * submitContent stores the content step and asks for the contact info screen; sendReport stores
 * the contact details, emits the full report and tracks the send. Actions go through a
 * PublishSubject observed on uiScheduler, so a subscriber sees only actions emitted after it
 * subscribes. The tracking methods snapshot whatever the form fields hold at that moment.
 */
package ch.blick.news.tallelin.ui

import android.net.Uri

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel

import ch.blick.news.tallelin.ui.contract.api.TallelinTracker
import ch.blick.news.tallelin.ui.interfaces.TallelinNavigationController
import ch.blick.news.tallelin.ui.model.ContentType
import ch.blick.news.tallelin.ui.model.TallelinStateModel

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

internal class TallelinViewModel(
    private val tallelinTracker: TallelinTracker,
    private val navigationController: TallelinNavigationController,
    private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * Hidden in getActions so that subscribers cannot push actions themselves.
     */
    private val actionSubject: Subject<TallelinViewModelAction> = PublishSubject.create()

    fun getActions(): Observable<TallelinViewModelAction> = actionSubject.hide()
        .observeOn(uiScheduler)

    fun goToContentScreen() {
        // The screen change is emitted first, then the impression is tracked, and then the
        // navigation controller is called.
        actionSubject.onNext(GoToContentScreenAction)
        tallelinTracker.trackImpression()
        navigationController.navigate()
    }

    /**
     * Page index 2 stands for the contact step, as passed by sendReport.
     */
    @VisibleForTesting
    fun trackPage(index: Int) =
        tallelinTracker.trackSendClick(
            TallelinStateModel(category, description, anonymous, name, index, phoneNumber)
        )

    fun submitContent(category: ContentType?, description: String, mediaItemsUriList: List<Uri>) {
        this.category = category
        this.description = description
        this.mediaUriList = mediaItemsUriList

        // The 1 is passed through to the action unchanged.
        actionSubject.onNext(GoToContactsInfoScreenAction(1))
    }

    fun trackPageChange(pageIndex: Int) =
        tallelinTracker.trackNextClick(
            TallelinStateModel(category, description, anonymous, name, pageIndex, phoneNumber)
        )

    fun trackFirstPage(pageIndex: Int) =
        tallelinTracker.trackCloseClick(
            TallelinStateModel(category, description, anonymous, name, pageIndex, phoneNumber)
        )

    fun sendReport(anonymous: Boolean, name: String, phone: String) {
        this.anonymous = anonymous
        this.name = name
        this.phoneNumber = phone
        actionSubject.onNext(
            SendReportAction(
                category = category?.value.orEmpty(),
                description = description?.trim().orEmpty(),
                isAnonymous = anonymous,
                mediaItemsUriList = mediaUriList,
                name = name,
                phone = phone
            )
        )
        trackPage(index = 2)
    }

    /**
     * These fields stay null until submitContent and sendReport fill them, so tracking done
     * earlier reports nulls.
     */
    private var category: ContentType? = null
    private var description: String? = null
    private var anonymous: Boolean? = null
    private var name: String? = null
    private var phoneNumber: String? = null
    private var mediaUriList: List<Uri> = emptyList()

    companion object
}
