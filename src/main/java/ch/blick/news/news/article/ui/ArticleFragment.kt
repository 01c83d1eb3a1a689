package ch.blick.news.news.article.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.share.ui.ShareBottomSheetDialogFragment
import ch.blick.news.base.util.Optional
import ch.blick.news.image.model.ImageSource
import ch.blick.news.news.R
import ch.blick.news.news.article.blu.factory.ArticleContentViewFactory
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.databinding.FragmentArticleBinding
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.ArticleContentView
import ch.blick.news.news.interfaces.ArticleContentViewModel
import ch.blick.news.news.interfaces.NewsAuthenticator
import ch.blick.news.news.interfaces.NewsFeatureContainer
import ch.blick.news.news.interfaces.NewsScreenFragment
import ch.blick.news.news.interfaces.setScreenResultListener
import ch.blick.news.news.piano.ui.PianoTemplate
import ch.blick.news.news.subscription.aboShop.AboShopDialogFragment
import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogFragment
import ch.blick.news.news.ui.snackbar.SnackbarAction
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoViewFactory
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation
import ch.blick.news.subscription.ui.fenteno.ui.FentenoView
import com.google.android.material.snackbar.Snackbar
import com.ringpublishing.tracking.RingPublishingTracking
import com.ringpublishing.tracking.data.ContentMetadata
import com.ringpublishing.tracking.data.KeepAliveContentStatus
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Article screen. The view model decides the article kind; the content view (story or tabs) is
 * created by ArticleContentViewFactory for each content view model and placed in the content
 * container. Toolbar, bottom bar, gamification button, error and loading views belong to this
 * screen.
 */
class ArticleFragment : ScopeFragment(), NewsScreenFragment, RingPublishingTrackingKeepAliveDataSource {
    companion object {
        private const val ARG_PATH = "path"
        private const val ARG_SOURCE = "source"

        private const val FENTENO_VIEW_TAG = "fentenoViewTag"
        private const val GIFT_LINK_SHARING_DIALOG_TAG = "ArticleGiftLinkSharingBottomSheetDialogFragment"

        /**
         * newInstance always sets the path. A bundle without one throws.
         */
        private fun Bundle.getPath(): String {
            return getString(ARG_PATH, null)
                ?: throw RuntimeException("Cannot start an ArticleFragment without a path")
        }

        private fun Bundle.getSource(): PageReference.Source? {
            return BundleCompat.getSerializable(this, ARG_SOURCE, PageReference.Source::class.java)
        }

        fun newInstance(path: String, source: PageReference.Source?): ArticleFragment {
            return ArticleFragment().apply {
                arguments = bundleOf(ARG_PATH to path, ARG_SOURCE to source)
            }
        }
    }

    private val articleContentViewFactory: ArticleContentViewFactory by inject()
    private val authenticator: NewsAuthenticator by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val fentenoViewFactory: FentenoViewFactory by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val pianoTemplate: PianoTemplate by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val uiScheduler: Scheduler by inject(named("uiScheduler"))
    private val viewModel: ArticleViewModel by viewModel {
        parametersOf(requireArguments().getPath(), requireArguments().getSource())
    }

    private var binding: FragmentArticleBinding? = null
    private var contentView: ArticleContentView? = null
    private var fentenoPresentation: FentenoPresentation? = null
    private var pianoTemplateDisposable: Disposable? = null
    private var fentenoDisposable: Disposable? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding_: FragmentArticleBinding get() = binding!!
    private val newsFeatureContainer: NewsFeatureContainer? get() = activity as? NewsFeatureContainer

    override fun getMetadata(): Metadata? = viewModel.metadata

    override fun ringPublishingTrackingDidAskForKeepAliveContentStatus(
        ringPublishingTracking: RingPublishingTracking,
        contentMetadata: ContentMetadata,
    ): KeepAliveContentStatus? = contentView?.keepAliveStatus

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        contentView?.onNewConfiguration(newConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentArticleBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the same presentation is shown again in a recreated view.
        fentenoPresentation = null
        releaseContentView()
        binding = null
        disposables.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isRemoving) return
        if (!hidden) {
            setScreenResultListener(viewModel::handleScreenResult)
            viewModel.onArticleShown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenResultListener(viewModel::handleScreenResult)
        setupToolbar()
        setupBottomBar()
        setupGamificationButton()
        binding_.articleErrorScreen.setOnReloadClickListener { viewModel.loadArticle() }
        observeViewModelActions()
        observeContentViewModels()
        observeBottomBarLayouts()
        observeVisibilityLayouts()
        observeGamificationButtonLayouts()
        observeFentenoPresentations()
        // Every observer is subscribed before the view model starts fetching.
        viewModel.start(this)
    }

    private fun setupToolbar() {
        binding_.articleToolbar.addLeftIcon(
            drawable = R.drawable.ic_back_close,
            onClick = { viewModel.onBackPressed() },
        )
    }

    private fun setupBottomBar() {
        binding_.articleCommentsButton.setOnClickListener { viewModel.onCommentsClick() }
        binding_.articleShareButton.setOnClickListener { viewModel.shareArticle() }
        binding_.articleGiftButton.setOnClickListener { viewModel.onGiftButtonClick() }
    }

    private fun setupGamificationButton() {
        with(binding_.articleGamificationButton) {
            onButtonClickListener = viewModel::handleGamificationButtonClick
            onIconClickListener = { viewModel.setGamificationExtended(false, true) }
        }
    }

    private fun observeViewModelActions() {
        viewModel.viewModelActions
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeContentViewModels() {
        viewModel.articleContentViewModels
            .subscribe(
                { showContentView(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeBottomBarLayouts() {
        viewModel.bottomBarLayouts
            .subscribe(
                { setBottomBarLayout(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeVisibilityLayouts() {
        viewModel.visibilityLayouts
            .subscribe(
                { setVisibilityLayout(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeGamificationButtonLayouts() {
        viewModel.getGamificationButtonLayouts()
            .subscribe(
                { setGamificationButtonLayout(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeFentenoPresentations() {
        viewModel.fentenoPresentations
            .observeOn(uiScheduler)
            .subscribe(
                { applyFentenoPresentation(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun handleViewModelAction(action: ArticleViewModelAction) {
        when (action) {
            ArticleViewModelAction.ClosePianoOverlay -> pianoTemplate.dismiss()
            ArticleViewModelAction.CloseGiftLinkSharingDialog -> closeGiftLinkSharingDialog()
            is ArticleViewModelAction.CollapseGamificationButton ->
                binding_.articleGamificationButton.setExtended(false, action.withAnimation)
            is ArticleViewModelAction.CopyTextToClipboard -> copyTextToClipboard(action.label, action.text)
            is ArticleViewModelAction.ExtendGamificationButton ->
                binding_.articleGamificationButton.setExtended(true, action.withAnimation)
            is ArticleViewModelAction.GoToEmbeddedContentLogin -> subscribeLogin(
                authenticator.loginForEmbeddedContent(requireActivity(), action.embeddedContentId, action.metadata)
            )
            is ArticleViewModelAction.GoToLogin -> subscribeLogin(
                authenticator.loginWithCase(requireActivity(), action.loginCase, action.metadata, action.source)
            )
            is ArticleViewModelAction.GoToLoginFromFenteno -> subscribeLogin(
                authenticator.showPaywall(requireActivity(), action.metadata, action.paywallActionInfo, action.pianoExperienceId)
            )
            is ArticleViewModelAction.GoToLoginFromPianoInline -> subscribeLogin(
                authenticator.authenticateWithPiano(requireActivity(), action.metadata, action.pianoTemplateEvent),
                viewModel::logLoginSuccessInline
            )
            is ArticleViewModelAction.GoToLoginFromPianoOverlay -> subscribeLogin(
                authenticator.authenticateWithPiano(requireActivity(), action.metadata, action.pianoTemplateEvent),
                viewModel::logLoginSuccessOverlay
            )
            ArticleViewModelAction.HideGamificationButton -> binding_.articleGamificationButton.isVisible = false
            ArticleViewModelAction.ShowAboShopDialog ->
                AboShopDialogFragment.newInstance().show(childFragmentManager, "AboShopDialogFragment")
            ArticleViewModelAction.ShowGiftLinkSharingDialog ->
                ArticleGiftLinkSharingBottomSheetDialogFragment.createInstance()
                    .show(childFragmentManager, GIFT_LINK_SHARING_DIALOG_TAG)
            is ArticleViewModelAction.ShowPianoOverlay -> showPianoOverlay(action.event)
            is ArticleViewModelAction.ShowShareDialog ->
                ShareBottomSheetDialogFragment.newInstance(action.articleUrl, action.source)
                    .show(childFragmentManager, "ShareBottomSheetDialogFragment")
            is ArticleViewModelAction.ShowSnackbar ->
                showSnackbar(action.messageResId, action.formatArgs, action.snackbarAction)
        }
    }

    private fun subscribeLogin(login: Completable, onSuccess: () -> Unit = { Timber.d("Login SUCCESS") }) {
        login.subscribe(
            { onSuccess() },
            { Timber.e(it) }
        ).addTo(disposables)
    }

    private fun closeGiftLinkSharingDialog() {
        (childFragmentManager.findFragmentByTag(GIFT_LINK_SHARING_DIALOG_TAG) as? DialogFragment)?.dismiss()
    }

    private fun copyTextToClipboard(label: String, text: String) {
        val clipboardManager = requireContext().getSystemService(ClipboardManager::class.java)
        clipboardManager?.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    private fun showPianoOverlay(event: Event<ShowTemplate>) {
        // Subscribes before showing so that no template event is missed. Each overlay replaces the
        // previous overlay's subscription.
        pianoTemplateDisposable?.let { disposables.remove(it) }
        pianoTemplateDisposable = pianoTemplate.observeEvents().subscribe(
            { viewModel.onPianoTemplateEvent(it, event) },
            { Timber.e(it) }
        ).also { it.addTo(disposables) }
        pianoTemplate.show(requireActivity(), event)
    }

    /**
     * A snackbar with an action is shown on this screen, so that its click reaches the view
     * model; a plain message goes through the container.
     */
    private fun showSnackbar(messageResId: Int, formatArgs: Array<Any>, snackbarAction: SnackbarAction?) {
        if (snackbarAction == null) {
            newsFeatureContainer?.showSnackbar(messageId = messageResId, placeHolderValues = formatArgs)
            return
        }
        Snackbar.make(binding_.root, getString(messageResId, *formatArgs), Snackbar.LENGTH_LONG)
            .setAction(snackbarAction.textResId) { viewModel.handleSnackbarAction(snackbarAction.actionType) }
            .show()
    }

    private fun showContentView(contentViewModel: ArticleContentViewModel) {
        // A recreated view gets the replayed content view model; the same one is not bound twice.
        if (contentView?.viewModel === contentViewModel) return
        releaseContentView()
        val container = binding_.articleContentContainer
        val view = articleContentViewFactory.createView(container, contentViewModel)
        container.addView(view.view)
        view.bindViewModel(contentViewModel)
        contentView = view
    }

    private fun releaseContentView() {
        contentView?.release()
        contentView = null
        binding?.articleContentContainer?.removeAllViews()
    }

    private fun setBottomBarLayout(layout: BottomBarLayout) {
        with(binding_) {
            articleCommentsButton.isVisible = layout.isCommentingAvailable
            articleCommentsButton.text = layout.commentsCount
            articleGiftButton.isVisible = layout.isGiftLinkSharingAvailable
        }
    }

    private fun setVisibilityLayout(layout: VisibilityLayout) {
        with(binding_) {
            articleContentContainer.isVisible = layout.isContentVisible
            articleBottomBar.isVisible = layout.isContentVisible
            articleErrorScreen.isVisible = layout.isErrorVisible
            articleLoadingIndicator.isVisible = layout.isLoadingVisible
        }
    }

    private fun setGamificationButtonLayout(layout: GamificationButtonLayout) {
        with(binding_.articleGamificationButton) {
            isVisible = layout.alwaysVisible || layout.imageSource != null
            setImage(layout.imageSource)
            text = layout.linkText
            setExtended(layout.isExtended)
        }
    }

    private fun applyFentenoPresentation(presentation: Optional<FentenoPresentation>) {
        setFentenoPresentation(presentation.value)
    }

    private fun setFentenoPresentation(presentation: FentenoPresentation?) {
        // Repeated emissions of an equal presentation keep the existing view.
        if (fentenoPresentation == presentation) return
        fentenoPresentation = presentation
        removeFentenoView()
        if (presentation != null) {
            showFentenoView(presentation)
        }
    }

    private fun showFentenoView(presentation: FentenoPresentation) {
        val fentenoView = fentenoViewFactory.createView(
            requireActivity(),
            presentation.metadata,
            presentation.pianoExperienceId,
            presentation.presentation
        )
        fentenoView.fitsSystemWindows = true
        fentenoView.tag = FENTENO_VIEW_TAG
        subscribeFentenoEvents(fentenoView)

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding_.root.addView(fentenoView, params)
    }

    private fun subscribeFentenoEvents(fentenoView: FentenoView) {
        fentenoDisposable = fentenoView.getEventObservable().subscribe(
            { viewModel.onUiEvent(it) },
            { Timber.e(it) }
        ).also { it.addTo(disposables) }
    }

    private fun removeFentenoView() {
        fentenoDisposable?.let { disposables.remove(it) }
        val fentenoView = binding_.root.findViewWithTag<View>(FENTENO_VIEW_TAG) ?: return
        binding_.root.removeView(fentenoView)
    }

    /**
     * commentsCount is already formatted; null shows no count.
     */
    data class BottomBarLayout(
        val commentsCount: String?,
        val isCommentingAvailable: Boolean,
        val isGiftLinkSharingAvailable: Boolean,
    )

    data class VisibilityLayout(
        val isContentVisible: Boolean,
        val isErrorVisible: Boolean,
        val isLoadingVisible: Boolean,
    )

    data class GamificationButtonLayout(
        val imageSource: ImageSource?,
        val alwaysVisible: Boolean,
        val isExtended: Boolean,
        val linkText: String?,
    )
}
