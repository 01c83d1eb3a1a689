package ch.blick.news.tallelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for layout tallelin_fragment_story_contact_info: holds the views that its callers use.
 */
public final class TallelinFragmentStoryContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar storyContactInfoToolbar;

  @NonNull
  public final MaterialCheckBox storyContactInfoTermsCheckbox;

  @NonNull
  public final TextInputEditText storyContactInfoNameTextInputEditText;

  @NonNull
  public final TextInputEditText storyContactInfoPhoneTextInputEditText;

  @NonNull
  public final MaterialCheckBox storyContactInfoAnonymousCheckbox;

  @NonNull
  public final MaterialButton storyContactInfoSendButton;

  @NonNull
  public final TextInputLayout storyContactInfoNameTextInputLayout;

  @NonNull
  public final TextInputLayout storyContactInfoPhoneTextInputLayout;

  @NonNull
  public final TextView storyContactInfoTermsValidationErrorTextView;

  private TallelinFragmentStoryContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar storyContactInfoToolbar,
      @NonNull MaterialCheckBox storyContactInfoTermsCheckbox,
      @NonNull TextInputEditText storyContactInfoNameTextInputEditText,
      @NonNull TextInputEditText storyContactInfoPhoneTextInputEditText,
      @NonNull MaterialCheckBox storyContactInfoAnonymousCheckbox,
      @NonNull MaterialButton storyContactInfoSendButton,
      @NonNull TextInputLayout storyContactInfoNameTextInputLayout,
      @NonNull TextInputLayout storyContactInfoPhoneTextInputLayout,
      @NonNull TextView storyContactInfoTermsValidationErrorTextView) {
    this.rootView = rootView;
    this.storyContactInfoToolbar = storyContactInfoToolbar;
    this.storyContactInfoTermsCheckbox = storyContactInfoTermsCheckbox;
    this.storyContactInfoNameTextInputEditText = storyContactInfoNameTextInputEditText;
    this.storyContactInfoPhoneTextInputEditText = storyContactInfoPhoneTextInputEditText;
    this.storyContactInfoAnonymousCheckbox = storyContactInfoAnonymousCheckbox;
    this.storyContactInfoSendButton = storyContactInfoSendButton;
    this.storyContactInfoNameTextInputLayout = storyContactInfoNameTextInputLayout;
    this.storyContactInfoPhoneTextInputLayout = storyContactInfoPhoneTextInputLayout;
    this.storyContactInfoTermsValidationErrorTextView = storyContactInfoTermsValidationErrorTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TallelinFragmentStoryContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tallelin_fragment_story_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TallelinFragmentStoryContactInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storyContactInfoToolbar;
      Toolbar storyContactInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (storyContactInfoToolbar == null) {
        break missingId;
      }

      id = R.id.storyContactInfoTermsCheckbox;
      MaterialCheckBox storyContactInfoTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (storyContactInfoTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.storyContactInfoNameTextInputEditText;
      TextInputEditText storyContactInfoNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (storyContactInfoNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.storyContactInfoPhoneTextInputEditText;
      TextInputEditText storyContactInfoPhoneTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (storyContactInfoPhoneTextInputEditText == null) {
        break missingId;
      }

      id = R.id.storyContactInfoAnonymousCheckbox;
      MaterialCheckBox storyContactInfoAnonymousCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (storyContactInfoAnonymousCheckbox == null) {
        break missingId;
      }

      id = R.id.storyContactInfoSendButton;
      MaterialButton storyContactInfoSendButton = ViewBindings.findChildViewById(rootView, id);
      if (storyContactInfoSendButton == null) {
        break missingId;
      }

      id = R.id.storyContactInfoNameTextInputLayout;
      TextInputLayout storyContactInfoNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyContactInfoNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.storyContactInfoPhoneTextInputLayout;
      TextInputLayout storyContactInfoPhoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyContactInfoPhoneTextInputLayout == null) {
        break missingId;
      }

      id = R.id.storyContactInfoTermsValidationErrorTextView;
      TextView storyContactInfoTermsValidationErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyContactInfoTermsValidationErrorTextView == null) {
        break missingId;
      }

      return new TallelinFragmentStoryContactInfoBinding((LinearLayout) rootView, storyContactInfoToolbar, storyContactInfoTermsCheckbox, storyContactInfoNameTextInputEditText, storyContactInfoPhoneTextInputEditText, storyContactInfoAnonymousCheckbox, storyContactInfoSendButton, storyContactInfoNameTextInputLayout, storyContactInfoPhoneTextInputLayout, storyContactInfoTermsValidationErrorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
