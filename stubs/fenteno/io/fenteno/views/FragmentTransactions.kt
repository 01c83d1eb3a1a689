// Stand-in for the paywall SDK io.fenteno (not served): the animation of a flow step's transition. The stand-in has no
// transition animations, so a step appears without one.
package io.fenteno.views

import androidx.fragment.app.FragmentTransaction
import io.fenteno.views.presentation.models.PLYTransitionType

fun FragmentTransaction.setTransitionAnimation(transition: PLYTransitionType?): FragmentTransaction = this
