/*
 * Shows the story-content step, where the user picks a category (community, news or tip), attaches
 * media from the gallery or the camera and moves on with Next. StoryContentViewModel holds all the
 * state. Clicks, back presses, dialog results and activity results are passed to it, and its
 * actions, layout and loading streams drive the views. Those streams are subscribed in
 * onViewCreated and cleared in onDestroyView. The activity-result launchers live from onCreate to
 * onDestroy. Dialog result listeners are set in onStart and cleared in onStop, so dialog results
 * reach the view model only while the fragment is started.
 */
package ch.blick.news.tallelin.ui.story.content.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.transition.TransitionManager
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.launchSafely
import ch.blick.news.base.extensions.openAppDetailsSettings
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.tallelin.ui.R
import ch.blick.news.tallelin.ui.content.ui.ContentViewModel
import ch.blick.news.tallelin.ui.databinding.TallelinFragmentStoryContentBinding
import ch.blick.news.tallelin.ui.dialog.changecategory.ChangeCategoryDialogFragment
import ch.blick.news.tallelin.ui.dialog.close.CloseDialogFragment
import ch.blick.news.tallelin.ui.dialog.mediapicker.MediaPickerBottomSheetDialogFragment
import ch.blick.news.tallelin.ui.factory.ContentViewFactory
import ch.blick.news.tallelin.ui.model.ContentType
import ch.blick.news.tallelin.ui.provider.TallelinFileProvider
import ch.blick.news.tallelin.ui.story.event.StoryEvent
import com.google.android.material.transition.MaterialSharedAxis
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class StoryContentFragment : ScopeFragment() {

    companion object {

        /**
         * Takes no arguments and sets no arguments bundle, so everything the screen shows comes
         * from the view model.
         */
        fun create(): StoryContentFragment {
            return StoryContentFragment()
        }
    }

    /**
     * Lazy, so the view model's events are resolved on first access rather than when the fragment
     * is constructed.
     */
    val storyEvents: Observable<StoryEvent> by lazy { viewModel.events }
    /**
     * Collects the subscriptions made in onViewCreated; clear() disposes them but keeps the
     * container usable, so a recreated view can subscribe again.
     */
    private val disposables = CompositeDisposable()

    private val contentViewFactory: ContentViewFactory by inject()
    private val fileProvider: TallelinFileProvider by inject()

    /**
     * Created enabled and added in onAttach with this fragment as lifecycle owner, so the
     * dispatcher removes it when the fragment is destroyed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onCloseRequested()
        }
    }

    private val viewModel: StoryContentViewModel by viewModel()

    /**
     * One launcher serves both image and video gallery picks; the request passed at launch chooses
     * the media type.
     */
    private lateinit var mediaFromGalleryActivityRequestLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    private lateinit var pictureFromCameraActivityRequestLauncher: ActivityResultLauncher<Uri>
    private lateinit var cameraForPhotoPermissionLauncher: ActivityResultLauncher<String>

    private lateinit var videoFromCameraActivityRequestLauncher: ActivityResultLauncher<Intent>
    private lateinit var cameraForVideoPermissionLauncher: ActivityResultLauncher<String>

    private lateinit var binding: TallelinFragmentStoryContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must happen before the fragment is started, so results can be delivered
        // even after the activity is recreated; reading maxItemCount here also creates the view
        // model.
        registerActivityResultLaunchers()

        // Slides along the X axis: forward when leaving for the next screen, backward when coming
        // back to this one.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored as a side effect; every method that touches binding relies on this
        // having run first.
        return TallelinFragmentStoryContentBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time a view is created, including on return from the back stack, and before
        // any of the observers below subscribe.
        viewModel.onResume()

        setupToolbar()
        setupContentTypeOptions()

        observeNextButtonVisibility()
        observeLayout()
        observeViewModelActions()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onStart() {
        super.onStart()
        // Dialog results are wired up again on every start, because removeListeners drops them on
        // every stop.
        setupListenersForReopenedFragments()
    }

    override fun onStop() {
        super.onStop()
        removeListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the view subscriptions together with the view, so no emission touches a
        // destroyed binding.
        disposables.clear()
        // Resources are released with the view, not with the fragment, so a view recreated from
        // the back stack starts from onResume again.
        viewModel.releaseResources()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The close-dialog listeners are cleared here too, in addition to removeListeners in
        // onStop.
        CloseDialogFragment.clearResultListeners(this)
        unregisterLaunchers()
    }

    private fun setupToolbar() {
        binding.toolbar.addLeftIcon(
            R.drawable.tallelin_ic_close,
            onClick = { _ -> onToolbarNavigationClick() }
        )
    }

    /**
     * The toolbar close icon calls requestClose, while the system back press calls
     * onCloseRequested, so the two paths can be handled differently.
     */
    private fun onToolbarNavigationClick() {
        viewModel.requestClose()
    }

    private fun onNextClick(view: View) {
        viewModel.submitForm()
    }

    /**
     * A click only reports the choice to the view model; the checked state is set later from
     * SetContentTypeAction or a new Layout.
     */
    private fun setupContentTypeOptions() {
        binding.storyContentOptionCommunityRadioButton.setThrottledClickHandler { onCommunityOptionClick() }
        binding.storyContentOptionNewsRadioButton.setThrottledClickHandler { onNewsOptionClick() }
        binding.storyContentOptionTipRadioButton.setThrottledClickHandler { onTipOptionClick() }
        binding.storyContentNextButton.setThrottledClickHandler { onNextClick(it) }
    }

    private fun onCommunityOptionClick() {
        viewModel.selectContentType(ContentType.COMMUNITY)
    }

    private fun onNewsOptionClick() {
        viewModel.selectContentType(ContentType.NEWS)
    }

    private fun onTipOptionClick() {
        viewModel.selectContentType(ContentType.TIP)
    }

    private fun setupListenersForReopenedFragments() {
        // Negative drops the pending category change and positive applies it.
        ChangeCategoryDialogFragment.setResultListeners(
            this,
            onNegativeButtonClickListener = {
                viewModel.resetContentType()
            },
            onPositiveButtonClickListener = {
                viewModel.updateContentType()
            }
        )

        // The negative result does nothing, so dismissing the close dialog keeps the user on this
        // screen; only the positive result ends the flow.
        CloseDialogFragment.setResultListeners(
            this,
            { },
            {
                viewModel.closeTallelin()
            }
        )

        // Each of the four picker choices goes to the view model, which answers with an action
        // such as a permission request or a launch.
        MediaPickerBottomSheetDialogFragment.setResultListeners(
            fragment = this,
            onGetPhotoFromCameraClickListener = { viewModel.onPhotoClicked() },
            onGetPhotoFromGalleryClickListener = { viewModel.onGalleryPictureClicked() },
            onGetVideoFromCameraClickListener = { viewModel.onVideoClicked() },
            onGetVideoFromGalleryClickListener = { viewModel.onGalleryVideoClicked() }
        )
    }

    private fun removeListeners() {
        ChangeCategoryDialogFragment.clearResultListeners(this)
        CloseDialogFragment.clearResultListeners(this)
        MediaPickerBottomSheetDialogFragment.clearResultListeners(this)
    }

    private fun registerActivityResultLaunchers() {
        // Permission results go straight to view model method references; the fragment does not
        // interpret them.
        cameraForPhotoPermissionLauncher =
            registerForActivityResult(RequestPermission(), viewModel::onCameraPhotoPermissionResult)

        cameraForVideoPermissionLauncher =
            registerForActivityResult(RequestPermission(), viewModel::onCameraVideoPermissionResult)

        // maxItemCount is read once, at registration, so later changes to it do not affect the
        // picker; the AndroidX contract requires it to be greater than 1.
        mediaFromGalleryActivityRequestLauncher =
            registerForActivityResult(PickMultipleVisualMedia(viewModel.maxItemCount)) {
                onPickedUrisReceived(it)
            }

        pictureFromCameraActivityRequestLauncher =
            registerForActivityResult(TakePicture()) {
                handleCameraPermissionResult(it)
            }

        videoFromCameraActivityRequestLauncher =
            registerForActivityResult(StartActivityForResult()) {
                handleActivityResult(it)
            }
    }

    private fun unregisterLaunchers() {
        cameraForPhotoPermissionLauncher.unregister()
        cameraForVideoPermissionLauncher.unregister()
        mediaFromGalleryActivityRequestLauncher.unregister()
        pictureFromCameraActivityRequestLauncher.unregister()
        videoFromCameraActivityRequestLauncher.unregister()
    }

    private fun onPickedUrisReceived(uris: List<Uri>) {
        submitPickedUris(uris)
    }

    private fun handleCameraPermissionResult(successfullyTaken: Boolean) {
        // On false the file prepared for the capture is discarded through clearPendingFile.
        if (successfullyTaken) {
            viewModel.onCameraPictureTaken()
        } else {
            viewModel.clearPendingFile()
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Only RESULT_OK counts as a recorded video; RESULT_CANCELED or any other code clears the
        // pending file, just as for photos.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onCameraPictureTaken()
        } else {
            viewModel.clearPendingFile()
        }
    }

    private fun submitPickedUris(uriList: List<Uri>) {
        // The whole list is passed on, including an empty list when the user leaves the picker
        // without choosing.
        viewModel.addMediaItems(uriList)
    }

    private fun observeViewModelActions() {
        // An error is logged and, as with any Rx stream, ends the subscription, so later actions
        // are ignored until the view is recreated.
        viewModel
            .actions
            .subscribe(::handleViewModelActions) { Timber.e(it) }
            .addTo(disposables)
    }

    private fun handleViewModelActions(action: StoryContentViewModelAction) {
        when (action) {
            ResetContentTypeValidationAction -> hideContentTypeValidationError()
            ShowContentTypeValidationError -> showContentTypeValidationError()
            ShowChangeCategoryDialogAction -> showChangeCategoryDialog()
            ShowCloseDialogAction -> showCloseDialog()
            ShowMediaPickerDialogAction -> showMediaPickerDialog()

            RequestCameraForPhotoPermissionAction -> requestCameraForPhotoPermission()
            RequestCameraForVideoPermissionAction -> requestCameraForVideoPermission()

            is GoToAppSystemSettingsAction -> openAppSystemSettings()

            is TakePictureFromGalleryAction -> pickImageFromGallery()
            is TakeVideoFromGalleryAction -> pickVideoFromGallery()

            is TakePictureFromCameraAction -> takePictureFromCamera(action.file)
            is TakeVideoFromCameraAction -> recordVideoWithCamera(action.file)

            is SetContentTypeAction -> setSelectedContentType(action.contentType)
        }
    }

    private fun hideContentTypeValidationError() {
        binding.storyContentOptionNotSelectedErrorTextView.setVisibility(View.GONE)
    }

    private fun showContentTypeValidationError() {
        binding.storyContentOptionNotSelectedErrorTextView.setVisibility(View.VISIBLE)
    }

    private fun showChangeCategoryDialog() {
        // All three dialogs are shown on the parent fragment manager with this class's simple name
        // as the tag; their results come back through the static setResultListeners calls.
        ChangeCategoryDialogFragment
            .newInstance()
            .show(parentFragmentManager, StoryContentFragment::class.simpleName)
    }

    private fun showCloseDialog() {
        CloseDialogFragment
            .newInstance()
            .show(parentFragmentManager, StoryContentFragment::class.simpleName)
    }

    private fun showMediaPickerDialog() {
        MediaPickerBottomSheetDialogFragment
            .newInstance()
            .show(parentFragmentManager, StoryContentFragment::class.simpleName)
    }

    private fun requestCameraForPhotoPermission() {
        cameraForPhotoPermissionLauncher.launchSafely(Manifest.permission.CAMERA)
    }

    private fun requestCameraForVideoPermission() {
        cameraForVideoPermissionLauncher.launchSafely(Manifest.permission.CAMERA)
    }

    private fun pickImageFromGallery() {
        // Images only, even though the launcher accepts several items.
        val request = PickVisualMediaRequest(ImageOnly)
        mediaFromGalleryActivityRequestLauncher.launchSafely(request)
    }

    private fun takePictureFromCamera(file: File) {
        // The view model supplies the target file, and it is turned into a Uri the camera app can
        // write the full-size photo to.
        val photoUri = fileProvider.getPictureUri(file)

        pictureFromCameraActivityRequestLauncher.launchSafely(photoUri)
    }

    private fun pickVideoFromGallery() {
        val request = PickVisualMediaRequest(VideoOnly)
        mediaFromGalleryActivityRequestLauncher.launchSafely(request)
    }

    private fun recordVideoWithCamera(file: File) {
        val videoUri = fileProvider.getPictureUri(file)
        // EXTRA_OUTPUT tells the capture app to write the video to this Uri instead of choosing
        // its own location.
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(
            MediaStore.EXTRA_OUTPUT,
            videoUri
        )

        videoFromCameraActivityRequestLauncher.launchSafely(intent)
    }

    private fun openAppSystemSettings() {
        requireActivity().openAppDetailsSettings()
    }

    private fun setSelectedContentType(contentType: ContentType?) {
        // A null type clears the whole group, so no option is shown as checked.
        when (contentType) {
            ContentType.COMMUNITY -> binding.storyContentOptionCommunityRadioButton.setChecked(true)
            ContentType.NEWS -> binding.storyContentOptionNewsRadioButton.setChecked(true)
            ContentType.TIP -> binding.storyContentOptionTipRadioButton.setChecked(true)
            null -> binding.storyContentOptionsRadioGroup.clearCheck()
        }
    }

    private fun observeLayout() {
        viewModel
            .layoutStream
            .subscribe(::setLayout) { Timber.e(it) }
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) {
        // A null transition means the default auto transition, which animates the check change and
        // the container swap made below in the same frame.
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, null)

        setSelectedContentType(layout.contentType)

        val contentViewHost = binding.storyContentContainer as ViewGroup

        // The container is emptied on every emission, so it holds at most one content view, and
        // none when contentViewModel is null.
        contentViewHost.removeAllViews()

        if (layout.contentViewModel != null) {
            // The view type comes from the content view model itself, so the factory builds the
            // view that matches the data being bound.
            val contentView = contentViewFactory.create(
                contentType = ContentType.fromViewModel(layout.contentViewModel),
                context = requireContext(),
                parent = contentViewHost
            )

            contentView.bind(layout.contentViewModel)
            contentViewHost.addView(contentView.view)
            contentView.unbind()
        }
    }

    private fun observeNextButtonVisibility() {
        viewModel
            .loadingState
            .subscribe(::setNextButtonVisible) { Timber.e(it) }
            .addTo(disposables)
    }

    private fun setNextButtonVisible(isVisible: Boolean) {
        // A true emission shows the Next button and a false one removes it from the layout with
        // GONE.
        binding.storyContentNextButton.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    /**
     * Snapshot rendered by setLayout: a null contentType leaves every option unchecked and a null
     * contentViewModel leaves the container empty.
     */
    data class Layout(
        val contentType: ContentType?,
        val contentViewModel: ContentViewModel?
    )
}
