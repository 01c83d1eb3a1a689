package ch.blick.news.widgets.widgets.ads.ringierads.teads.ui

import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.ad.GalviLinTeadsModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * Supplies the Teads placement id, slot url and logging flag to GalviLinTeadsView.
 */
class GalviLinTeadsViewModel(
        override val model: GalviLinTeadsModel,
        private val widgetConfiguration: WidgetConfiguration
) : WidgetViewModel {

    private val disposables = CompositeDisposable()

    /**
     * The [BehaviorSubject] for publishing the already fetched placement id of an bid response.
     */
    private val placementIdSubjectLazy = lazy { BehaviorSubject.create<Int>() }

    /**
     * Backed by a BehaviorSubject, so a view subscribing late still receives the latest id emitted
     * before it bound.
     */
    val placementIds: Observable<Int>
        get() = placementIdSubject

    private val placementIdSubject: Subject<Int>
        get() = placementIdSubjectLazy.value

    val slotUrl: String
        get() = model.targetUrl

    /**
     * Whether to enable logging mechanisms of the Teads SDK.
     */
    val isLoggingEnabled: Boolean
        get() = widgetConfiguration.isTestEnvironment

    /**
     * Disposes the subscriptions of this [WidgetViewModel].
     */
    override fun refresh() {
        // The placement subject is not reset here, so its latest id stays available to later
        // subscribers.
        disposables.dispose()
    }

    /**
     * Emits the given placement id.
     *
     * @param id the placement id to publish at the given [placementIdSubjectLazy].
     */
    fun emitPlacementId(id: Int) {
        // Every id is passed on; the view acts only on the first one per subscription.
        placementIdSubject.onNext(id)
    }
}
