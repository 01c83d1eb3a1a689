/*
 * Inflates the elre_van layout and holds its root LinearLayout with a RecyclerView and a
 * SectionHeaderView. It has the same shape as the carousel binding, but with its own layout and
 * IDs. The fields are final and are set only in the constructor.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public final class ElreVanBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final SectionHeaderView sectionHeader;
    public final LinearLayout rootView;

    public ElreVanBinding(LinearLayout linearLayout, RecyclerView recyclerView, SectionHeaderView sectionHeaderView) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        this.sectionHeader = sectionHeaderView;
    }

    public static ElreVanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.elre_van, viewGroup, false);
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if both children exist.
        LinearLayout linearLayout = (LinearLayout) inflate;
        // i tracks the ID being looked up, so the exception names the recycler view or, once that
        // is found, the section header.
        int i = R.id.elre_van_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.elre_van_recycler_view);
        if (recyclerView != null) {
            i = R.id.elre_van_section_header_view;
            SectionHeaderView sectionHeaderView = (SectionHeaderView) ViewBindings.findChildViewById(inflate, R.id.elre_van_section_header_view);
            if (sectionHeaderView != null) {
                return new ElreVanBinding(linearLayout, recyclerView, sectionHeaderView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
