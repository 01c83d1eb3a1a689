/*
 * Runs a two-step story submission (a content screen, then a contact-info screen) as child
 * fragments and routes events between those children, the view model and the navigator. Child
 * events are subscribed when each child attaches to childFragmentManager and cleared when it
 * detaches, through lifecycle callbacks registered in onAttach and unregistered in onDetach. View
 * model actions are subscribed in onCreate and disposed in onDestroy, and they either switch
 * screens or start the posting service. On a fresh start the view model is asked to show the
 * content screen first.
 */
package ch.blick.news.tallelin.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import ch.blick.news.base.extensions.addTo
import ch.blick.news.tallelin.ui.databinding.TallelinFragmentBinding
import ch.blick.news.tallelin.ui.interfaces.TallelinScreenController
import ch.blick.news.tallelin.ui.service.TallelinPostRequestService
import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoFragment
import ch.blick.news.tallelin.ui.story.content.ui.StoryContentFragment
import ch.blick.news.tallelin.ui.story.event.CloseTallelinEvent
import ch.blick.news.tallelin.ui.story.event.OnBackPressEvent
import ch.blick.news.tallelin.ui.story.event.OnContactInfoValidEvent
import ch.blick.news.tallelin.ui.story.event.OnFormValidEvent
import ch.blick.news.tallelin.ui.story.event.StoryEvent
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class TallelinFragment : ScopeFragment() {

	private var _binding: TallelinFragmentBinding? = null
	/**
	 * Throws if read before onCreateView assigns _binding.
	 */
	private val binding get() = _binding!!

	/**
	 * Three separate containers let each child's subscriptions be cleared on its own without
	 * ending the view model subscription.
	 */
	private val viewModelDisposables = CompositeDisposable()
	private val contactInfoDisposables = CompositeDisposable()
	private val contentDisposables = CompositeDisposable()

	/**
	 * The Lazy holder makes one callbacks object on first use, so unregister gets the same
	 * instance that register added.
	 */
	private val lazyFragmentCallbacks = lazy(::createFragmentLifecycleCallbacks)
	private val fragmentCallbacks by lazyFragmentCallbacks

	/**
	 * Takes this fragment's childFragmentManager as a parameter, so the screens the navigator
	 * shows are children of this fragment; it is resolved on first use of value.
	 */
	private val navigator: Lazy<TallelinNavigator> =
			inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(childFragmentManager) }

	private val viewModel: TallelinViewModel by viewModel()

	override fun onAttach(context: Context) {
		super.onAttach(context)
		registerFragmentLifecycleCallbacks()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Subscribed before any view exists, so actions are handled from creation until onDestroy.
		subscribeViewModelEvents()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = TallelinFragmentBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()
		viewModelDisposables.dispose()
	}

	override fun onDetach() {
		super.onDetach()
		unregisterFragmentLifecycleCallbacks()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Skipped while hidden. Does nothing if the activity does not implement
		// TallelinScreenController.
		if (!isHidden) getScreenController()?.update()

		// Only on first creation; after recreation the child fragment manager restores the visible
		// screen, so asking again would navigate a second time.
		if (savedInstanceState == null) {
			viewModel.goToContentScreen()
		}
	}

	private fun registerFragmentLifecycleCallbacks() {
		// false limits the callbacks to direct children, not fragments nested inside them.
		childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
	}

	private fun unregisterFragmentLifecycleCallbacks() {
		childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
	}

	// Subscribes to the story child fragments while they are attached
	private fun createFragmentLifecycleCallbacks() =
			object : FragmentManager.FragmentLifecycleCallbacks() {
				override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
					when (f) {
						is StoryContactInfoFragment -> subscribeContactInfo(f)
						is StoryContentFragment -> subscribeContent(f)
					}
				}

				override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
					// clear() rather than dispose() keeps each container usable when a child of
					// the same type attaches again.
					when (f) {
						is StoryContactInfoFragment -> contactInfoDisposables.clear()
						is StoryContentFragment -> contentDisposables.clear()
					}
				}
			}

	private fun subscribeContactInfo(fragment: StoryContactInfoFragment) {
		fragment.events
				.subscribe(::handleViewModelEvents, Timber::e)
				.addTo(contactInfoDisposables)
	}

	private fun subscribeContent(fragment: StoryContentFragment) {
		fragment.storyEvents
				.subscribe(::handleViewModelEvents, Timber::e)
				.addTo(contentDisposables)
	}

	private fun subscribeViewModelEvents() {
		viewModel.getActions()
				.subscribe(::handleViewModelActions, Timber::e)
				.addTo(viewModelDisposables)
	}

	private fun handleViewModelEvents(event: StoryEvent) {
		// The exhaustive when forwards events from either child: closing and back press navigate,
		// while validated form data goes to the view model.
		when (event) {
			is CloseTallelinEvent -> navigateToHome(pageNumber = event.pageNumber)
			OnBackPressEvent -> navigator.value.navigateBack()
			is OnContactInfoValidEvent -> viewModel.sendReport(event.isAnonymous, event.name, event.phone)
			is OnFormValidEvent -> viewModel.submitContent(event.contentType, event.description, event.mediaItemsUriList)
		}
	}

	private fun handleViewModelActions(action: TallelinViewModelAction) = when (action) {
		is GoToContactsInfoScreenAction -> navigateToContactsInfoScreen(pageNumber = action.pageNumber)
		GoToContentScreenAction -> navigateToContentScreen()
		is SendReportAction -> sendReport(action)
	}

	private fun navigateToContactsInfoScreen(pageNumber: Int) {
		// The page change is tracked before the contact-info screen is shown.
		viewModel.trackPageChange(pageNumber)

		navigator.value.showContactInfo()
	}

	private fun navigateToContentScreen() {
		navigator.value.showContent()
	}

	private fun navigateToHome(pageNumber: Int) {
		viewModel.trackFirstPage(pageNumber)

		// Removes this fragment from the parent back stack, closing the whole flow.
		parentFragmentManager.popBackStack()
	}

	private fun sendReport(action: SendReportAction) = with(action) {

		// All report fields and media URIs go into the service intent, so the upload runs in the
		// service rather than in this fragment.
		val intent = TallelinPostRequestService.createStartIntent(requireContext(),
				TallelinPostRequestService.InputData(
						category = category,
						description = description,
						fullName = name,
						isAnonymousStory = isAnonymous,
						phone = phone), mediaItemsUriList)

		requireContext().startService(intent)

		// Sent right after startService, so true means the upload was started, not that it
		// finished; a listener on the parent fragment manager receives it under this key.
		setFragmentResult("key_send_request",
				bundleOf("key_send_request_result" to true))
	}

	/**
	 * Null when the fragment is detached or the activity does not implement
	 * TallelinScreenController.
	 */
	private fun getScreenController() = activity as? TallelinScreenController

	companion object {
		/**
		 * Takes no arguments, so the fragment needs no arguments bundle.
		 */
		fun create(): TallelinFragment {
			return TallelinFragment()
		}
	}
}
