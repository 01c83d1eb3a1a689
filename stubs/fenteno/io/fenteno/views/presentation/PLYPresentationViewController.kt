// Stand-in for the paywall SDK io.fenteno (not served): the state of the presentation on screen; here, what closed it.
package io.fenteno.views.presentation

import io.fenteno.views.presentation.models.CloseSource

object PLYPresentationViewController {
    var closeSource: CloseSource? = null
}
