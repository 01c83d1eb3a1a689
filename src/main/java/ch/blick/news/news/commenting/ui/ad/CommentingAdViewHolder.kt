/*
 * Hosts one GalviLinView inside the binding's ad container in the commenting list. showGalviLin
 * attaches the ad's item view and keeps a reference to it. The onRecycled, onBound and onReset
 * callbacks then pass lifecycle calls on to that view. Until showGalviLin has run, those callbacks
 * do nothing.
 */
package ch.blick.news.news.commenting.ui.ad

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingViewHolder
import ch.blick.news.news.databinding.CommentingAdViewHolderBinding
import ch.blick.news.widgets.widgets.ads.ringierads.ui.GalviLinView

class CommentingAdViewHolder(
    private val binding: CommentingAdViewHolderBinding,
) : CommentingViewHolder(binding.root) {
    /**
     * This must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CommentingGalviLinViewModel

    private var galviLinView: GalviLinView? = null

    override fun onRecycled() {
        galviLinView?.onAttached()
    }

    override fun onBound() {
        galviLinView?.onDetached()
    }

    override fun onReset() {
        galviLinView?.onRecycled()
    }

    fun getAdContainer(): ViewGroup {
        return binding.adContainer
    }

    fun showGalviLin(galviLinView: GalviLinView) {
        // Clearing first means the container holds only the newest ad view when the holder is
        // reused.
        getAdContainer().removeAllViews()
        this.galviLinView = galviLinView
        // The ad takes the full width and wraps its height, centred in the FrameLayout container.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
        getAdContainer().addView(galviLinView.itemView, layoutParams)
    }
}
