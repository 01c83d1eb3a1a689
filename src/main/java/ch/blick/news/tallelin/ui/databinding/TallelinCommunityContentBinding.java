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
 * View binding for layout tallelin_community_content: holds the views that its callers use.
 */
public final class TallelinCommunityContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout contentCommunityDescriptionTextInputLayout;

  @NonNull
  public final TextView contentCommunityMediaPickerErrorTextView;

  @NonNull
  public final TextInputEditText contentCommunityDescriptionTextInputEditText;

  @NonNull
  public final TextView contentCommunityMaximumMediaCountTextView;

  @NonNull
  public final RecyclerView contentCommunityMediaItemsRecyclerView;

  private TallelinCommunityContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout contentCommunityDescriptionTextInputLayout,
      @NonNull TextView contentCommunityMediaPickerErrorTextView,
      @NonNull TextInputEditText contentCommunityDescriptionTextInputEditText,
      @NonNull TextView contentCommunityMaximumMediaCountTextView,
      @NonNull RecyclerView contentCommunityMediaItemsRecyclerView) {
    this.rootView = rootView;
    this.contentCommunityDescriptionTextInputLayout = contentCommunityDescriptionTextInputLayout;
    this.contentCommunityMediaPickerErrorTextView = contentCommunityMediaPickerErrorTextView;
    this.contentCommunityDescriptionTextInputEditText = contentCommunityDescriptionTextInputEditText;
    this.contentCommunityMaximumMediaCountTextView = contentCommunityMaximumMediaCountTextView;
    this.contentCommunityMediaItemsRecyclerView = contentCommunityMediaItemsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TallelinCommunityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tallelin_community_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TallelinCommunityContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentCommunityDescriptionTextInputLayout;
      TextInputLayout contentCommunityDescriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentCommunityDescriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.contentCommunityMediaPickerErrorTextView;
      TextView contentCommunityMediaPickerErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentCommunityMediaPickerErrorTextView == null) {
        break missingId;
      }

      id = R.id.contentCommunityDescriptionTextInputEditText;
      TextInputEditText contentCommunityDescriptionTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentCommunityDescriptionTextInputEditText == null) {
        break missingId;
      }

      id = R.id.contentCommunityMaximumMediaCountTextView;
      TextView contentCommunityMaximumMediaCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentCommunityMaximumMediaCountTextView == null) {
        break missingId;
      }

      id = R.id.contentCommunityMediaItemsRecyclerView;
      RecyclerView contentCommunityMediaItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentCommunityMediaItemsRecyclerView == null) {
        break missingId;
      }

      return new TallelinCommunityContentBinding((LinearLayout) rootView, contentCommunityDescriptionTextInputLayout, contentCommunityMediaPickerErrorTextView, contentCommunityDescriptionTextInputEditText, contentCommunityMaximumMediaCountTextView, contentCommunityMediaItemsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
