/*
 * Carries the ad that GalviLinView applies to its banner view.
 */
package ch.blick.news.widgets.widgets.ads.ringierads.ui

import ch.blick.news.ads.domain.GalviLin

data class LoadAdAction(
    val galviLin: GalviLin
): GalviLinViewModelAction()
