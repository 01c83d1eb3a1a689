/*
 * Hosts the tracking debug screen as a FrameLayout that turns the actions of a
 * TrackingDebugViewModel into view changes. setViewModel must be called after construction: it
 * registers a back callback with the host activity, subscribes to the model's actions and then
 * starts the model. The two add actions attach a list or details child filling the frame, and only
 * the details child is kept so it can be removed later. The release action drops the back callback
 * and the subscriptions, and back presses go to the model rather than being handled here.
 */
package ch.blick.news.news.debug.trackingdebug.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.findActivity
import ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsView
import ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsViewModel
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListView
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListViewModel
import ch.blick.news.news.interfaces.NewsScreenController
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class TrackingDebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_TrackingDebugView
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds the action subscription; it is cleared rather than disposed on release, so it stays
     * usable if setViewModel subscribes again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null until registered and again after release; it is kept so the callback can be detached
     * from the dispatcher.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    private var detailsView: TrackingDebugViewDetailsView? = null
    /**
     * lateinit is enough because the back callback reads it only when invoked, and the callback is
     * created after setViewModel assigns it.
     */
    private lateinit var viewModel: TrackingDebugViewModel

    private fun showDetailsScreen(viewModel: TrackingDebugViewDetailsViewModel) {
        // Added after the list view, so the FrameLayout draws it over the list.
        detailsView = TrackingDebugViewDetailsView(context).apply {
            setViewModel(viewModel)
            this@TrackingDebugView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    private fun showListScreen(viewModel: TrackingDebugViewListViewModel) {
        TrackingDebugViewListView(context).apply {
            setViewModel(viewModel)
            this@TrackingDebugView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    private fun registerBackPressedCallback() {
        backPressedCallback = createBackPressedCallback().also {
            // If the activity is not a NewsScreenController, the callback is still stored but
            // never attached, so back presses do not reach the model.
            getScreenController()?.addBackPressedCallback(it)
        }
    }

    private fun getScreenController(): NewsScreenController? {
        return (findActivity() as? NewsScreenController)
    }

    private fun createBackPressedCallback(): OnBackPressedCallback {
        // Created enabled (true), so it takes back presses as soon as it is attached.
        return object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        }
    }

    private fun handleViewModelAction(action: TrackingDebugViewModelAction) {
        when (action) {
            is AddDetailsScreenAction -> {
                showDetailsScreen(action.viewModel)
            }
            is AddListScreenAction -> {
                showListScreen(action.viewModel)
            }
            ReleaseResourcesAction -> {
                releaseResources()
            }
            RemoveDetailsScreenAction -> {
                removeDetailsScreen()
            }
        }
    }

    private fun releaseResources() {
        disableBackPressedCallback()
        disposables.clear()
    }

    private fun removeDetailsScreen() {
        removeView(detailsView)
        detailsView = null
    }

    private fun disableBackPressedCallback() {
        backPressedCallback?.remove()
        backPressedCallback = null
    }

    private fun subscribeToActions() {
        viewModel
            .actions
            .subscribe(::handleViewModelAction) { Timber.e(it) }
            .addTo(disposables)
    }

    fun setViewModel(viewModel: TrackingDebugViewModel) {
        this.viewModel = viewModel

        registerBackPressedCallback()
        // Subscribing before start lets this view receive actions that start triggers.
        subscribeToActions()

        viewModel.start()
    }
}
