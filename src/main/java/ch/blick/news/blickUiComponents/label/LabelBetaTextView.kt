/*
 * Fixed small accented label that shows the beta string set once in init, styled through the
 * default style resource passed to TextView.
 */
package ch.blick.news.blickUiComponents.label

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import ch.blick.news.blickUiComponents.R

@SuppressLint("AppCompatCustomView")
class LabelBetaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs, 0, R.style.BlickTextViewStyle_LabelSmallAccented) {

    init {
        setText(R.string.articleCellStuffBeta)
    }

}
