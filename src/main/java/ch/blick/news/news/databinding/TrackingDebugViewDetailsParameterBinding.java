package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TrackingDebugViewDetailsParameterBinding implements ViewBinding {
    public final TextView nameText;
    public final TextView valueText;

    /**
     * nameText comes before valueText. Both are TextViews, so swapping the arguments compiles and
     * binds each field to the other view.
     */
    public TrackingDebugViewDetailsParameterBinding(ConstraintLayout rootView, TextView nameText, TextView valueText) {
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
