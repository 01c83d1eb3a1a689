/*
 * Binds a CommentingItemsController and an id so that a later one-argument call needs to supply
 * only the list. invoke casts its argument to List and forwards all three values to
 * handleItemsForId.
 */
package app.commenting.wrappers;

import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemsByIdFunction implements Function1 {
	public final CommentingItemsController controller;
	public final long id;

	public ItemsByIdFunction(CommentingItemsController controller, long id) {
		this.controller = controller;
		this.id = id;
	}

	@Override
	public final Object invoke(Object p1) {
		return CommentingItemsController.handleItemsForId(this.controller, this.id, (List)p1);
	}
}
