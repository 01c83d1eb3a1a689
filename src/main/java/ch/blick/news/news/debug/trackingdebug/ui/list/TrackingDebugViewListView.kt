/*
 * Shows tracking debug entries in a RecyclerView and binds them to a view model supplied after
 * construction. Setting the view model configures the list and toolbar, subscribes the adapter to
 * the list stream and the view to the action stream, then starts the view model. Both
 * subscriptions share one CompositeDisposable, cleared on ReleaseResourcesAction; stream errors
 * are only logged.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.news.R
import ch.blick.news.news.databinding.TrackingDebugViewListBinding
import ch.blick.news.news.debug.trackingdebug.ui.list.recyclerview.TrackingDebugViewListAdapter

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class TrackingDebugViewListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = R.style.Blick_Widget) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val adapter: TrackingDebugViewListAdapter by lazy { TrackingDebugViewListAdapter() }
    /**
     * The layout is inflated straight into this LinearLayout as its parent.
     */
    private val binding = TrackingDebugViewListBinding.inflate(LayoutInflater.from(context), this)
    private val disposables = CompositeDisposable()

    /**
     * Reading it before setViewModel, as in a close click, throws.
     */
    private lateinit var viewModel: TrackingDebugViewListViewModel

    fun setViewModel(viewModel: TrackingDebugViewListViewModel) {
        this.viewModel = viewModel

        setupRecyclerView()
        setupToolbar()
        bindAdapterList()
        observeViewModelActions()
        // Runs last so both subscriptions already exist when the view model starts.
        viewModel.start()
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Fixed size lets RecyclerView skip relaying itself out when items change.
            setHasFixedSize(true)

            val divider =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The default divider stays if the custom drawable can't be resolved.
            context.getDrawableOrNull(R.drawable.divider_list_recycler_view)?.let { divider.setDrawable(it) }
            addItemDecoration(divider)

            adapter = this@TrackingDebugViewListView.adapter
        }
    }

    private fun setupToolbar() {
        binding.toolbar.addLeftIcon(R.drawable.ic_close, onClick = { viewModel.onCloseClicked() })
    }

    private fun bindAdapterList() {
        // Each emitted list goes to submitList; an error is logged and ends the subscription.
        viewModel.observeViewModels()
            .subscribe(adapter::submitList, Timber::e)
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.observeActions()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: TrackingDebugViewListViewModelAction) {
        when (action) {
            ReleaseResourcesAction -> releaseResources()
        }
    }

    private fun releaseResources() {
        // clear disposes the subscriptions but keeps the container open for later adds, unlike
        // dispose.
        disposables.clear()
    }
}
