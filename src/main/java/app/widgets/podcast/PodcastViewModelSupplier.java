/*
 * Supplies one of two podcast view model values as a no-argument Kotlin function: id 0 returns the
 * first provider's result, and any other id returns the second.
 */
package app.widgets.podcast;

import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeViewModel;

import kotlin.jvm.functions.Function0;

public final class PodcastViewModelSupplier implements Function0 {
    public final int caseId;
    public final PodcastPodigeeViewModel model;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                Object obj = PodcastPodigeeViewModel.provideFirstValue(this.model);
                return obj;
            default:
                Object obj2 = PodcastPodigeeViewModel.provideSecondValue(this.model);
                return obj2;
        }
    }

    /**
     * Both fields are final, so each instance always answers from the same provider and calls it
     * again on every invoke.
     */
    public PodcastViewModelSupplier(PodcastPodigeeViewModel podcastPodigeeViewModel, int i) {
        this.caseId = i;
        this.model = podcastPodigeeViewModel;
    }
}
