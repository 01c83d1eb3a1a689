/*
 * Hosts the push-notification settings screen: it inflates the layout, embeds a
 * PushNotificationsFragment, and binds the view model's streams to the loading indicator, the
 * system-settings banner and the fragment's switches. Control runs in a loop. The view model emits
 * actions, the activity carries them out (open system settings, ask for the notification
 * permission, refresh the fragment), and the results go back to the view model through its
 * callbacks. The fragment's own events reach the view model through a fragment lifecycle callback
 * when the fragment attaches. All subscriptions live in one collection that is cleared in
 * onDestroy.
 */
package ch.blick.news.settings.pushnotifications.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import ch.blick.news.R
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import com.google.android.material.button.MaterialButton
import com.onesignal.OneSignal
import databinding.SettingsPushNotificationsBinding
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import pushnotifications.PushNotificationsFragment
import timber.log.Timber
import util.addTo
import util.openSystemSettings
import util.setOnThrottledClickListener

class SettingsPushNotificationsActivity : AppCompatActivity() {
    private lateinit var binding: SettingsPushNotificationsBinding
    /**
     * Set in attachPushNotificationsFragment. bindAllSwitchesEnabled reads it through a method
     * reference, so the fragment must be created before that binding runs.
     */
    private lateinit var pushNotificationsFragment: PushNotificationsFragment
    /**
     * Collects every subscription made by the bind methods so that onDestroy can drop them all at
     * once.
     */
    private val disposables = By.a_2()

    /**
     * Lazy, so registration in onCreate and unregistration in onDestroy use the very same callback
     * instance.
     */
    private val fragmentCallbacks by lazy { createFragmentCallbacks() }

    private val ioScope: CoroutineDispatcher by inject(named("ioDispatcher"))

    private val viewModel: SettingsPushNotificationsViewModel by viewModel()

    private fun createFragmentCallbacks() = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment, context: Context) {
            // Only a PushNotificationsFragment has its events forwarded. Any other fragment
            // attaching to this manager is ignored.
            if (fragment is PushNotificationsFragment) {
                viewModel.bindFragmentEvents(fragment.events())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the fragment transaction, so onFragmentAttached sees the new fragment.
        // The false flag limits the callback to fragments of this manager, not fragments nested
        // inside them.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)

        inflateAndBindViews()
        bindActions(viewModel.observeActions())
        // Must run before bindAllSwitchesEnabled, which subscribes straight into
        // pushNotificationsFragment. The lateinit field would throw if it were still unset.
        attachPushNotificationsFragment()
        bindLoadingVisible(isLoadingVisibleObservable = viewModel.observeIsLoadingVisible())
        bindSystemSettingsBannerVisible(isSystemSettingsBannerVisibleObservable = viewModel.observeIsSystemSettingsBannerVisible())
        bindAllSwitchesEnabled(areAllSwitchesEnabledObservable = viewModel.observeAreAllSwitchesEnabled())

        binding.systemSettingsBannerButton.setOnThrottledClickListener {
            viewModel.onEnableClick()
        }

        // Called last, after every stream has a subscriber, so no early emission goes unhandled.
        viewModel.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()

        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)

        disposables.clear()

        viewModel.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The rationale state is re-read on every resume, for example after the user comes back
        // from system settings.
        viewModel.onResume(shouldShowPermissionRationale())
    }

    private fun inflateAndBindViews() {
        val root = layoutInflater.inflate(
            R.layout.settings_push_notifications,
            null,
            false
        )

        // Each lookup throws with the resource name of the missing id, so a layout without one of
        // these views fails at once in onCreate.
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.fragmentContainer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.fragmentContainer)}")
        val loadingIndicator = ViewBindings.findChildViewById<LoadingIndicatorView>(root, R.id.loadingIndicator)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.loadingIndicator)}")
        val systemSettingsBannerButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.systemSettingsBannerButton)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.systemSettingsBannerButton)}")
        val systemSettingsBannerLinearLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.systemSettingsBannerLinearLayout)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.systemSettingsBannerLinearLayout)}")
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar)}")

        binding = SettingsPushNotificationsBinding(
            root as LinearLayout,
            fragmentContainer,
            loadingIndicator,
            systemSettingsBannerButton,
            systemSettingsBannerLinearLayout,
            toolbar
        )

        // The root is inflated with no parent and attached here, after the binding exists, so
        // setupToolbar can use it.
        setContentView(root)
        setupToolbar()
    }

    private fun setupToolbar() {
        binding.toolbar.setupStartIcon(
            startIcon = R.drawable.ic_arrow_back_24dp,
            startIconClickListener = ::finishOnClick
        )
    }

    private fun attachPushNotificationsFragment() {
        pushNotificationsFragment = PushNotificationsFragment.newInstance(viewModel.reason())

        // replace clears whatever sits in the container before adding the new fragment.
        // commitAllowingStateLoss lets the transaction go through even after the instance state
        // was saved. The fragment attaches when the commit is executed, not during this call.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, pushNotificationsFragment, null)
            .commitAllowingStateLoss()
    }

    private fun bindActions(actions: Observable<SettingsPushNotificationsViewModelAction>) {
        // Errors are only logged. After an error the stream ends, so later actions would no longer
        // be handled.
        actions
            .subscribe(::handleViewModelAction, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun bindSystemSettingsBannerVisible(isSystemSettingsBannerVisibleObservable: Observable<Boolean>) {
        isSystemSettingsBannerVisibleObservable
            .subscribe(::setIsGoToSystemSettingsBannerVisible, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun bindLoadingVisible(isLoadingVisibleObservable: Observable<Boolean>) {
        isLoadingVisibleObservable
            .subscribe(::setIsLoadingVisible, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun bindAllSwitchesEnabled(areAllSwitchesEnabledObservable: Observable<Boolean>) {
        areAllSwitchesEnabledObservable
            .doOnNext(::setContentAlpha)
            .subscribe(pushNotificationsFragment::setAllSwitchesEnabled, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun setContentAlpha(isEnabled: Boolean) {
        binding.fragmentContainer.run {
            // Enabled gives full opacity. Disabled dims the content, for example false gives 0.6.
            alpha = if (isEnabled) 1f else 0.6f
        }
    }

    private fun setIsGoToSystemSettingsBannerVisible(isSystemSettingsBannerVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden banner takes no space in the layout.
        binding.systemSettingsBannerLinearLayout.visibility =
            if (isSystemSettingsBannerVisible) View.VISIBLE else View.GONE
    }

    private fun setIsLoadingVisible(isLoadingVisible: Boolean) {
        binding.settingsPushNotificationsLoadingIndicator.visibility =
            if (isLoadingVisible) View.VISIBLE else View.GONE
    }

    private fun handleViewModelAction(action: SettingsPushNotificationsViewModelAction) {
        // Each view model action maps to one side effect in the activity. None of them reports
        // back directly.
        when (action) {
            is OpenSystemSettingsAction -> openSystemSettings(this)
            is RequestPermissionAction -> requestNotificationPermission()
            is RefreshAction -> refreshPushNotificationsFragment()
        }
    }

    private fun requestNotificationPermission() {
        // On Android 13 (TIRAMISU) and later, posting notifications needs a runtime permission.
        // Older versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val shouldShowRequestPushNotificationsPermissionRationale =
                shouldShowPermissionRationale()

            // When the system advises a rationale, the view model is told so that it can show its
            // own explanation instead of the system prompt.
            if (shouldShowRequestPushNotificationsPermissionRationale) {
                viewModel.onShowPermissionRationale()
            } else {
                // The OneSignal request runs on the injected io dispatcher, and the coroutine is
                // cancelled with the activity's lifecycle.
                lifecycleScope.launch(ioScope) {
                    val result = OneSignal.Notifications.requestPermission(false)

                    onPermissionResult(
                        result,
                        showRequestPushNotificationsPermissionRationale = shouldShowPermissionRationale()
                    )
                }
            }
        } else {
            // Below Android 13 the permission counts as granted and no rationale applies.
            onPermissionResult(isGranted = true, showRequestPushNotificationsPermissionRationale = false)
        }
    }

    private fun shouldShowPermissionRationale(): Boolean {
        // Below Android 13 this is always false, so onResume and requestNotificationPermission get
        // the same answer on older devices.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            false
        }
    }

    private fun refreshPushNotificationsFragment() {
        pushNotificationsFragment.refresh()
    }

    private fun onPermissionResult(
        isGranted: Boolean,
        showRequestPushNotificationsPermissionRationale: Boolean
    ) {
        viewModel.onPermissionResult(
            isGranted,
            showRequestPushNotificationsPermissionRationale
        )
    }

    /**
     * The view parameter is unused. It is only there so the method matches the toolbar's
     * click-listener reference.
     */
    private fun finishOnClick(view: View) {
        finish()
    }

    companion object IntentFactory {
        /**
         * Builds an explicit intent for this activity. It carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsPushNotificationsActivity::class.java)
        }
    }
}
