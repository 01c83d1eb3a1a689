/*
 * Drives a dialog for unfollowing one topic. loadTopic fetches the topic for topicEntityId, caches
 * it, and publishes its title and a loading flag. onUnfollowClick then tracks the unfollow and
 * removes the subscription. Outcomes reach the view as one-off actions through a subject. Each Rx
 * subscription joins one CompositeDisposable, which is disposed in onCleared.
 */
package ch.blick.news.topic.ui.unfollow

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.topic.domain.tracking.TopicUnfollowTracker
import ch.blick.news.topic.ui.unfollow.TopicUnfollowViewModelAction.CloseDialog
import ch.blick.news.topic.ui.unfollow.TopicUnfollowViewModelAction.ShowSnackbar
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

internal class TopicUnfollowViewModel(
    private val getTopicByEntityIdUseCase: TopicDomain.UseCase.GetTopicByEntityId,
    private val metadataProvider: MetadataProvider,
    private val removeSubscriptionUseCase: TopicDomain.UseCase.RemoveSubscription,
    private val topicEntityId: String,
    private val topicUnfollowTracker: TopicUnfollowTracker
) : ViewModel() {
    /**
     * A PublishSubject keeps no history, so an action emitted while no view is observing is lost.
     */
    private val actions: Subject<TopicUnfollowViewModelAction> by lazy { PublishSubject.create<TopicUnfollowViewModelAction>() }
    private val disposables = CompositeDisposable()
    // Starts as loading until the topic has been fetched
    private val loading: Subject<Boolean> by lazy { BehaviorSubject.createDefault(true) }
    /**
     * Replays the latest title to a view that subscribes after the topic has loaded.
     */
    private val titles: Subject<String> by lazy { BehaviorSubject.create<String>() }

    /**
     * Set only by a successful loadTopic; while it is null, onUnfollowClick only logs.
     */
    private var topicEntity: TopicEntity? = null

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun observeActions(): Observable<TopicUnfollowViewModelAction> = actions

    fun observeTitles(): Observable<String> = titles

    /**
     * The subject starts at true and showLoading emits true again on subscribe;
     * distinctUntilChanged hides that repeat from the view.
     */
    fun observeLoading(): Observable<Boolean> = loading.distinctUntilChanged()

    fun onUnfollowClick() {
        topicEntity?.let {
            // Tracking runs before removal starts, so it is recorded whether or not removal
            // succeeds.
            trackUnfollow(it)
            unfollowTopic(it)
        } ?: run {
            Timber.e("Unable to unfollow topic because the topicEntity is NULL.")
        }
    }

    fun onCancelClick() {
        closeDialog()
    }

    fun loadTopic() {
        // Any held subscription, including one added by unfollowTopic, turns later calls into
        // no-ops, so the topic is fetched at most once.
        if (disposables.size() > 0) {
            Timber.d("No need to perform any other action since we have already the subscriptions")
            return
        }

        getTopicByEntityIdUseCase
            .getTopicByEntityId(topicEntityId)
            .doOnSubscribe {
                showLoading()
            }
            .subscribe(
                {
                    this.topicEntity = it
                    titles.onNext(it.title)

                    hideLoading()
                },
                {
                    Timber.d(it)
                    showSnackbar(R.string.error_general)
                    closeDialog()
                }
            ).addTo(disposables)
    }

    private fun closeDialog() {
        actions.onNext(CloseDialog)
    }

    private fun hideLoading() {
        loading.onNext(false)
    }

    private fun metadata(): Metadata? = metadataProvider.getMetadata()

    @VisibleForTesting
    fun unfollowTopic(topicEntity: TopicEntity) {
        removeSubscriptionUseCase
            .removeSubscription(topicEntity.id)
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                closeDialog()
            }
            .subscribe(
                {
                    // The topic title fills the format argument of the success message.
                    showSnackbar(R.string.topic_dialog_unfollow_successful, topicEntity.title)
                },
                {
                    showSnackbar(R.string.error_general)

                    Timber.d(it)
                }
            ).addTo(disposables)
    }

    private fun showLoading() {
        loading.onNext(true)
    }

    private fun showSnackbar(@StringRes messageResId: Int, vararg formatArgs: String) {
        actions.onNext(ShowSnackbar(messageResId, *formatArgs))
    }

    private fun trackUnfollow(topicEntity: TopicEntity) {
        topicUnfollowTracker.trackUnfollow(metadata(), topicEntity)
    }

    companion object
}
