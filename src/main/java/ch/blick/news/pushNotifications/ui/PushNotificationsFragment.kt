package ch.blick.news.pushNotifications.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ScopeNestedFragment
import ch.blick.news.blickUiComponents.toggle.SwitchView
import ch.blick.news.pushNotifications.ui.databinding.FragmentPushNotificationsBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

import io.reactivex.disposables.CompositeDisposable

class PushNotificationsFragment : ScopeNestedFragment() {

    companion object {
        private const val ARG_ACTIVE_TAGS = "activeTags"

        fun newInstance(initialActiveTags: Set<String>): PushNotificationsFragment {
            return PushNotificationsFragment().apply {
                // Bundle has no Set<String> type, so the tags are stored as a String array and
                // turned back into a set by getActiveTags.
                arguments = bundleOf(ARG_ACTIVE_TAGS to initialActiveTags.toTypedArray())
            }
        }

        fun Bundle.getActiveTags(): Set<String> {
            // A missing array gives an empty set, so the ViewModel never receives null tags.
            return getStringArray(ARG_ACTIVE_TAGS)?.toSet() ?: emptySet()
        }
    }

    private var _binding: FragmentPushNotificationsBinding? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Resolved lazily on first access in onViewCreated. requireArguments() throws unless the
     * fragment was built through newInstance, so always create it that way.
     */
    private val viewModel: PushNotificationsViewModel by viewModel { parametersOf(requireArguments().getActiveTags()) }

    private fun observeViewModel(viewModel: PushNotificationsViewModel) {
        // doOnNext runs before the subscriber, so each emission first dims or restores the whole
        // screen and then enables or disables every switch.
        viewModel.observeAllEnabled()
            .doOnNext { isEnabled -> setContentAlpha(isEnabled) }
            .subscribe(
                { areAllEnabled -> setAllSwitchesEnabledInternal(areAllEnabled) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)
    }

    private fun bindSwitches() = getBinding().apply {
        test1.subscribeChecked(viewModel.observeTagFilter1()).addTo(disposables)
        test1.setOnToggleClickListener(viewModel::onSwitchToggles)
        test3.subscribeChecked(viewModel.observeTagFilter3()).addTo(disposables)
        test3.setOnToggleClickListener(viewModel::onSwitchToggles)
        test4.subscribeChecked(viewModel.observeTagFilterDistinct()).addTo(disposables)
        test4.setOnToggleClickListener(viewModel::onSwitchToggles)
        test5.subscribeChecked(viewModel.observeTagFilter6()).addTo(disposables)
        test5.setOnToggleClickListener(viewModel::onSwitchToggles)
        test6.subscribeChecked(viewModel.observeTagFilter7()).addTo(disposables)
        test6.setOnToggleClickListener(viewModel::onSwitchToggles)
        test7.subscribeChecked(viewModel.observeTagFilter8()).addTo(disposables)
        test7.setOnToggleClickListener(viewModel::onSwitchToggles)
        test8.subscribeChecked(viewModel.observeTagFilter9()).addTo(disposables)
        test8.setOnToggleClickListener(viewModel::onSwitchToggles)
        test9.subscribeChecked(viewModel.observeTagFilter10()).addTo(disposables)
        test9.setOnToggleClickListener(viewModel::onSwitchToggles)
        test10.subscribeChecked(viewModel.observeTagFilter11()).addTo(disposables)
        test10.setOnToggleClickListener(viewModel::onSwitchToggles)
        test11.subscribeChecked(viewModel.observeTagFilter5()).addTo(disposables)
        test11.setOnToggleClickListener(viewModel::onSwitchToggles)
        test2.subscribeChecked(viewModel.observeTagFilter2()).addTo(disposables)
        test2.setOnToggleClickListener(viewModel::onSwitchToggles)
        test12.subscribeChecked(viewModel.observeTagFilter4()).addTo(disposables)
        test12.setOnToggleClickListener(viewModel::onSwitchToggles)
    }

    /**
     * This must list every switch bound in bindSwitches. A switch left out here stays enabled when
     * everything else is turned off.
     */
    private fun getSwitchViews(): List<SwitchView> = getBinding().run {
        listOf(
            test1,
            test3,
            test4,
            test5,
            test6,
            test7,
            test8,
            test9,
            test10,
            test11,
            test2,
            test12,
        )
    }

    /**
     * Only valid between onCreateView and onDestroyView. Any other call throws, because _binding
     * is null then.
     */
    private fun getBinding(): FragmentPushNotificationsBinding = _binding!!

    private fun setAllSwitchesEnabledInternal(areAllEnabled: Boolean) {
        getSwitchViews().forEach { it.isEnabled = areAllEnabled }
    }

    private fun setContentAlpha(enabled: Boolean) {
        // A disabled state shows the content at 60% opacity rather than hiding it.
        val alpha = if (enabled) 1f else 0.6f
        getBinding().root.alpha = alpha
    }

    fun toggleSwitch(areAllEnabled: Boolean) {
        viewModel.setAllEnabled(areAllEnabled)
    }

    fun retry() {
        viewModel.clearTags()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentPushNotificationsBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls need the binding, which exists from onCreateView onward. The first call is
        // also where the ViewModel gets created.
        observeViewModel(viewModel)
        bindSwitches()
    }
}
