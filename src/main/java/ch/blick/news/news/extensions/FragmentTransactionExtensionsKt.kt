package ch.blick.news.news.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import ch.blick.news.R

/**
 * A null fragment leaves the transaction unchanged. Returns this for chaining.
 */
fun FragmentTransaction.setPrimaryFragment(fragment: Fragment?): FragmentTransaction {
    fragment?.let { setPrimaryNavigationFragment(it) }
    return this
}

fun FragmentTransaction.setSlideAnimations(): FragmentTransaction {
    // Order is enter, exit, pop enter, pop exit, so back navigation slides the opposite way.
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
        2130771996,
        2130772003,
        2130771999,
        2130772000
    )
    return this
}
