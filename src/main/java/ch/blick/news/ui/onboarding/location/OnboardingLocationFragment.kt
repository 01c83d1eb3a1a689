/*
 * Shows the location onboarding screen and relays its steps between the view, the view model and
 * the host activity. A throttled CTA click goes to the view model by view id, and the view model
 * answers on its action stream with a request for fine location permission. The fragment launches
 * that request, reports the result back, and the view model then emits the completion action that
 * asks the activity to open the welcome screen. The binding and the action subscription live from
 * view creation to view destruction, while the permission launcher spans onCreate to onDestroy.
 */
package ch.blick.news.ui.onboarding.location

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.launchSafely
import ch.blick.news.base.extensions.setStatusBarColorAndIcons
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.databinding.FragmentOnboardingLocationBinding
import ch.blick.news.ui.onboarding.OnboardingCommunicationListener
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class OnboardingLocationFragment : Fragment() {

    companion object {
        fun create(): OnboardingLocationFragment {
            return OnboardingLocationFragment()
        }
    }

    /**
     * Null when the host activity does not implement the listener, in which case completing the
     * screen does nothing.
     */
    private fun getCommunicationListener(): OnboardingCommunicationListener? =
        activity as? OnboardingCommunicationListener

    private val viewModel: OnboardingLocationViewModel by viewModel()
    private val disposables = CompositeDisposable()

    private var _binding: FragmentOnboardingLocationBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here, before the fragment starts, as the activity result API requires; the
        // callback ignores whether permission was granted, so denial and approval both finish the
        // screen.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { viewModel.onPermissionResultHandled() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        requestPermissionLauncher.unregister()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // clear rather than dispose leaves the composite reusable, so the subscription made when a
        // new view is created still works.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        requireActivity().window.setStatusBarColorAndIcons(Color.TRANSPARENT, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeToViewModelActions()

        binding.onboardingLocationCtaButton.setThrottledClickHandler(onClickListener = { viewModel.onViewClicked(it.id) })
    }

    private fun subscribeToViewModelActions() {
        viewModel.actions
            .subscribe({ action: OnboardingLocationViewModelAction ->
                handleViewModelAction(
                    action
                )
            }, Timber::e)
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: OnboardingLocationViewModelAction) {
        when (action) {
            NotifyScreenCompletedAction -> notifyScreenCompleted()
            RequestLocationPermissionAction -> requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        requestPermissionLauncher.launchSafely(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun notifyScreenCompleted() {
        val communicationListener = getCommunicationListener()
        communicationListener?.openWelcomeScreen()
    }
}
