/*
 * Shows a popup just below an anchor view, left-aligned with it, then shifted sideways so it keeps
 * a margin from both screen edges; offsetTop adds extra vertical gap.
 */
package ch.blick.news.news.extensions

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.Dimension

fun PopupWindow.showAtAnchor(
  anchor: View,
  @Dimension marginHorizontal: Int = 0,
  @Dimension offsetTop: Int = 0
) {
  val anchorLocation = IntArray(2)
  anchor.getLocationOnScreen(anchorLocation)

  var xLocation = anchorLocation[0]
  val yLocation = anchorLocation[1]

  // Keep the popup within the horizontal margins of the screen.
  val screenWidth = anchor.context.resources.displayMetrics.widthPixels
  // Example: screen width 1080, popup width 400, margin 16, anchor x 800; 800+400+16 exceeds 1080,
  // so x becomes 664.
  if (xLocation + width + marginHorizontal > screenWidth) {
    xLocation = screenWidth - width - marginHorizontal
  }
  if (xLocation < marginHorizontal) {
    xLocation = marginHorizontal
  }
  showAtLocation(anchor, Gravity.NO_GRAVITY, xLocation, yLocation + anchor.height + offsetTop)
}
