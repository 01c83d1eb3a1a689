/*
 * Wraps a FrameLayout that is the root of a payment loading view. With no child fields, inflate or
 * bind, callers construct it directly.
 */
package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SubscriptionPaymentLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;

    public SubscriptionPaymentLoadingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }
}
