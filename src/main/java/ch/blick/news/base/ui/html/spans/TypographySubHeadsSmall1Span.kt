/*
 * Applies the SubHeadsSmall1 text appearance, loaded through the given context, to the text it
 * spans.
 */
package ch.blick.news.base.ui.html.spans

import android.content.Context
import android.text.style.TextAppearanceSpan
import ch.blick.news.R

class TypographySubHeadsSmall1Span(context: Context) :
    TextAppearanceSpan(context, R.style.TextAppearance_Typography_SubHeadsSmall1)
