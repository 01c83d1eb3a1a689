/*
 * Groups a RecyclerView, its original adapter, untyped items and item models into one data-class
 * value.
 */
package ch.valneza.ringieradsdk.external.models

import androidx.recyclerview.widget.RecyclerView

data class GalviLinAdapterModel(
    val galviLinItemModel: List<GalviLinItemModel>,
    val recyclerView: RecyclerView,
    val originalAdapter: RecyclerView.Adapter<*>,
    val items: List<Any>,
)
