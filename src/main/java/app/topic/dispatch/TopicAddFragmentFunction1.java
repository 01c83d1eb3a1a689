/*
 * Presents TopicAddFragment's static handlers as one Kotlin single-argument callback. The captured
 * fragment and a fixed kind pick the handler, and invoke casts its argument to that handler's
 * parameter type and returns the handler's result.
 */
package app.topic.dispatch;

import android.view.View;

import ch.blick.news.topic.ui.add.TopicAddFragment;

import kotlin.jvm.functions.Function1;

// Single-argument callback that forwards to the TopicAddFragment handler selected by kind.
public final class TopicAddFragmentFunction1 implements Function1 {
    public final int kind;
    public final TopicAddFragment fragment;

    public TopicAddFragmentFunction1(TopicAddFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        TopicAddFragment f = this.fragment;
        // The argument type follows kind: Boolean for 0 to 2 and for the default, String for 3 and
        // 5, and View for 4. A wrong type throws ClassCastException before the handler runs, while
        // null passes the cast. Any kind above 5 goes to onOnboardingVisibilityChanged.
        switch (kind) {
            case 0: return TopicAddFragment.onLoadingStateChanged(f, (Boolean) p1);
            case 1: return TopicAddFragment.onErrorStateChanged(f, (Boolean) p1);
            case 2: return TopicAddFragment.onEmptyStateChanged(f, (Boolean) p1);
            case 3: return TopicAddFragment.onSearchQueryChanged(f, (String) p1);
            case 4: return TopicAddFragment.bindToolbarView(f, (View) p1);
            case 5: return TopicAddFragment.onToolbarTitleChanged(f, (String) p1);
            default: return TopicAddFragment.onOnboardingVisibilityChanged(f, (Boolean) p1);
        }
    }
}
