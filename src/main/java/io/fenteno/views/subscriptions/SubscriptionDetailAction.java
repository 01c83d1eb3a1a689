/*
 * Wraps a PLYSubscriptionDetailFragment and a kind into a no-argument callback, so one of six
 * fragment actions can be handed to code that later runs it and receives its return value.
 */
package io.fenteno.views.subscriptions;

import kotlin.jvm.functions.Function0;

// Runs one of the detail fragment's deferred actions, chosen by kind.
public final class SubscriptionDetailAction implements Function0 {
    /**
     * Fixed at construction. Values 0 to 4 each pick their own action, and every other value runs
     * the sixth.
     */
    public final int kind;
    public final PLYSubscriptionDetailFragment detailFragment;

    public SubscriptionDetailAction(PLYSubscriptionDetailFragment detailFragment, int kind) {
        this.kind = kind;
        this.detailFragment = detailFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PLYSubscriptionDetailFragment fragment = this.detailFragment;
        // An out-of-range kind does not fail; it silently runs performSixthAction.
        switch (kind) {
            case 0:
                return PLYSubscriptionDetailFragment.performFirstAction(fragment);
            case 1:
                return PLYSubscriptionDetailFragment.performSecondAction(fragment);
            case 2:
                return PLYSubscriptionDetailFragment.performThirdAction(fragment);
            case 3:
                return PLYSubscriptionDetailFragment.performFourthAction(fragment);
            case 4:
                return PLYSubscriptionDetailFragment.performFifthAction(fragment);
            default:
                return PLYSubscriptionDetailFragment.performSixthAction(fragment);
        }
    }
}
