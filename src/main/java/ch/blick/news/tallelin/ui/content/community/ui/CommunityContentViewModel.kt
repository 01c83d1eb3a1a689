/*
 * Holds the state of a community content form, a description and up to nine media URIs, and turns
 * it into view layouts, one-off view actions and content events. Each edit replaces the immutable
 * model with a copy. Media changes re-emit a layout at once; description changes only emit a reset
 * action until refreshLayout is called. All three streams deliver on the injected UI scheduler,
 * and only the layout stream replays its latest value to new subscribers.
 */
package ch.blick.news.tallelin.ui.content.community.ui

import android.net.Uri
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.interfaces.Link
import ch.blick.news.tallelin.R
import ch.blick.news.tallelin.ui.content.community.event.CommunityContentFormValidationEvent
import ch.blick.news.tallelin.ui.content.community.event.CommunityContentMediaItemAddClickEvent
import ch.blick.news.tallelin.ui.content.ui.ContentEvent
import ch.blick.news.tallelin.ui.content.ui.ContentViewModel
import ch.blick.news.tallelin.ui.content.ui.MediaItemsAdapter
import ch.blick.news.tallelin.ui.model.ContentModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import okhttp3.internal.toImmutableList

class CommunityContentViewModel(
    model: ContentModel,
    private val uiScheduler: Scheduler
) : ContentViewModel {

    override var model: ContentModel = model
        private set

    /**
     * Publish subjects hand out only what is emitted after subscribing, so actions or events sent
     * before the view subscribes are lost.
     */
    private val actionsSubject: io.reactivex.subjects.Subject<CommunityContentViewModelAction> =
        PublishSubject.create()
    private val eventsSubject: io.reactivex.subjects.Subject<ContentEvent> = PublishSubject.create()

    // Built from the model passed to the constructor on first access.
    private val layoutSubject: io.reactivex.subjects.Subject<CommunityContentView.Layout> by lazy {
        BehaviorSubject.createDefault(model.toLayout())
    }

    /**
     * hide() keeps subscribers from casting back to the subject and emitting into it.
     */
    val actions: Observable<CommunityContentViewModelAction>
        get() = actionsSubject.hide().observeOn(uiScheduler)

    val layouts: Observable<CommunityContentView.Layout>
        get() = layoutSubject.hide().observeOn(uiScheduler)

    override fun observeEvents(): Observable<ContentEvent> =
        eventsSubject.hide().observeOn(uiScheduler)

    /**
     * New URIs are appended after the existing ones and the list is then cut to the limit. For
     * example, 7 existing plus 4 new keeps the 7 and the first 2 new.
     */
    override fun addMediaItems(mediaItemsUriList: List<Uri>) {
        val newMediaItems = model.mediaItemsUriList.toMutableList()
        newMediaItems.addAll(mediaItemsUriList)
        model = model.copy(mediaItemsUriList = newMediaItems.take(MEDIA_ITEMS_LIMIT))
        layoutSubject.onNext(model.toLayout())
    }

    override fun showValidationErrors() {
        // Both checks read the current model, so any earlier updateDescription or media change is
        // reflected.
        val isDescriptionValid = isDescriptionValid(model.description)
        val isMediaItemValid = isMediaItemsValid(model.mediaItemsUriList)
        // The character count is computed only when the description is invalid, so it is always
        // positive there. For example, "  hello  " trims to 5 characters, giving 10 − 5 = 5.
        val action = ShowValidationErrorsAction(
            descriptionValidationErrorCharactersQuantity = if (isDescriptionValid) 0 else getRemainingDescriptionCharacters(model.description),
            isDescriptionValidationErrorVisible = !isDescriptionValid,
            isMediaItemsValidationErrorVisible = !isMediaItemValid,
            mediaItemsValidationErrorTextResId = if (isMediaItemValid) null else R.string.images_missing
        )
        val event =
            CommunityContentFormValidationEvent(isDescriptionValid && isMediaItemValid)
        // The action goes out before the event, so the errors are already shown when the validity
        // event arrives.
        actionsSubject.onNext(action)
        eventsSubject.onNext(event)
    }

    override fun releaseResources() {
        actionsSubject.onNext(ReleaseResourcesAction)
    }

    /**
     * Can be zero or negative for long enough descriptions. A null description counts as length 0,
     * giving 10.
     */
    @VisibleForTesting
    fun getRemainingDescriptionCharacters(description: String?): Int =
        MIN_DESCRIPTION_LENGTH - description?.trim()?.length.orZero()

    @VisibleForTesting
    fun isDescriptionValid(description: String?): Boolean =
        description?.trim()?.length.orZero() >= MIN_DESCRIPTION_LENGTH

    /**
     * Maps the list only to count it, so the result matches size >= 9.
     */
    @VisibleForTesting
    fun hasReachedMediaItemsLimit(mediaItemsUris: List<Uri>): Boolean =
        toMediaItemsLayouts(mediaItemsUris).size >= MEDIA_ITEMS_LIMIT

    @VisibleForTesting
    fun isMediaItemsValid(mediaItemsUriList: List<Uri>): Boolean =
        mediaItemsUriList.isNotEmpty()

    /**
     * The second and third flags are always opposites: the first is true while below the media
     * limit, the second once it is reached.
     */
    private fun ContentModel.toLayout() = CommunityContentView.Layout(
        description,
        !hasReachedMediaItemsLimit(mediaItemsUriList),
        hasReachedMediaItemsLimit(mediaItemsUriList),
        toMediaItemsLayouts(mediaItemsUriList)
    )

    @VisibleForTesting
    fun toMediaItemsLayouts(mediaItemsUriList: List<Uri>): List<MediaItemsAdapter.MediaItemViewHolder.Layout> =
        mediaItemsUriList.map { it.toMediaItemLayout() }

    private fun Uri.toMediaItemLayout() = MediaItemsAdapter.MediaItemViewHolder.Layout(
        mediaLink = Link.Uri(this)
    )

    fun onAddMediaItemClick() {
        eventsSubject.onNext(CommunityContentMediaItemAddClickEvent)
        actionsSubject.onNext(ResetMediaItemsValidationAction)
    }

    /**
     * Throws IndexOutOfBoundsException if the position is outside the current list.
     */
    fun removeMediaItem(position: Int) {
        val newMediaItems = model.mediaItemsUriList.toMutableList()
        newMediaItems.removeAt(position)
        model = model.copy(mediaItemsUriList = newMediaItems.toImmutableList())
        layoutSubject.onNext(model.toLayout())
    }

    /**
     * No layout is emitted here, so layout subscribers still see the old description until
     * refreshLayout or a media change.
     */
    fun updateDescription(description: String?) {
        model = model.copy(description = description)
        actionsSubject.onNext(ResetDescriptionValidationAction)
    }

    fun refreshLayout() {
        layoutSubject.onNext(model.toLayout())
    }

    companion object {
        /**
         * Descriptions are measured after trimming, so surrounding whitespace does not count
         * toward the ten characters.
         */
        private const val MIN_DESCRIPTION_LENGTH = 10
        private const val MEDIA_ITEMS_LIMIT = 9
    }
}
