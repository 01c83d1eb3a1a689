/*
 * One click listener class covers two toolbar actions. kind 0 passes the stored toolbar and the
 * clicked view to the back-icon handler, and every other kind passes them to the user-icon
 * handler.
 */
package app.ui.factories;

import android.view.View;

import ch.blick.news.topic.ui.header.TopicHeaderView;

public final class ToolbarClickListener implements View.OnClickListener {
    public final TopicHeaderView.Layout.Toolbar toolbar;
    public final int kind;

    public ToolbarClickListener(TopicHeaderView.Layout.Toolbar toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        // Any value other than 0, including negatives, takes the default branch.
        switch (this.kind) {
            case 0:
                TopicHeaderView.onBackIconClick(this.toolbar, view);
                break;
            default:
                TopicHeaderView.onUserIconClick(this.toolbar, view);
                break;
        }
    }
}
