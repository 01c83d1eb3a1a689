/*
 * Adapts an ExperimentDetailViewModel to a no-argument Kotlin function. The constructor fixes a
 * branch number, and each invoke passes the view model to one of three static helpers and returns
 * that helper's result.
 */
package app.experiment.detail;

import ch.blick.news.abtesting.ui.experiment.detail.ExperimentDetailViewModel;

import kotlin.jvm.functions.Function0;

/** Calls one of the view model's callbacks, chosen by {@code branch}. */
public final class ExperimentDetailDispatcher implements Function0 {
    public final int branch;
    public final ExperimentDetailViewModel viewModel;

    public ExperimentDetailDispatcher(ExperimentDetailViewModel experimentDetailViewModel, int n) {
        this.branch = n;
        this.viewModel = experimentDetailViewModel;
    }

    @Override
    public final Object invoke() {
        int n = this.branch;
        ExperimentDetailViewModel viewModel = this.viewModel;
        // Branch 1 calls isEnabled, and branch 0 leaves the switch and reaches fetchDefaultValue.
        // Any other value, such as 2 or -1, takes the default and calls fetchRuleLayouts.
        switch (n) {
            default: {
                return ExperimentDetailViewModel.fetchRuleLayouts(viewModel);
            }
            case 1: {
                return ExperimentDetailViewModel.isEnabled(viewModel);
            }
            case 0: 
        }
        return ExperimentDetailViewModel.fetchDefaultValue(viewModel);
    }
}
