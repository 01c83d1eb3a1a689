package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.base.ui.NestedScrollableHost;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

/**
 * Binding for the bites strip: top and bottom dividers, a RecyclerView list and a
 * SectionHeaderView header, all required.
 */
public final class SolroRiaBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View rootViewBottomDivider;
    public final View rootViewTopDivider;
    public final RecyclerView biteList;
    public final SectionHeaderView header;

    public SolroRiaBinding(
            ConstraintLayout rootView,
            View rootViewBottomDivider,
            View rootViewTopDivider,
            RecyclerView biteList,
            SectionHeaderView header) {
        this.rootView = rootView;
        this.rootViewBottomDivider = rootViewBottomDivider;
        this.rootViewTopDivider = rootViewTopDivider;
        this.biteList = biteList;
        this.header = header;
    }

    public static SolroRiaBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(2131623993, parent, false);

        // id holds the view being looked up, so a missing one can be reported
        int id;

        missingId: {
            id = 2131427678;
            View rootViewBottomDivider = ViewBindings.findChildViewById(rootView, 2131427678);
            if (rootViewBottomDivider == null) {
                break missingId;
            }

            id = 2131427679;
            View rootViewTopDivider = ViewBindings.findChildViewById(rootView, 2131427679);
            if (rootViewTopDivider == null) {
                break missingId;
            }

            // The NestedScrollableHost must be present or inflate fails, but it is only checked,
            // never kept in a field.
            id = 2131427680;
            if ((NestedScrollableHost) ViewBindings.findChildViewById(rootView, 2131427680) == null) {
                break missingId;
            }

            id = 2131427681;
            RecyclerView biteList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131427681);
            if (biteList == null) {
                break missingId;
            }

            id = 2131427682;
            SectionHeaderView header = (SectionHeaderView) ViewBindings.findChildViewById(rootView, 2131427682);
            if (header == null) {
                break missingId;
            }

            // The bottom divider precedes the top one in the constructor; both are plain Views, so
            // swapped arguments compile unnoticed.
            return new SolroRiaBinding((ConstraintLayout) rootView, rootViewBottomDivider,
                    rootViewTopDivider, biteList, header);
        }

        // id still holds the lookup that came back null, giving the resource name used in the
        // message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
