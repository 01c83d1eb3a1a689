/*
 * Chainable FragmentTransaction helpers: each returns the same transaction, so calls can be strung
 * together before commit.
 */
package ch.blick.news.news.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import ch.blick.news.R

fun FragmentTransaction.setPrimaryFragment(fragment: Fragment?): FragmentTransaction {
    // A null fragment leaves the primary navigation fragment as it was.
    fragment?.let { setPrimaryNavigationFragment(it) }
    return this
}

fun FragmentTransaction.setSlideAnimations(): FragmentTransaction {
    // The order is enter, exit, pop enter, pop exit, so back navigation slides the opposite way.
    setCustomAnimations(
        R.anim.slide_in_right,
        R.anim.slide_out_left,
        R.anim.slide_in_left,
        R.anim.slide_out_right
    )
    return this
}

@Suppress("unused")
fun FragmentTransaction.setFadeAnimations(): FragmentTransaction {
    setCustomAnimations(
        R.anim.fragment_fade_enter,
        R.anim.fragment_fade_exit,
        R.anim.fragment_fade_pop_enter,
        R.anim.fragment_fade_pop_exit
    )
    return this
}
