/*
 * Shows a bottom sheet where the user chooses a photo or video from either the camera or the
 * gallery. Each choice is reported back as an empty fragment result under its own key, and then
 * the sheet closes. A host fragment registers one callback per key with setResultListeners and
 * removes them with clearResultListeners. The host must show the sheet with its own
 * parentFragmentManager so both sides use the same result channel. When the view is created, the
 * camera buttons are shown or hidden according to the view model's Layout.
 */
package ch.blick.news.tallelin.ui.dialog.mediapicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.tallelin.ui.databinding.TallelinBottomSheetDialogFragmentMediaPickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MediaPickerBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView, so any use of binding outside
     * that window throws.
     */
    private var _binding: TallelinBottomSheetDialogFragmentMediaPickerBinding? = null
    private val binding get() = _binding!!

    private val viewModel: MediaPickerBottomSheetViewModel by viewModel()

    /**
     * Only the camera buttons can be hidden, because nothing ever changes the visibility of the
     * gallery buttons.
     */
    data class Layout(
        val isCaptureImageVisible: Boolean,
        val isCaptureVideoVisible: Boolean
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TallelinBottomSheetDialogFragmentMediaPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the binding keeps it from holding a
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated sheet reads the layout from the view
        // model again.
        updateButtonVisibility(viewModel.getLayout())

        with(binding) {
            mediaPickerDialogCloseButton.setThrottledClickHandler {
                // Closing sends no result, so none of the host's callbacks runs.
                dismiss()
            }
            mediaPickerDialogCaptureImageButton.setThrottledClickHandler {
                // The result is set before dismiss, and the key alone carries the choice. If no
                // listener is set yet, the manager keeps the latest result for each key until a
                // listener is registered.
                setFragmentResult(RESULT_REQUEST_PHOTO_FROM_CAMERA, Bundle.EMPTY)
                dismiss()
            }
            mediaPickerDialogPickGalleryImageButton.setThrottledClickHandler {
                setFragmentResult(RESULT_REQUEST_PHOTO_FROM_GALLERY, Bundle.EMPTY)
                dismiss()
            }
            mediaPickerDialogCaptureVideoButton.setThrottledClickHandler {
                setFragmentResult(RESULT_REQUEST_VIDEO_FROM_CAMERA, Bundle.EMPTY)
                dismiss()
            }
            mediaPickerDialogPickGalleryVideoButton.setThrottledClickHandler {
                setFragmentResult(RESULT_REQUEST_VIDEO_FROM_GALLERY, Bundle.EMPTY)
                dismiss()
            }
        }
    }

    private fun updateButtonVisibility(layout: Layout) {
        with(binding.mediaPickerDialogCaptureImageButton) {
            isVisible = layout.isCaptureImageVisible
        }
        with(binding.mediaPickerDialogCaptureVideoButton) {
            isVisible = layout.isCaptureVideoVisible
        }
    }

    companion object {
        const val RESULT_REQUEST_PHOTO_FROM_CAMERA = "media_picker_dialog_photo_from_camera_result"
        const val RESULT_REQUEST_PHOTO_FROM_GALLERY = "media_picker_dialog_photo_from_gallery_resul"
        const val RESULT_REQUEST_VIDEO_FROM_CAMERA = "media_picker_dialog_video_from_camera_result"
        const val RESULT_REQUEST_VIDEO_FROM_GALLERY = "media_picker_dialog_video_from_gallery_result"

        /**
         * Removes all four listeners registered by setResultListeners, so the callbacks can no
         * longer run for that host.
         */
        fun clearResultListeners(fragment: Fragment) {
            fragment.clearFragmentResultListener(RESULT_REQUEST_PHOTO_FROM_CAMERA)
            fragment.clearFragmentResultListener(RESULT_REQUEST_PHOTO_FROM_GALLERY)
            fragment.clearFragmentResultListener(RESULT_REQUEST_VIDEO_FROM_CAMERA)
            fragment.clearFragmentResultListener(RESULT_REQUEST_VIDEO_FROM_GALLERY)
        }

        fun newInstance(): MediaPickerBottomSheetDialogFragment {
            return MediaPickerBottomSheetDialogFragment()
        }

        /**
         * Registering a key again replaces that key's earlier listener, and every callback ignores
         * the result's key and bundle.
         */
        fun setResultListeners(
            fragment: Fragment,
            onGetPhotoFromCameraClickListener: () -> Unit,
            onGetPhotoFromGalleryClickListener: () -> Unit,
            onGetVideoFromCameraClickListener: () -> Unit,
            onGetVideoFromGalleryClickListener: () -> Unit
        ) {
            fragment.setFragmentResultListener(RESULT_REQUEST_PHOTO_FROM_CAMERA) { _, _ ->
                onGetPhotoFromCameraClickListener.invoke()
            }

            fragment.setFragmentResultListener(RESULT_REQUEST_PHOTO_FROM_GALLERY) { _, _ ->
                onGetPhotoFromGalleryClickListener.invoke()
            }

            fragment.setFragmentResultListener(RESULT_REQUEST_VIDEO_FROM_CAMERA) { _, _ ->
                onGetVideoFromCameraClickListener.invoke()
            }

            fragment.setFragmentResultListener(RESULT_REQUEST_VIDEO_FROM_GALLERY) { _, _ ->
                onGetVideoFromGalleryClickListener.invoke()
            }
        }
    }

}
