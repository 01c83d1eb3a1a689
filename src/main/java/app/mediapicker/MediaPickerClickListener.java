/*
 * Turns a click on a view into a call on the media picker dialog fragment. The caller builds one
 * instance per handler with the fragment and a selector number. invoke casts its argument to View,
 * passes it with the fragment to one of five static handlers on the fragment, and returns that
 * handler's result.
 */
package app.mediapicker;

import android.view.View;

import ch.blick.news.tallelin.ui.dialog.mediapicker.MediaPickerBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

// Stands in for the media picker's click lambdas; the index picks which one runs.
public final
class MediaPickerClickListener
implements Function1 {
    /**
     * Selects the handler: 1 is video from gallery, 2 photo from camera, 3 video from camera and 0
     * the close handler. Any other value, including negatives, falls to the default
     * photo-from-gallery handler.
     */
    public final int index;
    public final MediaPickerBottomSheetDialogFragment function;

    public MediaPickerClickListener(MediaPickerBottomSheetDialogFragment mediaPickerBottomSheetDialogFragment, int n) {
        this.index = n;
        this.function = mediaPickerBottomSheetDialogFragment;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.index;
        MediaPickerBottomSheetDialogFragment mediaPickerBottomSheetDialogFragment = this.function;
        // The cast throws ClassCastException if the argument is not a View. A null argument passes
        // the cast and reaches the handler as null.
        View view = (View)object;
        switch (n) {
            default: {
                return MediaPickerBottomSheetDialogFragment.observePhotoFromGalleryClickEvents$lambda$3(mediaPickerBottomSheetDialogFragment, view);
            }
            case 3: {
                return MediaPickerBottomSheetDialogFragment.observeVideoFromCameraClickEvents$lambda$5(mediaPickerBottomSheetDialogFragment, view);
            }
            case 2: {
                return MediaPickerBottomSheetDialogFragment.observePhotoFromCameraClickEvents$lambda$1(mediaPickerBottomSheetDialogFragment, view);
            }
            case 1: {
                return MediaPickerBottomSheetDialogFragment.observeVideoFromGalleryClickEvents$lambda$2(mediaPickerBottomSheetDialogFragment, view);
            }
            // Case 0 has no body, so it drops out of the switch to the close handler below.
            case 0: 
        }
        return MediaPickerBottomSheetDialogFragment.observeCloseClickEvents$lambda$7(mediaPickerBottomSheetDialogFragment, view);
    }
}
