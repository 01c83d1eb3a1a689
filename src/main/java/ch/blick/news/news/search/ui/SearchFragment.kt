/*
 * Shows search results for one query string taken from the fragment arguments, connecting a
 * SearchViewModel to a view binding. Lifecycle callbacks pass LifecycleEvents to the view model
 * but skip them while the fragment is hidden or being removed. onViewCreated binds the toolbar,
 * reload button and header, then subscribes to each view-model stream on the UI scheduler, and
 * sends widget recycler events back through emitUiEvent. It calls subscribeToEvents last.
 * onDestroyView releases the binding and the subscriptions, so they last only as long as the view.
 */
package ch.blick.news.news.search.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.hideKeyboard
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.R
import ch.blick.news.news.databinding.FragmentSearchBinding
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.NewsFeatureContainer
import ch.blick.news.news.interfaces.NewsScreenController
import ch.blick.news.news.interfaces.NewsScreenFragment
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SearchFragment : ScopeFragment(), NewsScreenFragment {
    /**
     * The query is read from the arguments when the view model is first created and passed to it
     * as a parameter, so a fragment without arguments fails at that point.
     */
    private val viewModel: SearchViewModel by viewModel(parameters = { parametersOf(getQuery()) })
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Set in onCreateView and nulled in onDestroyView; requireBinding throws outside that window.
     */
    private var binding: FragmentSearchBinding? = null
    /**
     * Holds every view-scoped subscription. It is cleared rather than disposed in onDestroyView,
     * so the same container accepts new subscriptions when the view is created again.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun getMetadata(): Metadata? = viewModel.metadata

    //region ---LifeCycle---
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentSearchBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        viewModel.emitUiEvent(LifecycleEvent.ConfigurationChanged)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // A fragment being removed sends no ViewHidden or ViewShown event.
        if (isRemoving) return

        if (hidden) {
            viewModel.emitUiEvent(LifecycleEvent.ViewHidden)
        } else {
            // The default screen configuration is reapplied on the host activity before the view
            // model receives ViewShown.
            getScreenController()?.applyConfiguration(ScreenConfiguration.DEFAULT)
            viewModel.emitUiEvent(LifecycleEvent.ViewShown)
        }
    }

    override fun onStart() {
        super.onStart()
        // A hidden fragment still gets start, pause and stop callbacks from its host. This guard
        // keeps those out of the view model, so visibility for hidden fragments is reported only
        // through onHiddenChanged.
        if (isHidden || isRemoving) return

        viewModel.emitUiEvent(LifecycleEvent.ViewStarted)
    }

    override fun onResume() {
        super.onResume()
        if (isHidden || isRemoving) return

        viewModel.emitUiEvent(LifecycleEvent.ViewResumed)
    }

    override fun onPause() {
        super.onPause()
        if (isHidden || isRemoving) return

        viewModel.emitUiEvent(LifecycleEvent.ViewPaused)
    }

    override fun onStop() {
        super.onStop()
        if (isHidden || isRemoving) return

        // The keyboard is dismissed before the view model hears ViewStopped.
        hideKeyboard()
        viewModel.emitUiEvent(LifecycleEvent.ViewStopped)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.emitUiEvent(LifecycleEvent.ViewDestroyed)

        // Runs before binding is set to null, because requireBinding would throw after that.
        requireBinding().widgetRecyclerView.reset()
        binding = null
        // Disposes the subscriptions, so no observer can call requireBinding on the null binding
        // after the view is gone.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a visible fragment applies the default configuration here. A hidden one applies it
        // in onHiddenChanged when it is shown.
        if (!isHidden) {
            getScreenController()?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }


        setupToolbar()
        bindReloadClickListener()
        bindViewModel()

        observeErrorScreenVisible()
        observeLoadingVisible()
        observeNoResultsVisible()
        observeUserToolbarIconLayout()
        observeViewModelActions()
        observeWidgetList()
        observeEvents()

        // Does nothing when the activity does not implement NewsFeatureContainer.
        getFeatureContainer()?.updateTranslation(0f)
        // Runs after every observer above has been subscribed.
        viewModel.subscribeToEvents()
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): FragmentSearchBinding = binding!!

    /**
     * The safe cast returns null for a host that does not implement the interface, and callers use
     * ?. so the step is skipped.
     */
    private fun getFeatureContainer(): NewsFeatureContainer? = activity as? NewsFeatureContainer
    private fun getScreenController(): NewsScreenController? = activity as? NewsScreenController
    //endregion

    //region ---Bindings---
    private fun bindViewModel() {
        requireBinding().searchHeader.setViewModel(viewModel.searchHeaderViewModel)
    }

    private fun bindReloadClickListener() {
        requireBinding().searchErrorScreen.setOnReloadClickListener { viewModel.emitUiEvent(ReloadScreenClickUiEvent) }
    }
    //endregion

    //region ---Update UI---
    private fun setIsErrorScreenVisible(isVisible: Boolean) {
        requireBinding().searchErrorScreen.isVisible = isVisible
    }

    private fun setIsLoadingVisible(isVisible: Boolean) {
        requireBinding().searchLoadingIndicator.isVisible = isVisible
    }

    private fun setIsNoResultsVisible(isVisible: Boolean) {
        requireBinding().searchNoResultsTextView.isVisible = isVisible
    }

    private fun setUserToolbarIconLayout(layout: Toolbar.UserIconLayout) {
        requireBinding().toolbar.setUserIconLayout(layout = layout)
    }

    private fun updateWidgetFooter(state: WidgetFooterAdapter.State) {
        requireBinding().widgetRecyclerView.setFooterState(state)
    }

    private fun submitWidgetIds(widgetIds: List<String>) {
        requireBinding().widgetRecyclerView.updateWidgetIds(widgetIds)
    }
    //endregion

    //region ---Observers---
    private fun observeErrorScreenVisible() {
        // Each observer below moves delivery to uiScheduler before touching views and logs stream
        // errors instead of crashing.
        viewModel
            .errorObservable
            .observeOn(uiScheduler)
            .subscribe(
                { setIsErrorScreenVisible(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeLoadingVisible() {
        viewModel
            .loadingObservable
            .observeOn(uiScheduler)
            .subscribe(
                { setIsLoadingVisible(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeNoResultsVisible() {
        viewModel
            .emptyResultsObservable
            .observeOn(uiScheduler)
            .subscribe(
                { setIsNoResultsVisible(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeUserToolbarIconLayout() {
        viewModel.userIconLayoutObservable
            .observeOn(uiScheduler)
            .subscribe(
                { setUserToolbarIconLayout(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.actions
            .observeOn(uiScheduler)
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeWidgetList() {
        viewModel.widgetViewModelsObservable
            .observeOn(uiScheduler)
            .subscribe(
                requireBinding().widgetRecyclerView::submitWidgets,
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeEvents() {
        // No observeOn here, so events reach the view model on whatever thread the recycler view
        // emits them.
        requireBinding().widgetRecyclerView
            .events
            .subscribe(
                { viewModel.emitUiEvent(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }
    //endregion

    //region ---Helper---
    private fun setupToolbar() {
        val toolbar = requireBinding().toolbar
        toolbar.addLeftIcon(
            drawable = R.drawable.bl_ic_back,
            onClick = { viewModel.emitUiEvent(ToolbarNavigationItemClickUiEvent) }
        )
        toolbar.addUserIcon(onClick = { viewModel.emitUiEvent(ToolbarUserItemClickUiEvent) })
    }

    /**
     * When the bundle exists but has no "query" key, the default "" is returned. The exception
     * fires only when arguments is null, for example for a bare SearchFragment() not built through
     * newInstance.
     */
    private fun getQuery(): String =
        arguments?.getString(QUERY_KEY, "")
            ?: throw IllegalStateException("Search can't be performed because the query is null")

    /**
     * Each action becomes one UI call. It runs on uiScheduler because observeViewModelActions
     * delivers it there.
     */
    private fun handleViewModelAction(action: SearchViewModelAction) {
        when (action) {
            HideKeyboardAction -> hideKeyboard()
            is RemoveWidgetsFromWidgetRecyclerViewCacheAction -> submitWidgetIds(action.widgetIds)
            is UpdateWidgetRecyclerViewFooterStateAction -> updateWidgetFooter(action.state)
        }
    }
    //endregion

    companion object {
        private const val QUERY_KEY = "query"

        /**
         * Stores the query in the arguments bundle, which Android restores when it recreates the
         * fragment, so getQuery still finds it after recreation.
         */
        fun newInstance(query: String) = SearchFragment().apply {
            arguments = bundleOf(
                QUERY_KEY to query,
            )
        }
    }
}
