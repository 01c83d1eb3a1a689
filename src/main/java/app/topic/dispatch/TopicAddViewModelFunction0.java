/*
 * Creates an object for one TopicAddViewModel on demand. invoke passes the captured view model to
 * the static factory chosen by the kind fixed at construction and returns what that factory
 * builds.
 */
package app.topic.dispatch;

import ch.blick.news.topic.ui.add.TopicAddViewModel;

import kotlin.jvm.functions.Function0;

// No-argument callback that forwards to the TopicAddViewModel factory selected by kind.
public final class TopicAddViewModelFunction0 implements Function0 {
    public final int kind;
    public final TopicAddViewModel viewModel;

    public TopicAddViewModelFunction0(TopicAddViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        TopicAddViewModel m = this.viewModel;
        // Kinds 0 to 4 each go to their own create...Subject factory. Kind 5 and every unlisted
        // value, negatives included, return createDisposables' result.
        switch (kind) {
            case 0: return TopicAddViewModel.createSearchSubject(m);
            case 1: return TopicAddViewModel.createEntitiesSubject(m);
            case 2: return TopicAddViewModel.createFollowedSubject(m);
            case 3: return TopicAddViewModel.createQuerySubject(m);
            case 4: return TopicAddViewModel.createUiEventSubject(m);
            default: return TopicAddViewModel.createDisposables(m);
        }
    }
}
