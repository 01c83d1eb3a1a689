/*
 * Shows a confirmation dialog for unfollowing one topic, whose id comes from the fragment
 * arguments and is handed to the view model when the view model is created. Accept and cancel
 * clicks are passed to the view model. The fragment then subscribes to three view model streams:
 * loading state, topic title and actions. Each subscription is observed on the injected UI
 * scheduler and added to one shared disposable container, which is cleared when the view is
 * destroyed. Loading of the topic starts only after all three subscriptions exist.
 */
package ch.blick.news.topic.ui.unfollow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ScopeDialogFragment
import ch.blick.news.news.interfaces.NewsFeatureContainer
import ch.blick.news.topic.R
import ch.blick.news.topic.databinding.TopicUnfollowBinding
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber

class TopicUnfollowDialogFragment : ScopeDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView; outside that window the binding getter
     * throws because of the non-null assertion.
     */
    private var _binding: TopicUnfollowBinding? = null

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val uiScheduler: Scheduler by inject(named("uiScheduler"))

    /**
     * The id is read from the arguments on first access of the view model; a missing id makes
     * checkNotNull throw IllegalStateException.
     */
    private val viewModel: TopicUnfollowViewModel by viewModel {
        parametersOf(extractTopicEntityId(arguments))
    }

    private val binding: TopicUnfollowBinding
        get() = _binding!!

    private val newsFeatureContainer: NewsFeatureContainer?
        get() = activity as? NewsFeatureContainer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TopicUnfollowBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the subscriptions here stops callbacks from reaching the binding once it is
        // nulled below; clear keeps the container usable for a recreated view.
        disposables.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topicUnfollowAcceptText.setThrottledClickHandler { viewModel.onUnfollowClick() }
        binding.topicUnfollowCancelText.setThrottledClickHandler { viewModel.onCancelClick() }

        observeLoading()
        observeMessage()
        observeViewModelActions()

        // Triggered last, so the observers above are already registered when loading begins.
        viewModel.loadTopic()
    }

    private fun observeLoading() {
        viewModel.observeLoading()
            .observeOn(uiScheduler)
            .subscribe(this::updateProgressVisibility) { throwable ->
                Timber.e(throwable)
            }
            .addTo(disposables)
    }

    private fun updateProgressVisibility(visible: Boolean) {
        binding.topicUnfollowProgressContainer.isVisible = visible
    }

    private fun observeMessage() {
        viewModel.observeTitles()
            .observeOn(uiScheduler)
            .subscribe(this::setMessage) { throwable ->
                Timber.e(throwable)
            }
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.observeActions()
            .observeOn(uiScheduler)
            .subscribe(this::handleViewModelAction) { throwable ->
                Timber.e(throwable)
            }
            .addTo(disposables)
    }

    private fun setMessage(topicName: String) {
        // The topic name fills the placeholder resource; when the fragment has no context, the
        // text is set to null.
        binding.topicUnfollowMessageText.text = context?.getStringOrNull(
            R.string.topic_name_accessibility_placeholder,
            topicName,
        )
    }

    private fun handleViewModelAction(action: TopicUnfollowViewModelAction) {
        when (action) {
            // The trailing let makes this when an expression, so Kotlin requires every action type
            // to be handled here or compilation fails.
            TopicUnfollowViewModelAction.CloseDialog -> dismissDialog()
            is TopicUnfollowViewModelAction.ShowSnackbar -> showSnackbar(action.messageResId, *action.formatArgs)
        }.let { }
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun showSnackbar(@StringRes messageResId: Int, vararg formatArgs: String) {
        // Nothing is shown if the host activity does not implement NewsFeatureContainer.
        newsFeatureContainer?.showSnackbar(
            3000,
            messageResId,
            *formatArgs
        )
    }

    private fun extractTopicEntityId(arguments: Bundle?): String {
        return checkNotNull(arguments?.getString(ARG_TOPIC_ENTITY_ID)) {
            "TopicUnfollowDialogFragment requires a topicEntityId"
        }
    }

    companion object {

        private const val ARG_TOPIC_ENTITY_ID = "arg_topic_entity_id"

        /**
         * Storing the id in the arguments bundle lets it survive the system recreating the
         * fragment, unlike a constructor parameter.
         */
        fun newInstance(topicEntityId: String): TopicUnfollowDialogFragment =
            TopicUnfollowDialogFragment().apply {
                arguments = bundleOf(ARG_TOPIC_ENTITY_ID to topicEntityId)
            }
    }
}
