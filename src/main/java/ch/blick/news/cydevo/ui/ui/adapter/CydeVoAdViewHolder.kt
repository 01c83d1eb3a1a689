package ch.blick.news.cydevo.ui.ui.adapter

import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdView

class CydeVoAdViewHolder(
    val adView: CydeVoAdView
) : CydeVoViewHolder(adView) {

    /**
     * Called from the adapter's onViewRecycled. It hands the ad view to recycle whenever
     * RecyclerView recycles this holder.
     */
    override fun recycle() {
        adView.recycle()
    }
}
