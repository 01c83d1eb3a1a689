/*
 * Holds the news form's ContentModel and turns edits into view state on three subjects: a
 * replaying layout stream, one-off view actions and events for the host. Media changes rebuild and
 * push a full layout. Description edits only update the model and reset the description error.
 * Validation runs on request and emits both an action for the view and a validity event. All
 * streams are hidden and observed on uiScheduler.
 */
package ch.blick.news.tallelin.ui.content.news.ui

import android.net.Uri

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.interfaces.Link
import ch.blick.news.tallelin.ui.R
import ch.blick.news.tallelin.ui.content.news.event.NewsContentFormValidationEvent
import ch.blick.news.tallelin.ui.content.news.event.NewsContentMediaItemAddClickEvent
import ch.blick.news.tallelin.ui.content.ui.ContentEvent
import ch.blick.news.tallelin.ui.content.ui.ContentViewModel
import ch.blick.news.tallelin.ui.content.ui.MediaItemsAdapter
import ch.blick.news.tallelin.ui.model.ContentModel

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import okhttp3.internal.toImmutableList

class NewsContentViewModel(
    model: ContentModel,
    private val uiScheduler: Scheduler
) : ContentViewModel {

    /**
     * Replaced as a whole through copy on each edit and never changed in place; other code can
     * read it, but only this class writes it.
     */
    override var model: ContentModel = model
        private set

    /**
     * PublishSubject keeps nothing, so actions and events sent while nobody subscribes are lost.
     */
    private val actionsSubject: Subject<NewsContentViewModelAction> = PublishSubject.create()

    private val eventsSubject: Subject<ContentEvent> = PublishSubject.create()

    /**
     * Created on first access. As a BehaviorSubject it hands the latest layout to each new
     * subscriber, which lets a rebound view restore its state.
     */
    private val layoutSubject: Subject<NewsContentView.Layout> by lazy { BehaviorSubject.createDefault(buildLayout(model)) }

    override fun observeEvents(): Observable<ContentEvent> =
        eventsSubject.hide().observeOn(uiScheduler)

    override fun addMediaItems(mediaItemsUriList: List<Uri>) {
        // Appends the new URIs after the existing ones and cuts the list at nine. With 7 present
        // and 4 picked, only the first 2 picked are kept.
        val newMediaItemsUriList = (model.mediaItemsUriList + mediaItemsUriList)
            .take(MAX_MEDIA_ITEMS_COUNT)
        model = model.copy(mediaItemsUriList = newMediaItemsUriList)
        layoutSubject.onNext(buildLayout(model))
    }

    override fun showValidationErrors() {
        val isDescriptionValid = hasMinimumDescriptionLength(model.description)
        val isMediaItemsValid = hasMediaItems(model.mediaItemsUriList)
        // For example, "  short text " trims to 10 characters and passes, but with no media items
        // the form is still invalid.
        val isValid = isDescriptionValid && isMediaItemsValid

        val action = ShowValidationErrorsAction(
            descriptionValidationErrorCharactersQuantity = if (isDescriptionValid) 0 else {
                // Counts trimmed length. For example, "hello" gives 5 and null gives 10.
                model.description.getRemainingDescriptionCharacters()
            },
            isDescriptionValidationErrorVisible = isDescriptionValid.not(),
            isMediaItemsValidationErrorVisible = isMediaItemsValid.not(),
            mediaItemsValidationErrorTextResId = if (isMediaItemsValid) null else {
                R.string.tallelin_media_items_validation_error
            }
        )

        val event = NewsContentFormValidationEvent(isValid)

        // The view takes its error states from the action, and the host learns the overall result
        // from the event.
        actionsSubject.onNext(action)
        eventsSubject.onNext(event)
    }

    override fun releaseResources() {
        actionsSubject.onNext(ReleaseResourcesAction)
    }

    fun observeActions(): Observable<NewsContentViewModelAction> =
        actionsSubject.hide().observeOn(uiScheduler)

    @VisibleForTesting
    fun String?.getRemainingDescriptionCharacters() =
        (MIN_DESCRIPTION_LENGTH - this?.trim()?.length.orZero())

    @VisibleForTesting
    fun hasMinimumDescriptionLength(description: String?) =
        description?.trim()?.length.orZero() >= MIN_DESCRIPTION_LENGTH

    @VisibleForTesting
    fun hasMediaItems(mediaItemsUriList: List<Uri>) =
        mediaItemsUriList.isNotEmpty()

    @VisibleForTesting
    fun isMaxMediaItemsReached(mediaItemsUris: List<Uri>) = mediaItemsUris
        .toMediaItemLayouts()
        .size >= MAX_MEDIA_ITEMS_COUNT

    fun observeLayout(): Observable<NewsContentView.Layout> =
        layoutSubject.hide().observeOn(uiScheduler)

    @VisibleForTesting
    fun List<Uri>.toMediaItemLayouts() = map { uri ->
        toMediaItemLayout(uri)
    }

    private fun buildLayout(model: ContentModel) = NewsContentView.Layout(
        description = model.description,
        isAddMediaItemVisible = !isMaxMediaItemsReached(model.mediaItemsUriList),
        isMaxMediaItemsCountTextVisible = isMaxMediaItemsReached(model.mediaItemsUriList),
        mediaItemLayoutList = model.mediaItemsUriList.toMediaItemLayouts()
    )

    fun onAddMediaItemClick() {
        // Signals the add click to event observers and clears any shown media error at once.
        eventsSubject.onNext(NewsContentMediaItemAddClickEvent)
        actionsSubject.onNext(ResetMediaItemsValidationAction)
    }

    fun removeMediaItem(position: Int) {
        // An out-of-range position makes removeAt throw IndexOutOfBoundsException; the result is
        // an unmodifiable copy.
        val newMediaItemsUriList = model.mediaItemsUriList
            .toMutableList()
            .also { it.removeAt(position) }
            .toImmutableList()
        model = model.copy(mediaItemsUriList = newMediaItemsUriList)
        layoutSubject.onNext(buildLayout(model))
    }

    fun updateDescription(description: String?) {
        // No layout is emitted here, so the subject's latest layout keeps the old description
        // until refreshLayout or a media change rebuilds it.
        model = model.copy(description = description)
        actionsSubject.onNext(ResetDescriptionValidationAction)
    }

    fun refreshLayout() {
        layoutSubject.onNext(buildLayout(model))
    }

    private fun toMediaItemLayout(uri: Uri): MediaItemsAdapter.MediaItemViewHolder.Layout {
        return MediaItemsAdapter.MediaItemViewHolder.Layout(
            Link.Uri(uri)
        )
    }

    companion object {
        /**
         * Caps the list in addMediaItems and hides the add tile once reached.
         */
        private const val MAX_MEDIA_ITEMS_COUNT = 9
        /**
         * Minimum description length, counted after trimming.
         */
        private const val MIN_DESCRIPTION_LENGTH = 10
    }
}
