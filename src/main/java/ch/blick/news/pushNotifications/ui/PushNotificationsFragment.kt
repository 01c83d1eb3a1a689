/*
 * Shows a screen of push-notification topic switches whose checked state comes from a view model
 * and whose taps go back to it. The fragment is created with a set of active tags kept in its
 * arguments, and the view model is built from those tags on first use. Once the view exists, every
 * stream subscription is added to one CompositeDisposable, which is cleared along with the binding
 * when the view is destroyed. A master "all enabled" stream dims the content and turns every
 * switch on or off as usable.
 */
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

        /**
         * The tags are stored as a string array and read back as a set by getActiveTags.
         */
        fun newInstance(initialActiveTags: Set<String>): PushNotificationsFragment {
            return PushNotificationsFragment().apply {
                arguments = bundleOf(ARG_ACTIVE_TAGS to initialActiveTags.toTypedArray())
            }
        }

        /**
         * Returns an empty set when the key is absent.
         */
        fun Bundle.getActiveTags(): Set<String> {
            return getStringArray(ARG_ACTIVE_TAGS)?.toSet() ?: emptySet()
        }
    }

    private var _binding: FragmentPushNotificationsBinding? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Created lazily on first access. requireArguments throws if the fragment has no arguments, so
     * it should be built through newInstance.
     */
    private val viewModel: PushNotificationsViewModel by viewModel { parametersOf(requireArguments().getActiveTags()) }

    private fun observeViewModel(viewModel: PushNotificationsViewModel) {
        // doOnNext sets the alpha before the subscriber enables or disables the switches. For
        // example, false dims the root to 0.6 and disables all twelve switches. An error is only
        // logged and ends this subscription.
        viewModel.observeAllEnabled()
            .doOnNext { isEnabled -> setContentAlpha(isEnabled) }
            .subscribe(
                { areAllEnabled -> setAllSwitchesEnabledInternal(areAllEnabled) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)
    }

    /**
     * Each switch follows its own view model stream and reports taps to the same onSwitchToggled
     * handler. Any switch added here should also be added to getSwitchViews.
     */
    private fun bindSwitches() = getBinding().apply {
        switchBreakingNews.subscribeChecked(viewModel.observeBreakingNewsActive()).addTo(disposables)
        switchBreakingNews.setOnToggleClickListener(viewModel::onSwitchToggled)
        switchNews.subscribeChecked(viewModel.observeNewsActive()).addTo(disposables)
        switchNews.setOnToggleClickListener(viewModel::onSwitchToggled)
        switchSport.subscribeChecked(viewModel.observeSportTagsActive()).addTo(disposables)
        switchSport.setOnToggleClickListener(viewModel::onSwitchToggled)
        switchSoccer.subscribeChecked(viewModel.observeSoccerActive()).addTo(disposables)
        switchSoccer.setOnToggleClickListener(viewModel::onSwitchToggled)
        switchHockey.subscribeChecked(viewModel.observeHockeyActive()).addTo(disposables)
        switchHockey.setOnToggleClickListener(viewModel::onSwitchToggled)
        switchRacing.subscribeChecked(viewModel.observeRacingActive()).addTo(disposables)
        switchRacing.setOnToggleClickListener(viewModel::onSwitchToggled)
        switchSportOther.subscribeChecked(viewModel.observeSportOtherActive()).addTo(disposables)
        switchSportOther.setOnToggleClickListener(viewModel::onSwitchToggled)
        switchSki.subscribeChecked(viewModel.observeSkiActive()).addTo(disposables)
        switchSki.setOnToggleClickListener(viewModel::onSwitchToggled)
        switchTennis.subscribeChecked(viewModel.observeTennisActive()).addTo(disposables)
        switchTennis.setOnToggleClickListener(viewModel::onSwitchToggled)
        switchPolitics.subscribeChecked(viewModel.observePoliticsActive()).addTo(disposables)
        switchPolitics.setOnToggleClickListener(viewModel::onSwitchToggled)
        switchEconomy.subscribeChecked(viewModel.observeEconomyActive()).addTo(disposables)
        switchEconomy.setOnToggleClickListener(viewModel::onSwitchToggled)
        switchPeople.subscribeChecked(viewModel.observePeopleActive()).addTo(disposables)
        switchPeople.setOnToggleClickListener(viewModel::onSwitchToggled)
    }

    private fun getSwitchViews(): List<SwitchView> = getBinding().run {
        listOf(
            switchBreakingNews,
            switchNews,
            switchSport,
            switchSoccer,
            switchHockey,
            switchRacing,
            switchSportOther,
            switchSki,
            switchTennis,
            switchPolitics,
            switchEconomy,
            switchPeople,
        )
    }

    /**
     * Only valid between onCreateView and onDestroyView; outside that span the binding is null and
     * this throws.
     */
    private fun getBinding(): FragmentPushNotificationsBinding = _binding!!

    private fun setAllSwitchesEnabledInternal(areAllEnabled: Boolean) {
        getSwitchViews().forEach { it.isEnabled = areAllEnabled }
    }

    private fun setContentAlpha(enabled: Boolean) {
        val alpha = if (enabled) 1f else 0.6f
        getBinding().root.alpha = alpha
    }

    /**
     * Only forwards the choice. The UI changes when observeAllEnabled emits, not here.
     */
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
        // Clearing, rather than disposing, leaves the container usable, so a view created later
        // can add new subscriptions.
        super.onDestroyView()
        _binding = null
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the binding, so it runs after onCreateView has set it.
        observeViewModel(viewModel)
        bindSwitches()
    }
}
