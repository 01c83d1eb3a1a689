package ch.blick.news.news.commenting.ui.comment.create

import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.news.commenting.ui.comment.create.blu.CommentCreateLayoutProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * View model class used for communication between whoever sits above the "create comment" view, and the
 * "create comment" view controller.
 *
 * [eventSubject] is used to propagate event occurring in the view (may it be error, clicks, etc.) further up the chain.
 * [uiScheduler] should be the scheduler of the main/UI thread.
 * [commentCreateLayoutProvider] provides the default layout for the "create comment" view.
 */
class CommentCreateViewModel(
	private val commentCreateLayoutProvider: CommentCreateLayoutProvider,
	private val eventSubject: Subject<in CommentCreateViewEvent>,
	private val uiScheduler: Scheduler
) {
	/**
	 * Observable that allows to trigger actions on the view.
	 * For example: show keyboard, hide keyboard, request view focus, etc.
	 * The view should observe this observable.
	 */
	private val actionSubject: Subject<CommentCreateViewModelAction> = PublishSubject.create()

	/**
	 * Holds the current "characters left" message layout.
	 */
	private val charsLeftSubject: Subject<CommentCreateView.CharsLeftMessageLayout> = BehaviorSubject.createDefault(defaultCharsLeftLayout())

	/**
	 * Holds the current submit button enable state.
	 * Updates to it will call the view to reflect this state change.
	 */
	private val enableSubject: BehaviorSubject<CommentCreateView.EnableLayout> = BehaviorSubject.createDefault(defaultEnableLayout())

	/**
	 * Holds the current layout state.
	 * Updates to it will call the view to reflect this layout state change.
	 */
	private val layoutSubject = BehaviorSubject.createDefault(commentCreateLayoutProvider.createLayout())

	/**
	 * @return A [CommentCreateView.CharsLeftMessageLayout].
	 * @param numCharsLeft number of characters that are still left.
	 */
	private fun createCharsLeftLayout(numCharsLeft: Int): CommentCreateView.CharsLeftMessageLayout =
		CommentCreateView.CharsLeftMessageLayout(numCharsLeft, getCharsLeftColor(numCharsLeft))

	/**
	 * Takes in an integer [numCharsLeft] representing the number of characters that are still available.
	 * @return the ID of a color ([Int]).
	 */
	@ColorRes
	private fun getCharsLeftColor(numCharsLeft: Int): Int =
		if (numCharsLeft <= 0) {
			// Zero gets the stop color. A negative count, from text longer than
			// MAX_CHARS, gets the stop color too.
			R.color.commentCreateCharsLeftStop
		} else {
			R.color.commentCreateCharsLeft
		}

	/**
	 * @return the default [CommentCreateView.CharsLeftMessageLayout]
	 */
	private fun defaultCharsLeftLayout(): CommentCreateView.CharsLeftMessageLayout = createCharsLeftLayout(MAX_CHARS)

	/**
	 * @return the default [CommentCreateView.EnableLayout].
	 */
	private fun defaultEnableLayout(): CommentCreateView.EnableLayout = CommentCreateView.EnableLayout(true)

	/**
	 * Gets called whenever this "create comment" view's cancel button is clicked.
	 */
	private fun onCancelClick() {
		// The event carries this view model so receivers know which instance the click came from.
		val event = CommentCreateCancelClickEvent(this)
		eventSubject.onNext(event)
	}

	/**
	 * Gets called whenever this "create comment" view's input text block gets clicked.
	 */
	private fun onInputTextClick() {
		val event = CommentCreateInputTextClickEvent(this)
		eventSubject.onNext(event)
	}

	/**
	 * Clears the input text.
	 */
	fun clearText() {
		actionSubject.onNext(SetTextAction(""))
	}

	/**
	 * Whenever this gets called, the "create comment" view's layout collapses into a single-line layout.
	 */
	fun showLayout() {
		// This does nothing when there is no current layout. copy changes only the collapsed flag
		// and keeps every other layout field.
		getCurrentLayout()?.let { layout ->
			val collapsedLayout = layout.copy(isCollapsed = true)
			setLayout(collapsedLayout)
		}
	}

	/**
	 * Whenever this gets called, the "create comment" view's layout inflates into the default layout.
	 */
	fun hideLayout() {
		// Same as showLayout, but sets collapsed to false.
		getCurrentLayout()?.let { layout ->
			val expandedLayout = layout.copy(isCollapsed = false)
			setLayout(expandedLayout)
		}
	}

	/**
	 * actionSubject is a PublishSubject, so actions emitted before anyone subscribes are lost.
	 * hide() keeps callers from casting back to a Subject. Items are delivered on uiScheduler.
	 */
	fun observeActions(): Observable<CommentCreateViewModelAction> =
		actionSubject
			.hide()
			.observeOn(uiScheduler)

	/**
	 * You may listen on this one in order to get updates regarding the "characters left" layout.
	 * Meaning, each time this will call [io.reactivex.Observer.onNext], the displayed message of "N characters left" will show a different number.
	 */
	fun observeCharsLeft(): Observable<CommentCreateView.CharsLeftMessageLayout> =
		charsLeftSubject
			.hide()
			.observeOn(uiScheduler)

	/**
	 * @return An [Observable] that returns boolean values that determine if the "create comment" view's submit button is supposed to be enabled or not.
	 */
	fun observeEnableLayout(): Observable<CommentCreateView.EnableLayout> =
		enableSubject
			.hide()
			.observeOn(uiScheduler)

	/**
	 * This is null only while the subject holds no value. It is seeded with the provider's layout
	 * at construction.
	 */
	fun getCurrentLayout(): CommentCreateView.Layout? =
		layoutSubject.value

	fun observeLayout(): Observable<CommentCreateView.Layout> =
		layoutSubject
			.hide()
			.observeOn(uiScheduler)

	/**
	 * Resets the "create comment" view's layout to the default layout.
	 */
	fun resetLayout() {
		// This takes a fresh layout from the provider instead of copying the current one, so an
		// earlier collapsed flag is dropped.
		val newLayout = commentCreateLayoutProvider.createLayout()
		setLayout(newLayout)
	}

	/**
	 * Should be called whenever the view is clicked.
	 */
	fun onViewClicked(viewId: Int) {
		// Only these two view IDs produce events. Every other ID is ignored.
		when (viewId) {
			R.id.cancelButton -> onCancelClick()
			R.id.writeCommentLayout -> onInputTextClick()
			else -> {
				// Do nothing.
			}
		}
	}

	/**
	 * Clears the input text and collapses the layout.
	 */
	fun resetInput() {
		// Clearing the text does not emit a new chars-left count. That count changes only when the
		// view reports the change through onTextChanged.
		clearText()
		showLayout()
	}

	/**
	 * Gets called whenever the FAQ button of the "create comment" view is clicked.
	 */
	fun onFaqClick() {
		eventSubject.onNext(CommentCreateFaqClickEvent)
	}

	/**
	 * Gets called whenever the "submit comment" button is called after entering text.
	 */
	fun onSubmitClick(text: String) {
		// The text is passed on as given, with no length or emptiness check here.
		eventSubject.onNext(SubmitCommentClickEvent(text, this))
	}

	/**
	 * Should get called whenever the text inside the input box changes.
	 */
	fun onTextChanged(text: String) {
		// Example: 740 characters leave 750 - 740 = 10. Text over 750 characters gives a negative
		// count, which is passed on unchanged.
		val charsLeft = MAX_CHARS - text.length
		val layout = createCharsLeftLayout(charsLeft)
		charsLeftSubject.onNext(layout)
	}

	/**
	 * Handles whenever the focus of the input of this view changes.
	 * This requests the keyboard on focus and hides when no focus is present.
	 */
	fun onFocusChanged(hasFocus: Boolean) {
		if (hasFocus) {
			actionSubject.onNext(ShowKeyboardAction)
		} else {
			actionSubject.onNext(HideKeyboardAction)
		}
	}

	/**
	 * Requests that the "create comment" view will set its focus on the actual comment input field.
	 */
	fun requestCommentFocus() {
		actionSubject.onNext(RequestFocusOnCommentAction)
	}

	/**
	 * Sets whether the submit button is enabled or not.
	 */
	fun setEnabled(isEnabled: Boolean) {
		// enableSubject is seeded with a default, so a value is present. The layout is emitted
		// even when the flag is unchanged.
		enableSubject.value?.copy(isSubmitButtonEnabled = isEnabled)?.let { newLayout ->
			enableSubject.onNext(newLayout)
		}
	}

	companion object {
		/**
		 * The maximum number of characters allowed in the "create comment" view.
		 */
		private const val MAX_CHARS: Int = 750

	}

	/**
	 * Sets the layout of this view model.
	 * See [layoutSubject].
	 */
	@VisibleForTesting
	fun setLayout(newLayout: CommentCreateView.Layout) {
		// BehaviorSubject does not drop repeats, so an identical layout is emitted again.
		layoutSubject.onNext(newLayout)
	}
}
