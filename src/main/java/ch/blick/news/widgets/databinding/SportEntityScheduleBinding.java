/*
 * Inflates the sport_entity_schedule layout and binds its ConstraintLayout root together with
 * three child views: a LoadingIndicatorView, an AutoCompleteTextView and a TextInputLayout.
 * inflate looks each child up by id in a fixed order. If any lookup returns null, it stops and
 * throws a NullPointerException that names that id. When all three are found, it passes them with
 * the root to the constructor, which stores them in the public fields.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.widgets.R;

import com.google.android.material.textfield.TextInputLayout;

public final class SportEntityScheduleBinding implements ViewBinding {
  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final LoadingIndicatorView sportEntityScheduleLoadingIndicator;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputLayout sportEntityScheduleRoundsTextInputLayout;

  public SportEntityScheduleBinding(@NonNull ConstraintLayout root,
      @NonNull LoadingIndicatorView loadingIndicator,
      @NonNull AutoCompleteTextView autoCompleteTextView,
      @NonNull TextInputLayout textInputLayout) {
    this.root = root;
    this.sportEntityScheduleLoadingIndicator = loadingIndicator;
    this.autoCompleteTextView = autoCompleteTextView;
    this.sportEntityScheduleRoundsTextInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportEntityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the new view is not added to parent and parent only supplies
    // layout parameters. The caller has to add getRoot() to the hierarchy itself.
    View rootView = inflater.inflate(R.layout.sport_entity_schedule, parent, false);
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves it holding the view
    // that was missing. For example, if loading_indicator is found but autoCompleteTextView is
    // not, the message names autoCompleteTextView.
    missingId: {
      id = R.id.loading_indicator;
      LoadingIndicatorView loadingIndicator = (LoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new SportEntityScheduleBinding((ConstraintLayout) rootView, loadingIndicator,
          autoCompleteTextView, textInputLayout);
    }
    // Reached only through a break; turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
