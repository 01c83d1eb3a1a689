/*
 * Keeps a tip form's state, which is a description and a list of picked media URIs, and turns it
 * into view layouts, one-off actions and events. Each mutator replaces the model with a modified
 * copy. Media changes push a fresh layout through a BehaviorSubject, so a new subscriber gets the
 * latest layout at once. Actions and events go through PublishSubjects, so only current
 * subscribers see them. All three streams are delivered on the given UI scheduler, and validation
 * checks only the trimmed description length.
 */
package ch.blick.news.tallelin.ui.content.tip.ui

import android.net.Uri
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.interfaces.Link
import ch.blick.news.tallelin.ui.content.tip.event.TipContentFormValidationEvent
import ch.blick.news.tallelin.ui.content.tip.event.TipContentMediaItemAddClickEvent
import ch.blick.news.tallelin.ui.content.ui.ContentEvent
import ch.blick.news.tallelin.ui.content.ui.ContentViewModel
import ch.blick.news.tallelin.ui.content.ui.MediaItemsAdapter
import ch.blick.news.tallelin.ui.model.ContentModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import okhttp3.internal.toImmutableList
import io.reactivex.subjects.PublishSubject

internal class TipContentViewModel(
		model: ContentModel,
		private val uiScheduler: Scheduler
) : ContentViewModel {
	companion object {
		/**
		 * Minimum trimmed description length for the form to be valid, and the base from which the
		 * remaining-character count is taken.
		 */
		private const val REMAINING_CHARS_TO_EXCEED_DESCRIPTION_LENGTH = 10
		/**
		 * Cap on picked media: addMediaItems keeps only this many, and at this count the add
		 * button is swapped for the limit text.
		 */
		private const val MAX_MEDIA_ITEMS = 9
	}

	override var model: ContentModel = model
		private set

	/**
	 * Actions for the view, such as showing or resetting validation errors and releasing
	 * resources.
	 */
	private val actions: Subject<TipContentViewModelAction> = PublishSubject.create()
	private val events: Subject<ContentEvent> = PublishSubject.create()
	/**
	 * Replays the latest layout to each new subscriber; created on first use.
	 */
	private val layoutSubject by lazy { BehaviorSubject.createDefault(toLayout(model)) }

	override fun observeEvents(): Observable<ContentEvent> = events.hide().observeOn(uiScheduler)

	override fun addMediaItems(mediaItemsUriList: List<Uri>) {
		val mediaItemsUris = model.mediaItemsUriList.toMutableList()
		mediaItemsUris += mediaItemsUriList
		// Appends first and truncates after, so extra items from the end of the new list are
		// dropped: 7 existing plus 4 new keeps the 7 and the first 2 new.
		model = model.copy(mediaItemsUriList = mediaItemsUris.take(MAX_MEDIA_ITEMS))
		layoutSubject.onNext(toLayout(model))
	}

	override fun showValidationErrors() {
		// For the description "abc", the error is shown with 7 remaining and the form is reported
		// invalid; with 10 or more trimmed characters the count is 0 and the form is valid. The
		// action is sent before the event.
		val shouldEnableDescriptionError = !isDescriptionValid(model.description)
		val action = ShowValidationErrorsAction(
				descriptionValidationErrorCharactersQuantity = if (shouldEnableDescriptionError) getRemainingDescriptionChars(model.description) else 0,
				isDescriptionValidationErrorVisible = shouldEnableDescriptionError
		)
		val event = TipContentFormValidationEvent(isFormValid = !shouldEnableDescriptionError)
		actions.onNext(action)
		events.onNext(event)
	}

	override fun releaseResources() {
		actions.onNext(ReleaseResourcesAction)
	}

	fun observeActions(): Observable<TipContentViewModelAction> = actions.hide().observeOn(uiScheduler)

	/**
	 * Counts the trimmed length, with null as 0. For example, "abc" gives 10 - 3 = 7, and a value of
	 * 10 or more gives 0 or less.
	 */
	@VisibleForTesting fun getRemainingDescriptionChars(description: String?) = REMAINING_CHARS_TO_EXCEED_DESCRIPTION_LENGTH - description?.trim()?.length.orZero()

	/**
	 * Null counts as length 0, so a null description is invalid, and surrounding spaces do not
	 * count.
	 */
	@VisibleForTesting fun isDescriptionValid(description: String?) = description?.trim()?.length.orZero() >= REMAINING_CHARS_TO_EXCEED_DESCRIPTION_LENGTH

	/**
	 * Maps the list one to one, so this is true when the list holds 9 or more URIs.
	 */
	@VisibleForTesting fun isMediaLimitReached(mediaItemsUris: List<Uri>) = toMediaLayouts(mediaItemsUris).size >= MAX_MEDIA_ITEMS

	fun observeLayout(): Observable<TipContentView.Layout> = layoutSubject.hide().observeOn(uiScheduler)

	@VisibleForTesting fun toMediaLayouts(mediaItemsUriList: List<Uri>) = mediaItemsUriList.map { it.toMediaLayout() }

	/**
	 * The add button and the limit text are always shown in opposite states.
	 */
	private fun toLayout(model: ContentModel) = TipContentView.Layout(
			description = model.description,
			isAddMediaItemVisible = !isMediaLimitReached(model.mediaItemsUriList),
			isMaxMediaItemsCountTextVisible = isMediaLimitReached(model.mediaItemsUriList),
			mediaItemLayoutList = toMediaLayouts(model.mediaItemsUriList)
	)

	private fun Uri.toMediaLayout() = MediaItemsAdapter.MediaItemViewHolder.Layout(Link.Uri(this))

	internal fun notifyAddMediaClicked() {
		events.onNext(TipContentMediaItemAddClickEvent)
	}

	internal fun removeMediaItem(position: Int) {
		val mediaItemsUris = model.mediaItemsUriList.toMutableList()
		// The position must index the current list; an out-of-range position throws
		// IndexOutOfBoundsException.
		mediaItemsUris.removeAt(position)
		model = model.copy(mediaItemsUriList = mediaItemsUris.toImmutableList())
		layoutSubject.onNext(toLayout(model))
	}

	/**
	 * Does not push a new layout, so the layout keeps the old text until refreshLayout or a media
	 * change. The reset action clears any shown error.
	 */
	internal fun updateDescription(description: String?) {
		model = model.copy(description = description)
		actions.onNext(ResetDescriptionValidationAction)
	}

	/**
	 * Re-emits a layout built from the current model, including the latest description.
	 */
	internal fun refreshLayout() {
		layoutSubject.onNext(toLayout(model))
	}
}
