package ch.blick.news.blickUiComponents.commenting.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ch.blick.news.R

// Styled through the separator style resource, without a default style attribute
public class CommentingSeparatorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : View(context, attrs, 0, R.style.Widget_CommentingSeparatorView)
