/*
 * Turns a topic fragment into one of three one-argument callbacks: view clicks for error retry or
 * for the header, and a float offset for the bottom. invoke() casts the argument to match the
 * selected branch and returns the bridge's result.
 */
package app.click;

import android.view.View;

import ch.blick.news.topic.ui.TopicFragment;

import kotlin.jvm.functions.Function1;

// Shared Function1 for topic fragment callbacks; id selects which one runs.
public final class TopicFragmentAction implements Function1 {
    /**
     * 0 means error retry, 1 means bottom offset, and any other value means header click.
     */
    public final int id;
    public final TopicFragment fragment;

    @Override
    public final Object invoke(Object o) {
        switch (this.id) {
            case 0: {
                TopicFragment fragment = this.fragment;
                return TopicFragment.onErrorRetryClickBridge((View) o, fragment);
            }
            case 1: {
                // Unboxes the argument, so a null or non-Float input throws here before the
                // fragment is reached.
                float f = (Float) o;
                return TopicFragment.onBottomOffsetBridge(this.fragment, f);
            }
            default: {
                TopicFragment fragment = this.fragment;
                return TopicFragment.onHeaderClickBridge((View) o, fragment);
            }
        }
    }

    public TopicFragmentAction(TopicFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }
}
