/*
 * Inflates the carousel layout and holds typed references to its root LinearLayout, its
 * RecyclerView and its SectionHeaderView. Callers build an instance through the static inflate,
 * then reach the child views through the public fields and the root through getRoot. The fields
 * are final and are set once in the constructor.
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

public final class CarouselBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView carouselRecyclerView;
    public final SectionHeaderView carouselSectionHeaderView;

    public CarouselBinding(LinearLayout linearLayout, RecyclerView carouselRecyclerView, SectionHeaderView sectionHeaderView) {
        this.rootView = linearLayout;
        this.carouselRecyclerView = carouselRecyclerView;
        this.carouselSectionHeaderView = sectionHeaderView;
    }

    public static CarouselBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.carousel, viewGroup, false);
        // i always holds the ID of the view being looked up at that moment, so the exception after
        // a failed lookup names that view. If the recycler view is found but the header is not, i
        // has already moved on to the header ID, and the message names the header.
        int i = R.id.carousel_recycler_view;
        RecyclerView carouselRecyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.carousel_recycler_view);
        if (carouselRecyclerView != null) {
            i = R.id.carousel_section_header_view;
            SectionHeaderView sectionHeaderView = (SectionHeaderView) ViewBindings.findChildViewById(inflate, R.id.carousel_section_header_view);
            if (sectionHeaderView != null) {
                return new CarouselBinding((LinearLayout) inflate, carouselRecyclerView, sectionHeaderView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
