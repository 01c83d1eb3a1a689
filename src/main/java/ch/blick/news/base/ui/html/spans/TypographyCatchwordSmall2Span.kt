package ch.blick.news.base.ui.html.spans

import android.content.Context
import android.text.style.TextAppearanceSpan

// 2132018954 is the text appearance style resource id
class TypographyCatchwordSmall2Span(context: Context) :
    TextAppearanceSpan(context, 2132018954)
