package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.news.search.ui.header.SearchHeaderView;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

/**
 * View binding for layout fragment_search: holds the views that its callers use.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorScreenView searchErrorScreen;

  @NonNull
  public final SearchHeaderView searchHeader;

  @NonNull
  public final ProgressBar searchLoadingIndicator;

  @NonNull
  public final TextView searchNoResultsTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WidgetRecyclerView widgetRecyclerView;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorScreenView searchErrorScreen,
      @NonNull SearchHeaderView searchHeader,
      @NonNull ProgressBar searchLoadingIndicator,
      @NonNull TextView searchNoResultsTextView,
      @NonNull Toolbar toolbar,
      @NonNull WidgetRecyclerView widgetRecyclerView) {
    this.rootView = rootView;
    this.searchErrorScreen = searchErrorScreen;
    this.searchHeader = searchHeader;
    this.searchLoadingIndicator = searchLoadingIndicator;
    this.searchNoResultsTextView = searchNoResultsTextView;
    this.toolbar = toolbar;
    this.widgetRecyclerView = widgetRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchErrorScreen;
      ErrorScreenView searchErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorScreen == null) {
        break missingId;
      }

      id = R.id.searchHeader;
      SearchHeaderView searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.searchLoadingIndicator;
      ProgressBar searchLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.searchNoResultsTextView;
      TextView searchNoResultsTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResultsTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.widgetRecyclerView;
      WidgetRecyclerView widgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (widgetRecyclerView == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayout) rootView, searchErrorScreen, searchHeader, searchLoadingIndicator, searchNoResultsTextView, toolbar, widgetRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
