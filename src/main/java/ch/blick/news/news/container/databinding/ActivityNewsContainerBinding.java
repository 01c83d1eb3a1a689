package ch.blick.news.news.container.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.news.ui.customview.ErrorScreenView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout activity_news_container: holds the views that its callers use.
 */
public final class ActivityNewsContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView floatingPlayerCardView;

  @NonNull
  public final FrameLayout frameLayoutContent;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ErrorScreenView containerErrorScreen;

  @NonNull
  public final LoadingIndicatorView newsContainerLoadingIndicator;

  private ActivityNewsContainerBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView floatingPlayerCardView,
      @NonNull FrameLayout frameLayoutContent,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ErrorScreenView containerErrorScreen,
      @NonNull LoadingIndicatorView newsContainerLoadingIndicator) {
    this.rootView = rootView;
    this.floatingPlayerCardView = floatingPlayerCardView;
    this.frameLayoutContent = frameLayoutContent;
    this.constraintLayout = constraintLayout;
    this.containerErrorScreen = containerErrorScreen;
    this.newsContainerLoadingIndicator = newsContainerLoadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floatingPlayerCardView;
      MaterialCardView floatingPlayerCardView = ViewBindings.findChildViewById(rootView, id);
      if (floatingPlayerCardView == null) {
        break missingId;
      }

      id = R.id.frameLayoutContent;
      FrameLayout frameLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.containerErrorScreen;
      ErrorScreenView containerErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (containerErrorScreen == null) {
        break missingId;
      }

      id = R.id.newsContainerLoadingIndicator;
      LoadingIndicatorView newsContainerLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newsContainerLoadingIndicator == null) {
        break missingId;
      }

      return new ActivityNewsContainerBinding((FrameLayout) rootView, floatingPlayerCardView, frameLayoutContent, constraintLayout, containerErrorScreen, newsContainerLoadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
