/*
 * Shows the menu screen: a toolbar with a centered logo, the menu entries, a bottom navigation bar
 * and a search field. Each user action is forwarded to MenuViewModel. onViewCreated builds the
 * views in order and subscribes to two view model streams: user icon layouts and one-off actions.
 * Both streams are observed on the injected UI scheduler. The binding and those subscriptions live
 * only as long as the view. The default screen configuration is pushed to the hosting activity
 * whenever the menu is visible.
 */
package ch.blick.news.news.menu.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.hideKeyboard
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.R
import ch.blick.news.news.databinding.FragmentMenuBinding
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsScreenController
import ch.blick.news.news.interfaces.NewsScreenFragment
import ch.blick.news.news.menu.ui.item.MenuItemView
import ch.blick.news.news.menu.ui.item.MenuItemViewModel
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class MenuFragment : ScopeFragment(),
    NewsScreenFragment {
    /**
     * Cleared in onDestroyView so that each new view starts with no old subscriptions. It is
     * disposed for good in onDestroy, after which it accepts no further subscriptions.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))
    /**
     * Non-null only between onCreateView and onDestroyView. Reading requireBinding outside that
     * window throws a NullPointerException.
     */
    private var binding: FragmentMenuBinding? = null
    private val requireBinding: FragmentMenuBinding
        get() = binding!!
    /**
     * Null when the fragment is detached or when the activity does not implement
     * NewsScreenController. Calls through it are then skipped.
     */
    private val newsScreenController: NewsScreenController?
        get() = activity as? NewsScreenController
    private val viewModel: MenuViewModel by viewModel()

    override fun getMetadata(): Metadata = viewModel.metadata

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        val binding = FragmentMenuBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable when the fragment creates a new
        // view later.
        disposables.clear()
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Covers the case where the menu becomes visible after its view was created hidden.
        // onViewCreated covers the case where it is visible from the start.
        if (!hidden) {
            newsScreenController?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (!isHidden) {
            newsScreenController?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
        setupToolbar()
        setupBottomNavigation()
        setupSearchInput()

        val container = requireBinding.menuContainer
        addMenuItems(container)
        observeToolbarIconLayout(viewModel.userIconLayouts)
        observeViewModelActions(viewModel)

        // Passes true only on a fresh creation. It passes false when the fragment is restored from
        // saved state.
        viewModel.handleFirstTime(savedInstanceState == null)
    }

    private fun addMenuItems(container: ViewGroup) {
        // Each view is inserted at its list index, for example 0, 1, 2. The items therefore keep
        // the view model's order and sit before any children the container already holds.
        viewModel.menuItems.map(::createMenuItemView).forEachIndexed { index, view ->
            container.addView(view, index)
        }
    }

    private fun createMenuItemView(viewModel: MenuItemViewModel): View {
        val context = this.requireContext()
        return MenuItemView(context).apply {
            setViewModel(viewModel)
        }
    }

    private fun setupToolbar() {
        val toolbar = requireBinding.toolbar
        toolbar.setCenterView(onClick = {
            viewModel.onNavigationRequested()
        }, view = createLogoView())
    }

    private fun createLogoView(): ImageView {
        return ImageView(
            context, null, 0, R.style.Blick_MenuScreen_Toolbar_Logo
        ).apply {
            setImageResource(R.drawable.blu_logo)
            // The width comes from R.dimen.icon_logo when that resolves, and falls back to
            // WRAP_CONTENT otherwise. adjustViewBounds keeps the height in proportion to the
            // image.
            layoutParams = ConstraintLayout.LayoutParams(
                context.getDimensionPixelSizeOrNull(R.dimen.icon_logo) ?: WRAP_CONTENT,
                WRAP_CONTENT
            )
            adjustViewBounds = true
        }
    }

    private fun observeViewModelActions(viewModel: MenuViewModel) {
        // If the stream emits an error, it is logged and the subscription ends. No later actions
        // are handled after that.
        viewModel.actionObservable
            .observeOn(uiScheduler)
            .subscribe(
                ::handleViewModelAction,
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: MenuViewModelAction) {
        when (action) {
            is MenuViewModelAction.HideKeyboard -> hideKeyboard()
        }
    }

    private fun observeToolbarIconLayout(
        userToolbarIconLayoutObservable: Observable<Toolbar.UserIconLayout>
    ) {
        userToolbarIconLayoutObservable
            .observeOn(uiScheduler)
            .subscribe(
                ::setUserToolbarIconLayout,
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun setUserToolbarIconLayout(userIconLayout: Toolbar.UserIconLayout) {
        requireBinding.toolbar.setUserIconLayout(layout = userIconLayout)
    }

    private fun setupBottomNavigation() = with(requireBinding.bottomNavigation) {
        viewModel = this@MenuFragment.viewModel.newsBottomNavigationViewModel
        // Marks the current item as selected without firing the click listener, so setting up the
        // bar does not start any navigation.
        setSelectedItemWithoutTriggeringClickListener(this@MenuFragment.viewModel.selectedItemId)
    }

    private fun setupSearchInput() = with(requireBinding.searchInput) {
        setOnEditorActionListener(::onSearchEditorAction)
    }

    // Submits the typed query when the keyboard's search action is pressed
    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true only for the search action, which marks the event as consumed. Any other
        // IME action returns false and is left to default handling. query is null if the field has
        // no text object.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = requireBinding.searchInput.text?.toString()
            viewModel.onSearch(query)
            return true
        }
        return false
    }

    companion object {
        fun newInstance() = MenuFragment()
    }
}
