/*
 * Produces a value from a topic view model on demand: invoke() takes no input and calls one of two
 * static view model suppliers picked by the selector.
 */
package app.click;

import ch.blick.news.topic.ui.TopicViewModel;

import kotlin.jvm.functions.Function0;

// Shared Function0 for topic view model values; id selects which one runs.
public final class TopicViewModelSupplier implements Function0 {
    /**
     * 0 calls the first supplier; any other value, including negatives, calls the second.
     */
    public final int id;
    public final TopicViewModel model;

    public TopicViewModelSupplier(TopicViewModel model, int i) {
        this.id = i;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                return TopicViewModel.invokeSupplier1(this.model);
            }
            default: {
                return TopicViewModel.invokeSupplier2(this.model);
            }
        }
    }
}
