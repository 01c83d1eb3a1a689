/*
 * Base holder for every list item. Its recycle does nothing unless a subclass overrides it.
 */
package ch.blick.news.cydevo.ui.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class CydeVoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun recycle() {
        // Nothing by default
    }
}
