/*
 * An adapter with at most one item: the add-media button at position 0. It keeps visibility and
 * error state itself. setVisible inserts or removes that item, and setErrorEnabled redraws it in
 * the error or normal style. Drawables and colors come from a ResourcesProvider taken from Koin,
 * and each holder loads them lazily on first use. Clicks go through a throttled handler to the
 * listener passed to the constructor.
 */
package ch.blick.news.tallelin.ui.content.ui

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.tallelin.ui.R
import ch.blick.news.tallelin.ui.databinding.TallelinItemMediaItemAddBinding
import org.koin.java.KoinJavaComponent

internal class MediaItemsAddAdapter(private val clickListener: () -> Unit): RecyclerView.Adapter<MediaItemsAddAdapter.MediaItemAddViewHolder>() {
	/**
	 * Resolved from Koin at construction, so a ResourcesProvider must already be registered when
	 * this adapter is created.
	 */
	private val resourcesProvider: ResourcesProvider = KoinJavaComponent.get(ResourcesProvider::class.java)
	private var errorEnabled = false
	private var visible = true

	override fun onBindViewHolder(holder: MediaItemAddViewHolder, position: Int) {
		holder.bind(clickListener, errorEnabled)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaItemAddViewHolder {
		val binding = TallelinItemMediaItemAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return MediaItemAddViewHolder(binding)
	}

	fun setErrorEnabled(isErrorEnabled: Boolean) {
		// Ignored while hidden, so the error state is not stored and the button shows its previous
		// state when it reappears. An unchanged value also skips the redraw.
		if (!visible || errorEnabled == isErrorEnabled) return
		errorEnabled = isErrorEnabled
		notifyItemChanged(0)
	}

	fun setVisible(isVisible: Boolean) {
		if (visible == isVisible) return
		visible = isVisible
		// Matches getItemCount moving between 0 and 1.
		if (visible) notifyItemInserted(0) else notifyItemRemoved(0)
	}

	override fun getItemCount() = if (visible) 1 else 0

	/**
	 * Inner, so the holder can use the adapter's resourcesProvider.
	 */
	inner class MediaItemAddViewHolder(private val binding: TallelinItemMediaItemAddBinding): RecyclerView.ViewHolder(binding.root) {
		private val normalBackground: Drawable? by lazy { resourcesProvider.getDrawable(R.drawable.doppel_interaction_tip_content_add_ic) }
		private val errorBackground: Drawable? by lazy { resourcesProvider.getDrawable(R.drawable.doppel_interaction_tip_content_add_error_ic) }
		private val normalTint: Int by lazy { resourcesProvider.getColorOrDefault(R.color.doppel_secondary_c1) }
		private val errorTint: Int by lazy { resourcesProvider.getColorOrDefault(R.color.doppel_support_support02) }

		fun bind(clickListener: () -> Unit, errorEnabled: Boolean) {
			binding.mediaItemTypeImageView.apply {
				if (errorEnabled) {
					background = errorBackground
					setImageTintList(ColorStateList.valueOf(errorTint))
				} else {
					background = normalBackground
					setImageTintList(ColorStateList.valueOf(normalTint))
				}
				// The handler is set again on every bind, so it always calls the listener passed
				// to the latest bind.
				setThrottledClickHandler(onClickListener = { clickListener() })
			}
		}
	}
}
