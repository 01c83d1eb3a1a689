/*
 * Runs the push-notification step of onboarding. It inflates a layout that hosts a child
 * PushNotificationsFragment, sends button clicks to OnboardingPushViewModel and reacts to the
 * model's actions and permissionGranted streams. An action may request the notification permission
 * through OneSignal, open the system notification settings, or tell the host activity to move on
 * to the location screen. A child-fragment lifecycle callback, registered in onAttach and removed
 * in onDetach, links permissionGranted to the child's switch and retry for as long as that child
 * is attached. View subscriptions are cleared with the view, and child subscriptions are cleared
 * when the child detaches.
 */
package ch.blick.news.ui.onboarding.push

import android.Manifest
import android.content.Context
import android.graphics.Color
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
import ch.blick.news.base.extensions.setStatusBarColorAndIcons
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.databinding.FragmentOnboardingPushBinding
import ch.blick.news.pushNotifications.ui.PushNotificationsFragment
import ch.blick.news.ui.onboarding.OnboardingCommunicationListener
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

class OnboardingPushFragment : ScopeFragment() {
    companion object {
        fun newInstance() = OnboardingPushFragment()
    }

    private val viewModel: OnboardingPushViewModel by viewModel()

    /**
     * Subscriptions tied to the view's lifetime. They are cleared in onDestroyView.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Subscriptions tied to the attached PushNotificationsFragment. They are cleared in
     * onFragmentDetached.
     */
    private val modelDisposables = CompositeDisposable()

    private val uiScheduler: Scheduler by inject(named("uiScheduler"))
    private val ioDispatcher: CoroutineDispatcher by inject(named("ioDispatcher"))

    private var binding: FragmentOnboardingPushBinding? = null

    /**
     * The value is lazy so that onAttach registers, and onDetach unregisters, the very same
     * callback instance.
     */
    private val lifecycleCallbacks by lazy {
        buildFragmentCallbacks()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The false argument makes the registration non-recursive, so only direct children of this
        // fragment reach the callbacks.
        childFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentOnboardingPushBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding throws IllegalStateException until onCreateView runs again.
        binding = null
        viewDisposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including a return from the system settings screen, so the
        // model sees the current rationale state.
        viewModel.updateRationaleState(isPermissionRationaleRequired())
    }

    override fun onStart() {
        super.onStart()

        requireActivity().window.setStatusBarColorAndIcons(
            color = Color.TRANSPARENT,
            isAppearanceLight = true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel(viewModel)
        bindClickListeners(viewModel)

        // The skip button's visibility is read once from isPermissionDenied when the view is
        // created. It is not updated later while the view exists.
        setSkipButtonVisible(viewModel.isPermissionDenied)

        // After recreation the FragmentManager restores the child on its own, so the child is
        // added only when the container is empty, which avoids adding a second copy.
        if (childFragmentManager.findFragmentById(getBinding().fragmentContainer.id) == null) {
            showPushNotificationsFragment()
        }
    }

    private fun openSystemSettings() {
        requireActivity().openAppNotificationSettings()
    }

    private fun handleViewModelAction(viewModelAction: OnboardingPushViewModelAction) {
        when (viewModelAction) {
            is OnboardingPushViewModelAction.NotifyScreenCompleted -> notifyScreenCompleted()
            is OnboardingPushViewModelAction.RequestForPushNotificationPermission -> requestPushPermission()
            is OnboardingPushViewModelAction.GoToPushNotificationsSystemSettings -> openSystemSettings()
        }
    }

    private fun notifyScreenCompleted() {
        getListener()?.openLocationScreen()
    }

    private fun requestPushPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The coroutine is bound to the view lifecycle, so a pending request is cancelled if
            // the view is destroyed. onPermissionResult is then called on ioDispatcher, not on the
            // main thread.
            viewLifecycleOwner.lifecycleScope.launch(ioDispatcher) {
                val postNotificationPermissionResult = OneSignal.Notifications.requestPermission(fallbackToSettings = false)
                viewModel.onPermissionResult(isGranted = postNotificationPermissionResult)
            }
        } else {
            // No runtime notification permission exists below Android 13
            viewModel.onPermissionResult(isGranted = true)
        }
    }

    private fun setSkipButtonVisible(isVisible: Boolean) {
        getBinding().onboardingPushNotificationsSkipButton.isVisible = isVisible
    }

    private fun setSystemSettingsBannerVisible(isVisible: Boolean) {
        getBinding().onboardingPushNotificationsSettingsBanner.isVisible = isVisible
    }

    private fun isPermissionRationaleRequired(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This is true when the user has denied the permission before but the system still
            // allows it to be asked again.
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        } else false
    }

    private fun showPushNotificationsFragment() {
        val fragment = PushNotificationsFragment.newInstance(viewModel.activeTags)
        // allowStateLoss lets the commit go through even after the state has been saved, instead
        // of throwing.
        childFragmentManager.commit(allowStateLoss = true) {
            add(getBinding().fragmentContainer.id, fragment)
        }
    }

    private fun bindClickListeners(model: OnboardingPushViewModel) {
        listOf(
            getBinding().onboardingPushNotificationsSkipButton,
            getBinding().primaryButton
        ).forEach { btn ->
            btn.setThrottledClickHandler {
                // Both buttons share one handler, and the model tells them apart by the clicked
                // view's id.
                model.onButtonClick(resId = it.id)
            }
        }
        getBinding().onboardingPushNotificationsSettingsBanner.ctaButton.setThrottledClickHandler {
            model.onSettingsClicked()
        }
    }

    private fun observeViewModel(model: OnboardingPushViewModel) {
        model.actions
            .observeOn(uiScheduler)
            .subscribe(
                ::handleViewModelAction,
                Timber::e
            ).addTo(viewDisposables)

        // Each emitted boolean is used directly as the visibility of the settings banner.
        model.permissionGranted
            .observeOn(uiScheduler)
            .subscribe(
                ::setSystemSettingsBannerVisible,
                Timber::e
            ).addTo(viewDisposables)
    }

    private fun observePushSettingsModel(fragment: PushNotificationsFragment, model: OnboardingPushViewModel) {
        model.permissionGranted
            .observeOn(uiScheduler)
            .subscribe(
                fragment::toggleSwitch,
                Timber::e
            ).addTo(modelDisposables)

        // Only true emissions pass the filter, so retry runs each time permissionGranted emits
        // true.
        model.permissionGranted
            .observeOn(uiScheduler)
            .filter { it }
            .subscribe(
                { fragment.retry() },
                Timber::e
            ).addTo(modelDisposables)
    }

    private fun buildFragmentCallbacks() = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(
            fm: FragmentManager,
            fragment: Fragment,
            context: Context
        ) {
            // Any other child fragment type is ignored.
            when (fragment) {
                is PushNotificationsFragment -> observePushSettingsModel(
                    fragment = fragment,
                    model = viewModel
                )
            }
        }

        override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
            when (fragment) {
                is PushNotificationsFragment -> modelDisposables.clear()
            }
        }
    }

    /**
     * This returns null when the activity is absent or does not implement the listener. In that
     * case notifyScreenCompleted does nothing.
     */
    private fun getListener() = activity as? OnboardingCommunicationListener

    /**
     * This throws outside the span from onCreateView to onDestroyView, where binding is null.
     */
    private fun getBinding() = checkNotNull(binding)
}
