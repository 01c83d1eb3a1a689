/*
 * Shows a dossier screen: a fragment whose view model is built from a path argument, which draws a
 * widget list, toolbar, loading indicator and error screen from the view model's Rx streams and
 * sends user gestures and lifecycle changes back as UI events. onViewCreated wires every listener
 * and subscription and collects them in one CompositeDisposable. onDestroyView clears that
 * disposable along with the binding, so binding-based methods work only between those two calls.
 * Lifecycle callbacks are forwarded only while the fragment is neither hidden nor being removed.
 * Showing and hiding are reported through onHiddenChanged, which also re-registers the screen
 * result listener and reapplies the default screen configuration.
 */
package ch.blick.news.news.dossier.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.R
import ch.blick.news.news.databinding.FragmentDossierBinding
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.NewsFeatureContainer
import ch.blick.news.news.interfaces.NewsScreenController
import ch.blick.news.news.interfaces.NewsScreenFragment
import ch.blick.news.news.interfaces.setScreenResultListener
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class DossierFragment : ScopeFragment(), NewsScreenFragment {

    /**
     * The view model gets path as its parameter, so creating it throws if the fragment has no path
     * argument.
     */
    private val viewModel: DossierViewModel by viewModel { parametersOf(path) }

    private var binding: FragmentDossierBinding? = null
    /**
     * clear() rather than dispose() is used on this instance, and a cleared CompositeDisposable
     * still accepts additions, so a recreated view can reuse it.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Read from arguments on every access and throws RuntimeException when the argument is missing
     * or null, as for an instance not built through newInstance.
     */
    val path: String
        get() = arguments?.getString(PATH_ARG, null)
            ?: throw RuntimeException("Cannot start a DossierFragment without a path")

    /**
     * Touching viewModel here creates it if needed, so this call follows the same missing-path
     * rule as the view model.
     */
    override fun getMetadata(): Metadata? = viewModel.metadata()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentDossierBinding.inflate(inflater, container, false)
        .also { binding = it }.root

    /**
     * viewModel.onStart is called last, after every subscription and listener below is in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment created while hidden leaves these calls to onHiddenChanged, which makes them
        // once the fragment is shown.
        if (!isHidden) {
            setScreenResultListener(viewModel::onBlickScreenResult)
            getScreenController()?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
        setupToolbar()
        setReloadListener()
        setRefreshListener()
        observeErrors()
        observeLoadingState()
        observePageErrors()
        observeToolbarIcon()
        observeViewModelActions()
        observeWidgetList()
        observeWidgetEvents()
        // Resets the container's translation to zero so this screen starts unshifted.
        getFeatureContainer()?.updateTranslation(translationY = 0f)

        viewModel.onStart()
    }

    private fun setupToolbar() {
        getBinding().toolbar.addLeftIcon(
            drawable = R.drawable.ic_back_close,
            onClick = { viewModel.sendUiEvent(ToolbarNavigationItemClickUiEvent) },
        )
        getBinding().toolbar.addUserIcon(
            onClick = { viewModel.sendUiEvent(ToolbarUserItemClickUiEvent) },
        )
    }

    private fun setReloadListener() {
        getBinding().dossierErrorScreen.setOnReloadClickListener {
            viewModel.sendUiEvent(ReloadScreenClickUiEvent)
        }
    }

    private fun setRefreshListener() {
        getBinding().refreshLayout.setOnRefreshListener {
            viewModel.sendUiEvent(PullToRefreshUiEvent)
        }
    }

    /**
     * Each stream's error handler only logs, and an Rx error ends that subscription, so that
     * stream stays silent until the view is recreated.
     */
    private fun observeErrors() {
        viewModel.errorStateObservable()
            .subscribe(::setErrorScreenVisible) { Timber.e(it) }
            .addTo(disposables)
    }

    private fun setErrorScreenVisible(pageError: Boolean) {
        getBinding().dossierErrorScreen.isVisible = pageError
    }

    private fun observeLoadingState() {
        viewModel.loadingStateObservable()
            .subscribe(::setLoadingIndicatorVisible) { Timber.e(it) }
            .addTo(disposables)
    }

    private fun setLoadingIndicatorVisible(pageLoading: Boolean) {
        getBinding().dossierLoadingIndicator.isVisible = pageLoading
    }

    /**
     * Subscribes to titles and writes each emitted title into the toolbar, with errors only
     * logged.
     */
    private fun observePageErrors() {
        viewModel.titles()
            .subscribe(::setToolbarTitle) {
                Timber.e(it)
            }
            .addTo(disposables)
    }

    private fun setToolbarTitle(title: String) {
        getBinding().toolbar.setTitle(
            title = title,
        )
    }

    private fun observeToolbarIcon() {
        viewModel.userIconLayouts()
            .subscribe(::setUserToolbarIconLayout) { Timber.e(it) }
            .addTo(disposables)
    }

    private fun setUserToolbarIconLayout(layout: Toolbar.UserIconLayout) {
        getBinding().toolbar.setUserIconLayout(
            layout = layout,
        )
    }

    private fun observeViewModelActions() {
        viewModel.actions()
            .subscribe(this::handleViewModelAction) { Timber.e(it) }
            .addTo(disposables)
    }

    /**
     * The when covers every action type; ShowSnackbarAction ignores its contents and always shows
     * the global error message string.
     */
    private fun handleViewModelAction(action: DossierViewModelAction) {
        when (action) {
            HideRefreshingAction -> hideRefreshing()
            is RemoveWidgetsFromWidgetRecyclerViewCacheAction -> removeWidgetsFromCache(action.widgetIds)
            is RequestWelcomeAdSizeAction -> requestWelcomeAdSize(action.callback)
            is ScrollWidgetRecyclerViewToPositionAction -> scrollWidgetsToPosition(action.position)
            is ShowSnackbarAction -> showSnackbarMessage(R.string.global_errorMessage)
            is SmoothScrollWidgetRecyclerViewToPositionAction -> smoothScrollWidgetsToPosition(
                action.position,
            )

            is UpdateWidgetRecyclerViewFooterStateAction -> setFooterState(action.state)
        }
    }

    private fun hideRefreshing() {
        getBinding().refreshLayout.isRefreshing = false
    }

    private fun removeWidgetsFromCache(widgetIds: List<String>) {
        getBinding().widgetRecycler.updateWidgetIds(widgetIds)
    }

    /**
     * The callback gets height first, then width, both in pixels from refreshLayout; before the
     * layout has been measured both are 0.
     */
    private fun requestWelcomeAdSize(callback: (Int, Int) -> Unit) {
        val heightInPixels = getBinding().refreshLayout.height
        val widthInPixels = getBinding().refreshLayout.width
        callback.invoke(heightInPixels, widthInPixels)
    }

    private fun scrollWidgetsToPosition(position: Int) {
        getBinding().widgetRecycler.scrollToPosition(position)
    }

    private fun showSnackbarMessage(messageId: Int) {
        getFeatureContainer()?.showSnackbar(
            messageId = messageId,
        )
    }

    private fun smoothScrollWidgetsToPosition(position: Int) {
        getBinding().widgetRecycler.smoothScrollToPosition(position = position)
    }

    private fun setFooterState(state: WidgetFooterAdapter.State) {
        getBinding().widgetRecycler.setFooterState(state)
    }

    /**
     * The method reference captures the current recycler when subscribing, and each emitted list
     * is handed to submitWidgets.
     */
    private fun observeWidgetList() {
        viewModel.widgetViewModels()
            .subscribe(
                getBinding().widgetRecycler::submitWidgets,
                { Timber.e(it) },
            )
            .addTo(disposables)
    }

    /**
     * Closes the loop: events raised inside the widget list go straight to the view model as UI
     * events.
     */
    private fun observeWidgetEvents() {
        getBinding().widgetRecycler.events
            .subscribe(
                viewModel::sendUiEvent,
                { Timber.e(it) },
            )
            .addTo(disposables)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.sendUiEvent(LifecycleEvent.ConfigurationChanged)
    }

    /**
     * ViewDestroyed is sent and the recycler reset while the binding is still set; any getBinding
     * call after binding is nulled would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.sendUiEvent(LifecycleEvent.ViewDestroyed)
        getBinding().widgetRecycler.reset()
        binding = null
        disposables.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment being removed reports neither hidden nor shown, so the view model gets no
        // visibility change on removal.
        if (isRemoving) return

        if (hidden) {
            viewModel.sendUiEvent(LifecycleEvent.ViewHidden)
        } else {
            // Repeats the setup onViewCreated skips for a fragment created hidden, so it runs
            // every time the fragment becomes visible.
            setScreenResultListener(viewModel::onBlickScreenResult)
            getScreenController()?.applyConfiguration(ScreenConfiguration.DEFAULT)
            viewModel.sendUiEvent(LifecycleEvent.ViewShown)
        }
    }

    override fun onPause() {
        super.onPause()
        // onPause, onResume, onStart and onStop share this guard, so the view model sees these
        // events only for a visible screen that is not being removed.
        if (isHidden || isRemoving) return
        viewModel.sendUiEvent(LifecycleEvent.ViewPaused)
    }

    override fun onResume() {
        super.onResume()
        if (isHidden || isRemoving) return
        viewModel.sendUiEvent(LifecycleEvent.ViewResumed)
    }

    override fun onStart() {
        super.onStart()
        if (isHidden || isRemoving) return
        viewModel.sendUiEvent(LifecycleEvent.ViewStarted)
    }

    override fun onStop() {
        super.onStop()
        if (isHidden || isRemoving) return
        viewModel.sendUiEvent(LifecycleEvent.ViewStopped)
    }

    /**
     * Throws NullPointerException outside the window from onCreateView to onDestroyView, when
     * binding is null.
     */
    private fun getBinding(): FragmentDossierBinding = binding!!

    /**
     * Null when there is no activity or it does not implement NewsFeatureContainer; callers use
     * safe calls, so the action is then skipped.
     */
    private fun getFeatureContainer(): NewsFeatureContainer? = activity.takeIf {
        it is NewsFeatureContainer
    }.let { it as NewsFeatureContainer? }

    /**
     * Same null rule as getFeatureContainer, for NewsScreenController.
     */
    private fun getScreenController(): NewsScreenController? = activity.takeIf {
        it is NewsScreenController
    }.let { it as NewsScreenController? }

    companion object {

        private const val PATH_ARG = "path"

        /**
         * Stores the path under PATH_ARG, which the path getter reads back; it is the only shown
         * way to supply that argument.
         */
        fun newInstance(path: String) = DossierFragment().apply {
            val args = Bundle()
            args.putString(PATH_ARG, path)
            arguments = args
        }
    }
}
