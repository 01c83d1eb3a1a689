package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogTopicOnboardingBinding implements ViewBinding {
    public final MaterialButton continueButton;
    public final ImageView topicImage;
    public final TextView titleText;

    /**
     * Button, image and title each have a distinct type, so the compiler rejects a misordered
     * call. The fields never change after construction.
     */
    public DialogTopicOnboardingBinding(LinearLayout rootView, MaterialButton continueButton, ImageView topicImage, TextView titleText) {
        this.continueButton = continueButton;
        this.topicImage = topicImage;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
