package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

/**
 * A web view, a content frame and a blocker dialog, all required; every field is non-null after
 * inflate.
 */
public final class FormHearkenBinding implements ViewBinding {
    public final RegWallContentBlockerDialogView formHearkenRegWallContentBlockerDialogView;
    public final FrameLayout formHearkenLoadingIndicatorContainer;

    public final FrameLayout rootView;
    public final CmpAwareWebView webView;

    /**
     * Argument order is root, web view, content frame, blocker dialog; the two FrameLayouts are
     * told apart only by position.
     */
    public FormHearkenBinding(FrameLayout frameLayout, CmpAwareWebView cmpAwareWebView, FrameLayout frameLayout2, RegWallContentBlockerDialogView regWallContentBlockerDialogView) {
        this.rootView = frameLayout;
        this.webView = cmpAwareWebView;
        this.formHearkenLoadingIndicatorContainer = frameLayout2;
        this.formHearkenRegWallContentBlockerDialogView = regWallContentBlockerDialogView;
    }

    /**
     * Checks proceed web view, frame, dialog; the first null stops the chain and i supplies its
     * resource name to the exception.
     */
    public static FormHearkenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131624083, viewGroup, false);
        int i = 2131428309;
        CmpAwareWebView cmpAwareWebView = (CmpAwareWebView) ViewBindings.findChildViewById(inflate, 2131428309);
        if (cmpAwareWebView != null) {
            i = 2131428310;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131428310);
            if (frameLayout != null) {
                i = 2131428311;
                RegWallContentBlockerDialogView regWallContentBlockerDialogView = (RegWallContentBlockerDialogView) ViewBindings.findChildViewById(inflate, 2131428311);
                if (regWallContentBlockerDialogView != null) {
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
