package ch.blick.news.abtesting.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.toolbar.Toolbar;

public final class ListExperimentsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final View emptyView;

  @NonNull public final TextView titleText;

  @NonNull public final RecyclerView experimentList;

  /**
   * This is the app's own Toolbar class, not the android or androidx one; the import decides the
   * type.
   */
  @NonNull public final Toolbar toolbar;

  public ListExperimentsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View emptyView, @NonNull TextView titleText,
      @NonNull RecyclerView experimentList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.titleText = titleText;
    this.experimentList = experimentList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
