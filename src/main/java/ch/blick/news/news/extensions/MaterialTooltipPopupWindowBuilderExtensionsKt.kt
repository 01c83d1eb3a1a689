/*
 * Builds a tooltip popup with a fixed header and an OK button; the positive callback is wired to
 * the builder's secondary button, and the dismiss callback is wrapped in a lambda.
 */
package ch.blick.news.news.extensions

import android.text.SpannableString
import android.widget.PopupWindow
import ch.blick.news.R
import ch.blick.news.blickUiComponents.tooltip.MaterialTooltipPopupWindowBuilder

fun MaterialTooltipPopupWindowBuilder.buildTooltipPopup(
        onDismissListener: () -> Unit,
        onPositiveButtonClickListener: () -> Unit,
        spannableMessage: SpannableString): PopupWindow =
        setSpannableMessage(spannableMessage)
            .setSecondaryButton(onPositiveButtonClickListener, R.string.text_ok)
            .setOnDismissListener { onDismissListener() }
            .setTitleRes(R.string.tooltip_header_text)
            .build()
