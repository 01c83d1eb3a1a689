/*
 * Holds typed references to the title text and radio group inside an ExperimentRuleView and builds
 * them from a view tree. inflate adds the experiment_rule_view layout's children directly into the
 * given parent and then binds that same parent. bind looks up each required child by id and stops
 * at the first one missing, reporting it by resource name.
 */
package ch.blick.news.abtesting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.abtesting.ui.experiment.detail.ExperimentRuleView;

public final class ExperimentRuleViewBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot with its concrete ExperimentRuleView type.
   */
  @NonNull
  private final ch.blick.news.abtesting.ui.experiment.detail.ExperimentRuleView
      rootView;

  @NonNull public final TextView ruleTitle;

  @NonNull public final RadioGroup ruleGroup;

  public ExperimentRuleViewBinding(
      @NonNull ch.blick.news.abtesting.ui.experiment.detail.ExperimentRuleView rootView,
      @NonNull TextView ruleTitle, @NonNull RadioGroup ruleGroup) {
    this.rootView = rootView;
    this.ruleTitle = ruleTitle;
    this.ruleGroup = ruleGroup;
  }

  @Override
  @NonNull
  public ch.blick.news.abtesting.ui.experiment.detail.ExperimentRuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperimentRuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the inflated children to parent and creates no separate
    // root, which is why the next line binds parent itself.
    inflater.inflate(R.layout.experiment_rule_view, parent);
    // parent must be an ExperimentRuleView, or the cast in bind throws ClassCastException after
    // the children were already added.
    return bind(parent);
  }

  @NonNull
  public static ExperimentRuleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view not found; with
      // ruleTitle present and ruleGroup absent, the message names ruleGroup.
      id = R.id.ruleTitle;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.ruleGroup;
      RadioGroup ruleGroup = ViewBindings.findChildViewById(rootView, id);
      if (ruleGroup == null) {
        break missingId;
      }
      return new ExperimentRuleViewBinding((ch.blick.news.abtesting.ui.experiment.detail.ExperimentRuleView) rootView, ruleTitle, ruleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
