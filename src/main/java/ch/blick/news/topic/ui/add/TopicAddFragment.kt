package ch.blick.news.topic.ui.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import ch.blick.news.topic.R
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView
import ch.blick.news.news.interfaces.NewsAuthenticator
import ch.blick.news.news.interfaces.NewsFeatureContainer
import ch.blick.news.news.interfaces.NewsScreenController
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.topic.databinding.TopicAddBinding
import ch.blick.news.topic.ui.add.competitionFilter.TopicAddCompetitionFilterAdapter
import ch.blick.news.topic.ui.add.competitionFilter.TopicAddCompetitionFilterItemDecoration
import ch.blick.news.topic.ui.add.recyclerView.TopicAddAdapter
import ch.blick.news.topic.ui.add.recyclerView.TopicAddItemDecoration
import ch.blick.news.topic.ui.settings.ValneBexBottomSheetDialogFragment
import ch.blick.news.topic.ui.unfollow.TopicUnfollowDialogFragment
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Screen for finding topics to follow: a search field, a competition filter row and the
 * competitors grouped by competition. Clicks from the adapters, the toolbar and the error screen
 * go to the view model as UI events.
 */
class TopicAddFragment : ScopeFragment() {

    sealed interface ItemLayout {
        data class CompetitionHeader(val title: Title) : ItemLayout
        data class Entity(val id: String, val layout: TopicEntityView.Layout) : ItemLayout
    }

    data class CompetitionFilterItemLayout(
        val id: String,
        val isSelected: Boolean,
        val title: Title,
    )

    sealed interface Title {
        data class ResId(@StringRes val resId: Int) : Title
        data class Chars(val chars: String) : Title
    }

    companion object {
        fun newInstance(): TopicAddFragment {
            return TopicAddFragment()
        }

        fun bindTitle(textView: TextView, title: Title) {
            when (title) {
                is Title.ResId -> textView.setText(title.resId)
                is Title.Chars -> textView.text = title.chars
            }
        }
    }

    private var binding: TopicAddBinding? = null
    private val competitionFilterAdapter by lazy { TopicAddCompetitionFilterAdapter(uiEventSubject) }
    private val disposables by lazy { CompositeDisposable() }
    private val newsAuthenticator: NewsAuthenticator by inject()
    private val recyclerAdapter by lazy { TopicAddAdapter(uiEventSubject) }
    /**
     * Events sent before observeUiEvents subscribes are dropped.
     */
    private val uiEventSubject: Subject<UiEvent> by lazy { PublishSubject.create() }
    private val uiScheduler: Scheduler by inject(named("uiScheduler"))
    private val viewModel: TopicAddViewModel by viewModel()

    private fun getBinding(): TopicAddBinding {
        // Only valid between onCreateView and onDestroyView.
        return binding!!
    }

    private fun getNewsFeatureContainer(): NewsFeatureContainer? {
        return activity as? NewsFeatureContainer
    }

    private fun getScreenController(): NewsScreenController? {
        return activity as? NewsScreenController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TopicAddBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        disposables.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isRemoving || hidden) {
            return
        }

        getScreenController()?.applyConfiguration(ScreenConfiguration.DEFAULT)
        viewModel.onUiEvent(TopicAddUiEvent.ViewShown)
    }

    override fun onStart() {
        super.onStart()
        if (isHidden || isRemoving) {
            return
        }

        viewModel.onUiEvent(TopicAddUiEvent.ViewStarted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isHidden) {
            getScreenController()?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
        // The view subscribes before the view model starts loading.
        setupToolbar()
        setupSearch()
        setupErrorScreen()
        setupRecyclerViews()
        observeCompetitionFilter()
        observeItems()
        observeSearchQueryBlank()
        observeErrorState()
        observeLoadingState()
        observeViewModelActions()
        observeUiEvents()
        getNewsFeatureContainer()?.updateTranslation(0.0f)
        viewModel.onViewCreated()
    }

    private fun setupToolbar() {
        with(getBinding().topicAddToolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                viewModel.onUiEvent(TopicAddUiEvent.ToolbarNavigationItemClick)
            }
        }
    }

    private fun setupSearch() {
        getBinding().topicAddSearchEditText.doAfterTextChanged { text ->
            uiEventSubject.onNext(TopicAddUiEvent.ToolbarSearchQueryChanged(text?.toString().orEmpty()))
        }
    }

    private fun setupErrorScreen() {
        getBinding().topicAddErrorScreen.setOnReloadClickListener {
            uiEventSubject.onNext(TopicAddUiEvent.ReloadButtonClick)
        }
    }

    private fun setupRecyclerViews() {
        with(getBinding().topicAddCompetitionFilterRecyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = competitionFilterAdapter
            addItemDecoration(TopicAddCompetitionFilterItemDecoration(context))
        }
        with(getBinding().topicAddRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerAdapter
            addItemDecoration(TopicAddItemDecoration(context))
        }
    }

    private fun handleViewModelAction(viewModelAction: TopicAddViewModelAction) {
        when (viewModelAction) {
            is TopicAddViewModelAction.ShowSettingsDialog -> showSettingsDialog(viewModelAction.topicEntityId)
            is TopicAddViewModelAction.ShowUnfollowDialog -> showUnfollowDialog(viewModelAction.topicEntityId)
            is TopicAddViewModelAction.GoToLogin -> login(viewModelAction)
        }
    }

    /**
     * After a successful login the topic that asked for it, if any, is handed back to the view
     * model as a follow click.
     */
    private fun login(action: TopicAddViewModelAction.GoToLogin) {
        newsAuthenticator.registerUser(requireActivity(), action.metadata)
            .subscribe({ viewModel.onFollowIconClicked(action.topicEntityId) }, Timber::e)
            .addTo(disposables)
    }

    private fun showSettingsDialog(topicEntityId: String) {
        ValneBexBottomSheetDialogFragment.newInstance(topicEntityId)
            .show(
                childFragmentManager,
                "ValneBexBottomSheetDialogFragment"
            )
    }

    private fun showUnfollowDialog(topicEntityId: String) {
        TopicUnfollowDialogFragment.newInstance(topicEntityId)
            .show(
                childFragmentManager,
                "TopicUnfollowDialogFragment"
            )
    }

    private fun observeCompetitionFilter() {
        viewModel.competitionFilterItems()
            .observeOn(uiScheduler)
            .subscribe({ competitionFilterAdapter.submitList(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun observeItems() {
        viewModel.itemLayoutsObservable()
            .observeOn(uiScheduler)
            .subscribe({ recyclerAdapter.submitList(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * The competition filter only applies to the unfiltered list, so it is hidden while a search
     * query is entered.
     */
    private fun observeSearchQueryBlank() {
        viewModel.searchQueryBlankObservable()
            .observeOn(uiScheduler)
            .subscribe({ getBinding().topicAddCompetitionFilterRecyclerView.isVisible = it }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun observeErrorState() {
        viewModel.errorObservable()
            .observeOn(uiScheduler)
            .subscribe({ getBinding().topicAddErrorScreen.isVisible = it }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun observeLoadingState() {
        viewModel.loadingObservable()
            .observeOn(uiScheduler)
            .subscribe({ getBinding().topicAddLoadingIndicator.isVisible = it }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.viewModelActions()
            .observeOn(uiScheduler)
            .subscribe({ handleViewModelAction(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun observeUiEvents() {
        uiEventSubject
            .subscribe({ viewModel.onUiEvent(it) }, { Timber.e(it) })
            .addTo(disposables)
    }
}
