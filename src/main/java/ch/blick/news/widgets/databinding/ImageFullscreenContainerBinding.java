/*
 * Wraps the image_fullscreen_container layout. inflate casts the root to FrameLayout, finds the
 * one required ImageButton fullscreenClose among its descendants and builds the binding. If the
 * button is missing, it throws a NullPointerException naming that id. The root fills both rootView
 * and imageFullscreenContainer.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.widgets.R;

public final class ImageFullscreenContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout imageFullscreenContainer;

  @NonNull
  public final ImageButton imageFullscreenContainerCloseButton;

  public ImageFullscreenContainerBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout container, @NonNull final ImageButton fullscreenClose) {
    this.rootView = rootView;
    this.imageFullscreenContainer = container;
    this.imageFullscreenContainerCloseButton = fullscreenClose;
  }

  @NonNull
  public static ImageFullscreenContainerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.image_fullscreen_container, parent, false);
    // The cast comes before the child lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even when the button is present.
    final FrameLayout container = (FrameLayout) root;
    final int id = R.id.fullscreenClose;
    final ImageButton fullscreenClose = (ImageButton) ViewBindings.findChildViewById(root, id);
    if (fullscreenClose != null) {
      return new ImageFullscreenContainerBinding(container, container, fullscreenClose);
    }
    // getResourceName gives a name of the form package:id/entry, so the message reads like Missing
    // required view with ID: followed by that name ending in id/fullscreenClose.
    final String name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
