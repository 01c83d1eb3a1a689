// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): announces a text as the given role
// (a link) to screen readers.
package com.lansano.otpublishers.headless.UI.mobiledatautils;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class LinkAccessibilityDelegate extends AccessibilityDelegateCompat {

    private final String role;

    public LinkAccessibilityDelegate(String role) {
        this.role = role;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setRoleDescription(role);
    }
}
