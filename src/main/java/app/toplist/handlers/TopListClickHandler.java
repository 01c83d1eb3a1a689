/*
 * Binds a TopListController to a Function1 so one of three controller functions can be passed
 * where a lambda is expected; RxDispatcher in this document casts its handler to this class for
 * its kinds 10, 15 and 16.
 */
package app.toplist.handlers;

import ch.blick.news.base.interfaces.Link;
import ch.blick.news.news.blu.controller.topList.TopListController;
import ch.blick.news.widgets.widgets.toplist.ui.TopListItemClickEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TopListClickHandler implements Function1 {
    public final int kind;
    public final TopListController controller;

    public TopListClickHandler(TopListController topListController, int i) {
        this.kind = i;
        this.controller = topListController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        TopListController topListController = this.controller;
        // The argument is cast to match the kind: kind 0 needs a TopListItemClickEvent, kind 1 a
        // List, and any other value a Link. A mismatch throws ClassCastException.
        switch (i) {
            case 0:
                return TopListController.handleItemClick(topListController, (TopListItemClickEvent) obj);
            case 1:
                return TopListController.mapTeasersToItems(topListController, (List) obj);
            default:
                return TopListController.openLinkAction(topListController, (Link) obj);
        }
    }
}
