/*
 * Builds the picker Layout from device information, and both camera flags follow hasCamera. On a
 * device without a camera, only the gallery options remain.
 */
package ch.blick.news.tallelin.ui.dialog.mediapicker

import androidx.lifecycle.ViewModel
import ch.blick.news.base.blu.provider.DeviceInformationProvider

class MediaPickerBottomSheetViewModel(
    private val deviceInformationProvider: DeviceInformationProvider,
) : ViewModel() {

    fun getLayout(): MediaPickerBottomSheetDialogFragment.Layout {
        return MediaPickerBottomSheetDialogFragment.Layout(
            isCaptureImageVisible = deviceInformationProvider.hasCamera,
            isCaptureVideoVisible = deviceInformationProvider.hasCamera
        )
    }
}
