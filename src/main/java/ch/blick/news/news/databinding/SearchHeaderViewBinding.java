package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.news.search.ui.header.SearchHeaderView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class SearchHeaderViewBinding implements ViewBinding {
    public final MaterialButton cancelButton;
    public final TextInputEditText searchInput;
    public final TextView titleText;

    /**
     * Input field, title and cancel button have distinct types, so a misordered call fails to
     * compile. Each field keeps the instance passed in.
     */
    public SearchHeaderViewBinding(SearchHeaderView rootView, TextInputEditText searchInput, TextView titleText, MaterialButton cancelButton) {
        this.searchInput = searchInput;
        this.titleText = titleText;
        this.cancelButton = cancelButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
