/*
 * Shows a paywall offer screen. The fragment subscribes on the UI scheduler to the view model's
 * presentation and action streams, and each new presentation replaces the paywall view in the
 * content container. Events from that paywall view go back to the view model through postUiEvent,
 * and the view model's actions then start a login, show a snackbar or open a shop dialog. Two
 * disposable groups keep screen-wide subscriptions apart from those tied to the current paywall
 * view, and both are cleared when the view is destroyed.
 */
package ch.blick.news.news.subscription.offerpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.databinding.FragmentBlickPlusOfferPageBinding
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsAuthenticator
import ch.blick.news.news.interfaces.NewsScreenFragment
import ch.blick.news.news.subscription.aboShop.AboShopDialogFragment
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageViewModel.CloseScreenCause
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageViewModelAction.GoToLoginFromFenteno
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageViewModelAction.ShowAboShopDialog
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageViewModelAction.ShowMessage
import ch.blick.news.news.subscription.offerpage.interfaces.BlickPlusOfferScreenController
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoViewFactory
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.subscription.ui.fenteno.ui.FentenoView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

internal class BlickPlusOfferPageFragment :
    ScopeFragment(),
    NewsScreenFragment {

    override fun getMetadata(): Metadata = viewModel.metadata

    /**
     * Read-only pass-through to the view model, so callers outside the fragment can see why the
     * screen closed.
     */
    val closeScreenCause: CloseScreenCause? get() = viewModel.closeScreenCause

    /**
     * Throws IllegalArgumentException if read before onCreateView or after onDestroyView, when
     * binding is null.
     */
    private val requireBinding: FragmentBlickPlusOfferPageBinding
        get() = requireNotNull(binding)

    private var binding: FragmentBlickPlusOfferPageBinding? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds only the subscriptions to the current paywall view's events, so they can be dropped
     * when that view is replaced while the view model subscriptions stay alive.
     */
    private val fentenoDisposables = CompositeDisposable()

    private val viewModel: BlickPlusOfferPageViewModel by viewModel()
    private val authenticator: NewsAuthenticator by inject()
    /**
     * Null when the fragment is detached or when the host activity does not implement
     * BlickPlusOfferScreenController.
     */
    private val offerScreenController: BlickPlusOfferScreenController?
        get() {
            activity?.let {
                return it as? BlickPlusOfferScreenController
            } ?: return null
        }
    private val fentenoViewFactory: FentenoViewFactory by inject()
    /**
     * Resolved from the global Koin container by the "uiScheduler" qualifier, not from this
     * fragment's scope.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * The presentation currently shown, kept so that addPaywallFullscreen can skip one that is
     * equal to it.
     */
    private var presentation: FentenoPresentation? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBlickPlusOfferPageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Reset so that a recreated view can add the same presentation again instead of skipping
        // it as a duplicate.
        presentation = null

        // clear() rather than dispose(), because a disposed CompositeDisposable would at once
        // dispose anything added to it when the view is created again.
        disposables.clear()
        fentenoDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Calls close() on the host controller only when this fragment is not hidden.
        if (!isHidden) offerScreenController?.close()

        setupToolbar()

        // After recreation, re-adds the presentation the view model last held, since the new view
        // starts with an empty container.
        if (savedInstanceState != null) {
            viewModel.currentPresentation?.let { addPaywallFullscreen(it) }
        }

        bindViewModel(viewModel)
        viewModel.startObserving()
    }

    private fun bindViewModel(viewModel: BlickPlusOfferPageViewModel) {
        viewModel.viewModelActions
            .observeOn(uiScheduler)
            .subscribe(Consumer(::handleViewModelAction), Consumer { Timber.e(it) })
            .addTo(disposables)

        // doOnNext empties the container, drops the paywall subscriptions and nulls presentation
        // before each add. At most one paywall view is shown, and the equality check in
        // addPaywallFullscreen never skips a stream emission.
        viewModel.presentations
            .observeOn(uiScheduler)
            .doOnNext(::removeAllPaywallViews)
            .subscribe(Consumer(::addPaywallFullscreen), Consumer { Timber.e(it) })
            .addTo(disposables)
    }

    private fun addPaywallFullscreen(fentenoPresentation: FentenoPresentation) {
        // Equality, not identity. An equal presentation is ignored, so no second view is created
        // for it.
        if (presentation == fentenoPresentation) return
        presentation = fentenoPresentation

        val fentenoView = fentenoViewFactory.createView(
            context = requireActivity(),
            metadata = fentenoPresentation.metadata,
            pianoExperienceId = fentenoPresentation.pianoExperienceId,
            presentation = fentenoPresentation.presentation
        )

        // Subscribes to the paywall's events before the view is attached to the container.
        observePaywallEvents(fentenoView)
        requireBinding.contentContainer.addView(fentenoView)
    }

    private fun observePaywallEvents(fentenoView: FentenoView) {
        // No observeOn here, so events reach the view model on whatever thread the paywall view
        // emits them.
        fentenoView.getEventObservable()
            .subscribe(Consumer(viewModel::postUiEvent), Consumer { Timber.e(it) })
            .addTo(fentenoDisposables)
    }

    private fun handleViewModelAction(action: BlickPlusOfferPageViewModelAction) {
        when (action) {
            is GoToLoginFromFenteno -> startLoginFromPaywall(
                metadata = viewModel.metadata,
                paywallActionInfo = action.paywallActionInfo,
                pianoExperienceId = action.pianoExperienceId
            )

            is ShowMessage -> showSnackbar(messageResId = action.messageResId)

            // Matched by equality rather than by type, so ShowAboShopDialog is a singleton object.
            ShowAboShopDialog -> showAboShopDialog()
        }
    }

    private fun startLoginFromPaywall(
        metadata: Metadata,
        paywallActionInfo: PaywallActionInfo,
        pianoExperienceId: String?
    ) {
        // Kept in disposables, so the login flow's subscription is cancelled when the view is
        // destroyed. On success it only logs.
        authenticator
            .showPaywall(
                activity = requireActivity(),
                metadata = metadata,
                paywallActionInfo = paywallActionInfo,
                pianoExperienceId = pianoExperienceId
            )
            .subscribe(::logUserLoggedIn, Consumer { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * The presentation argument is not read. It exists so the method fits doOnNext.
     */
    private fun removeAllPaywallViews(presentation: FentenoPresentation) {
        requireBinding.contentContainer.removeAllViews()
        fentenoDisposables.clear()

        this.presentation = null
    }


    private fun setupToolbar() {
        requireBinding.toolbar.apply {
            // The back icon forwards to the view model's onBackPressed and does not pop the
            // fragment itself.
            addLeftIcon(R.drawable.ic_toolbar_back, onClick = { onRetryClick() })
        }
    }

    private fun showAboShopDialog() {
        val dialogFragment = AboShopDialogFragment.newInstance()
        // Shown with the child fragment manager, so the dialog belongs to this fragment.
        dialogFragment.show(childFragmentManager, "AboShopDialogFragment")
    }

    private fun showSnackbar(@StringRes messageResId: Int) {
        Snackbar.make(requireBinding.root, messageResId, Snackbar.LENGTH_LONG).show()
    }

    private fun onRetryClick() {
        viewModel.onBackPressed()
    }

    private fun logUserLoggedIn() {
        Timber.i("User logged in")
    }
}
