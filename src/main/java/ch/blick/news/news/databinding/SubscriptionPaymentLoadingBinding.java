package ch.blick.news.news.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so getRoot is all it offers.
 */
public final class SubscriptionPaymentLoadingBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
