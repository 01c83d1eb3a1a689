package ch.blick.news.base.ui.html.spans

import android.content.Context
import android.text.style.TextAppearanceSpan

// 2132018953 is the text appearance style resource id
class TypographyCatchwordSmall1Span(context: Context) :
    TextAppearanceSpan(context, 2132018953)
