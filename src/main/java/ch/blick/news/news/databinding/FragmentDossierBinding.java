package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

/**
 * View binding for layout fragment_dossier: holds the views that its callers use.
 */
public final class FragmentDossierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorScreenView dossierErrorScreen;

  @NonNull
  public final ProgressBar dossierLoadingIndicator;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WidgetRecyclerView widgetRecycler;

  private FragmentDossierBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorScreenView dossierErrorScreen,
      @NonNull ProgressBar dossierLoadingIndicator,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar,
      @NonNull WidgetRecyclerView widgetRecycler) {
    this.rootView = rootView;
    this.dossierErrorScreen = dossierErrorScreen;
    this.dossierLoadingIndicator = dossierLoadingIndicator;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.widgetRecycler = widgetRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDossierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dossier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDossierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dossierErrorScreen;
      ErrorScreenView dossierErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (dossierErrorScreen == null) {
        break missingId;
      }

      id = R.id.dossierLoadingIndicator;
      ProgressBar dossierLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dossierLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.widgetRecycler;
      WidgetRecyclerView widgetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (widgetRecycler == null) {
        break missingId;
      }

      return new FragmentDossierBinding((LinearLayout) rootView, dossierErrorScreen, dossierLoadingIndicator, refreshLayout, toolbar, widgetRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
