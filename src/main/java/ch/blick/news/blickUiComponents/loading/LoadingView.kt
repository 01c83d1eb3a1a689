/*
 * Builds an overlay that centers a LoadingIndicatorView over a background taken from the
 * black_opacity_70 color resource. Each of the four constructors only forwards to FrameLayout, and
 * the shared init block then builds the child and sets the background.
 */
package ch.blick.news.blickUiComponents.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import ch.blick.news.base.extensions.setBackgroundColorRes
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView

class LoadingView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes)

    init {
        // The single-argument constructor passes no attributes, so the indicator keeps its DEFAULT
        // color and is made indeterminate.
        val loadingIndicator = LoadingIndicatorView(context)
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // With WRAP_CONTENT sizing, gravity keeps the indicator in the middle however large
            // this layout is.
            gravity = Gravity.CENTER
        }
        addView(loadingIndicator, layoutParams)
        setBackgroundColorRes(R.color.black_opacity_70)
    }

}
