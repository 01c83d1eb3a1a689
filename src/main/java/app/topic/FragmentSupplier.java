/*
 * Turns one of four TopicFollowedFragment actions into a no-argument function bound to a given
 * fragment. The serialNumber picks the action each time invoke runs.
 */
package app.topic;

import ch.blick.news.topic.ui.followed.TopicFollowedFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0 {

    public final int serialNumber;
    public final TopicFollowedFragment fragment;

    public FragmentSupplier(TopicFollowedFragment fragment, int serialNumber) {
        this.serialNumber = serialNumber;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // 3 and every value outside 0–2 run runFourthAction.
        switch (serialNumber) {
            case 0:
                return TopicFollowedFragment.runFirstAction(fragment);
            case 1:
                return TopicFollowedFragment.runSecondAction(fragment);
            case 2:
                return TopicFollowedFragment.runThirdAction(fragment);
            default:
                return TopicFollowedFragment.runFourthAction(fragment);
        }
    }
}
