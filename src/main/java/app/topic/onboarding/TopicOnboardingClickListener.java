/*
 * Click listener bound to a topic onboarding bottom sheet fragment. The branch fixed at
 * construction decides whether a click runs the fragment's close handler or its info handler, and
 * either one receives the fragment and the clicked view.
 */
package app.topic.onboarding;

import android.view.View;

import ch.blick.news.news.topic.onboarding.TopicOnboardingBottomSheetDialogFragment;

/** Click listener that calls one of the fragment's handlers, chosen by {@code branch}. */
public final class TopicOnboardingClickListener implements View.OnClickListener {
    public final int branch;
    public final TopicOnboardingBottomSheetDialogFragment fragment;

    public TopicOnboardingClickListener(TopicOnboardingBottomSheetDialogFragment topicOnboardingBottomSheetDialogFragment, int n) {
        this.branch = n;
        this.fragment = topicOnboardingBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.branch;
        TopicOnboardingBottomSheetDialogFragment topicOnboardingBottomSheetDialogFragment = this.fragment;
        // Branch 0 leaves the switch and runs onCloseButtonClick. Every other value, including 1
        // or a negative number, runs onInfoButtonClick and returns early, so the close handler is
        // skipped.
        switch (n) {
            default: {
                TopicOnboardingBottomSheetDialogFragment.onInfoButtonClick(topicOnboardingBottomSheetDialogFragment, view);
                return;
            }
            case 0: 
        }
        TopicOnboardingBottomSheetDialogFragment.onCloseButtonClick(topicOnboardingBottomSheetDialogFragment, view);
    }
}
