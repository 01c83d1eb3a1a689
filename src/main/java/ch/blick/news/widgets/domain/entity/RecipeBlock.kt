/*
 * Sealed block family whose two variants, Ingredients and Steps, each carry only a required id.
 */
package ch.blick.news.widgets.domain.entity

sealed interface RecipeBlock : Block {
    val id: String

    data class Ingredients(
        override val id: String
    ) : RecipeBlock

    data class Steps(
        override val id: String
    ) : RecipeBlock
}
