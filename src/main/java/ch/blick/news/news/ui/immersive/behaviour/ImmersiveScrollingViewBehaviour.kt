/*
 * Lets the app bar header overlap the scrolling content instead of sitting above it and pushing it
 * down.
 */
package ch.blick.news.news.ui.immersive.behaviour

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class ImmersiveScrollingViewBehaviour @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppBarLayout.ScrollingViewBehavior(context, attrs) {

    override fun shouldHeaderOverlapScrollingChild() = true
}
