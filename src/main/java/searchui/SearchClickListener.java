/*
 * Routes view clicks to the search fragment: kind 0 calls the navigation-item forwarder, and any
 * other kind calls the user-item forwarder, each receiving the stored fragment and the clicked
 * view.
 */
package searchui;

import android.view.View;

import ch.blick.news.news.search.ui.SearchFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment f, int k) {
        this.kind = k;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        int k = kind;
        SearchFragment f = fragment;
        switch (k) {
            case 0: SearchFragment.forwardNavigationItemClick(f, view); break;
            default: SearchFragment.forwardUserItemClick(f, view); break;
        }
    }
}
