/*
 * Gives a fragment typed access to the QA-mode disclaimer separator and text, the recycler view
 * and the toolbar of the list_experiments_fragment layout, whose root is a LinearLayout. inflate
 * creates the layout without attaching it, adds it to the parent only when asked, then calls bind.
 * bind checks the four children in a fixed order and throws on the first one missing.
 */
package ch.blick.news.abtesting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;

public final class ListExperimentsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final View qaModeDisclaimerSeparator;

  @NonNull public final TextView qaModeDisclaimerText;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final Toolbar toolbar;

  public ListExperimentsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View qaModeDisclaimerSeparator, @NonNull TextView qaModeDisclaimerText,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.qaModeDisclaimerSeparator = qaModeDisclaimerSeparator;
    this.qaModeDisclaimerText = qaModeDisclaimerText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExperimentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned view is the layout root
    // itself and parent only supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_experiments_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExperimentsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the exception; the
    // block only ends normally by returning a complete binding.
    missingId: {
      // The lookup order decides which id is reported: if the separator and the toolbar are both
      // missing, only the separator is named.
      id = R.id.qaModeDisclaimerSeparator;
      View qaModeDisclaimerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (qaModeDisclaimerSeparator == null) {
        break missingId;
      }

      id = R.id.qaModeDisclaimerText;
      TextView qaModeDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (qaModeDisclaimerText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException even when all four children are present.
      return new ListExperimentsFragmentBinding((LinearLayout) rootView, qaModeDisclaimerSeparator, qaModeDisclaimerText, recyclerView, toolbar);
    }
    // getResourceName turns the last assigned id into its full resource name for the message, and
    // the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
