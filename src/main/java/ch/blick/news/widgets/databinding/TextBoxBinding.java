package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout text_box: holds the views that its callers use.
 */
public final class TextBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton textBoxButton;

  @NonNull
  public final TextView textBoxTitleText;

  @NonNull
  public final TextView textBoxBodyText;

  @NonNull
  public final View textBoxContentContainerShader;

  @NonNull
  public final MaterialButton textBoxShowMoreButton;

  @NonNull
  public final ConstraintLayout textBoxCollapsableContainerConstraintLayout;

  @NonNull
  public final ImageView textBoxImage;

  @NonNull
  public final FrameLayout textBoxImageContainer;

  private TextBoxBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton textBoxButton,
      @NonNull TextView textBoxTitleText,
      @NonNull TextView textBoxBodyText,
      @NonNull View textBoxContentContainerShader,
      @NonNull MaterialButton textBoxShowMoreButton,
      @NonNull ConstraintLayout textBoxCollapsableContainerConstraintLayout,
      @NonNull ImageView textBoxImage,
      @NonNull FrameLayout textBoxImageContainer) {
    this.rootView = rootView;
    this.textBoxButton = textBoxButton;
    this.textBoxTitleText = textBoxTitleText;
    this.textBoxBodyText = textBoxBodyText;
    this.textBoxContentContainerShader = textBoxContentContainerShader;
    this.textBoxShowMoreButton = textBoxShowMoreButton;
    this.textBoxCollapsableContainerConstraintLayout = textBoxCollapsableContainerConstraintLayout;
    this.textBoxImage = textBoxImage;
    this.textBoxImageContainer = textBoxImageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textBoxButton;
      MaterialButton textBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (textBoxButton == null) {
        break missingId;
      }

      id = R.id.textBoxTitleText;
      TextView textBoxTitleText = ViewBindings.findChildViewById(rootView, id);
      if (textBoxTitleText == null) {
        break missingId;
      }

      id = R.id.textBoxBodyText;
      TextView textBoxBodyText = ViewBindings.findChildViewById(rootView, id);
      if (textBoxBodyText == null) {
        break missingId;
      }

      id = R.id.textBoxContentContainerShader;
      View textBoxContentContainerShader = ViewBindings.findChildViewById(rootView, id);
      if (textBoxContentContainerShader == null) {
        break missingId;
      }

      id = R.id.textBoxShowMoreButton;
      MaterialButton textBoxShowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (textBoxShowMoreButton == null) {
        break missingId;
      }

      id = R.id.textBoxCollapsableContainerConstraintLayout;
      ConstraintLayout textBoxCollapsableContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (textBoxCollapsableContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.textBoxImage;
      ImageView textBoxImage = ViewBindings.findChildViewById(rootView, id);
      if (textBoxImage == null) {
        break missingId;
      }

      id = R.id.textBoxImageContainer;
      FrameLayout textBoxImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (textBoxImageContainer == null) {
        break missingId;
      }

      return new TextBoxBinding((LinearLayout) rootView, textBoxButton, textBoxTitleText, textBoxBodyText, textBoxContentContainerShader, textBoxShowMoreButton, textBoxCollapsableContainerConstraintLayout, textBoxImage, textBoxImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
