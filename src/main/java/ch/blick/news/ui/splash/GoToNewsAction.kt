/*
 * Splash view model action carrying an optional page reference, with value equality so that
 * actions holding equal references compare equal.
 */
package ch.blick.news.ui.splash

import ch.blick.news.news.container.ui.PageReference

internal class GoToNewsAction(val initialPageReference: PageReference?) : SplashViewModelAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToNewsAction) return false
        if (initialPageReference != other.initialPageReference) return false

        return true
    }

    override fun hashCode(): Int {
        // A null reference hashes to 0, consistent with equals treating two null references as
        // equal.
        return initialPageReference?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GoToNewsAction(initialPageReference=$initialPageReference)"
    }
}
