package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.blick.news.R;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for layout article_content_tabs: holds the views that its callers use.
 */
public final class ArticleContentTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 welbeRexViewPager;

  @NonNull
  public final WidgetRecyclerView welbeRexHeaderWidgetRecyclerView;

  @NonNull
  public final SwipeRefreshLayout welbeRexSwipeRefresh;

  @NonNull
  public final TabLayout welbeRexTabLayout;

  @NonNull
  public final AppBarLayout welbeRexAppBarLayout;

  @NonNull
  public final TextView collapsibleHeader;

  @NonNull
  public final FrameLayout welbeRexStickyContainerFrameLayout;

  private ArticleContentTabsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 welbeRexViewPager,
      @NonNull WidgetRecyclerView welbeRexHeaderWidgetRecyclerView,
      @NonNull SwipeRefreshLayout welbeRexSwipeRefresh,
      @NonNull TabLayout welbeRexTabLayout,
      @NonNull AppBarLayout welbeRexAppBarLayout,
      @NonNull TextView collapsibleHeader,
      @NonNull FrameLayout welbeRexStickyContainerFrameLayout) {
    this.rootView = rootView;
    this.welbeRexViewPager = welbeRexViewPager;
    this.welbeRexHeaderWidgetRecyclerView = welbeRexHeaderWidgetRecyclerView;
    this.welbeRexSwipeRefresh = welbeRexSwipeRefresh;
    this.welbeRexTabLayout = welbeRexTabLayout;
    this.welbeRexAppBarLayout = welbeRexAppBarLayout;
    this.collapsibleHeader = collapsibleHeader;
    this.welbeRexStickyContainerFrameLayout = welbeRexStickyContainerFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleContentTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.welbeRexViewPager;
      ViewPager2 welbeRexViewPager = ViewBindings.findChildViewById(rootView, id);
      if (welbeRexViewPager == null) {
        break missingId;
      }

      id = R.id.welbeRexHeaderWidgetRecyclerView;
      WidgetRecyclerView welbeRexHeaderWidgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (welbeRexHeaderWidgetRecyclerView == null) {
        break missingId;
      }

      id = R.id.welbeRexSwipeRefresh;
      SwipeRefreshLayout welbeRexSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (welbeRexSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.welbeRexTabLayout;
      TabLayout welbeRexTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (welbeRexTabLayout == null) {
        break missingId;
      }

      id = R.id.welbeRexAppBarLayout;
      AppBarLayout welbeRexAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (welbeRexAppBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsibleHeader;
      TextView collapsibleHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleHeader == null) {
        break missingId;
      }

      id = R.id.welbeRexStickyContainerFrameLayout;
      FrameLayout welbeRexStickyContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (welbeRexStickyContainerFrameLayout == null) {
        break missingId;
      }

      return new ArticleContentTabsBinding((LinearLayout) rootView, welbeRexViewPager, welbeRexHeaderWidgetRecyclerView, welbeRexSwipeRefresh, welbeRexTabLayout, welbeRexAppBarLayout, collapsibleHeader, welbeRexStickyContainerFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
