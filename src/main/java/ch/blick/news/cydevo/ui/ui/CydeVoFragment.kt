/*
 * Shows a pager of items from a Koin-scoped view model and turns the model's streams into view
 * changes. Arguments written by newInstance become the view model's parameters. In onViewCreated
 * the fragment subscribes to the item, layout and action streams on uiScheduler, and onDestroyView
 * clears those subscriptions. Page selections reach the view model through a callback that is live
 * only between onStart and onStop, and each one is handed the single shared player view. Actions
 * from the view model show or remove the onboarding overlay, copy text, toggle keep-screen-on, or
 * open the share sheet. binding is non-null only between onCreateView and onDestroyView, and every
 * `!!` access relies on that.
 */
package ch.blick.news.cydevo.ui.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.copyToClipboard
import ch.blick.news.base.extensions.requestInsetsWhenAttached
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.interfaces.ScreenResult
import ch.blick.news.base.share.ui.ShareBottomSheetDialogFragment
import ch.blick.news.cydevo.ui.CydeVoMetadata
import ch.blick.news.cydevo.ui.R
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoScreenController
import ch.blick.news.cydevo.ui.databinding.CydeVoOnboardingBinding
import ch.blick.news.cydevo.ui.databinding.FragmentCydeVoBinding
import ch.blick.news.cydevo.ui.ui.adapter.CydeVoAdapter
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerView
import ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import okhttp3.HttpUrl

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import timber.log.Timber

class CydeVoFragment : ScopeFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it must not be read outside the view
     * lifecycle.
     */
    private var binding: FragmentCydeVoBinding? = null

    /**
     * Holds the overlay added by inflateOnboardingView so that removeOnboardingView can detach it;
     * null means no overlay is shown.
     */
    private var onboardingView: View? = null

    /**
     * onDestroyView uses clear rather than dispose, so the same composite still accepts
     * subscriptions when the view is recreated.
     */
    private val disposables: CompositeDisposable by lazy { newDisposables() }

    /**
     * Null when the host activity does not implement the interface; dismiss and setEnabled are
     * then skipped silently.
     */
    private val screenController: CydeVoScreenController?
        get() = activity as? CydeVoScreenController

    private val adapter: CydeVoAdapter by inject()

    private val screenResultListener: ScreenResult.Listener by inject()

    private val uiScheduler: Scheduler by inject(named("uiScheduler"))

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull drops a selection whose position lies beyond the adapter's current
                // list, for example while a shorter list is being submitted.
                val item = adapter.currentList.getOrNull(position) ?: return
                viewModel.setCurrentItem(item, playerView)
            }
        }
    }

    /**
     * Created lazily with requireContext, so the first access must happen while the fragment is
     * attached; every page shares this one instance.
     */
    private val playerView: CydeVoPlayerView by lazy {
        createPlayerView()
    }

    /**
     * When arguments are absent, all three parameters are null; when arguments exist but lack
     * metadata, readMetadata throws.
     */
    private val viewModel: CydeVoViewModel by viewModel {
        parametersOf(
            arguments?.readMetadata(),
            arguments?.readGalviLin(),
            arguments?.readSourceArticleId(),
        )
    }

    /**
     * Written only by the listener registered in onHiddenChanged, and readable from outside.
     */
    var screenResult: ScreenResult? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCydeVoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.releaseViews()
        playerView.release()
        onboardingView = null
        binding = null
        disposables.clear()
        // The current item is cleared after the player view is released and the subscriptions are
        // cleared.
        viewModel.clearCurrentItem()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Register for the screen result only while the fragment is shown and not being removed.
        if (hidden.not() && isRemoving.not()) {
            screenResultListener.register(this) { screenResult = it }
            screenController?.dismiss()
        }

        // Runs for every change, including while the fragment is being removed, and passes true
        // when it becomes visible.
        viewModel.onVisibilityChanged(hidden.not())
    }

    override fun onPause() {
        super.onPause()
        viewModel.pauseBitePlayer()
    }

    override fun onStart() {
        super.onStart()
        binding!!.pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onStop() {
        super.onStop()
        binding!!.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        // Keep-screen-on is switched off on every stop, whatever the last SetKeepScreenOnEnabled
        // action asked for.
        setKeepScreenOn(enabled = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment created while hidden dismisses the controller later, in onHiddenChanged, when
        // it is shown.
        if (!isHidden) {
            screenController?.dismiss()
        }

        val binding = binding!!
        binding.controlsPlaceholder.cydeVoControlsPlaceholderCloseImage.setThrottledClickHandler {
            viewModel.onUiEvent(CydeVoUiEvent.CloseClick)
        }


        binding.errorView.setOnReloadClickListenerWithThrottling {
            viewModel.onUiEvent(CydeVoUiEvent.ReloadClick)
        }

        setupInsets()
        bindViewModel()
        setupAdapter()
        observeLayout()
        observeViewModelActions()
        // After recreation the pager is filled from the view model's stored items before the item
        // stream is subscribed.
        if (savedInstanceState != null) {
            adapter.submitList(viewModel.items)
        }
        observeItems()
        // Called last, so any emission it causes finds the layout, action and item subscriptions
        // already in place.
        viewModel.onResume()
    }

    private fun bindViewModel() {
        playerView.viewModel = viewModel.getPlayerViewModel()
    }

    private fun setupAdapter() {
        binding!!.pager.adapter = adapter
    }

    private fun inflateOnboardingView() {
        val root = binding!!.cydeVoContainer
        val view: View = LayoutInflater.from(root.context).inflate(
            R.layout.cyde_vo_onboarding,
            root,
            false
        )
        // The view is inflated without attaching and then added explicitly, so the reference to it
        // can be kept.
        root.addView(view)

        CydeVoOnboardingBinding.bind(view).apply {
            this@CydeVoFragment.onboardingView = view
            startOnboardingHandAnimation(cydeVoOnboardingHandImage)
            setupOnboardingButtons(this)
        }
    }

    private fun removeOnboardingView() {
        onboardingView?.let { view: View ->
            binding!!.cydeVoContainer.removeView(view)
        }
        onboardingView = null
    }


    private fun setKeepScreenOn(enabled: Boolean) {
        screenController?.setEnabled(enabled)
    }

    /**
     * An error is only logged, and under Rx an onError ends the subscription, so later item lists
     * would not reach the adapter.
     */
    private fun observeItems() {
        viewModel.getItemsObservable()
            .observeOn(uiScheduler)
            .subscribe(
                adapter::submitList
            ) {
                Timber.e(it)
            }
            .addTo(disposables)
    }

    private fun observeLayout() {
        viewModel.getLayoutObservable()
            .observeOn(uiScheduler)
            .subscribe(
                ::setLayout
            ) {
                Timber.e(it)
            }
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.getActionObservable()
            .observeOn(uiScheduler)
            .subscribe(
                ::handleViewModelAction
            ) {
                Timber.e(it)
            }
            .addTo(disposables)
    }

    /**
     * Handles every action type the when lists; each branch runs on uiScheduler because of
     * observeOn.
     */
    private fun handleViewModelAction(action: CydeVoViewModelAction) {
        when (action) {
            CydeVoViewModelAction.AddOnboardingView -> inflateOnboardingView()
            is CydeVoViewModelAction.CopyTextToClipboard -> copyToClipboard(
                label = action.label,
                text = action.text
            )
            CydeVoViewModelAction.RemoveOnboardingView -> removeOnboardingView()
            is CydeVoViewModelAction.SetKeepScreenOnEnabled ->  setKeepScreenOn(
                enabled = action.isEnabled
            )
            is CydeVoViewModelAction.ShowShareDialog -> showShareDialog(
                shareUrl = action.shareUrl,
                source = action.source
            )
        }
    }

    /**
     * The error layout is applied only when present, so a visible error with a null layout keeps
     * the previously set content.
     */
    private fun setLayout(layout: Layout) {
        binding!!.controlsPlaceholder.cydeVoControlsPlaceholderConstraintLayout.isVisible =
            layout.isControlsPlaceholderVisible
        binding!!.cydeVoLoadingIndicator.isVisible = layout.isLoadingVisible
        val errorView = binding!!.errorView
        layout.error.layout?.let { errorView.setLayout(it) }
        errorView.isVisible = layout.error.isVisible
    }

    private fun setupInsets() {
        val controlsPlaceholder = binding!!.controlsPlaceholder.root
        // Pushes the controls below the status bar by setting the top margin to the status bar's
        // top inset, for example 24 px gives a 24 px margin; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(controlsPlaceholder) { view: View, windowInsets: WindowInsetsCompat ->
            val statusBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val layoutParams = view.layoutParams as? FrameLayout.LayoutParams
            // Only FrameLayout params carry this margin; any other type is logged and left
            // unchanged.
            if (layoutParams == null) {
                Timber.d("Unable to update LayoutParams since the class is not matching: ${view.layoutParams}")
                return@setOnApplyWindowInsetsListener windowInsets
            }
            layoutParams.topMargin = statusBarsInsets.top
            view.layoutParams = layoutParams
            return@setOnApplyWindowInsetsListener windowInsets
        }
        controlsPlaceholder.requestInsetsWhenAttached()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupOnboardingButtons(binding: CydeVoOnboardingBinding) {
        binding.cydeVoOnboardingButton.setThrottledClickHandler {
            viewModel.onOnboardingDismissed()
        }
        // The listener returns true, so it consumes every touch on the content; only the lifting
        // of a finger reports completion.
        binding.contentLayout.setOnTouchListener { _: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                viewModel.onOnboardingCompleted()
            }
            true
        }
    }

    /**
     * The share sheet is attached to the child fragment manager and tagged with its class's simple
     * name.
     */
    private fun showShareDialog(shareUrl: HttpUrl, source: String) {
        ShareBottomSheetDialogFragment.newInstance(
            shareUrl = shareUrl.toString(),
            source = source
        ).show(
            childFragmentManager,
            ShareBottomSheetDialogFragment::class.java.simpleName
        )
    }

    private fun copyToClipboard(label: String, text: String) {
        context?.copyToClipboard(label = label, text = text)
    }

    private fun newDisposables() = CompositeDisposable()

    /**
     * One loop lasts 1800 ms: fade in (200 ms delay plus 200 ms), rotate from -60 to -15 degrees
     * (200 plus 800), fade out (200 plus 200).
     */
    private fun startOnboardingHandAnimation(handImageView: ImageView) {
        val appearAnimation = ObjectAnimator.ofFloat(handImageView, "alpha", 0.0f, 1.0f).apply {
            startDelay = 200
            duration = 200
        }
        val rotateAnimation = ObjectAnimator.ofFloat(handImageView, "rotation", -60f, -15f).apply {
            startDelay = 200
            duration = 800
        }
        val disappearAnimation = ObjectAnimator.ofFloat(handImageView, "alpha", 1.0f, 0.0f).apply {
            startDelay = 200
            duration = 200
        }
        AnimatorSet().apply {
            playSequentially(appearAnimation, rotateAnimation, disappearAnimation)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // The set restarts itself for as long as the hand image stays attached, so
                    // removing the overlay ends the loop after the current pass.
                    if (handImageView.isAttachedToWindow) start()
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
            start()
        }
    }

    /**
     * State that setLayout applies in one step from the layout stream.
     */
    data class Layout(
        val error: Error,
        val isControlsPlaceholderVisible: Boolean,
        val isLoadingVisible: Boolean,
    ) {
        data class Error(
            val isVisible: Boolean,
            val layout: CydeVoErrorView.Layout?,
        )
    }

    /**
     * Fails with IllegalStateException when the metadata entry is missing, because the view model
     * cannot be built without it.
     */
    private fun Bundle.readMetadata(): CydeVoMetadata =
        BundleCompat.getParcelable(this@readMetadata, ARG_METADATA, CydeVoMetadata::class.java)
            ?: throw IllegalStateException("CydeVo can't be performed because metadata is missed.")

    /**
     * Returns null when the entry is absent or was stored as null.
     */
    private fun Bundle.readGalviLin(): GalviLin? =
        BundleCompat.getParcelable(this@readGalviLin, ARG_RINGIER_AD, GalviLin::class.java)

    private fun Bundle.readSourceArticleId(): String? =
        this@readSourceArticleId.getString(ARG_SOURCE_ARTICLE_ID)

    private fun createPlayerView() = CydeVoPlayerView(requireContext())

    companion object {
        fun newInstance(
            metadata: CydeVoMetadata,
            galviLin: GalviLin?,
            sourceArticleId: String?
        ): CydeVoFragment =
            CydeVoFragment().apply {
                // Null ad and article values are stored as null entries and come back as null from
                // the read functions.
                arguments = bundleOf(
                    ARG_METADATA to metadata,
                    ARG_RINGIER_AD to galviLin,
                    ARG_SOURCE_ARTICLE_ID to sourceArticleId,
                )
            }
    }
}

/**
 * Keys shared by newInstance and the Bundle readers; changing one breaks the reading of arguments
 * already written.
 */
private const val ARG_METADATA = "arg_metadata"
private const val ARG_RINGIER_AD = "arg_ringier_ad"
private const val ARG_SOURCE_ARTICLE_ID = "arg_source_article_id"
