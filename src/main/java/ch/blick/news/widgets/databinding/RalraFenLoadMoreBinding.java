/*
 * Inflates the ralra_fen_load_more layout and holds its FrameLayout root with a load-more
 * MaterialButton and a LoadingIndicatorView. The static inflate finds the button first, then the
 * indicator. The constructor takes the indicator before the button, so the arguments are reordered
 * at the call.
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

import com.google.android.material.button.MaterialButton;

public final class RalraFenLoadMoreBinding implements ViewBinding {
    public final MaterialButton loadMoreButton;
    public final LoadingIndicatorView loadingIndicator;

    public final FrameLayout rootView;

    public RalraFenLoadMoreBinding(FrameLayout frameLayout, LoadingIndicatorView loadingIndicatorView, MaterialButton materialButton) {
        this.rootView = frameLayout;
        this.loadMoreButton = materialButton;
        this.loadingIndicator = loadingIndicatorView;
    }

    public static RalraFenLoadMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ralra_fen_load_more, viewGroup, false);
        // i follows the lookups, so the exception names the button if it is absent, or the loading
        // indicator if only that is missing.
        int i = R.id.ralra_fen_load_more_material_button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.ralra_fen_load_more_material_button);
        if (materialButton != null) {
            i = R.id.ralra_fen_load_more_loading_indicator_view;
            LoadingIndicatorView loadingIndicatorView = (LoadingIndicatorView) ViewBindings.findChildViewById(inflate, R.id.ralra_fen_load_more_loading_indicator_view);
            if (loadingIndicatorView != null) {
                // Argument order is root, indicator, button. The constructor assigns each one to
                // its matching field regardless of the order in which the fields are declared.
                return new RalraFenLoadMoreBinding((FrameLayout) inflate, loadingIndicatorView, materialButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
