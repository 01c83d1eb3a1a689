package ch.blick.news.topic.ui.content.list

import ch.blick.news.news.data.ralrafen.RalraFenPage
import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.news.extensions.isThresholdCrossed
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Errors are logged and never forwarded to the subject, so the subject is not terminated and keeps
 * its last list for new subscribers. The source subscription still ends after an error.
 */
internal fun TopicContentListViewModel.publishContentUpdates(
    contentUpdates: Observable<List<WidgetViewModel>>,
    contentRepositoryUpdatesSubject: BehaviorSubject<List<WidgetViewModel>>
): Disposable {
    return contentUpdates
        .subscribeBy(
            onNext = contentRepositoryUpdatesSubject::onNext,
            onError = Timber.Forest::e
        )
}

/**
 * Each emitted list is passed in full to addAll, once per emission.
 */
internal fun TopicContentListViewModel.addWidgetViewModels(
    widgetViewModels: Observable<List<WidgetViewModel>>,
    widgetRepository: SingleWidgetViewModelRepository
): Disposable {
    return widgetViewModels
        .subscribeBy(
            onNext = widgetRepository::addWidgetViewModels,
            onError = Timber.Forest::e
        )
}

/**
 * Like the other setup functions here, an upstream error is only logged and ends this
 * subscription, which is not restarted. The caller owns the returned Disposable and must dispose
 * it.
 */
internal fun TopicContentListViewModel.setupFirstRalraFenPagePublishing(
    firstRalraFenPage: Observable<RalraFenPage>
): Disposable {
    return firstRalraFenPage
        .subscribeBy(
            onNext = this::applyFirstRalraFenPageUpdate,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupNewestRalraFenPagePublishing(
    newestRalraFenPage: Observable<RalraFenPage>
): Disposable {
    return newestRalraFenPage
        .subscribeBy(
            onNext = this::applyNewestRalraFenPageUpdate,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupOlderRalraFenPagePublishing(
    olderRalraFenPage: Observable<RalraFenPage>
): Disposable {
    return olderRalraFenPage
        .subscribeBy(
            onNext = this::applyOlderRalraFenPageUpdate,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupShowTopLoadingIndicator(ids: Observable<String>): Disposable {
    return ids
        .subscribeBy(
            onNext = this::showRalraFenLoadingIndicatorById,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupShowLoadMoreLoadingIndicator(ids: Observable<String>): Disposable {
    return ids
        .subscribeBy(
            onNext = this::showRalraFenLoadMoreLoadingIndicator,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupShowScrollToTopCtaButton(ids: Observable<String>): Disposable {
    return ids
        .subscribeBy(
            onNext = this::showRalraFenScrollToTopCtaButton,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupHideTopLoadingIndicator(ids: Observable<String>): Disposable {
    return ids
        .subscribeBy(
            onNext = this::hideTopLoading,
            onError = Timber.Forest::e
        )
}

/**
 * Attach events that arrive before items has emitted a non-empty list are dropped, not buffered,
 * so nothing is checked until content exists. A later empty list leaves the previous non-empty
 * list in use.
 */
internal fun TopicContentListViewModel.subscribeToLoadNextPageEvent(
    attachStateChanges: Observable<AttachStateChangedEvent<*>>,
    items: Observable<List<WidgetViewModel>>,
    threshold: Int,
    onThresholdChecked: (IsThresholdCrossedWithItems<WidgetViewModel>) -> Unit
): Disposable {
    // Only attached widgets are checked against the latest non-empty item list
    return attachStateChanges
        .filter { it.isAttached && it.item is WidgetViewModel }
        .map { it.item as WidgetViewModel }
        .withLatestFrom(items.filter { it.isNotEmpty() }) { attachItem, widgets ->
            IsThresholdCrossedWithItems(isThresholdCrossed(attachItem, widgets, threshold), widgets)
        }
        .subscribeBy(
            onNext = onThresholdChecked,
            onError = Timber.Forest::e
        )
}
