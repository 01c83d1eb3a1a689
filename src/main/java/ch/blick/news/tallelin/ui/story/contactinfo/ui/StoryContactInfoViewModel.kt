/*
 * Holds the contact-info form state (anonymous flag, terms acceptance, name, phone) and turns the
 * fragment's input callbacks into UI actions and story events. Each field change stores its value
 * and clears that field's error; no validation happens until onSubmit. onSubmit trims name and
 * phone and validates all three fields. Only when all of them pass does it save name and phone to
 * preferences, then emit the valid-contact event followed by a close event. UI commands and story
 * events go out on two separate subjects, both observed on uiScheduler.
 */
package ch.blick.news.tallelin.ui.story.contactinfo.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.blu.validator.PhoneValidator
import ch.blick.news.tallelin.domain.contract.dependency.TallelinPreference
import ch.blick.news.tallelin.ui.R
import ch.blick.news.tallelin.ui.configuration.TallelinUiConfiguration
import ch.blick.news.tallelin.ui.story.contactinfo.blu.provider.StoryContactInfoLayoutProvider
import ch.blick.news.tallelin.ui.story.event.CloseTallelinEvent
import ch.blick.news.tallelin.ui.story.event.OnBackPressEvent
import ch.blick.news.tallelin.ui.story.event.OnContactInfoValidEvent
import ch.blick.news.tallelin.ui.story.event.StoryEvent

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

internal class StoryContactInfoViewModel(
    private val phoneValidator: PhoneValidator,
    private val preference: TallelinPreference,
    private val resourcesProvider: ResourcesProvider,
    private val storyContactInfoLayoutProvider: StoryContactInfoLayoutProvider,
    private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * Both streams are PublishSubjects, so anything emitted before a subscriber attaches is lost
     * to it.
     */
    private val actions: Subject<StoryContactInfoViewModelAction> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    private val events: Subject<StoryEvent> = PublishSubject.create()
    private var anonymousStory: Boolean = false
    /**
     * Each string is looked up from resources on first use and then cached for the view model's
     * lifetime. A null lookup becomes an empty string.
     */
    private val nameErrorText by lazy(::getStoryContactInfoNameValidationErrorString)
    private val phoneErrorText by lazy(::getStoryContactInfoPhoneValidationErrorString)
    private val termsLinkText by lazy(::getStoryContactInfoTermsCheckboxLinkString)
    private val termsErrorText by lazy(::getStoryContactInfoTermsValidationErrorString)
    private var termsAccepted: Boolean = false
    /**
     * Name and phone are prefilled from stored preferences at construction. A successful onSubmit
     * writes the trimmed values back.
     */
    private var userName: String? = preference.getFullName()
    private var userPhone: String? = preference.getPhone()

    /**
     * Rebuilt from the current fields on every read, so the Layout reflects every change made
     * since the previous call.
     */
    private val currentLayout: StoryContactInfoFragment.Layout
        get() = storyContactInfoLayoutProvider.createLayout(
            anonymousStory,
            termsAccepted,
            termsLinkText,
            userName,
            userPhone
        )

    companion object

    private fun getStoryContactInfoNameValidationErrorString(): String {
        return resourcesProvider.getString(R.string.story_contact_info_name_validation_error_text).orEmpty()
    }

    private fun getStoryContactInfoPhoneValidationErrorString(): String {
        return resourcesProvider.getString(R.string.story_contact_info_phone_validation_error_text).orEmpty()
    }

    private fun getStoryContactInfoTermsCheckboxLinkString(): String {
        return resourcesProvider.getString(R.string.story_contact_info_terms_link_text).orEmpty()
    }

    private fun getStoryContactInfoTermsValidationErrorString(): String {
        return resourcesProvider.getString(R.string.story_contact_info_terms_validation_error_text).orEmpty()
    }

    /**
     * hide() stops callers from casting back to Subject and pushing values. Emissions are
     * delivered on uiScheduler whatever thread produced them.
     */
    fun getActions(): Observable<StoryContactInfoViewModelAction> {
        return actions
            .hide()
            .observeOn(uiScheduler)
    }

    fun getEvents(): Observable<StoryEvent> {
        return events
            .hide()
            .observeOn(uiScheduler)
    }

    fun getLayout(): StoryContactInfoFragment.Layout {
        return currentLayout
    }

    @VisibleForTesting
    fun isNameValid(name: String?): Boolean {
        // Trims the name and rejects null, empty or whitespace-only input: "  " fails, " Ann "
        // passes.
        return !name?.trim()?.toString().isNullOrEmpty()
    }

    @VisibleForTesting
    fun isPhoneValid(phone: String?): Boolean {
        // Null stays null here; the verdict on the trimmed text comes entirely from
        // phoneValidator.
        return phoneValidator.isValid(phone?.trim())
    }

    /**
     * Emits nothing; the flag only feeds the layout and the submitted event.
     */
    fun setAnonymousStory(isChecked: Boolean) {
        anonymousStory = isChecked
    }

    fun onBackPressed() {
        emitBackPressEvent()
    }

    fun onCloseClicked() {
        // This is the same close event onSubmit sends after success, but nothing is stored first.
        events.onNext(CloseTallelinEvent(2))
    }

    fun onTermsLinkClicked() {
        actions.onNext(OpenUrlAction(TallelinUiConfiguration.url))
    }

    /**
     * Each edit clears any shown name error at once; validation runs again only on submit.
     */
    fun onNameChanged(name: String?) {
        userName = name
        emitNameValidationError(null)
    }

    fun onPhoneChanged(phone: String?) {
        userPhone = phone
        emitPhoneValidationError(null)
    }

    /**
     * All three validators run before the combined check, none short-circuited, so every invalid
     * field shows its error together. Example: a blank name, a valid phone and unchecked terms
     * show the name and terms errors, clear the phone error and emit nothing.
     */
    fun onSubmit() {
        val name = userName?.trim().orEmpty()
        val phone = userPhone?.trim().orEmpty()
        val isNameValid = validateName(name)
        val isPhoneValid = validatePhone(phone)
        val areTermsAccepted = validateTerms(termsAccepted)
        if (isNameValid && isPhoneValid && areTermsAccepted) {
            // Persistence and the valid event happen only when all checks pass. The close event
            // always follows the valid event.
            preference.setFullName(name)
            preference.setPhone(phone)
            events.onNext(
                OnContactInfoValidEvent(
                    isAnonymous = anonymousStory,
                    name = name,
                    phone = phone
                )
            )
            events.onNext(CloseTallelinEvent(2))
        }
    }

    fun onTermsChanged(isChecked: Boolean) {
        termsAccepted = isChecked
        emitTermsValidationError(null)
    }

    fun emitBackPressEvent() {
        events.onNext(OnBackPressEvent)
    }

    fun onCloseDialogRequested() {
        actions.onNext(ShowCloseDialogAction)
    }

    @VisibleForTesting
    fun emitNameValidationError(validationErrorText: String?) {
        // Visibility follows the text: null or blank hides the error, so passing null clears it.
        // An empty resource string also leaves the error hidden.
        actions.onNext(
            SetNameValidationError(
                isVisible = !validationErrorText.isNullOrBlank(),
                text = validationErrorText
            )
        )
    }

    @VisibleForTesting
    fun emitPhoneValidationError(validationErrorText: String?) {
        actions.onNext(
            SetPhoneValidationError(
                isVisible = !validationErrorText.isNullOrBlank(),
                text = validationErrorText
            )
        )
    }

    @VisibleForTesting
    fun emitTermsValidationError(validationErrorText: String?) {
        actions.onNext(
            SetTermsValidationError(
                isVisible = !validationErrorText.isNullOrBlank(),
                text = validationErrorText
            )
        )
    }

    @VisibleForTesting
    fun validateName(name: String?): Boolean {
        // Reports the result and updates the field's error: the cached message is shown on failure
        // and the error is cleared on success.
        val isValid = isNameValid(name)
        emitNameValidationError(if (isValid) null else nameErrorText)
        return isValid
    }

    @VisibleForTesting
    fun validatePhone(phone: String?): Boolean {
        val isValid = isPhoneValid(phone)
        emitPhoneValidationError(if (isValid) null else phoneErrorText)
        return isValid
    }

    @VisibleForTesting
    fun validateTerms(areTermsAccepted: Boolean): Boolean {
        // The checkbox state is the whole check for the terms.
        val isValid = areTermsAccepted
        emitTermsValidationError(if (isValid) null else termsErrorText)
        return isValid
    }

}
