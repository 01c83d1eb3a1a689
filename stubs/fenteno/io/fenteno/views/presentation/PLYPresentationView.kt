// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the view of a presentation; empty here, closes
// through the presentation's onClose.
package io.fenteno.views.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

enum class PLYThemeMode { LIGHT, DARK, SYSTEM }

open class PLYPresentationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var onClose: (() -> Unit)? = null

    fun close() {
        onClose?.invoke()
    }
}
