package ch.blick.news.topic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView;
import ch.blick.news.topic.ui.header.TopicHeaderView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * View binding for layout topic_layout_content: holds the views that its callers use.
 */
public final class TopicLayoutContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopicHeaderView topicHeader;

  @NonNull
  public final FrameLayout topicContainerFrameLayout;

  @NonNull
  public final CollapsingToolbarLayout topicCollapsingToolbarLayout;

  @NonNull
  public final FrameLayout topicContainer;

  @NonNull
  public final AppBarLayout topicAppBarLayout;

  @NonNull
  public final SwipeRefreshLayout topicSwipeRefreshLayout;

  @NonNull
  public final NewsBottomNavigationView topicBottomNavigation;

  @NonNull
  public final CoordinatorLayout topicCoordinatorLayout;

  private TopicLayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull TopicHeaderView topicHeader,
      @NonNull FrameLayout topicContainerFrameLayout,
      @NonNull CollapsingToolbarLayout topicCollapsingToolbarLayout,
      @NonNull FrameLayout topicContainer,
      @NonNull AppBarLayout topicAppBarLayout,
      @NonNull SwipeRefreshLayout topicSwipeRefreshLayout,
      @NonNull NewsBottomNavigationView topicBottomNavigation,
      @NonNull CoordinatorLayout topicCoordinatorLayout) {
    this.rootView = rootView;
    this.topicHeader = topicHeader;
    this.topicContainerFrameLayout = topicContainerFrameLayout;
    this.topicCollapsingToolbarLayout = topicCollapsingToolbarLayout;
    this.topicContainer = topicContainer;
    this.topicAppBarLayout = topicAppBarLayout;
    this.topicSwipeRefreshLayout = topicSwipeRefreshLayout;
    this.topicBottomNavigation = topicBottomNavigation;
    this.topicCoordinatorLayout = topicCoordinatorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLayoutContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topicHeader;
      TopicHeaderView topicHeader = ViewBindings.findChildViewById(rootView, id);
      if (topicHeader == null) {
        break missingId;
      }

      id = R.id.topicContainerFrameLayout;
      FrameLayout topicContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.topicCollapsingToolbarLayout;
      CollapsingToolbarLayout topicCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.topicContainer;
      FrameLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }

      id = R.id.topicAppBarLayout;
      AppBarLayout topicAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicAppBarLayout == null) {
        break missingId;
      }

      id = R.id.topicSwipeRefreshLayout;
      SwipeRefreshLayout topicSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topicBottomNavigation;
      NewsBottomNavigationView topicBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (topicBottomNavigation == null) {
        break missingId;
      }

      id = R.id.topicCoordinatorLayout;
      CoordinatorLayout topicCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicCoordinatorLayout == null) {
        break missingId;
      }

      return new TopicLayoutContentBinding((LinearLayout) rootView, topicHeader, topicContainerFrameLayout, topicCollapsingToolbarLayout, topicContainer, topicAppBarLayout, topicSwipeRefreshLayout, topicBottomNavigation, topicCoordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
