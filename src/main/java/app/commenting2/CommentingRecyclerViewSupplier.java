/*
 * Defers creation of a CommentingRecyclerView's adapter or layout manager behind a Kotlin
 * Function0. classId 0 picks the adapter and any other id picks the layout manager.
 */
package app.commenting2;

import ch.blick.news.news.commenting.ui.recyclerview.CommentingRecyclerView;

import kotlin.jvm.functions.Function0;

public final class CommentingRecyclerViewSupplier implements Function0 {
    public final CommentingRecyclerView recyclerView;
    public final int classId;

    public CommentingRecyclerViewSupplier(CommentingRecyclerView commentingRecyclerView, int i) {
        this.classId = i;
        this.recyclerView = commentingRecyclerView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The static factory runs on each invoke and nothing is kept here, so every call yields a
        // fresh result from that factory.
        switch (this.classId) {
            case 0:
                return CommentingRecyclerView.createAdapter(this.recyclerView);
            default:
                return CommentingRecyclerView.createLayoutManager(this.recyclerView);
        }
    }
}
