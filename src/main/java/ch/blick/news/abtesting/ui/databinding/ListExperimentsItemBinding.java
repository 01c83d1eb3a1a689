package ch.blick.news.abtesting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout list_experiments_item: holds the views that its callers use.
 */
public final class ListExperimentsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView experimentState;

  @NonNull
  public final TextView experimentName;

  private ListExperimentsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView experimentState,
      @NonNull TextView experimentName) {
    this.rootView = rootView;
    this.experimentState = experimentState;
    this.experimentName = experimentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExperimentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_experiments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExperimentsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.experimentState;
      TextView experimentState = ViewBindings.findChildViewById(rootView, id);
      if (experimentState == null) {
        break missingId;
      }

      id = R.id.experimentName;
      TextView experimentName = ViewBindings.findChildViewById(rootView, id);
      if (experimentName == null) {
        break missingId;
      }

      return new ListExperimentsItemBinding((LinearLayout) rootView, experimentState, experimentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
