/*
 * Shows a full-screen paywall view that a view model chooses, and routes that view's events back
 * to it. Each presentation the view model emits arrives on the UI scheduler, clears the old
 * paywall view and its event subscription, and then builds a new view through the injected
 * factory. The view model's action stream then starts a login flow, opens a shop dialog or shows a
 * snackbar. Per-view event subscriptions are kept apart from the fragment-wide ones, and both are
 * cleared together with the binding when the view is destroyed.
 */
package ch.blick.news.news.subscription.changeSubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBindings
import ch.blick.news.base.extensions.addTo
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.R
import ch.blick.news.news.databinding.FragmentChangeSubscriptionBinding
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsAuthenticator
import ch.blick.news.news.interfaces.NewsScreenFragment
import ch.blick.news.news.subscription.aboShop.AboShopDialogFragment
import ch.blick.news.news.subscription.changeSubscription.interfaces.ChangeSubscriptionScreenController
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoViewFactory
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.subscription.ui.fenteno.ui.FentenoView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

class ChangeSubscriptionFragment : ScopeFragment(), NewsScreenFragment {

    private val viewModel by viewModel<ChangeSubscriptionViewModel>()
    private var binding: FragmentChangeSubscriptionBinding? = null

    private val authenticator: NewsAuthenticator by inject()
    /**
     * Holds the view model and login subscriptions for the view's lifetime and is cleared only in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the current paywall view's event subscription, so events from a replaced view
     * stop reaching the view model.
     */
    private val fentenoDisposables = CompositeDisposable()
    private val fentenoViewFactory: FentenoViewFactory by inject()
    private val uiScheduler: Scheduler by inject(named("uiScheduler"))
    /**
     * The presentation currently shown, or null when the container is empty or the view was
     * destroyed.
     */
    private var currentPresentation: FentenoPresentation? = null

    override fun getMetadata(): Metadata = viewModel.metadata

    private fun addPaywallFullscreen(fentenoPresentation: FentenoPresentation) {
        // On the observer path clearPaywallView has already reset currentPresentation to null, so
        // this guard only stops a repeat from a direct call, such as the restore in onViewCreated.
        if (currentPresentation == fentenoPresentation) {
            return
        }

        // Remember the current presentation
        currentPresentation = fentenoPresentation

        val fentenoView = fentenoViewFactory.createView(
            requireActivity(),
            fentenoPresentation.metadata,
            fentenoPresentation.pianoExperienceId,
            fentenoPresentation.presentation
        )

        // The events subscription goes into fentenoDisposables, tying it to this view instance
        // rather than to the fragment.
        observeFentenoEvents(fentenoView)

        viewBinding.contentContainer.addView(fentenoView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and binds the required views, failing on a missing one
        val view = inflater.inflate(R.layout.fragment_change_subscription, container, false)
        // Tracks which lookup is in progress so the error names the first absent view. For
        // example, if the container is found but the toolbar is not, the message names the toolbar
        // id.
        var missingId = R.id.change_subscription_content_container
        val contentContainer: FrameLayout? = ViewBindings.findChildViewById(view, R.id.change_subscription_content_container)
        if (contentContainer != null) {
            missingId = R.id.change_subscription_toolbar
            val toolbar: Toolbar? = ViewBindings.findChildViewById(view, R.id.change_subscription_toolbar)
            if (toolbar != null) {
                // The cast requires the layout root to be a LinearLayout. Any other root throws
                // ClassCastException here.
                val rootLayout = view as LinearLayout
                binding = FragmentChangeSubscriptionBinding(rootLayout, contentContainer, toolbar)
                return rootLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Resetting this lets a recreated view add the same presentation again without the
        // equality guard skipping it.
        currentPresentation = null
        disposables.clear()
        fentenoDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe call means nothing is dismissed when the host activity does not implement the
        // controller.
        screenController?.dismiss()

        setupToolbar()

        // Only on recreation is the view model's last presentation added at once, before the
        // observers below are attached.
        if (savedInstanceState != null) {
            viewModel.getPresentation()?.let {
                addPaywallFullscreen(it)
            }
        }

        observeViewModel(viewModel)
        // Runs after the observers are subscribed.
        viewModel.initialize()
    }

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, so callers
     * must stay within the view lifecycle.
     */
    private val viewBinding get() = binding!!

    private val screenController get() = activity as? ChangeSubscriptionScreenController

    private fun observeViewModel(viewModel: ChangeSubscriptionViewModel) {
        viewModel.getActions()
            .observeOn(uiScheduler)
            .subscribe({ handleViewModelAction(it) }, { Timber.e(it) })
            .addTo(disposables)

        viewModel
            .observePresentation()
            .observeOn(uiScheduler)
            .doOnNext { clearPaywallView() }
            .subscribe({ addPaywallFullscreen(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun observeFentenoEvents(fentenoView: FentenoView) {
        // There is no observeOn here, so postUiEvent runs on whatever thread the paywall view
        // emits on.
        fentenoView.getEventObservable()
            .subscribe(
                {
                    viewModel.postUiEvent(it)
                },
                {
                    Timber.e(it)
                }
            ).addTo(fentenoDisposables)
    }

    private fun loginFromFenteno(metadata: Metadata, paywallActionInfo: PaywallActionInfo, pianoExperienceId: String?) {
        authenticator.showPaywall(requireActivity(), metadata, paywallActionInfo, pianoExperienceId)
            .subscribe({
                Timber.i("User logged in from Fenteno")
            }, {
                Timber.e(it)
            }).addTo(disposables)
    }

    private fun handleViewModelAction(action: ChangeSubscriptionViewModelAction) {
        when (action) {
            is ChangeSubscriptionViewModelAction.GoToLoginFromFenteno -> loginFromFenteno(viewModel.metadata, action.paywallActionInfo, pianoExperienceId = null)
            ChangeSubscriptionViewModelAction.ShowAboShopDialog -> showAboShopDialog()
            is ChangeSubscriptionViewModelAction.ShowMessage -> showMessage(action.messageResId)
        }
    }

    private fun clearPaywallView() {
        // Removing every child means the container holds at most one paywall view at a time.
        viewBinding.contentContainer.removeAllViews()
        // Disposes the removed view's event subscription, leaving the fragment-wide subscriptions
        // running.
        fentenoDisposables.clear()
        currentPresentation = null
    }

    private fun setupToolbar() {
        viewBinding.toolbar
            .addLeftIcon(
                R.drawable.ic_arrow_back_24dp,
                onClick = { onNavigationClick() }
            )
    }

    private fun onNavigationClick() {
        viewModel.goBack()
    }

    private fun showAboShopDialog() {
        // The dialog is attached to the child fragment manager, so it belongs to this fragment and
        // not to the activity.
        AboShopDialogFragment.newInstance().show(childFragmentManager, "AboShopDialogFragment")
    }

    private fun showMessage(@StringRes messageResId: Int) {
        val snackbar = Snackbar.make(viewBinding.rootLayout, messageResId, 0)
        snackbar.show()
    }
}
