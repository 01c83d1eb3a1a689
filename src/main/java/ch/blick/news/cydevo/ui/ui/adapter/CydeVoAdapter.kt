/*
 * Binds a list of bite, ad and end view models to their views. getItemViewType picks a layout id
 * from the item's class. onCreateViewHolder turns that id back into a new holder. onBindViewHolder
 * casts the item at that position to the matching view model. Bite and ad views are stored in
 * releasableViews as they are created so that releaseViews can release them together later.
 * onViewRecycled leaves per-holder cleanup to each holder's recycle.
 */
package ch.blick.news.cydevo.ui.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.cydevo.ui.R
import ch.blick.news.cydevo.ui.ui.CydeVoItemViewModel
import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdView
import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdViewModel
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndView
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndViewModel

/**
 * Shows bite, ad and end items in one list. The layout resource ids double as view types, and any
 * other item type throws CydeVoAdapterException.
 */
class CydeVoAdapter() :
    ListAdapter<CydeVoItemViewModel, CydeVoViewHolder>(CydeVoDiffUtilCallback()) {

    /**
     * Holds every bite and ad view ever created by this adapter, not just the ones on screen. It
     * grows with each onCreateViewHolder call for those types until releaseViews empties it. End
     * views are never added.
     */
    private val releasableViews = mutableListOf<ReleasableView>()

    /**
     * Each cast depends on getItemViewType having chosen the holder type from the same item's
     * class. An item of the wrong class at that position would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: CydeVoViewHolder, position: Int) {
        when (holder) {
            is CydeVoBiteViewHolder -> holder.biteView.setViewModel(
                getItem(position) as CydeVoBiteViewModel
            )

            is CydeVoEndViewHolder -> holder.endView.setViewModel(
                getItem(position) as CydeVoEndViewModel
            )

            is CydeVoAdViewHolder -> holder.adView.setViewModel(
                getItem(position) as CydeVoAdViewModel
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CydeVoViewHolder {
        return when (viewType) {
            R.layout.cyde_vo_bite_view -> createBiteViewHolder(parent.context).apply {
                releasableViews.add(biteView) // Saving for later release
            }

            R.layout.cyde_vo_end_view -> createEndViewHolder(parent.context)
            R.layout.cyde_vo_ad_view -> createAdViewHolder(parent.context).apply {
                releasableViews.add(adView) // Saving for later release
            }

            else -> throw CydeVoAdapterException("Unable to create a view holder for the view type: $viewType")
        }
    }

    /**
     * Checks run in the order ad, bite, end, and the first match wins. Any other item class throws
     * here, before a holder is created.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is CydeVoAdViewModel) {
            R.layout.cyde_vo_ad_view
        } else if (item is CydeVoBiteViewModel) {
            R.layout.cyde_vo_bite_view
        } else if (item is CydeVoEndViewModel) {
            R.layout.cyde_vo_end_view
        } else {
            throw CydeVoAdapterException("Unable to provide a view type for ${getItem(position).javaClass.simpleName}")
        }
    }

    /**
     * Bite holders clear their bindings, ad holders recycle their view, and end holders run the
     * base no-op.
     */
    override fun onViewRecycled(holder: CydeVoViewHolder) {
        holder.recycle()
    }

    /**
     * Releases views in the order they were created, then empties the list. A second call
     * therefore finds nothing left to release.
     */
    fun releaseViews() {
        releasableViews.forEach {
            it.release()
        }
        releasableViews.clear()
    }

    /**
     * Each factory sizes its new view with MATCH_PARENT in both directions and then wraps it in
     * its holder through a constructor reference.
     */
    private fun createBiteViewHolder(context: Context): CydeVoBiteViewHolder {
        return CydeVoBiteView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }.run(::CydeVoBiteViewHolder)
    }

    private fun createEndViewHolder(context: Context): CydeVoEndViewHolder {
        return CydeVoEndView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }.run(::CydeVoEndViewHolder)
    }

    private fun createAdViewHolder(context: Context): CydeVoAdViewHolder {
        return CydeVoAdView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }.run(::CydeVoAdViewHolder)
    }

    class CydeVoAdapterException(message: String): Exception(message)
}
