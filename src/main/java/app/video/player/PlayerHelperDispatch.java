/*
 * Wraps one of five no-argument callbacks on a BlickPlusVideoPlayerHelper as a function object,
 * picked by the selector given at construction. invoke passes the held helper to the callback and
 * returns its result.
 */
package app.video.player;

import ch.blick.news.news.blu.helper.BlickPlusVideoPlayerHelper;

import kotlin.jvm.functions.Function0;

/**
 * Helper for dispatching method references to captured instances.
 */
public final class PlayerHelperDispatch implements Function0 {
    public final int selector;
    public final BlickPlusVideoPlayerHelper helper;

    public PlayerHelperDispatch(BlickPlusVideoPlayerHelper helper, int selector) {
        this.selector = selector;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 3 reach the started, paused, resumed and completed calls. Any other
        // value, such as 4 or -1, falls to onVideoReleased.
        switch (this.selector) {
            case 0:
                return BlickPlusVideoPlayerHelper.onVideoStarted(helper);
            case 1:
                return BlickPlusVideoPlayerHelper.onVideoPaused(helper);
            case 2:
                return BlickPlusVideoPlayerHelper.onVideoResumed(helper);
            case 3:
                return BlickPlusVideoPlayerHelper.onVideoCompleted(helper);
            default:
                return BlickPlusVideoPlayerHelper.onVideoReleased(helper);
        }
    }
}
