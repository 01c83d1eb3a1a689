/*
 * Wraps a ListExperimentsViewModel as a no-argument Kotlin function whose invoke result is chosen
 * by the kind fixed at construction.
 */
package app.abtesting.lambdas;

import ch.blick.news.abtesting.ui.experiment.list.ListExperimentsViewModel;

import kotlin.jvm.functions.Function0;

/** Function adapter that dispatches to ListExperimentsViewModel by kind. */
public final class ExperimentListFunction implements Function0 {

    public final ListExperimentsViewModel model;
    public final int kind;

    public ExperimentListFunction(ListExperimentsViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // kind 0 returns getExperimentLayoutChanges, and any other value, such as 1 or -1, returns
        // getQaModeChanges. The static call is repeated on every invoke, and nothing is cached
        // here.
        switch (kind) {
            case 0:
                return ListExperimentsViewModel.getExperimentLayoutChanges(model);
            default:
                return ListExperimentsViewModel.getQaModeChanges(model);
        }
    }
}
