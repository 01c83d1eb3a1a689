/*
 * Inflates the ralra_fen_top layout and holds its FrameLayout root with a single
 * LoadingIndicatorView child. Callers get the root through getRoot and the indicator through the
 * public field.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

public final class RalraFenTopBinding implements ViewBinding {
    public final LoadingIndicatorView loadingIndicator;

    public final FrameLayout rootView;

    public RalraFenTopBinding(FrameLayout frameLayout, LoadingIndicatorView loadingIndicatorView) {
        this.rootView = frameLayout;
        this.loadingIndicator = loadingIndicatorView;
    }

    public static RalraFenTopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ralra_fen_top, viewGroup, false);
        // With only one child there is no ID variable to track, so the failure message uses
        // ralra_fen_top_loading_indicator_view directly.
        LoadingIndicatorView loadingIndicatorView = (LoadingIndicatorView) ViewBindings.findChildViewById(inflate, R.id.ralra_fen_top_loading_indicator_view);
        if (loadingIndicatorView != null) {
            // The root is cast to FrameLayout here, after the indicator is found. Any other root
            // type throws ClassCastException.
            return new RalraFenTopBinding((FrameLayout) inflate, loadingIndicatorView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.ralra_fen_top_loading_indicator_view)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
