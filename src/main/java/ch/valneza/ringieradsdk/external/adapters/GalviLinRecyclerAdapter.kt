/*
 * Wraps an existing RecyclerView adapter and shows banner rows at set positions, while the wrapped
 * adapter handles every other row. The three lateinit fields must be set before RecyclerView calls
 * in, or Kotlin throws UninitializedPropertyAccessException.
 */
package ch.valneza.ringieradsdk.external.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.databinding.GalviLinSdkItemGalvilinBannerBinding
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView
import ch.valneza.ringieradsdk.external.ads.base.GalviLinView
import ch.valneza.ringieradsdk.external.models.GalviLinAdapterModel
import ch.valneza.ringieradsdk.external.models.GalviLinItemModel
import ch.valneza.ringieradsdk.external.viewholder.GalviLinViewHolder

class GalviLinRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds positions, which getItemViewType compares with positions and onCreateViewHolder with
     * decoded view types.
     */
    private lateinit var bannerViewTypes: MutableList<Int>
    private lateinit var items: List<Any?>
    private lateinit var adapterModel: GalviLinAdapterModel
    private var adLoadListener: GalviLinView.AdLoadListener<GalviLinBannerView>? = null


    override fun getItemCount(): Int {
        // A non-empty local list takes priority, and onBindViewHolder makes the same choice.
        return if (items.isNotEmpty()) items.size else adapterModel.items.size
    }

    /**
     * A banner position's view type is the position offset by Int.MIN_VALUE, apart from the wrapped
     * original adapter's view types, which every other position keeps.
     */
    override fun getItemViewType(position: Int): Int {
        for (type in bannerViewTypes) {
            if (type == position) {
                return Int.MIN_VALUE + type
            }
        }
        return adapterModel.originalAdapter.getItemViewType(position)
    }

    // create a new view
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Inflate the layout of the item
        if (bannerViewTypes.contains(viewType - Int.MIN_VALUE)) {
            val binding = GalviLinSdkItemGalvilinBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return GalviLinViewHolder(binding)
        }

        return adapterModel.originalAdapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GalviLinViewHolder) {
            // items[position] must be a GalviLinItemModel, or the cast throws ClassCastException.
            holder.bind((if (items.isNotEmpty()) items[position] else adapterModel.items[position]) as GalviLinItemModel)
            holder.adLoadListener = adLoadListener
        } else {
            @Suppress("UNCHECKED_CAST")
            (adapterModel.originalAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
        }
    }

    companion object
}
