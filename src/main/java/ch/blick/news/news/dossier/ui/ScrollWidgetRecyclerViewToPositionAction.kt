/*
 * An action that holds an Int position, with equality, hashing and toString built on that single
 * value. Nothing checks the position's range here.
 */
package ch.blick.news.news.dossier.ui

class ScrollWidgetRecyclerViewToPositionAction(val position: Int) : DossierViewModelAction {
    override fun equals(other: Any?) =
        when {
            this === other                     -> true
            other !is ScrollWidgetRecyclerViewToPositionAction -> false
            position != other.position         -> false
            else -> true
        }

    override fun hashCode() = position.hashCode()

    override fun toString() = "ScrollWidgetRecyclerViewToPositionAction(position=$position)"
}
