/*
 * Shows a banner inside a RecyclerView row. bind starts a load only if the banner has not
 * triggered one yet, then installs a forwarding listener that relays failures, errors and loads to
 * adLoadListener. The forwarder reads adLoadListener when each event arrives, so adLoadListener
 * may be set or changed after bind.
 */
package ch.valneza.ringieradsdk.external.viewholder

import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.databinding.GalviLinSdkItemGalvilinBannerBinding
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView
import ch.valneza.ringieradsdk.external.ads.base.GalviLinView
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinItemModel

class GalviLinViewHolder(private val binding: GalviLinSdkItemGalvilinBannerBinding) : RecyclerView.ViewHolder(binding.root) {

    var adLoadListener: GalviLinView.AdLoadListener<GalviLinBannerView>? = null

    private fun attachLoadListener() {
        binding.bannerView.bannerAdLoadListener = object : GalviLinView.AdLoadListener<GalviLinBannerView> {
            override fun adFailed(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) {
                adLoadListener?.adFailed(error, willWaterfall, willRefresh)
            }

            override fun adError(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean) {
                adLoadListener?.adError(error, willWaterfall, willRefresh)
            }

            override fun adLoaded(adView: GalviLinBannerView) {
                adLoadListener?.adLoaded(adView)
            }

        }
    }

    fun bind(galviLinItemModel: GalviLinItemModel) {
        // Once a load has been triggered, rebinding with another model's placement and channelId
        // does not load again.
        if (!binding.bannerView.isLoadingTriggered()) {
            binding.bannerView.loadAd(galviLinItemModel.placement, galviLinItemModel.channelId)
        }
        attachLoadListener()
    }
}
