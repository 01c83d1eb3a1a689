package ch.blick.news.news.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.news.ui.customview.ErrorScreenView;

import com.google.android.material.button.MaterialButton;

public final class ErrorScreenBinding implements ViewBinding {
    public final MaterialButton retryButton;

    /**
     * retryButton is the only child view kept. The final field refers to the same button for this
     * binding's lifetime.
     */
    public ErrorScreenBinding(ErrorScreenView rootView, MaterialButton retryButton) {
        this.retryButton = retryButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
