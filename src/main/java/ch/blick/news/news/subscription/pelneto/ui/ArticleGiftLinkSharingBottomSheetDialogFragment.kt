/*
 * Shows a bottom sheet for sharing an article as a gift link, with its state driven by a view
 * model's Rx streams. onCreateView inflates and keeps the binding. onViewCreated wires the FAQ
 * link and close button, subscribes to five view-model streams and then asks the view model to
 * load available shares. Each emission is moved onto the injected scheduler and written into one
 * view, and the close action dismisses the sheet. All subscriptions share one CompositeDisposable,
 * which is cleared in onDestroyView before the binding is set to null.
 */
package ch.blick.news.news.subscription.pelneto.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.setClickableLinks
import ch.blick.news.base.extensions.setThrottledOnClickListener
import ch.blick.news.base.ui.ScopeBottomSheetDialogFragment
import ch.blick.news.news.databinding.ArticleGiftLinkSharingBottomSheetDialogBinding
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

class ArticleGiftLinkSharingBottomSheetDialogFragment : ScopeBottomSheetDialogFragment() {

  private var binding: ArticleGiftLinkSharingBottomSheetDialogBinding? = null
  private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
  private val scheduler: Scheduler by inject(named("uiScheduler"))
  private val viewModel: ArticleGiftLinkSharingBottomSheetDialogViewModel by viewModel()

  /**
   * Throws if read before onCreateView or after onDestroyView, so it is only used while the view
   * exists.
   */
  private val requireBinding: ArticleGiftLinkSharingBottomSheetDialogBinding get() = binding!!

  override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog_Rounded

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = ArticleGiftLinkSharingBottomSheetDialogBinding.inflate(inflater, container, false)
    this.binding = binding
    return binding.root
  }

  override fun onDestroyView() {
    super<ScopeBottomSheetDialogFragment>.onDestroyView()
    // clear() rather than dispose() keeps the lazily created container usable if the view is
    // created again. Doing it before nulling the binding ends the subscriptions before the binding
    // goes away.
    disposables.clear()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super<ScopeBottomSheetDialogFragment>.onViewCreated(view, savedInstanceState)
    setupFaqText()
    requireBinding.articleGiftLinkSharingBottomSheetDialogCloseImage.setThrottledOnClickListener { viewModel.onCloseClicked() }

    viewModel.apply {
      // The subscriptions are made before loading starts, so results of the load reach subscribers
      // that are already in place.
      setupBindings(this)
      loadAvailableShares()
    }
  }

  companion object {

    fun createInstance(): ArticleGiftLinkSharingBottomSheetDialogFragment = ArticleGiftLinkSharingBottomSheetDialogFragment()
  }

  /**
   * Carries the handler along with the state, so each emission can change what the button does as
   * well as how it looks.
   */
  data class CtaButtonLayout(
    val isEnabled: Boolean,
    val onClick: () -> Unit,
    @StringRes val textResId: Int
  )

  data class SharesLeftLayout(val isVisible: Boolean, val text: String?)

  private fun setCtaButtonLayout(ctaButtonLayout: CtaButtonLayout) {
    requireBinding.articleGiftLinkSharingBottomSheetDialogCtaButton.apply {
      isEnabled = ctaButtonLayout.isEnabled
      setText(ctaButtonLayout.textResId)
      // The listener is replaced on every emission, so a click runs the onClick of the latest
      // layout.
      setThrottledOnClickListener { ctaButtonLayout.onClick() }
    }
  }

  private fun setSharesLeftLayout(sharesLeftLayout: SharesLeftLayout) {
    requireBinding.articleGiftLinkSharingBottomSheetDialogSharesLeftText.apply {
      // GONE also removes the text's space from the layout, unlike INVISIBLE.
      visibility = if (sharesLeftLayout.isVisible) View.VISIBLE else View.GONE
      text = sharesLeftLayout.text
    }
  }

  private fun setDescriptionText(description: String) {
    requireBinding.articleGiftLinkSharingBottomSheetDialogDescription.text = description
  }

  private fun setIsLoadingVisible(isVisible: Boolean) {
    requireBinding.articleGiftLinkSharingBottomSheetDialogLoadingIndicator.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  private fun setupFaqText() {
    with(requireBinding.articleGiftLinkSharingBottomSheetDialogFaqText) {
      // A missing string falls back to empty text. linkText is passed as the full text and
      // linkableText as the only entry in the list of links.
      val linkableText = context.getStringOrNull(R.string.gift_link_faq_link) ?: ""
      val linkText = context.getStringOrNull(R.string.gift_link_faq_text) ?: ""

      setClickableLinks(linkText, listOf(linkableText)) { viewModel.onFaqClicked() }
    }
  }

  private fun handleViewModelAction(action: ArticleGiftLinkSharingBottomSheetDialogViewModelAction): Unit = when (action) {
    ArticleGiftLinkSharingBottomSheetDialogViewModelAction.CloseDialog -> dismiss()
  }

  private fun setupBindings(model: ArticleGiftLinkSharingBottomSheetDialogViewModel) {
    model.run {
      // Errors are only logged. In Rx an error ends that stream, so the matching view stops
      // updating.
      loadingState.observeOn(scheduler).subscribe({ setIsLoadingVisible(it) }) { Timber.e(it) }.addTo(disposables)
      ctaButtonLayouts.observeOn(scheduler).subscribe({ setCtaButtonLayout(it) }) { Timber.e(it) }.addTo(disposables)
      textStream.observeOn(scheduler).subscribe({ setDescriptionText(it) }) { Timber.e(it) }.addTo(disposables)
      sharesLeftStream.observeOn(scheduler).subscribe({ setSharesLeftLayout(it) }) { Timber.e(it) }.addTo(disposables)
      actions.observeOn(scheduler).subscribe({ handleViewModelAction(it) }) { Timber.e(it) }.addTo(disposables)
    }
  }
}
