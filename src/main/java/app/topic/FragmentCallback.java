/*
 * Routes one-argument callbacks to a TopicFollowedFragment. The serialNumber picks one of five
 * static handlers: three take a Boolean flag and two take a View. Invoke returns the chosen
 * handler's result.
 */
package app.topic;

import android.view.View;

import ch.blick.news.topic.ui.followed.TopicFollowedFragment;

import kotlin.jvm.functions.Function1;

public final class FragmentCallback implements Function1 {

    public final int serialNumber;
    public final TopicFollowedFragment fragment;

    public FragmentCallback(TopicFollowedFragment fragment, int serialNumber) {
        this.serialNumber = serialNumber;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // 0, 2 and 3 cast to Boolean. 1, values from 4 up and values below 0 cast to View, so a
        // Boolean sent with number 4 fails the cast.
        switch (serialNumber) {
            case 0:
                return TopicFollowedFragment.handleFirstFlag(fragment, (Boolean) o);
            case 1:
                return TopicFollowedFragment.handleFirstView(fragment, (View) o);
            case 2:
                return TopicFollowedFragment.handleSecondFlag(fragment, (Boolean) o);
            case 3:
                return TopicFollowedFragment.handleThirdFlag(fragment, (Boolean) o);
            default:
                return TopicFollowedFragment.handleSecondView(fragment, (View) o);
        }
    }
}
