// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): helpers of its screens (screen
// reader, toggle labels, back key, view tag).
package com.lansano.otpublishers.headless.UI.mobiledatautils;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static boolean isScreenReaderOn(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /** Gives the toggle with the id under the root the label as its content description. */
    public static void setToggleLabel(Context context, String label, View root, int toggleId) {
        View toggle = root != null ? root.findViewById(toggleId) : null;
        if (toggle != null) {
            toggle.setContentDescription(label);
        }
    }

    /** The back key closes the screen (a dialog is dismissed, another screen leaves the back stack). */
    public static void registerBackPressHandler(Fragment fragment, FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }
        activity.getOnBackPressedDispatcher().addCallback(fragment, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismiss();
                } else {
                    fragment.getParentFragmentManager().popBackStack();
                }
            }
        });
    }

    /** Marks the screen's root view with the screen's tag. */
    public static void configureView(Context context, String tag, View view) {
        view.setTag(tag);
    }
}
