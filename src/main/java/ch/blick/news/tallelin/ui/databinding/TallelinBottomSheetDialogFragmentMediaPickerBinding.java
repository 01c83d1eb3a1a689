package ch.blick.news.tallelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout tallelin_bottom_sheet_dialog_fragment_media_picker: holds the views that its callers use.
 */
public final class TallelinBottomSheetDialogFragmentMediaPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mediaPickerDialogCaptureImageButton;

  @NonNull
  public final MaterialButton mediaPickerDialogCaptureVideoButton;

  @NonNull
  public final MaterialButton mediaPickerDialogCloseButton;

  @NonNull
  public final MaterialButton mediaPickerDialogPickGalleryImageButton;

  @NonNull
  public final MaterialButton mediaPickerDialogPickGalleryVideoButton;

  private TallelinBottomSheetDialogFragmentMediaPickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mediaPickerDialogCaptureImageButton,
      @NonNull MaterialButton mediaPickerDialogCaptureVideoButton,
      @NonNull MaterialButton mediaPickerDialogCloseButton,
      @NonNull MaterialButton mediaPickerDialogPickGalleryImageButton,
      @NonNull MaterialButton mediaPickerDialogPickGalleryVideoButton) {
    this.rootView = rootView;
    this.mediaPickerDialogCaptureImageButton = mediaPickerDialogCaptureImageButton;
    this.mediaPickerDialogCaptureVideoButton = mediaPickerDialogCaptureVideoButton;
    this.mediaPickerDialogCloseButton = mediaPickerDialogCloseButton;
    this.mediaPickerDialogPickGalleryImageButton = mediaPickerDialogPickGalleryImageButton;
    this.mediaPickerDialogPickGalleryVideoButton = mediaPickerDialogPickGalleryVideoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TallelinBottomSheetDialogFragmentMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tallelin_bottom_sheet_dialog_fragment_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TallelinBottomSheetDialogFragmentMediaPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mediaPickerDialogCaptureImageButton;
      MaterialButton mediaPickerDialogCaptureImageButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickerDialogCaptureImageButton == null) {
        break missingId;
      }

      id = R.id.mediaPickerDialogCaptureVideoButton;
      MaterialButton mediaPickerDialogCaptureVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickerDialogCaptureVideoButton == null) {
        break missingId;
      }

      id = R.id.mediaPickerDialogCloseButton;
      MaterialButton mediaPickerDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickerDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.mediaPickerDialogPickGalleryImageButton;
      MaterialButton mediaPickerDialogPickGalleryImageButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickerDialogPickGalleryImageButton == null) {
        break missingId;
      }

      id = R.id.mediaPickerDialogPickGalleryVideoButton;
      MaterialButton mediaPickerDialogPickGalleryVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickerDialogPickGalleryVideoButton == null) {
        break missingId;
      }

      return new TallelinBottomSheetDialogFragmentMediaPickerBinding((LinearLayout) rootView, mediaPickerDialogCaptureImageButton, mediaPickerDialogCaptureVideoButton, mediaPickerDialogCloseButton, mediaPickerDialogPickGalleryImageButton, mediaPickerDialogPickGalleryVideoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
