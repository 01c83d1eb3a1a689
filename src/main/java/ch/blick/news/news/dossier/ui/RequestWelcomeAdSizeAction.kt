/*
 * An action that carries a callback taking two Ints. Equality and hashing rely on the callback
 * object's own equals, so two separately created lambdas are never equal, even when their bodies
 * match.
 */
package ch.blick.news.news.dossier.ui

class RequestWelcomeAdSizeAction(
    val callback: (Int, Int) -> Unit
) : DossierViewModelAction {
    override fun equals(other: Any?) =
        when {
            this === other                         -> true
            other !is RequestWelcomeAdSizeAction   -> false
            callback != other.callback             -> false
            else -> true
        }

    override fun hashCode() = callback.hashCode()

    override fun toString() = "RequestWelcomeAdSizeAction(callback=$callback)"
}
