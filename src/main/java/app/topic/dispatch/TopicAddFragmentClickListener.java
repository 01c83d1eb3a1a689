/*
 * Routes each click to one of three static TopicAddFragment handlers. The kind fixed at
 * construction picks the handler, which receives the captured fragment and the clicked view.
 */
package app.topic.dispatch;

import android.view.View;

import ch.blick.news.topic.ui.add.TopicAddFragment;

// Click listener that forwards the clicked view to the TopicAddFragment handler selected by kind.
public final class TopicAddFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final TopicAddFragment fragment;

    public TopicAddFragmentClickListener(TopicAddFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TopicAddFragment f = this.fragment;
        // Only kinds 0 and 1 have handlers of their own. Every other value, not just 2, goes to
        // onOnboardingCloseClick.
        switch (kind) {
            case 0: TopicAddFragment.onReloadButtonClick(f, view); return;
            case 1: TopicAddFragment.onLoginHintClick(f, view); return;
            default: TopicAddFragment.onOnboardingCloseClick(f, view); return;
        }
    }
}
