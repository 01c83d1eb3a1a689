/*
 * A releasable live-event view that exposes its underlying Android View.
 */
package ch.blick.news.sport.ui.liveEvent

import android.view.View
import ch.blick.news.base.ui.ReleasableView

interface SportLiveEventView : ReleasableView {
    val view: View
}
