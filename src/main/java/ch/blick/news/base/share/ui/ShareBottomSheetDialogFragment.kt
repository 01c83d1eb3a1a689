/*
 * Bottom sheet that shows a share URL, a copy action and a three-column grid of apps to share to.
 * newInstance stores the URL and source in the arguments, and the view model's parameters read
 * them back. onViewCreated fills the views, submits the view model's layouts to the adapter, and
 * subscribes to both adapter click events and view model actions. Adapter clicks are forwarded to
 * the view model, and a CloseDialog action dismisses the sheet. All subscriptions are cleared in
 * onDestroyView.
 */
package ch.blick.news.base.share.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import ch.blick.news.base.R
import ch.blick.news.base.databinding.FragmentShareBottomSheetBinding
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ScopeBottomSheetDialogFragment
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class ShareBottomSheetDialogFragment : ScopeBottomSheetDialogFragment() {

    // Share url and source are read from the fragment arguments when present
    private val viewModel: ShareBottomSheetDialogViewModel by viewModel {
        // If arguments is null, both parameters are null. If a key is missing, readShareUrl or
        // readSource throws MissingShareUrlArgumentException when the view model is first
        // resolved.
        parametersOf(arguments?.let { readShareUrl(it) }, arguments?.let { readSource(it) })
    }

    /**
     * Scheduler registered under the name uiScheduler; view model actions are observed on it
     * before they are handled.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Holds both subscriptions. It is cleared rather than disposed, so it can accept new
     * subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()
    private var _binding: FragmentShareBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_App_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShareBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions end with the view, because onViewCreated creates new ones each time the
        // view is recreated.
        disposables.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first access of the lazy view model, so the argument checks run here.
        binding.cancelText.text = viewModel.shareUrl
        binding.shareBottomSheetDialogCopyTxt.setThrottledClickHandler { viewModel.onCopyClick() }
        setupRecyclerView()
        subscribeToViewModel()
    }

    private fun setupRecyclerView() {
        val adapter = ShareBottomSheetDialogAdapter()
        with(binding.shareOptions) {
            setAdapter(adapter)
            // Three apps per row.
            layoutManager = GridLayoutManager(context, 3)
        }
        // The adapter is local, so its events are reachable only through the subscription made
        // next.
        adapter.submitList(viewModel.loadLayouts())
        subscribeToAdapterEvents(adapter)
    }

    private fun subscribeToAdapterEvents(adapter: ShareBottomSheetDialogAdapter) {
        adapter
            .getEvents()
            .subscribe(this::handleEvent, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToViewModel() {
        viewModel
            .actions.observeOn(uiScheduler)
            .subscribe(this::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun handleEvent(event: Event) {
        // Event types other than the app click fall through and are ignored.
        when (event) {
            is ShareBottomSheetAdapterAppClickEvent ->
                viewModel.onAppClick(event.applicationName, event.applicationPackageName)
        }
    }

    private fun handleViewModelAction(action: ShareBottomSheetDialogViewModelAction) {
        when (action) {
            ShareBottomSheetDialogViewModelAction.CloseDialog -> dismiss()
        }
    }

    companion object {
        /**
         * Both values are required, because readShareUrl and readSource throw if either key is
         * absent.
         */
        fun newInstance(shareUrl: String, source: String): ShareBottomSheetDialogFragment {
            val fragment = ShareBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_SHARE_URL, shareUrl)
            bundle.putString(ARG_SOURCE, source)
            fragment.arguments = bundle
            return fragment
        }

        private fun readShareUrl(bundle: Bundle?): String =
            bundle?.getString(ARG_SHARE_URL) ?: throw MissingShareUrlArgumentException(
                "Unable to start ShareBottomSheetDialogFragment without a url"
            )

        /**
         * A missing source raises MissingShareUrlArgumentException with the same message as a
         * missing URL.
         */
        private fun readSource(bundle: Bundle?): String =
            bundle?.getString(ARG_SOURCE) ?: throw MissingShareUrlArgumentException(
                "Unable to start ShareBottomSheetDialogFragment without a url"
            )

        class MissingShareUrlArgumentException(message: String) : RuntimeException(message)

        object Values

        /**
         * Bundle keys shared by newInstance and the two readers.
         */
        private const val ARG_SHARE_URL = "arg_share_url"
        private const val ARG_SOURCE = "arg_source"
    }
}
