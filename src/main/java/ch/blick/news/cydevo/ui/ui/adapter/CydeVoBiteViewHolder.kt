/*
 * Wraps a bite view, and clears that view's bindings when the holder is recycled.
 */
package ch.blick.news.cydevo.ui.ui.adapter

import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView

class CydeVoBiteViewHolder(
    val biteView: CydeVoBiteView
) : CydeVoViewHolder(biteView) {

    override fun recycle() {
        biteView.clearBindings()
    }
}
