/*
 * Inflates the head_line_lead_hero layout and holds its ConstraintLayout root, three TextViews, an
 * ImageView and an ImageCreditTextView. The static inflate looks the five children up in a fixed
 * order and tracks the current ID in i, so a failure names the first missing view. It then hands
 * the children to the constructor, whose parameter order differs from the order in which the
 * fields are declared.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.image.ImageCreditTextView;

public final class HeadLineLeadHeroBinding implements ViewBinding {
    public final TextView caption;
    public final ImageCreditTextView headLineLeadHeroCreditText;
    public final ImageView headLineLeadHeroImage;

    public final ConstraintLayout rootView;
    public final TextView subtitle;
    /**
     * This field is filled from the first constructor parameter, which inflate takes from
     * head_line_lead_hero_text_view.
     */
    public final TextView headLineLeadHeroCatchwordTxt;

    /**
     * Parameters map by position: the first TextView goes to headLineLeadHeroCatchwordTxt, then
     * come the credit text, the image, the subtitle and the caption. The two later TextViews come
     * from text_view2 and text_view3.
     */
    public HeadLineLeadHeroBinding(ConstraintLayout constraintLayout, TextView textView, ImageCreditTextView imageCreditTextView, ImageView imageView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.headLineLeadHeroCatchwordTxt = textView;
        this.headLineLeadHeroCreditText = imageCreditTextView;
        this.headLineLeadHeroImage = imageView;
        this.subtitle = textView2;
        this.caption = textView3;
    }

    public static HeadLineLeadHeroBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.head_line_lead_hero, viewGroup, false);
        int i = R.id.head_line_lead_hero_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.head_line_lead_hero_text_view);
        if (textView != null) {
            // The root is cast after the first child is found. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            // The credit text ID imageCreditTextView does not carry the head_line_lead_hero prefix
            // that the other IDs use.
            i = R.id.imageCreditTextView;
            ImageCreditTextView imageCreditTextView = (ImageCreditTextView) ViewBindings.findChildViewById(inflate, R.id.imageCreditTextView);
            if (imageCreditTextView != null) {
                i = R.id.head_line_lead_hero_image_view;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.head_line_lead_hero_image_view);
                if (imageView != null) {
                    i = R.id.head_line_lead_hero_text_view2;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.head_line_lead_hero_text_view2);
                    if (textView2 != null) {
                        i = R.id.head_line_lead_hero_text_view3;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.head_line_lead_hero_text_view3);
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
