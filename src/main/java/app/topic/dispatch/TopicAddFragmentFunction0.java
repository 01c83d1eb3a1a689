/*
 * Supplies an object for a TopicAddFragment on demand. invoke returns whatever the static factory
 * selected by the fixed kind builds for the captured fragment.
 */
package app.topic.dispatch;

import ch.blick.news.topic.ui.add.TopicAddFragment;

import kotlin.jvm.functions.Function0;

// No-argument callback that forwards to the TopicAddFragment factory selected by kind.
public final class TopicAddFragmentFunction0 implements Function0 {
    public final int kind;
    public final TopicAddFragment fragment;

    public TopicAddFragmentFunction0(TopicAddFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        TopicAddFragment f = this.fragment;
        // Kind 0 alone yields createViewModelFactory's result; every non-zero kind, including
        // negatives, returns createTopicAdapter's.
        switch (kind) {
            case 0: return TopicAddFragment.createViewModelFactory(f);
            default: return TopicAddFragment.createTopicAdapter(f);
        }
    }
}
