/*
 * Shows one banner ad under a close button, placed below the status bar. setViewModel must run
 * before anything appears: it wires the close button to the view model and builds a tagged banner
 * inside the ad container. A guideline follows the status-bar inset whenever insets are applied.
 * release and recycle find the banner by its tag, destroy it and empty the container, so the view
 * can be bound again.
 */
package ch.blick.news.cydevo.ui.ui.ad

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.ads.extensions.applyGalviLin
import ch.blick.news.base.extensions.requestInsetsWhenAttached
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.cydevo.ui.R
import ch.blick.news.cydevo.ui.databinding.CydeVoAdViewBinding
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView

public class CydeVoAdView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.CydeVoAdView,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), ReleasableView {

    private lateinit var viewModel: CydeVoAdViewModel
    private val binding = CydeVoAdViewBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.cyde_vo_ad_view, this),
    )

    /**
     * Looked up on each access instead of stored, so it is null before a banner is added and after
     * the container is emptied.
     */
    private val galviLinBannerView: GalviLinBannerView?
        get() = binding.adContainer.findViewWithTag<GalviLinBannerView?>("adBannerTag")

    init {
        setupInsetListener()
    }

    private fun setupInsetListener() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.guideline) { v, insets ->
            applyInsets(v, insets)
        }
        // Asks for insets once the guideline is attached, so the listener above runs for it.
        binding.guideline.requestInsetsWhenAttached()
    }

    private fun addAdBanner(galviLin: GalviLin) {
        binding.adContainer.apply {
            val galviLinBannerView = GalviLinBannerView(context)
            // Must match the tag looked up by galviLinBannerView, or release cannot find the
            // banner.
            galviLinBannerView.tag = "adBannerTag"
            galviLinBannerView.applyGalviLin(galviLin)
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Centers the wrap-content banner in the container whatever size it takes.
            lp.gravity = Gravity.CENTER
            addView(galviLinBannerView, lp)
        }
    }

    override fun release() {
        // Destroys the banner before it is removed, and the null check skips this when no banner
        // was added.
        galviLinBannerView?.destroy()
        binding.adContainer.removeAllViews()
    }

    public fun recycle() {
        release()
    }

    /**
     * Call release or recycle before binding again, because each call adds another banner to the
     * container.
     */
    public fun setViewModel(viewModel: CydeVoAdViewModel) {
        this.viewModel = viewModel

        // The lambda captures the argument, so each click goes to the view model passed in this
        // call.
        binding.cydeVoControlsCloseImage.setThrottledClickHandler { onCloseClick(viewModel, it) }
        addAdBanner(viewModel.ad)
    }

    private companion object {
        // Moves the guideline below the status bar.
        private fun applyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            // For example, a 63 px status bar puts the guideline 63 px from the top.
            layoutParams.guideBegin = statusBarInsets.top
            view.layoutParams = layoutParams
            return windowInsets
        }

        private fun onCloseClick(viewModel: CydeVoAdViewModel, view: View) {
            // Ignores the clicked view and only tells the view model.
            viewModel.sendCloseClick()
        }
    }
}
