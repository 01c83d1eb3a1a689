/*
 * Hosts the onboarding welcome screen: it inflates the layout, sends CTA button clicks to the view
 * model, and turns the view model's actions into a request to the hosting activity to open the
 * push screen. onViewCreated subscribes to the actions before it wires up the button. That
 * subscription lives in a CompositeDisposable, which onDestroyView clears when it drops the
 * binding. The CTA button also listens for window insets, so its bottom margin follows the
 * navigation bar height.
 */
package ch.blick.news.ui.onboarding.welcome

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.requestInsetsWhenAttached
import ch.blick.news.base.extensions.setStatusBarColorAndIcons
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.databinding.FragmentOnboardingWelcomeBinding
import ch.blick.news.ui.onboarding.OnboardingCommunicationListener

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class OnboardingWelcomeFragment : Fragment() {
  /**
   * Non-null only between onCreateView and onDestroyView; reading requireBinding outside that
   * window throws.
   */
  private var binding: FragmentOnboardingWelcomeBinding? = null
  private val disposables = CompositeDisposable()
  private val viewModel: OnboardingWelcomeViewModel by viewModel()

  /**
   * Null when the activity does not implement the listener, and then screen completion does
   * nothing.
   */
  private val communicationListener: OnboardingCommunicationListener?
    get() = activity as? OnboardingCommunicationListener

  private val requireBinding: FragmentOnboardingWelcomeBinding
    get() = binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentOnboardingWelcomeBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
    // clear() rather than dispose() keeps the container usable, so a recreated view can subscribe
    // again on the same fragment.
    disposables.clear()
  }

  override fun onStart() {
    super.onStart()
    requireActivity().window.setStatusBarColorAndIcons(
      color = Color.TRANSPARENT,
      isAppearanceLight = false,
    )
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    bindViewModelActions()
    setupCtaButton()
    requireBinding.onboardingWelcomeCtaButton
      .setThrottledClickHandler { viewModel.onViewClicked(it.id) }
  }

  private fun handleViewModelAction(action: OnboardingWelcomeViewModelAction) {
    when (action) {
      NotifyScreenCompletedAction -> notifyScreenCompleted()
    }
  }

  private fun notifyScreenCompleted() {
    communicationListener?.openPushScreen()
  }

  private fun bindViewModelActions() {
    viewModel
      .observeActions()
      .subscribe(
        { action -> handleViewModelAction(action) },
        { error -> Timber.e(error) },
      ).addTo(disposables)
  }

  private fun setupCtaButton() {
    requireBinding.onboardingWelcomeCtaButton.apply {
      ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        applyBottomMargin(view, windowInsets)
      }
      requestInsetsWhenAttached()
    }
  }

  // Keeps the CTA button above the navigation bar.
  private fun applyBottomMargin(
    view: View,
    windowInsets: WindowInsetsCompat,
  ): WindowInsetsCompat {
    // Example: a 48px navigation bar and a 16px spacing_l give a 64px bottom margin; if the
    // dimension resolves to null, orZero leaves only the bar height.
    val navigationBarsBottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    val extraMargin =
      view.context
        .getDimensionPixelSizeOrNull(R.dimen.spacing_l)
        .orZero()

    val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams
    // Only ConstraintLayout params are adjusted; any other parent keeps its margin and the error
    // is logged.
    if (layoutParams == null) {
      Timber.e("Unable to update LayoutParams since the class is not matching: " + view.layoutParams)
      return windowInsets
    }

    layoutParams.bottomMargin = navigationBarsBottom + extraMargin
    // Setting layoutParams again requests a relayout, so the new margin takes effect.
    view.layoutParams = layoutParams
    return windowInsets
  }

  companion object {
    fun newInstance() = OnboardingWelcomeFragment()
  }
}
