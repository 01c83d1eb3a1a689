/*
 * Wraps an existing subscription-blocker view tree whose LinearLayout root holds a subscribe
 * button and a message text. bind finds the button first, then the text, and throws for the first
 * one not found.
 */
package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.material.button.MaterialButton;

public final class CommentingSubscriptionBlockerViewBinding implements ViewBinding {
    public final TextView messageText;
    public final MaterialButton subscribeButton;
    /**
     * Exposed publicly and the same object getRoot returns.
     */
    public final LinearLayout rootView;

    public CommentingSubscriptionBlockerViewBinding(LinearLayout rootView, MaterialButton subscribeButton, TextView messageText) {
        this.rootView = rootView;
        this.subscribeButton = subscribeButton;
        this.messageText = messageText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static CommentingSubscriptionBlockerViewBinding bind(View rootView) {
        // The id of the view being looked up; after a break it names the missing one.
        int id;
        missingId: {
            id = R.id.subscribeButton;
            MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            // Checked only after subscribeButton exists, so if both are absent the error names
            // subscribeButton.
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new CommentingSubscriptionBlockerViewBinding((LinearLayout) rootView, subscribeButton, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
