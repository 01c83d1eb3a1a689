package ch.blick.news.tallelin.ui.story.content.ui

import android.Manifest
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ch.blick.news.base.blu.checker.PermissionChecker
import ch.blick.news.base.extensions.addTo
import ch.blick.news.tallelin.ui.content.community.event.CommunityContentFormValidationEvent
import ch.blick.news.tallelin.ui.content.community.event.CommunityContentMediaItemAddClickEvent
import ch.blick.news.tallelin.ui.content.news.event.NewsContentFormValidationEvent
import ch.blick.news.tallelin.ui.content.news.event.NewsContentMediaItemAddClickEvent
import ch.blick.news.tallelin.ui.content.tip.event.TipContentFormValidationEvent
import ch.blick.news.tallelin.ui.content.tip.event.TipContentMediaItemAddClickEvent
import ch.blick.news.tallelin.ui.content.ui.ContentEvent
import ch.blick.news.tallelin.ui.content.ui.ContentViewModel
import ch.blick.news.tallelin.ui.factory.ContentViewModelFactory
import ch.blick.news.tallelin.ui.model.ContentModel
import ch.blick.news.tallelin.ui.model.ContentType
import ch.blick.news.tallelin.ui.provider.TallelinFileProvider
import ch.blick.news.tallelin.ui.story.content.blu.provider.StoryContentLayoutProvider
import ch.blick.news.tallelin.ui.story.event.CloseTallelinEvent
import ch.blick.news.tallelin.ui.story.event.OnFormValidEvent
import ch.blick.news.tallelin.ui.story.event.StoryEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.io.File
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Coordinates the category choice, the active per-category ContentViewModel, media capture and
 * closing. UI commands go out through actions and story events through events, both delivered on
 * uiScheduler.
 */
class StoryContentViewModel(
    private val contentViewModelFactory: ContentViewModelFactory,
    private val fileProvider: TallelinFileProvider,
    private val permissionChecker: PermissionChecker,
    private val storyContentLayoutProvider: StoryContentLayoutProvider,
    private val uiScheduler: Scheduler
) : ViewModel() {

    val maxItemCount: Int
        get() = 9

    private val actionSubject: Subject<StoryContentViewModelAction> = PublishSubject.create()
    /**
     * hide() keeps callers from pushing values into the subject.
     */
    val actions: Observable<StoryContentViewModelAction>
        get() = actionSubject.hide().observeOn(uiScheduler)

    private val disposables = CompositeDisposable()
    private var contentSubscription: Disposable? = null

    private val eventSubject: Subject<StoryEvent> = PublishSubject.create()
    val events: Observable<StoryEvent>
        get() = eventSubject.hide().observeOn(uiScheduler)

    /**
     * The applied type. It differs from requestedContentType while the change-category dialog is
     * open.
     */
    private var contentType: ContentType? = null

    /**
     * Created on first access. If updateContentType touches it first, the default already holds
     * the new values and an equal layout follows.
     */
    private val layoutSubject: Subject<StoryContentFragment.Layout> by lazy {
        BehaviorSubject.createDefault(storyContentLayoutProvider.createLayout(contentType, contentViewModel))
    }

    private var file: File? = null

    /**
     * Starts at false. loadingState drops repeated values.
     */
    private val loadingSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    /**
     * Last known form snapshot. It is refreshed from the active content view model before
     * unsaved-content checks.
     */
    private var contentModel = ContentModel(null, emptyList())
    /**
     * Set by selectContentType, applied by updateContentType and cleared by resetContentType.
     */
    private var requestedContentType: ContentType? = null
    private var contentViewModel: ContentViewModel? = null

    /**
     * Provides the current layout for the content fragment. Contains contentType and active viewModel if present
     */
    val layoutStream: Observable<StoryContentFragment.Layout>
        get() = layoutSubject.hide().observeOn(uiScheduler)

    /**
     * Current state of loading. When loading should be displayed, true is emitted.
     */
    val loadingState: Observable<Boolean>
        get() = loadingSubject.distinctUntilChanged().observeOn(uiScheduler)

    /**
     * Cleans up any pending file reference.
     */
    fun clearPendingFile() {
        file = null
    }

    /**
     * Request to close tallelin.
     */
    fun onCloseRequested() = requestClose()

    /**
     * Call this from requestPermissions callback.
     * @param isGranted true when CAMERA was granted.
     * will emit TakePictureFromCameraAction
     */
    fun onCameraPhotoPermissionResult(isGranted: Boolean) {
        // If the provider returns no file, no action is emitted.
        if (isGranted) fileProvider.createPictureFile()?.let { file -> takePictureFromCamera(file) }
    }

    fun onCameraVideoPermissionResult(isGranted: Boolean) {
        if (isGranted) fileProvider.createVideoFile()?.let { file -> takeVideoFromCamera(file) }
    }

    fun closeTallelin() {
        eventSubject.onNext(CloseTallelinEvent(1))
    }

    /**
     * Adds the picked media items to the current content.
     */
    fun addMediaItems(uriList: List<Uri>) {
        contentViewModel?.addMediaItems(uriList)
    }

    /**
     * Adds the file taken by the camera to the current content and clears the pending file.
     */
    fun onCameraPictureTaken() {
        // The chain stops when there is no pending file, no URI or no content view model. The
        // pending file is cleared in every case.
        file?.let { fileProvider.getVideoUri(it) }?.let { listOf(it) }?.let { contentViewModel?.addMediaItems(it) }
        file = null
    }

    /**
     * Shows the validation errors of the current content,
     * or emits ShowContentTypeValidationError if no content type is selected.
     */
    fun submitForm() {
        if (contentType != null) {
            contentViewModel?.showValidationErrors()
        } else {
            actionSubject.onNext(ShowContentTypeValidationError)
        }
    }

    /**
     * changes contentType
     * shows the change category dialog if content was already chosen before
     */
    fun selectContentType(type: ContentType) {
        actionSubject.onNext(ResetContentTypeValidationAction)
        showLoading()
        // Take the snapshot first, so the unsaved-content check and any new view model see the
        // latest input.
        contentModel = contentViewModel?.model ?: contentModel

        // Reselecting the applied type keeps its view model and form untouched.
        if (type == this.contentType) return

        requestedContentType = type

        if (this.contentType != null && contentModel.hasUnsavedContent()) {
            // if there is already chosen content, show dialog to confirm content change (it would loose its data)
            actionSubject.onNext(ShowChangeCategoryDialogAction)
        } else {
            updateContentType()
        }
    }

    /**
     * Call this from onResume.
     */
    fun onResume() {
        contentViewModel?.let { subscribeToContent(it) }
    }

    /**
     * handles onClick of camera icon.
     * will emit TakePictureFromCameraAction if CAMERA permission is granted
     * will emit RequestCameraForPhotoPermissionAction if CAMERA permission is not granted
     */
    fun onPhotoClicked() {
        // The permission is checked on every tap. The result callbacks below repeat the file
        // creation after a grant.
        if (permissionChecker.hasPermission(Manifest.permission.CAMERA)) {
            fileProvider.createPictureFile()?.let { file -> takePictureFromCamera(file) }
        } else {
            requestCameraPhotoPermission()
        }
    }

    /**
     * handles onClick of pick picture icon.
     * will emit TakePictureFromGalleryAction directly
     */
    fun onGalleryPictureClicked() {
        takePictureFromGallery()
    }

    /**
     * handles onClick of video camera icon.
     * will emit TakeVideoFromCameraAction if CAMERA permission is granted
     * will emit RequestCameraForVideoPermissionAction if CAMERA permission is not granted
     */
    fun onVideoClicked() {
        if (permissionChecker.hasPermission(Manifest.permission.CAMERA)) {
            fileProvider.createVideoFile()?.let { file -> takeVideoFromCamera(file) }
        } else {
            requestCameraVideoPermission()
        }
    }

    /**
     * handles onClick of pick video icon.
     * will emit TakeVideoFromGalleryAction directly
     */
    fun onGalleryVideoClicked() {
        takeVideoFromGallery()
    }

    /**
     * - will emit an CloseTallelinEvent directly if no content was chosen
     * - will emit ShowCloseDialogAction if content was chosen
     */
    fun requestClose() {
        // Without a content view model, the last snapshot decides.
        contentViewModel?.model?.let { contentModel = it }
        if (contentModel.hasUnsavedContent()) {
            // shows a dialog and lets the user decide if he wants to close
            actionSubject.onNext(ShowCloseDialogAction)
        } else {
            // if there is no chosen content (runtime data), we can close the tallelin
            eventSubject.onNext(CloseTallelinEvent(1))
        }
    }

    /**
     * Should be called before the viewModel gets destroyed.
     */
    fun releaseResources() {
        disposables.clear()
        contentViewModel?.releaseResources()
    }

    /**
     * Call this when dialog 'ShowChangeCategoryDialogAction' to reselect old content type
     * and triggere changing non valid selections
     */
    fun resetContentType() {
        // Discards the pending choice. The applied contentType stays as it was.
        requestedContentType = null

        // wraps the current selected item in SetContentType action.
        // will triger a reselect in calling fragment
        actionSubject.onNext(SetContentTypeAction(contentType))
    }


    /** Start camera activity for taking picture and save picture to file
     */
    @VisibleForTesting
    fun takePictureFromCamera(file: File) {
        // Remembered so onCameraPictureTaken can add it once the camera returns.
        this.file = file
        actionSubject.onNext(TakePictureFromCameraAction(file))
    }

    /** Start camera activity for taking video and save video to file
     */
    @VisibleForTesting
    fun takeVideoFromCamera(file: File) {
        this.file = file
        actionSubject.onNext(TakeVideoFromCameraAction(file))
    }

    /** Start gallery activity for picking a video
     */
    private fun takeVideoFromGallery() {
        actionSubject.onNext(TakeVideoFromGalleryAction)
    }

    /** Start a picklist activity for taking a picture
     */
    private fun takePictureFromGallery() {
        actionSubject.onNext(TakePictureFromGalleryAction)
    }

    private fun requestCameraPhotoPermission() {
        actionSubject.onNext(RequestCameraForPhotoPermissionAction)
    }

    private fun requestCameraVideoPermission() {
        actionSubject.onNext(RequestCameraForVideoPermissionAction)
    }

    private fun subscribeToContent(contentViewModel: ContentViewModel) {
        contentSubscription?.let { disposables.remove(it) }
        contentViewModel.observeEvents()
            .subscribe(
                { handleContentEvents(it) },
                { Timber.e(it) }
            )
            .also { contentSubscription = it }
            .addTo(disposables)
    }

    private fun handleContentEvents(contentEvent: ContentEvent) {
        // Every validation event leads to a form-valid check. Every add-media click opens the
        // picker.
        when (contentEvent) {
            is CommunityContentFormValidationEvent -> emitFormValidEvent(contentEvent.isFormValid)
            is NewsContentFormValidationEvent -> emitFormValidEvent(contentEvent.isFormValid)
            is TipContentFormValidationEvent -> emitFormValidEvent(contentEvent.isFormValid)
            CommunityContentMediaItemAddClickEvent, NewsContentMediaItemAddClickEvent, TipContentMediaItemAddClickEvent -> showMediaPicker()
        }
    }

    private fun emitFormValidEvent(isFormValid: Boolean) {
        // Invalid forms emit nothing.
        if (isFormValid) {
            contentViewModel?.model?.let { contentModel = it }
            // A null description becomes an empty string, and outer whitespace is removed, for
            // example " Hi " becomes "Hi".
            val description = contentModel.description?.trim().orEmpty()
            val wrapperModel = OnFormValidEvent(contentType, description, contentModel.mediaItemsUriList)
            eventSubject.onNext(wrapperModel)
        }
    }

    private fun showMediaPicker() {
        actionSubject.onNext(ShowMediaPickerDialogAction)
    }

    /**
     * Applies the requested content type and publishes the new layout.
     */
    fun updateContentType() {
        // The new view model starts from the contentModel snapshot taken in selectContentType.
        contentType = requestedContentType
        // The previous view model is released before it is replaced.
        contentViewModel?.releaseResources()
        contentType?.let { contentTypeNotNull ->
            contentViewModel = contentViewModelFactory.create(contentType = contentTypeNotNull, model = contentModel)
                .also { subscribeToContent(contentViewModel = it) }
        }
        // A layout is published every time, including when the type is null.
        storyContentLayoutProvider.createLayout(contentType, contentViewModel)
            .let { layoutSubject.onNext(it) }
    }

    private fun showLoading() {
        loadingSubject.onNext(true)
    }

    companion object {
        /**
         * true when a description or media items were entered
         */
        private fun ContentModel.hasUnsavedContent(): Boolean =
            !description.isNullOrEmpty() || mediaItemsUriList.isNotEmpty()
    }
}
