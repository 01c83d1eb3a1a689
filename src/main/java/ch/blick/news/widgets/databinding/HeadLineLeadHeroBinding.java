package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.blickUiComponents.image.ImageCreditTextView;

public final class HeadLineLeadHeroBinding implements ViewBinding {
    public final TextView caption;
    public final ImageCreditTextView headLineLeadHeroCreditText;
    public final ImageView headLineLeadHeroImage;

    public final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView headLineLeadHeroCatchwordTxt;

    /**
     * Title, subtitle and caption are all TextViews; only position tells them apart, so keep the
     * order title, credit, image, subtitle, caption.
     */
    public HeadLineLeadHeroBinding(ConstraintLayout constraintLayout, TextView textView, ImageCreditTextView imageCreditTextView, ImageView imageView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.headLineLeadHeroCatchwordTxt = textView;
        this.headLineLeadHeroCreditText = imageCreditTextView;
        this.headLineLeadHeroImage = imageView;
        this.subtitle = textView2;
        this.caption = textView3;
    }

    /**
     * Inflates without attaching to the parent. Each of the five children is required; i holds the
     * ID of the lookup in progress, so the exception names the first one missing.
     */
    public static HeadLineLeadHeroBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131624118, viewGroup, false);
        int i = 2131428406;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131428406);
        if (textView != null) {
            // Cast after the title check, so a missing title is reported ahead of a wrong root
            // type.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = 2131428408;
            ImageCreditTextView imageCreditTextView = (ImageCreditTextView) ViewBindings.findChildViewById(inflate, 2131428408);
            if (imageCreditTextView != null) {
                i = 2131428409;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131428409);
                if (imageView != null) {
                    i = 2131428410;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131428410);
                    if (textView2 != null) {
                        i = 2131428411;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131428411);
                        if (textView3 != null) {
                            return new HeadLineLeadHeroBinding(constraintLayout, textView, imageCreditTextView, imageView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
