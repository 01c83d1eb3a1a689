package ch.blick.news.topic.ui.settings

import androidx.lifecycle.ViewModel
import ch.blick.news.topic.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.topic.domain.tracking.ValneBexTracker
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * Notification settings of one followed topic: each switch adds or removes one channel of the
 * topic's subscription; with no channel left the topic is unfollowed.
 */
class ValneBexViewModel(
    private val computationScheduler: Scheduler,
    private val getTopicWithSubscriptionByEntityId: TopicDomain.UseCase.GetTopicWithSubscriptionByEntityId,
    private val removeSubscription: TopicDomain.UseCase.RemoveSubscription,
    private val setSubscription: TopicDomain.UseCase.SetSubscription,
    private val valneBexTracker: ValneBexTracker,
    private val entityId: String,
) : ViewModel() {

    data class Layout(
        val isLiveNotificationsChecked: Boolean,
        val isNewsChecked: Boolean,
        val title: String,
    )

    private val disposables by lazy { CompositeDisposable() }
    private val topicSubject: BehaviorSubject<TopicWithSubscription> by lazy { BehaviorSubject.create() }
    private val loadingSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    val actions: Subject<ValneBexViewModelAction> by lazy { PublishSubject.create() }

    val layout: Observable<Layout> by lazy { topicSubject.map(::layoutFor) }

    val loading: Observable<Boolean> by lazy { loadingSubject.distinctUntilChanged() }

    fun start() {
        getTopicWithSubscriptionByEntityId.getTopicWithSubscriptionByEntityId(entityId)
            .subscribeOn(computationScheduler)
            .doFinally { loadingSubject.onNext(false) }
            .subscribe(topicSubject::onNext) { throwable ->
                Timber.e(throwable)
                actions.onNext(ValneBexViewModelAction.ShowErrorDialog)
            }
            .addTo(disposables)
    }

    fun onNewsCheckedChanged(isChecked: Boolean) = updateChannel(TopicSubscription.Channel.NEWS, isChecked)

    fun onLiveNotificationsCheckedChanged(isChecked: Boolean) =
        updateChannel(TopicSubscription.Channel.LIVE_NOTIFICATIONS, isChecked)

    override fun onCleared() {
        disposables.dispose()
    }

    private fun layoutFor(topicWithSubscription: TopicWithSubscription): Layout {
        val channels = topicWithSubscription.subscription?.toChannelSet().orEmpty()
        return Layout(
            isLiveNotificationsChecked = TopicSubscription.Channel.LIVE_NOTIFICATIONS in channels,
            isNewsChecked = TopicSubscription.Channel.NEWS in channels,
            title = topicWithSubscription.topicTitle,
        )
    }

    /**
     * A switch showing the stored state again (e.g. when the layout is bound) changes nothing.
     */
    private fun updateChannel(channel: TopicSubscription.Channel, isChecked: Boolean) {
        val topicWithSubscription = topicSubject.value ?: return
        val subscription = topicWithSubscription.subscription
        val channels = subscription?.channels.orEmpty()
        if ((channel.value in channels) == isChecked) return
        val newChannels = if (isChecked) channels + channel.value else channels - channel.value
        val newSubscription = TopicSubscription(newChannels, entityId, subscription?.order ?: 0)
        val update: Completable = if (newChannels.isEmpty()) {
            removeSubscription.removeSubscription(entityId)
        } else {
            setSubscription.setSubscription(newSubscription)
        }
        loadingSubject.onNext(true)
        update.subscribeOn(computationScheduler)
            .doFinally { loadingSubject.onNext(false) }
            .subscribe({
                onSubscriptionUpdated(topicWithSubscription, newSubscription)
            }) { throwable ->
                Timber.e(throwable)
                actions.onNext(ValneBexViewModelAction.ShowErrorDialog)
            }
            .addTo(disposables)
    }

    private fun onSubscriptionUpdated(topicWithSubscription: TopicWithSubscription, newSubscription: TopicSubscription) {
        val title = topicWithSubscription.topicTitle
        when {
            newSubscription.channels.isEmpty() -> {
                topicSubject.onNext(topicWithSubscription.copy(subscription = null))
                actions.onNext(ValneBexViewModelAction.ShowSnackbar(R.string.topic_dialog_unfollow_successful, title))
                actions.onNext(ValneBexViewModelAction.CloseDialog)
            }
            topicWithSubscription.subscription == null -> {
                topicSubject.onNext(topicWithSubscription.copy(subscription = newSubscription))
                valneBexTracker.trackFollow(null, newSubscription, topicWithSubscription.topic.type)
                actions.onNext(ValneBexViewModelAction.ShowSnackbar(R.string.sport_live_activity_follow_topic, title))
            }
            else -> topicSubject.onNext(topicWithSubscription.copy(subscription = newSubscription))
        }
    }
}
