package ch.blick.news.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityVersionUpgradeBinding implements ViewBinding {
    public final MaterialButton upgradeButton;

    /**
     * upgradeButton keeps the MaterialButton passed in. The final field cannot be rebound after
     * construction.
     */
    public ActivityVersionUpgradeBinding(ConstraintLayout rootView, MaterialButton upgradeButton) {
        this.upgradeButton = upgradeButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
