package ch.blick.news.tallelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout tallelin_fragment_story_content: holds the views that its callers use.
 */
public final class TallelinFragmentStoryContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioButton storyContentOptionCommunityRadioButton;

  @NonNull
  public final RadioButton storyContentOptionNewsRadioButton;

  @NonNull
  public final RadioButton storyContentOptionTipRadioButton;

  @NonNull
  public final MaterialButton storyContentNextButton;

  @NonNull
  public final TextView storyContentOptionNotSelectedErrorTextView;

  @NonNull
  public final RadioGroup storyContentOptionsRadioGroup;

  @NonNull
  public final FrameLayout storyContentContainer;

  private TallelinFragmentStoryContentBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull RadioButton storyContentOptionCommunityRadioButton,
      @NonNull RadioButton storyContentOptionNewsRadioButton,
      @NonNull RadioButton storyContentOptionTipRadioButton,
      @NonNull MaterialButton storyContentNextButton,
      @NonNull TextView storyContentOptionNotSelectedErrorTextView,
      @NonNull RadioGroup storyContentOptionsRadioGroup,
      @NonNull FrameLayout storyContentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.storyContentOptionCommunityRadioButton = storyContentOptionCommunityRadioButton;
    this.storyContentOptionNewsRadioButton = storyContentOptionNewsRadioButton;
    this.storyContentOptionTipRadioButton = storyContentOptionTipRadioButton;
    this.storyContentNextButton = storyContentNextButton;
    this.storyContentOptionNotSelectedErrorTextView = storyContentOptionNotSelectedErrorTextView;
    this.storyContentOptionsRadioGroup = storyContentOptionsRadioGroup;
    this.storyContentContainer = storyContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TallelinFragmentStoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tallelin_fragment_story_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TallelinFragmentStoryContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.storyContentOptionCommunityRadioButton;
      RadioButton storyContentOptionCommunityRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (storyContentOptionCommunityRadioButton == null) {
        break missingId;
      }

      id = R.id.storyContentOptionNewsRadioButton;
      RadioButton storyContentOptionNewsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (storyContentOptionNewsRadioButton == null) {
        break missingId;
      }

      id = R.id.storyContentOptionTipRadioButton;
      RadioButton storyContentOptionTipRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (storyContentOptionTipRadioButton == null) {
        break missingId;
      }

      id = R.id.storyContentNextButton;
      MaterialButton storyContentNextButton = ViewBindings.findChildViewById(rootView, id);
      if (storyContentNextButton == null) {
        break missingId;
      }

      id = R.id.storyContentOptionNotSelectedErrorTextView;
      TextView storyContentOptionNotSelectedErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyContentOptionNotSelectedErrorTextView == null) {
        break missingId;
      }

      id = R.id.storyContentOptionsRadioGroup;
      RadioGroup storyContentOptionsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (storyContentOptionsRadioGroup == null) {
        break missingId;
      }

      id = R.id.storyContentContainer;
      FrameLayout storyContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyContentContainer == null) {
        break missingId;
      }

      return new TallelinFragmentStoryContentBinding((LinearLayout) rootView, toolbar, storyContentOptionCommunityRadioButton, storyContentOptionNewsRadioButton, storyContentOptionTipRadioButton, storyContentNextButton, storyContentOptionNotSelectedErrorTextView, storyContentOptionsRadioGroup, storyContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
