/*
 * Routes topic-unfollow dialog events to the fragment captured at construction, with kind choosing
 * the handler. Kinds 0 and 1 expect the clicked View for cancel and accept, and any other kind
 * expects a Boolean for the progress update.
 */
package app.topic.unfollow;

import android.view.View;

import ch.blick.news.topic.ui.unfollow.TopicUnfollowDialogFragment;

import kotlin.jvm.functions.Function1;

public final class TopicUnfollowViewAction implements Function1 {
    public final int kind;
    public final TopicUnfollowDialogFragment fragment;

    public TopicUnfollowViewAction(TopicUnfollowDialogFragment topicUnfollowDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = topicUnfollowDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument passes these casts unchanged, so the handler receives null.
        switch (this.kind) {
            case 0:
                return TopicUnfollowDialogFragment.onCancelClick(this.fragment, (View) obj);
            case 1:
                return TopicUnfollowDialogFragment.onAcceptClick2(this.fragment, (View) obj);
            default:
                return TopicUnfollowDialogFragment.updateProgress(this.fragment, (Boolean) obj);
        }
    }
}
