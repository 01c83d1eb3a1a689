/*
 * Event that carries a tapped link together with the view model that produced it.
 */
package ch.blick.news.widgets.widgets.recipe.source.event

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.widgets.recipe.source.ui.RecipeSourceViewModel

data class RecipeSourceLinkClickEvent(
    val link: Link,
    val viewModel: RecipeSourceViewModel,
) : RecipeSourceEvent
