package ch.blick.news.widgets.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.widgets.ui.customview.ConsentRequireView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the consent button and label; it has no inflate method, so callers construct it from
 * existing views.
 */
public final class ConsentRequireBinding implements ViewBinding {
    public final MaterialButton button;
    public final TextView label;

    public ConsentRequireBinding(ConsentRequireView consentRequireView, MaterialButton materialButton, TextView textView) {
        this.button = materialButton;
        this.label = textView;
    }
}
