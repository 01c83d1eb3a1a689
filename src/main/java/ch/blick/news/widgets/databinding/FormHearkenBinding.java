/*
 * Inflates the form_hearken layout and holds its FrameLayout root, a CmpAwareWebView, a
 * FrameLayout used as a loading indicator container and a RegWallContentBlockerDialogView. The
 * static inflate checks the three children one after another and constructs the binding only when
 * all three exist. Otherwise it throws a NullPointerException naming the first missing ID. Callers
 * reach the children through the public final fields and the root through getRoot.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class FormHearkenBinding implements ViewBinding {
    public final RegWallContentBlockerDialogView formHearkenRegWallContentBlockerDialogView;
    public final FrameLayout formHearkenLoadingIndicatorContainer;

    public final FrameLayout rootView;
    public final CmpAwareWebView webView;

    public FormHearkenBinding(FrameLayout frameLayout, CmpAwareWebView cmpAwareWebView, FrameLayout frameLayout2, RegWallContentBlockerDialogView regWallContentBlockerDialogView) {
        this.rootView = frameLayout;
        this.webView = cmpAwareWebView;
        this.formHearkenLoadingIndicatorContainer = frameLayout2;
        this.formHearkenRegWallContentBlockerDialogView = regWallContentBlockerDialogView;
    }

    public static FormHearkenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.form_hearken, viewGroup, false);
        // i starts at the web view ID, so a missing web view is reported by that name.
        int i = R.id.form_hearken_cmp_aware_web_view;
        CmpAwareWebView cmpAwareWebView = (CmpAwareWebView) ViewBindings.findChildViewById(inflate, R.id.form_hearken_cmp_aware_web_view);
        if (cmpAwareWebView != null) {
            // The view found under form_hearken_frame_layout is stored in
            // formHearkenLoadingIndicatorContainer, so the field name and the resource ID differ.
            i = R.id.form_hearken_frame_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.form_hearken_frame_layout);
            if (frameLayout != null) {
                i = R.id.form_hearken_reg_wall_content_blocker_dialog_view;
                RegWallContentBlockerDialogView regWallContentBlockerDialogView = (RegWallContentBlockerDialogView) ViewBindings.findChildViewById(inflate, R.id.form_hearken_reg_wall_content_blocker_dialog_view);
                if (regWallContentBlockerDialogView != null) {
                    // Constructor arguments go root, web view, container, dialog. Swapping the two
                    // FrameLayouts would still compile but would bind the wrong views.
                    return new FormHearkenBinding((FrameLayout) inflate, cmpAwareWebView, frameLayout, regWallContentBlockerDialogView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
