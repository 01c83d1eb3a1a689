package ch.blick.news.abtesting.ui.databinding;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.abtesting.ui.experiment.detail.ExperimentRuleView;

/**
 * All references are final and set once, so one binding belongs to exactly one inflated view.
 */
public final class ExperimentRuleViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.abtesting.ui.experiment.detail.ExperimentRuleView
      rootView;

  @NonNull public final TextView description;

  @NonNull public final RadioGroup ruleGroup;

  public ExperimentRuleViewBinding(
      @NonNull ch.blick.news.abtesting.ui.experiment.detail.ExperimentRuleView rootView,
      @NonNull TextView description, @NonNull RadioGroup ruleGroup) {
    this.rootView = rootView;
    this.description = description;
    this.ruleGroup = ruleGroup;
  }

  /**
   * The narrowed return type lets callers use ExperimentRuleView members without a cast.
   */
  @Override
  @NonNull
  public ch.blick.news.abtesting.ui.experiment.detail.ExperimentRuleView getRoot() {
    return rootView;
  }
}
