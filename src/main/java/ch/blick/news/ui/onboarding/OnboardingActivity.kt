/*
 * Hosts the onboarding flow. Calls on the listener methods are passed to the view model, which
 * emits actions. This activity turns those actions into navigator calls, or into a finish with
 * RESULT_OK. The action subscription is made in onCreate before initialization is requested,
 * because the view model's PublishSubject does not replay earlier actions. That subscription is
 * disposed in onDestroy.
 */
package ch.blick.news.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setFitsSystemWindows
import ch.blick.news.databinding.ActivityOnboardingBinding
import ch.blick.news.ui.onboarding.navigator.OnboardingNavigator
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class OnboardingActivity : AppCompatActivity(), OnboardingCommunicationListener {

    private lateinit var binding: ActivityOnboardingBinding

    private val disposables = CompositeDisposable()
    private val navigator by lazy { OnboardingNavigator(this) }

    private val viewModel: OnboardingViewModel by viewModel()

    /**
     * goToPushScreen marks WELCOME completed and routes to whatever the coordinator lists after
     * WELCOME, so the screen shown depends on that list.
     */
    override fun openPushScreen() = viewModel.goToPushScreen()

    override fun openLocationScreen() = viewModel.goToLocationScreen()

    override fun openWelcomeScreen() = viewModel.goToWelcomeScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFitsSystemWindows(false)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Subscribing first matters because initializeOnboarding emits its first routing action
        // synchronously, and an unsubscribed PublishSubject would drop it.
        viewModel.actions
            .subscribe(
                { action -> handleViewModelActions(action) },
                { throwable -> Timber.e(throwable) }
            )
            .addTo(disposables)
        onBackPressedDispatcher.addCallback(this) {
            // consumes back presses, so back navigation does nothing here
        }
        // On a re-created activity the view model already holds its subscription and skips both
        // initialization and routing.
        viewModel.initializeOnboarding()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops further actions from reaching this destroyed activity while the view
        // model may live on.
        disposables.dispose()
    }

    private fun handleViewModelActions(action: OnboardingViewModelAction) {
        when (action) {
            FinishOnboardingAction -> {
                finishWithResult()
            }
            GoToLocationScreenAction -> {
                navigator.showLocationScreen()
            }
            GoToPushScreenAction -> {
                navigator.showPushScreen()
            }
            GoToWelcomeScreenAction -> {
                navigator.showWelcomeScreen()
            }
        }
    }

    private fun finishWithResult() {
        // RESULT_OK tells the launching screen that onboarding reached its end.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, OnboardingActivity::class.java)
    }
}
