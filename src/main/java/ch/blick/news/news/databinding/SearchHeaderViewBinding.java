/*
 * Binds the search header layout, rooted at the SearchHeaderView itself, to a text input, a title
 * text and a cancel button. inflate adds the layout's views to that view. bind checks the input,
 * the title and the button in that order and throws for the first one absent.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.search.ui.header.SearchHeaderView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class SearchHeaderViewBinding implements ViewBinding {
    private final SearchHeaderView rootView;

    public final MaterialButton cancelButton;
    public final TextInputEditText searchInput;
    public final TextView titleText;

    public SearchHeaderViewBinding(SearchHeaderView rootView, TextInputEditText searchInput, TextView titleText, MaterialButton cancelButton) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.titleText = titleText;
        this.cancelButton = cancelButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static SearchHeaderViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Attaches the inflated views to parent right away, so parent must be non-null.
        inflater.inflate(R.layout.search_header_view, parent);
        // parent serves as root and must be the SearchHeaderView itself.
        return bind(parent);
    }

    public static SearchHeaderViewBinding bind(View rootView) {
        // Tracks the id being looked up so a break reports it.
        int id;
        missingId: {
            id = R.id.searchInput;
            TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // Reached only after searchInput was found; a missing title leaves id at
            // R.id.titleText.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // Throws ClassCastException unless the root is a SearchHeaderView.
            return new SearchHeaderViewBinding((SearchHeaderView) rootView, searchInput, titleText, cancelButton);
        }
        // The resource name goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
