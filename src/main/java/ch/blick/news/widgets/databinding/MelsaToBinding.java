/*
 * Inflates the melsa_to layout and holds its FrameLayout root, a CmpAwareWebView, a FrameLayout
 * exposed as contentFrame and a RegWallContentBlockerDialogView exposed as blockerDialog. It
 * shares the three-child shape and lookup order of the form_hearken binding. Here contentFrame is
 * a child looked up under melsa_to_frame_layout, not the root itself. The static inflate creates
 * instances and throws a NullPointerException naming the first missing child.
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

public final class MelsaToBinding implements ViewBinding {
    public final RegWallContentBlockerDialogView blockerDialog;
    public final FrameLayout contentFrame;

    public final FrameLayout rootView;
    public final CmpAwareWebView webView;

    public MelsaToBinding(FrameLayout frameLayout, CmpAwareWebView cmpAwareWebView, FrameLayout frameLayout2, RegWallContentBlockerDialogView regWallContentBlockerDialogView) {
        this.rootView = frameLayout;
        this.webView = cmpAwareWebView;
        this.contentFrame = frameLayout2;
        this.blockerDialog = regWallContentBlockerDialogView;
    }

    public static MelsaToBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.melsa_to, viewGroup, false);
        // i moves through the web view, frame layout and dialog IDs in that order, so the error
        // message always names the earliest missing child.
        int i = R.id.melsa_to_cmp_aware_web_view;
        CmpAwareWebView cmpAwareWebView = (CmpAwareWebView) ViewBindings.findChildViewById(inflate, R.id.melsa_to_cmp_aware_web_view);
        if (cmpAwareWebView != null) {
            i = R.id.melsa_to_frame_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.melsa_to_frame_layout);
            if (frameLayout != null) {
                i = R.id.melsa_to_reg_wall_content_blocker_dialog_view;
                RegWallContentBlockerDialogView regWallContentBlockerDialogView = (RegWallContentBlockerDialogView) ViewBindings.findChildViewById(inflate, R.id.melsa_to_reg_wall_content_blocker_dialog_view);
                if (regWallContentBlockerDialogView != null) {
                    // The root is cast to FrameLayout only after all three children are found.
                    return new MelsaToBinding((FrameLayout) inflate, cmpAwareWebView, frameLayout, regWallContentBlockerDialogView);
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
