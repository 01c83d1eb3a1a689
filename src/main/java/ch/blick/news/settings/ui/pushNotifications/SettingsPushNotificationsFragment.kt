/*
 * Shows the push-notification settings screen: it inflates a layout with a toolbar, a
 * system-settings banner and a container, then adds a child PushNotificationsFragment to that
 * container. The view model drives the screen through Rx streams. Its actions either open the
 * app's system notification settings or request the POST_NOTIFICATIONS permission, and its
 * rationale stream shows or hides the banner. Its granted and toggle streams are forwarded to the
 * child fragment. Child subscriptions follow the child's attach and detach through lifecycle
 * callbacks registered in onAttach, while view subscriptions are cleared in onDestroyView.
 */
package ch.blick.news.settings.ui.pushNotifications

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.openAppNotificationSettings
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.interfaces.NewsScreenController
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.pushNotifications.ui.PushNotificationsFragment
import ch.blick.news.settings.ui.R
import ch.blick.news.settings.ui.databinding.FragmentSettingsPushNotificationsBinding
import com.onesignal.OneSignal
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Hosts the push-notification settings UI and orchestrates switches, banner, and permissions.
 */
class SettingsPushNotificationsFragment : ScopeFragment() {

    companion object {
        fun newInstance() = SettingsPushNotificationsFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: FragmentSettingsPushNotificationsBinding? = null
    private val viewModel by viewModel<SettingsPushNotificationsViewModel>()
    /**
     * Holds the action and rationale subscriptions, which touch views and so end with the view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only subscriptions bound to one child fragment instance, cleared when that child
     * detaches.
     */
    private val switchDisposables = CompositeDisposable()
    private val uiScheduler: Scheduler by inject(named("uiScheduler"))
    private val ioDispatcher: CoroutineDispatcher by inject(named("ioDispatcher"))
    /**
     * Lazy, so the same object is registered in onAttach and unregistered in onDetach; a fresh
     * instance would not match on unregister.
     */
    private val fragmentCallbacks by lazy { createFragmentLifecycleCallbacks() }

    private fun openNotificationSettings() {
        requireActivity().openAppNotificationSettings()
    }

    private fun handleViewModelAction(action: SettingsPushNotificationsViewModelAction) {
        when (action) {
            is SettingsPushNotificationsViewModelAction.GoToAppSystemSettings -> {
                openNotificationSettings()
            }

            is SettingsPushNotificationsViewModelAction.RequestPushNotificationsPermission -> {
                requestPushNotificationsPermission()
            }
        }
    }

    private fun setupToolbar() {
        requireBinding().toolbar.addLeftIcon(
            R.drawable.ic_angle_left_blue,
            onClick = { viewModel.onBackClicked() })
    }

    /**
     * From API 33 the permission is requested through OneSignal on the io dispatcher, so
     * onPermissionUpdated and the rationale check run off the main thread. Below 33 there is no
     * runtime notification permission, so it is reported as granted with no rationale.
     */
    private fun requestPushNotificationsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch(ioDispatcher) {
                val isGranted = OneSignal.Notifications.requestPermission(false)
                viewModel.onPermissionUpdated(
                    isGranted,
                    shouldShowPermissionRationale()
                )
            }
        } else {
            viewModel.onPermissionUpdated(true, false)
        }
    }

    private fun setIsGoToSystemSettingsBannerVisible(isSystemSettingsBannerVisible: Boolean) {
        requireBinding().settingsPushNotificationsBanner.isVisible = isSystemSettingsBannerVisible
    }

    private fun setupCtaButton(binding: FragmentSettingsPushNotificationsBinding) {
        binding.settingsPushNotificationsBanner.ctaButton.setThrottledClickHandler {
            viewModel.onSettingsClicked()
        }
    }

    /**
     * Below API 33 this always returns false, since there is no runtime permission to explain.
     */
    private fun shouldShowPermissionRationale(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            false
        }
    }

    private fun addPushNotificationsFragment() {
        // The child receives the tags that are active at the moment it is added, not later
        // changes.
        val pushNotificationsFragment: Fragment = PushNotificationsFragment.newInstance(viewModel.loadActiveTags())
        // allowStateLoss lets the commit run even after state has been saved, at the cost of the
        // transaction being lost on restore.
        childFragmentManager.commit(allowStateLoss = true) {
            add(requireBinding().fragmentContainer.id, pushNotificationsFragment)
        }
    }

    /**
     * Both streams switch to the ui scheduler before touching views. An error is only logged, and
     * it ends that subscription.
     */
    private fun observeViewModel(viewModel: SettingsPushNotificationsViewModel) {
        viewModel.getActions()
            .observeOn(uiScheduler)
            .subscribe({ action ->
                handleViewModelAction(action)
            }, { Timber.e(it) })
            .addTo(disposables)

        viewModel.getRationaleStream()
            .observeOn(uiScheduler)
            .subscribe({ isBannerVisible ->
                setIsGoToSystemSettingsBannerVisible(isBannerVisible)
            }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun observeSwitches(
        pushNotificationsFragment: PushNotificationsFragment,
        viewModel: SettingsPushNotificationsViewModel
    ) {
        viewModel.getGrantedStream()
            .observeOn(uiScheduler)
            .subscribe({ isGranted ->
                pushNotificationsFragment.toggleSwitch(isGranted)
            }, { Timber.e(it) })
            .addTo(switchDisposables)

        // Only true emissions pass the filter, so false on the toggle stream never triggers a
        // retry.
        viewModel.getToggleStream()
            .observeOn(uiScheduler)
            .filter { it }
            .subscribe({
                pushNotificationsFragment.retry()
            }, { Timber.e(it) })
            .addTo(switchDisposables)
    }

    /**
     * The callbacks fire for direct children of childFragmentManager. A restored child therefore
     * gets subscribed again after recreation, even though addPushNotificationsFragment is skipped
     * then.
     */
    private fun createFragmentLifecycleCallbacks(): FragmentManager.FragmentLifecycleCallbacks {
        return object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
                if (fragment is PushNotificationsFragment) {
                    observeSwitches(fragment, viewModel)
                }
            }

            override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
                if (fragment is PushNotificationsFragment) {
                    switchDisposables.clear()
                }
            }
        }
    }

    private fun requireBinding(): FragmentSettingsPushNotificationsBinding = binding!!

    /**
     * Null when the host activity is not a NewsScreenController, which turns applyConfiguration
     * calls into no-ops.
     */
    private val Fragment.newsScreenController: NewsScreenController?
        get() = activity as? NewsScreenController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onTagsScreenShown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsPushNotificationsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The configuration is applied only when the fragment is shown; onHiddenChanged covers
        // showing it later.
        if (!this.isHidden) {
            newsScreenController?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
        setupToolbar()
        setupCtaButton(requireBinding())
        observeViewModel(viewModel)

        // On restore, childFragmentManager recreates the child itself, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            addPushNotificationsFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume because the user may have changed the permission in system
        // settings while away.
        viewModel.refreshPermissionState(shouldShowPermissionRationale())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Skipped while the fragment is being removed, so a leaving screen does not reconfigure
        // the activity.
        if (!isRemoving && !hidden) {
            newsScreenController?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Mirrors the registration in onAttach so the callbacks stop before the fragment leaves
        // its host.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered before any child attaches; false limits the callbacks to direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saved in onDestroy rather than onDestroyView, so it runs once per fragment instance and
        // not on each view teardown.
        viewModel.saveTagsIfChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the composite usable for the next view, whereas dispose would reject later
        // additions.
        disposables.clear()
        binding = null
    }
}
