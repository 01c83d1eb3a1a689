package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * View binding for layout fragment_section: holds the views that its callers use.
 */
public final class FragmentSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetRecyclerView sectionWidgetRecyclerView;

  @NonNull
  public final FrameLayout sectionContainerFrameLayout;

  @NonNull
  public final AppBarLayout sectionAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout sectionCollapsingToolbarLayout;

  @NonNull
  public final NewsBottomNavigationView sectionBottomNavigation;

  @NonNull
  public final SwipeRefreshLayout sectionSwipeRefreshLayout;

  @NonNull
  public final Toolbar sectionToolbar;

  @NonNull
  public final ImmersiveTabLayout sectionImmersiveTabLayout;

  @NonNull
  public final ImmersiveToolbar sectionImmersiveToolbar;

  @NonNull
  public final CoordinatorLayout sectionCoordinatorLayout;

  @NonNull
  public final FrameLayout sectionLoadingContainerFrameLayout;

  @NonNull
  public final View sectionImmersiveToolbarGradientBackgroundView;

  private FragmentSectionBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetRecyclerView sectionWidgetRecyclerView,
      @NonNull FrameLayout sectionContainerFrameLayout,
      @NonNull AppBarLayout sectionAppBarLayout,
      @NonNull CollapsingToolbarLayout sectionCollapsingToolbarLayout,
      @NonNull NewsBottomNavigationView sectionBottomNavigation,
      @NonNull SwipeRefreshLayout sectionSwipeRefreshLayout,
      @NonNull Toolbar sectionToolbar,
      @NonNull ImmersiveTabLayout sectionImmersiveTabLayout,
      @NonNull ImmersiveToolbar sectionImmersiveToolbar,
      @NonNull CoordinatorLayout sectionCoordinatorLayout,
      @NonNull FrameLayout sectionLoadingContainerFrameLayout,
      @NonNull View sectionImmersiveToolbarGradientBackgroundView) {
    this.rootView = rootView;
    this.sectionWidgetRecyclerView = sectionWidgetRecyclerView;
    this.sectionContainerFrameLayout = sectionContainerFrameLayout;
    this.sectionAppBarLayout = sectionAppBarLayout;
    this.sectionCollapsingToolbarLayout = sectionCollapsingToolbarLayout;
    this.sectionBottomNavigation = sectionBottomNavigation;
    this.sectionSwipeRefreshLayout = sectionSwipeRefreshLayout;
    this.sectionToolbar = sectionToolbar;
    this.sectionImmersiveTabLayout = sectionImmersiveTabLayout;
    this.sectionImmersiveToolbar = sectionImmersiveToolbar;
    this.sectionCoordinatorLayout = sectionCoordinatorLayout;
    this.sectionLoadingContainerFrameLayout = sectionLoadingContainerFrameLayout;
    this.sectionImmersiveToolbarGradientBackgroundView = sectionImmersiveToolbarGradientBackgroundView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sectionWidgetRecyclerView;
      WidgetRecyclerView sectionWidgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionWidgetRecyclerView == null) {
        break missingId;
      }

      id = R.id.sectionContainerFrameLayout;
      FrameLayout sectionContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.sectionAppBarLayout;
      AppBarLayout sectionAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionAppBarLayout == null) {
        break missingId;
      }

      id = R.id.sectionCollapsingToolbarLayout;
      CollapsingToolbarLayout sectionCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.sectionBottomNavigation;
      NewsBottomNavigationView sectionBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (sectionBottomNavigation == null) {
        break missingId;
      }

      id = R.id.sectionSwipeRefreshLayout;
      SwipeRefreshLayout sectionSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sectionToolbar;
      Toolbar sectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sectionToolbar == null) {
        break missingId;
      }

      id = R.id.sectionImmersiveTabLayout;
      ImmersiveTabLayout sectionImmersiveTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionImmersiveTabLayout == null) {
        break missingId;
      }

      id = R.id.sectionImmersiveToolbar;
      ImmersiveToolbar sectionImmersiveToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sectionImmersiveToolbar == null) {
        break missingId;
      }

      id = R.id.sectionCoordinatorLayout;
      CoordinatorLayout sectionCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.sectionLoadingContainerFrameLayout;
      FrameLayout sectionLoadingContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLoadingContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.sectionImmersiveToolbarGradientBackgroundView;
      View sectionImmersiveToolbarGradientBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (sectionImmersiveToolbarGradientBackgroundView == null) {
        break missingId;
      }

      return new FragmentSectionBinding((LinearLayout) rootView, sectionWidgetRecyclerView, sectionContainerFrameLayout, sectionAppBarLayout, sectionCollapsingToolbarLayout, sectionBottomNavigation, sectionSwipeRefreshLayout, sectionToolbar, sectionImmersiveTabLayout, sectionImmersiveToolbar, sectionCoordinatorLayout, sectionLoadingContainerFrameLayout, sectionImmersiveToolbarGradientBackgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
