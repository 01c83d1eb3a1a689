package ch.blick.news.tallelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for layout tallelin_news_content: holds the views that its callers use.
 */
public final class TallelinNewsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout descriptionTextInputLayout;

  @NonNull
  public final TextInputEditText contentNewsDescriptionTextInputEditText;

  @NonNull
  public final TextView contentNewsMaximumMediaCountTextView;

  @NonNull
  public final TextView contentNewsMediaPickerErrorTextView;

  @NonNull
  public final RecyclerView mediaItemsRecyclerView;

  private TallelinNewsContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout descriptionTextInputLayout,
      @NonNull TextInputEditText contentNewsDescriptionTextInputEditText,
      @NonNull TextView contentNewsMaximumMediaCountTextView,
      @NonNull TextView contentNewsMediaPickerErrorTextView,
      @NonNull RecyclerView mediaItemsRecyclerView) {
    this.rootView = rootView;
    this.descriptionTextInputLayout = descriptionTextInputLayout;
    this.contentNewsDescriptionTextInputEditText = contentNewsDescriptionTextInputEditText;
    this.contentNewsMaximumMediaCountTextView = contentNewsMaximumMediaCountTextView;
    this.contentNewsMediaPickerErrorTextView = contentNewsMediaPickerErrorTextView;
    this.mediaItemsRecyclerView = mediaItemsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TallelinNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tallelin_news_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TallelinNewsContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTextInputLayout;
      TextInputLayout descriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.contentNewsDescriptionTextInputEditText;
      TextInputEditText contentNewsDescriptionTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentNewsDescriptionTextInputEditText == null) {
        break missingId;
      }

      id = R.id.contentNewsMaximumMediaCountTextView;
      TextView contentNewsMaximumMediaCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentNewsMaximumMediaCountTextView == null) {
        break missingId;
      }

      id = R.id.contentNewsMediaPickerErrorTextView;
      TextView contentNewsMediaPickerErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentNewsMediaPickerErrorTextView == null) {
        break missingId;
      }

      id = R.id.mediaItemsRecyclerView;
      RecyclerView mediaItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemsRecyclerView == null) {
        break missingId;
      }

      return new TallelinNewsContentBinding((LinearLayout) rootView, descriptionTextInputLayout, contentNewsDescriptionTextInputEditText, contentNewsMaximumMediaCountTextView, contentNewsMediaPickerErrorTextView, mediaItemsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
