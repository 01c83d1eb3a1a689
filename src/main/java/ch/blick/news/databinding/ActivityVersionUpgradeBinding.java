/*
 * Connects the version-upgrade layout to code through its single update button. inflate creates
 * the views and hands the root to bind, which requires that button and throws if it is absent.
 */
package ch.blick.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityVersionUpgradeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton versionUpgradeUpdateButton;

    /**
     * versionUpgradeUpdateButton keeps the MaterialButton passed in. The final field cannot be rebound after
     * construction.
     */
    public ActivityVersionUpgradeBinding(ConstraintLayout rootView, MaterialButton versionUpgradeUpdateButton) {
        this.rootView = rootView;
        this.versionUpgradeUpdateButton = versionUpgradeUpdateButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    /**
     * Convenience overload for callers without a parent; the root gets no layout params from a
     * container.
     */
    public static ActivityVersionUpgradeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVersionUpgradeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached in every case; parent, when given, only drives layout params, and
        // attaching happens below so the root is attached at most once.
        View root = inflater.inflate(R.layout.activity_version_upgrade, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVersionUpgradeBinding bind(View rootView) {
        // Holds the id under test so the error after the labelled break can name it.
        int id;
        missingId: {
            id = R.id.version_upgrade_update_button;
            MaterialButton versionUpgradeUpdateButton = ViewBindings.findChildViewById(rootView, id);
            if (versionUpgradeUpdateButton == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws.
            return new ActivityVersionUpgradeBinding((ConstraintLayout) rootView, versionUpgradeUpdateButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
