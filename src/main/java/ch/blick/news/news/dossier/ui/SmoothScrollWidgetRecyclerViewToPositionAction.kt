/*
 * Has the same shape as the plain scroll action but is a separate type. Equality checks the class
 * first, so a smooth scroll and a plain scroll to position 3 never compare equal.
 */
package ch.blick.news.news.dossier.ui

class SmoothScrollWidgetRecyclerViewToPositionAction(val position: Int) : DossierViewModelAction {
    override fun equals(other: Any?) =
        when {
            this === other                     -> true
            other !is SmoothScrollWidgetRecyclerViewToPositionAction -> false
            position != other.position         -> false
            else -> true
        }

    override fun hashCode() = position.hashCode()

    override fun toString() = "SmoothScrollWidgetRecyclerViewToPositionAction(position=$position)"
}
