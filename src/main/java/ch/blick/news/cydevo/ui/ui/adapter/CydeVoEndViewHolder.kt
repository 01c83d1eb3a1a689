/*
 * Wraps an end view and keeps the base holder's no-op recycle.
 */
package ch.blick.news.cydevo.ui.ui.adapter

import ch.blick.news.cydevo.ui.ui.end.CydeVoEndView

class CydeVoEndViewHolder(
    val endView: CydeVoEndView
) : CydeVoViewHolder(endView)
