package io.fenteno.views.subscriptions;

import android.view.MotionEvent;
import android.view.View;

import io.fenteno.views.subscriptions.tv.PLYSubscriptionDetailTvFragment;

// Kind 0 forwards touches to the phone detail fragment, any other kind to the TV one.
public final class SubscriptionDetailTouchListener implements View.OnTouchListener {
    public final int kind;

    public SubscriptionDetailTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean tells Android whether the touch was consumed; it is passed through
        // from the handler unchanged.
        switch (this.kind) {
            case 0:
                return PLYSubscriptionDetailFragment.onViewTouched(motionEvent, view);
            default:
                return PLYSubscriptionDetailTvFragment.onViewTouched(motionEvent, view);
        }
    }
}
