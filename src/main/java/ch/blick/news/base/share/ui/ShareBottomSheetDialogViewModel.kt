/*
 * Turns the installed apps from the provider into rows for the share sheet and reacts to taps on
 * them. A tap pushes a ShareDialogEvent onto the shared event subject, carrying the share URL and
 * source given to the constructor. It then emits CloseDialog on actions for the dialog to handle.
 */
package ch.blick.news.base.share.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ch.blick.news.base.event.Event
import ch.blick.news.base.share.domain.model.InstalledApplicationModel
import ch.blick.news.base.share.domain.provider.InstalledApplicationListProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ShareBottomSheetDialogViewModel(
    private val eventSubject: Subject<Event>,
    private val installedApplicationListProvider: InstalledApplicationListProvider,
    val shareUrl: String,
    private val source: String
) : ViewModel() {

    /**
     * A PublishSubject only delivers to current subscribers, so a CloseDialog emitted before the
     * dialog subscribes is lost.
     */
    private val actionSubject = PublishSubject.create<ShareBottomSheetDialogViewModelAction>()
    /**
     * Exposed as Observable so outside code can subscribe but cannot emit.
     */
    val actions: Observable<ShareBottomSheetDialogViewModelAction> get() = actionSubject

    /**
     * Calls the provider directly on the calling thread; the rows keep the provider's order.
     */
    fun loadLayouts(): List<ShareBottomSheetDialogViewHolder.Layout> =
        toLayouts(installedApplicationListProvider.getInstalledApplications())

    @VisibleForTesting
    fun toLayouts(models: List<InstalledApplicationModel>) = models.map { model ->
        toLayout(model)
    }

    private fun toLayout(model: InstalledApplicationModel) = ShareBottomSheetDialogViewHolder.Layout(
        model.iconDrawable,
        model.name,
        model.packageName
    )

    /**
     * The event is emitted before the close action, so its handlers run while the dialog is still
     * open.
     */
    fun onAppClick(applicationName: String, applicationPackageName: String) {
        eventSubject.onNext(
            ShareDialogEvent.AppClick(
                applicationName = applicationName,
                applicationPackageName = applicationPackageName,
                shareUrl = shareUrl,
                source = source
            )
        )
        dismissDialog()
    }

    /**
     * The copy event always carries the fixed label "Article data" together with the URL.
     */
    fun onCopyClick() {
        eventSubject.onNext(
            ShareDialogEvent.CopyClick(
                label = "Article data",
                shareUrl = shareUrl,
                source = source
            )
        )
        dismissDialog()
    }

    private fun dismissDialog() {
        actionSubject.onNext(
            ShareBottomSheetDialogViewModelAction.CloseDialog
        )
    }

    companion object
}
