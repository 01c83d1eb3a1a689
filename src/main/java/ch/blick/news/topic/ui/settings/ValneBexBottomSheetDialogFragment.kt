package ch.blick.news.topic.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.interfaces.NewsFeatureContainer
import ch.blick.news.topic.databinding.ValneBexBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.createFragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import timber.log.Timber

/**
 * Bottom sheet with the notification switches of one topic; the topic id comes from the
 * arguments.
 */
class ValneBexBottomSheetDialogFragment : BottomSheetDialogFragment(), AndroidScopeComponent {

    companion object {
        private const val ARG_TOPIC_ENTITY_ID = "topicEntityId"

        fun newInstance(topicEntityId: String): ValneBexBottomSheetDialogFragment =
            ValneBexBottomSheetDialogFragment().apply {
                arguments = bundleOf(ARG_TOPIC_ENTITY_ID to topicEntityId)
            }
    }

    override val scope: Scope by lazy { createFragmentScope() }

    private var binding: ValneBexBottomSheetBinding? = null
    private val disposables by lazy { CompositeDisposable() }
    private val topicEntityId: String get() = requireArguments().getString(ARG_TOPIC_ENTITY_ID).orEmpty()
    private val uiScheduler: Scheduler by inject(named("uiScheduler"))
    private val viewModel: ValneBexViewModel by viewModel { parametersOf(topicEntityId) }

    private fun getBinding(): ValneBexBottomSheetBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ValneBexBottomSheetBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            valneBexNewsSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.onNewsCheckedChanged(isChecked) }
            valneBexLiveNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onLiveNotificationsCheckedChanged(isChecked)
            }
            valneBexErrorScreen.setOnReloadClickListener {
                valneBexErrorScreen.isVisible = false
                viewModel.start()
            }
        }
        observeLayout()
        observeLoading()
        observeActions()
        viewModel.start()
    }

    private fun observeLayout() {
        viewModel.layout
            .observeOn(uiScheduler)
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun setLayout(layout: ValneBexViewModel.Layout) {
        with(getBinding()) {
            valneBexTitle.text = layout.title
            valneBexNewsSwitch.setChecked(layout.isNewsChecked)
            valneBexLiveNotificationsSwitch.setChecked(layout.isLiveNotificationsChecked)
        }
    }

    private fun observeLoading() {
        viewModel.loading
            .observeOn(uiScheduler)
            .subscribe({ isLoading ->
                with(getBinding()) {
                    valneBexLoadingIndicator.isVisible = isLoading
                    valneBexNewsSwitch.isEnabled = !isLoading
                    valneBexLiveNotificationsSwitch.isEnabled = !isLoading
                }
            }, Timber::e)
            .addTo(disposables)
    }

    private fun observeActions() {
        viewModel.actions
            .observeOn(uiScheduler)
            .subscribe(::handleAction, Timber::e)
            .addTo(disposables)
    }

    private fun handleAction(action: ValneBexViewModelAction) {
        when (action) {
            ValneBexViewModelAction.CloseDialog -> dismiss()
            ValneBexViewModelAction.ShowErrorDialog -> getBinding().valneBexErrorScreen.isVisible = true
            is ValneBexViewModelAction.ShowSnackbar ->
                (activity as? NewsFeatureContainer)?.showSnackbar(
                    messageId = action.messageResId,
                    placeHolderValues = *action.formatArgs,
                )
        }
    }
}
