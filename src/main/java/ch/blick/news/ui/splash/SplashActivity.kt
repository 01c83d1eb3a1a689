/*
 * Shows the splash screen and carries out navigation decisions that come from SplashViewModel.
 * onCreate builds the layout, registers the onboarding launcher and subscribes to the view model's
 * action, error-screen and status streams. Only after that does it start the migration check, so
 * the subscriptions already exist when the check begins. Actions open the news container or
 * onboarding, or finish the activity. An error screen with a retry button is inflated on first
 * need, then attached to or removed from the root layout. All subscriptions share one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package ch.blick.news.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.launchSafely
import ch.blick.news.base.extensions.setFitsSystemWindows
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.extensions.setStatusBarColorAndIcons
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView
import ch.blick.news.databinding.ActivitySplashBinding
import ch.blick.news.databinding.SplashScreenErrorBinding
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.ui.onboarding.OnboardingActivity
import com.google.android.material.button.MaterialButton
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    /**
     * Stays null until the error screen is first shown. The same binding is reused for every later
     * show, and it is cleared in onDestroy.
     */
    private var errorScreenBinding: SplashScreenErrorBinding? = null

    /**
     * Assigned in onCreate. openOnboarding relies on that assignment having already run.
     */
    private lateinit var onboardingActivityResult: ActivityResultLauncher<Intent>

    /**
     * The view model receives the page reference from the launching intent, which is null when the
     * intent has no such extra.
     */
    private val viewModel: SplashViewModel by viewModel { parametersOf(intent?.extractPageReference()) }

    /**
     * Holds every subscription made by this activity, including the error-screen ones added later.
     * All of them are disposed together in onDestroy.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Yields null when the intent has no extras or no Parcelable of type PageReference under the
     * key.
     */
    private fun Intent.extractPageReference(): PageReference? =
        extras?.let { BundleCompat.getParcelable(it, ARG_INITIAL_PAGE_INFORMATION, PageReference::class.java) }

    private fun subscribeViewModelActions() {
        // Each emission selects the status bar icon style, where true requests the light
        // appearance.
        viewModel.statusObservable
            .subscribe(
                {
                    setStatusBarAppearance(it)
                },
                {
                    Timber.e(it)
                },
            )
            .addTo(disposables)
    }

    private fun setStatusBarAppearance(lightStatusBar: Boolean) {
        // A color of 0 is fully transparent in ARGB, so the splash layout shows behind the status
        // bar.
        window.setStatusBarColorAndIcons(
            color = 0,
            isAppearanceLight = lightStatusBar,
        )
    }

    /**
     * Inflated with no parent, so it only becomes visible when showErrorScreen adds it. The image,
     * text and warning image lookups only make a missing view fail here. The binding keeps only
     * the root, the button and the loading indicator.
     */
    private fun inflateErrorScreenBinding(): SplashScreenErrorBinding {
        val layout = layoutInflater.inflate(
            R.layout.splash_screen_error,
            null,
            false,
        )
        val ctaButton = ViewBindings.findChildViewById<MaterialButton>(layout, R.id.splash_error_screen_cta_button)
            ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(R.id.splash_error_screen_cta_button)}")
        ViewBindings.findChildViewById<ImageView>(layout, R.id.image)
            ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(R.id.image)}")
        ViewBindings.findChildViewById<TextView>(layout, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(R.id.text)}")
        val loadingIndicator = ViewBindings.findChildViewById<LoadingIndicatorView>(layout, R.id.splash_error_screen_loading_indicator)
            ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(R.id.splash_error_screen_loading_indicator)}")
        ViewBindings.findChildViewById<ImageView>(layout, R.id.warning_image)
            ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(R.id.warning_image)}")
        return SplashScreenErrorBinding(
            layout as ConstraintLayout,
            ctaButton,
            loadingIndicator,
        )
    }

    /**
     * The activity is not finished here; finishing happens only on a separate FinishViewAction.
     */
    private fun openNewsContainer(initialPageInformation: PageReference?) {
        val intent = NewsContainerActivity.createIntentWithPage(
            context = this,
            initialPageReference = initialPageInformation,
        )
        startActivity(intent)
    }

    private fun openOnboarding() {
        val intent = OnboardingActivity.createIntent(this)
        onboardingActivityResult.launchSafely(intent)
    }

    private fun handleViewModelAction(action: SplashViewModelAction) {
        when (action) {
            is GoToNewsAction -> openNewsContainer(action.initialPageReference)
            is GoToOnboardingScreenAction -> openOnboarding()
            FinishViewAction -> finish()
        }
    }

    private fun hideErrorScreen() {
        // The binding is kept after removal, so a later show re-adds the same view instead of
        // inflating a new one.
        binding.rootLayout.removeView(errorScreenBinding?.rootLayout)
    }

    private fun bindErrorScreen(binding: SplashScreenErrorBinding) {
        // Throttled, so quick repeated taps trigger fewer retries.
        binding.splashErrorScreenCtaButton.setThrottledClickHandler {
            viewModel.resetAndRetry()
        }

        // These subscriptions are made only once, because bindErrorScreen runs only when the
        // binding is first created.
        observeCtaVisibility(binding)
        observeLoadingVisibility(binding)
    }

    private fun updateCtaVisibility(binding: SplashScreenErrorBinding, visible: Boolean) {
        // Follows initializedObservable, so the retry button appears only when the view model
        // emits true.
        binding.splashErrorScreenCtaButton.isVisible = visible
    }

    private fun observeCtaVisibility(binding: SplashScreenErrorBinding) {
        viewModel.initializedObservable
            .subscribe(
                {
                    updateCtaVisibility(binding, it)
                },
                {
                    Timber.e(it)
                },
            )
            .addTo(disposables)
    }

    private fun observeLoadingVisibility(binding: SplashScreenErrorBinding) {
        viewModel.loadingObservable
            .subscribe(
                {
                    updateLoadingVisibility(binding, it)
                },
                {
                    Timber.e(it)
                },
            )
            .addTo(disposables)
    }

    private fun updateLoadingVisibility(binding: SplashScreenErrorBinding, visible: Boolean) {
        // Follows loadingObservable, showing the indicator while a retry is running.
        binding.splashErrorScreenLoadingIndicator.isVisible = visible
    }

    private fun observeErrorScreenVisibility() {
        viewModel.errorScreenObservable
            .subscribe(
                {
                    setErrorScreenVisibility(it)
                },
                {
                    Timber.e(it)
                },
            )
            .addTo(disposables)
    }

    private fun setErrorScreenVisibility(visible: Boolean) {
        // true attaches the error layout to the root layout and false detaches it.
        when (visible) {
            true -> showErrorScreen()
            false -> hideErrorScreen()
        }
    }

    private fun showErrorScreen() {
        // The error screen is inflated and bound only once, on first show
        if (errorScreenBinding == null) {
            val newErrorScreenBinding = inflateErrorScreenBinding()
            bindErrorScreen(newErrorScreenBinding)
            errorScreenBinding = newErrorScreenBinding
        }

        // The error view must be detached before it is shown again, because addView rejects a view
        // that already has a parent.
        errorScreenBinding?.let { errorScreenBinding ->
            binding.rootLayout.addView(
                errorScreenBinding.rootLayout,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                ),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the content draw behind the system bars, which fits the transparent status bar set
        // above.
        window.setFitsSystemWindows(false)

        // The binding is built by hand. The root ConstraintLayout is passed twice, once as the
        // binding root and once as its rootLayout field, which is where the error screen gets
        // added.
        val rootLayout = layoutInflater.inflate(R.layout.activity_splash, null, false) as ConstraintLayout
        ViewBindings.findChildViewById<LoadingIndicatorView>(rootLayout, R.id.loading_indicator)
            ?: throw NullPointerException("Missing required view with ID: ${rootLayout.resources.getResourceName(R.id.loading_indicator)}")
        ViewBindings.findChildViewById<ImageView>(rootLayout, R.id.logo)
            ?: throw NullPointerException("Missing required view with ID: ${rootLayout.resources.getResourceName(R.id.logo)}")
        val binding = ActivitySplashBinding(
            rootLayout,
            rootLayout,
        )

        this.binding = binding

        setContentView(rootLayout)

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started.
        onboardingActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            handleOnboardingActivityResult(result)
        }

        // Subscribed before startMigrationCheck, so actions that come from the check reach
        // handleViewModelAction.
        viewModel.observeActions()
            .subscribe(
                {
                    handleViewModelAction(it)
                },
                {
                    Timber.e(it)
                },
            ).addTo(disposables)

        observeErrorScreenVisibility()
        subscribeViewModelActions()
        // Begins the splash flow, which ends by emitting one of the navigation actions.
        viewModel.startMigrationCheck()
    }

    private fun handleOnboardingActivityResult(result: ActivityResult) {
        // The result code is only logged. Any outcome, including cancel, proceeds to the news
        // screen.
        Timber.d("handleOnboardingActivityResult result = ${result.resultCode}")
        viewModel.completeWithNews()
    }

    override fun onDestroy() {
        super.onDestroy()
        errorScreenBinding = null
        // Disposing here also drops the error-screen subscriptions, since they were added to the
        // same container.
        disposables.dispose()
        viewModel.disposeAll()
        // Detaches the launcher so no result is delivered to this destroyed instance.
        onboardingActivityResult.unregister()
    }

    companion object {

        /**
         * The same key is used by createIntent to write the extra and by extractPageReference to
         * read it back.
         */
        private const val ARG_INITIAL_PAGE_INFORMATION: String = "arg_initial_page_information"

        fun createIntent(
            context: Context,
            initialPageReference: PageReference?,
        ): Intent = Intent(context, SplashActivity::class.java).apply {
            // Stored as a Parcelable; a null reference makes extractPageReference return null.
            putExtra(ARG_INITIAL_PAGE_INFORMATION, initialPageReference)
        }
    }
}
