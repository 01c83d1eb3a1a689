package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class CommentingSubscriptionBlockerViewBinding implements ViewBinding {
    public final TextView messageText;
    public final MaterialButton subscribeButton;
    public final LinearLayout rootView;

    /**
     * The root LinearLayout is kept together with the subscribe button and message text. Each
     * parameter has its own type, so ordering mistakes fail compilation.
     */
    public CommentingSubscriptionBlockerViewBinding(LinearLayout rootView, MaterialButton subscribeButton, TextView messageText) {
        this.rootView = rootView;
        this.subscribeButton = subscribeButton;
        this.messageText = messageText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
