/*
 * Applies the TypographyEyebrowsSmall1Style text appearance, resolved through the given context,
 * to spanned text.
 */
package ch.blick.news.base.ui.html.spans

import android.content.Context
import android.text.style.TextAppearanceSpan
import ch.blick.news.R

class TypographyEyebrowsSmall1Span(context: Context) : TextAppearanceSpan(context, R.style.TypographyEyebrowsSmall1Style)
