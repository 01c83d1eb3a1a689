/*
 * Binds the topic onboarding dialog layout, a LinearLayout root with a continue button, a topic
 * image and a title text. inflate creates the views and hands the root to bind. bind verifies the
 * three children in that order and throws naming the first one absent.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.material.button.MaterialButton;

public final class DialogTopicOnboardingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialButton continueButton;
    public final ImageView topicImage;
    public final TextView titleText;

    public DialogTopicOnboardingBinding(LinearLayout rootView, MaterialButton continueButton, ImageView topicImage, TextView titleText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.topicImage = topicImage;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static DialogTopicOnboardingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent contributes only layout params.
        View root = inflater.inflate(R.layout.dialog_topic_onboarding, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTopicOnboardingBinding bind(View rootView) {
        // The last id attempted; the error path reads it after the labelled break.
        int id;
        missingId: {
            id = R.id.continueButton;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // Reached only when continueButton was found; a missing image leaves id at
            // R.id.topicImage.
            id = R.id.topicImage;
            ImageView topicImage = ViewBindings.findChildViewById(rootView, id);
            if (topicImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root must be a LinearLayout, else ClassCastException.
            return new DialogTopicOnboardingBinding((LinearLayout) rootView, continueButton, topicImage, titleText);
        }
        // The resource name, not the raw int, goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
