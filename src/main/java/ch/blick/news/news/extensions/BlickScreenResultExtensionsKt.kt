/*
 * Decides whether a screen result may be shown. A null receiver falls to the else branch and
 * counts as displayable. Topic add and topic followed results are never displayable. Web view and
 * CydeVo results need a previous result that is neither of those two kinds.
 */
package ch.blick.news.news.extensions

import ch.blick.news.news.interfaces.CydeVoScreenResult
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.news.interfaces.InAppBrowserWebViewScreenResult
import ch.blick.news.news.interfaces.TopicAddScreenResult
import ch.blick.news.news.interfaces.TopicFollowedScreenResult

fun BlickScreenResult?.isDisplayable(): Boolean {
    return when(this) {
        is CydeVoScreenResult -> {
            return previousScreenResult != null &&
                    previousScreenResult !is CydeVoScreenResult &&
                    previousScreenResult !is InAppBrowserWebViewScreenResult
        }
        is InAppBrowserWebViewScreenResult -> {
            return previousScreenResult != null &&
                    previousScreenResult !is CydeVoScreenResult &&
                    previousScreenResult !is InAppBrowserWebViewScreenResult
        }
        is TopicAddScreenResult -> false
        is TopicFollowedScreenResult -> false
        else -> true
    }
}
