/*
 * Binds one cancellation option of a PLYSubscriptionCancellationView to a click. Each instance
 * captures the product, plan, subscription and text view at construction, and the kind picks which
 * static option handler receives them together with the clicked view.
 */
package io.fenteno.views.subscriptions;

import android.view.View;
import android.widget.TextView;

import io.fenteno.models.PLYPlan;
import io.fenteno.models.PLYProduct;
import io.fenteno.models.PLYSubscription;

// Forwards a click to one of the cancellation view's option handlers, chosen by kind.
public final class CancellationClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor. Values 0 to 5 each select their own handler, and every other
     * value selects the seventh.
     */
    public final int kind;
    public final PLYSubscriptionCancellationView cancellationView;
    public final PLYProduct product;
    public final PLYPlan plan;
    public final PLYSubscription subscription;
    public final TextView textView;

    public CancellationClickListener(PLYSubscriptionCancellationView cancellationView, PLYProduct product, PLYPlan plan, PLYSubscription subscription, TextView textView, int kind) {
        this.kind = kind;
        this.cancellationView = cancellationView;
        this.product = product;
        this.plan = plan;
        this.subscription = subscription;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // Each handler receives the same captured objects in the same order, so a listener stays
        // tied to the subscription it was built for even if the view later shows another.
        switch (this.kind) {
            case 0:
                PLYSubscriptionCancellationView.onFirstOptionClick(this.cancellationView, this.product, this.plan, this.subscription, this.textView, view);
                return;
            case 1:
                PLYSubscriptionCancellationView.onSecondOptionClick(this.cancellationView, this.product, this.plan, this.subscription, this.textView, view);
                return;
            case 2:
                PLYSubscriptionCancellationView.onThirdOptionClick(this.cancellationView, this.product, this.plan, this.subscription, this.textView, view);
                return;
            case 3:
                PLYSubscriptionCancellationView.onFourthOptionClick(this.cancellationView, this.product, this.plan, this.subscription, this.textView, view);
                return;
            case 4:
                PLYSubscriptionCancellationView.onFifthOptionClick(this.cancellationView, this.product, this.plan, this.subscription, this.textView, view);
                return;
            case 5:
                PLYSubscriptionCancellationView.onSixthOptionClick(this.cancellationView, this.product, this.plan, this.subscription, this.textView, view);
                return;
            default:
                // Reached for kind 6 and for any out-of-range kind, so a wrong kind silently
                // triggers the seventh option instead of failing.
                PLYSubscriptionCancellationView.onSeventhOptionClick(this.cancellationView, this.product, this.plan, this.subscription, this.textView, view);
                return;
        }
    }
}
