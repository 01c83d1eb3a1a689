package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.customview.GamificationButton;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout fragment_article: holds the views that its callers use.
 */
public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout articleBottomBar;

  @NonNull
  public final MaterialButton articleCommentsButton;

  @NonNull
  public final FrameLayout articleContentContainer;

  @NonNull
  public final ErrorScreenView articleErrorScreen;

  @NonNull
  public final GamificationButton articleGamificationButton;

  @NonNull
  public final MaterialButton articleGiftButton;

  @NonNull
  public final ProgressBar articleLoadingIndicator;

  @NonNull
  public final MaterialButton articleShareButton;

  @NonNull
  public final Toolbar articleToolbar;

  private FragmentArticleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout articleBottomBar,
      @NonNull MaterialButton articleCommentsButton,
      @NonNull FrameLayout articleContentContainer,
      @NonNull ErrorScreenView articleErrorScreen,
      @NonNull GamificationButton articleGamificationButton,
      @NonNull MaterialButton articleGiftButton,
      @NonNull ProgressBar articleLoadingIndicator,
      @NonNull MaterialButton articleShareButton,
      @NonNull Toolbar articleToolbar) {
    this.rootView = rootView;
    this.articleBottomBar = articleBottomBar;
    this.articleCommentsButton = articleCommentsButton;
    this.articleContentContainer = articleContentContainer;
    this.articleErrorScreen = articleErrorScreen;
    this.articleGamificationButton = articleGamificationButton;
    this.articleGiftButton = articleGiftButton;
    this.articleLoadingIndicator = articleLoadingIndicator;
    this.articleShareButton = articleShareButton;
    this.articleToolbar = articleToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articleBottomBar;
      LinearLayout articleBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (articleBottomBar == null) {
        break missingId;
      }

      id = R.id.articleCommentsButton;
      MaterialButton articleCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentsButton == null) {
        break missingId;
      }

      id = R.id.articleContentContainer;
      FrameLayout articleContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleContentContainer == null) {
        break missingId;
      }

      id = R.id.articleErrorScreen;
      ErrorScreenView articleErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (articleErrorScreen == null) {
        break missingId;
      }

      id = R.id.articleGamificationButton;
      GamificationButton articleGamificationButton = ViewBindings.findChildViewById(rootView, id);
      if (articleGamificationButton == null) {
        break missingId;
      }

      id = R.id.articleGiftButton;
      MaterialButton articleGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (articleGiftButton == null) {
        break missingId;
      }

      id = R.id.articleLoadingIndicator;
      ProgressBar articleLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (articleLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.articleShareButton;
      MaterialButton articleShareButton = ViewBindings.findChildViewById(rootView, id);
      if (articleShareButton == null) {
        break missingId;
      }

      id = R.id.articleToolbar;
      Toolbar articleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (articleToolbar == null) {
        break missingId;
      }

      return new FragmentArticleBinding((FrameLayout) rootView, articleBottomBar, articleCommentsButton, articleContentContainer, articleErrorScreen, articleGamificationButton, articleGiftButton, articleLoadingIndicator, articleShareButton, articleToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
