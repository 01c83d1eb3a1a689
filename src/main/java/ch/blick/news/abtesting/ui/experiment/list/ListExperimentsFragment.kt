/*
 * Shows the A/B experiment list screen. It inflates a view binding and sets up a toolbar with a
 * back icon and a recycler list. It then subscribes to two view model streams and pushes their
 * values into the views on the UI scheduler. Experiment layouts go to the list adapter, and the QA
 * mode flag shows or hides a disclaimer text and its separator. Tapping an item opens a detail
 * bottom sheet for that feature id. Subscriptions are collected in one composite that is cleared
 * when the view goes away and disposed when the fragment is destroyed.
 */
package ch.blick.news.abtesting.ui.experiment.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ch.blick.news.R
import ch.blick.news.abtesting.ui.databinding.ListExperimentsFragmentBinding
import ch.blick.news.abtesting.ui.experiment.detail.ExperimentDetailBottomSheetDialogFragment
import ch.blick.news.base.extensions.addTo
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

internal class ListExperimentsFragment : Fragment() {

    /**
     * Set in onCreateView and read through binding, which throws if it is accessed while this is
     * still null.
     */
    private var _binding: ListExperimentsFragmentBinding? = null
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))
    private val viewModelProvider by viewModel<ListExperimentsViewModel>()

    /**
     * Holds the view's subscriptions. It is cleared in onDestroyView so that a recreated view can
     * add to it again, and disposed for good in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Both streams are observed on the UI scheduler because their handlers touch views. Errors are
     * only logged, which ends that subscription.
     */
    private fun bindViewModel(model: ListExperimentsViewModel) {
        model.experimentLayouts
            .observeOn(uiScheduler)
            .subscribe(::setExperimentLayouts, Timber::e)
            .addTo(disposables)

        model.qaModeEnabledObservable
            .observeOn(uiScheduler)
            .subscribe(::setQaModeDisclaimerVisible, Timber::e)
            .addTo(disposables)
    }

    private val binding: ListExperimentsFragmentBinding get() = _binding!!

    private fun dispatchBackPress() {
        this@ListExperimentsFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ExperimentsAdapter { featureId -> onFeatureClicked(featureId) }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setTitleRes(titleRes = R.string.experiments_title)
            // Back icon; the click pops this screen
            addLeftIcon(R.drawable.ic_toolbar_back, onClick = { dispatchBackPress() })
        }
    }

    /**
     * The safe cast makes this a no-op if the list has no ExperimentsAdapter attached.
     */
    private fun setExperimentLayouts(layouts: List<ExperimentViewHolder.Layout>) {
        // RxJava will run on UI
        (binding.recyclerView.adapter as? ExperimentsAdapter)?.submitList(layouts)
    }

    private fun setQaModeDisclaimerVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.qaModeDisclaimerText.visibility = visibility
        binding.qaModeDisclaimerSeparator.visibility = visibility
    }

    private fun onFeatureClicked(featureId: String) {
        showExperimentDetail(featureId)
    }

    private fun showExperimentDetail(featureId: String) {
        val targetFragment = ExperimentDetailBottomSheetDialogFragment.newInstance(featureId)
        // Shown with the child fragment manager, so the sheet belongs to this fragment.
        targetFragment.show(childFragmentManager, "ExperimentDetailBottomSheetDialogFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListExperimentsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar, list and subscriptions are set up for every new view.
        setupToolbar()
        setupRecyclerView()

        bindViewModel(viewModelProvider)
    }

    companion object {}
}
