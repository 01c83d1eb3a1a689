/*
 * Shows the version-upgrade screen and sends the user to the app's store page. A click on the
 * update button asks the view model for an upgrade. The view model emits an OpenPlayStoreAction,
 * which this screen receives through its subscription and opens first as a market link, then as a
 * web page if no app handles that link. Subscriptions are held in one CompositeDisposable that is
 * disposed in onDestroy.
 */
package ch.blick.news.ui.versionupgrade

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.databinding.ActivityVersionUpgradeBinding

import io.reactivex.disposables.CompositeDisposable

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class VersionUpgradeActivity : AppCompatActivity() {

    private val viewModel: VersionUpgradeViewModel by viewModel()
    private val disposables = CompositeDisposable()
    private lateinit var binding: ActivityVersionUpgradeBinding

    private fun handleViewModelAction(action: VersionUpgradeViewModelAction) {
        when (action) {
            is OpenPlayStoreAction -> openStoreOrFallback(action.marketUrl, action.webPageUrl)
        }
    }

    // Falls back to the web page when no store app can handle the market URL
    private fun openStoreOrFallback(marketUrl: String, webPageUrl: String) {
        try {
            startActivity(createViewIntent(marketUrl))
        } catch (e: ActivityNotFoundException) {
            openUrlInBrowser(webPageUrl)
        }
    }

    private fun openUrlInBrowser(url: String) {
        try {
            startActivity(createViewIntent(url))
        } catch (e: ActivityNotFoundException) {
            // Both links failed, so the user stays on this screen and only a log entry records it.
            Timber.e("Unable to open url: $url, browser is not found")
        }
    }

    private fun createViewIntent(uriString: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(uriString))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVersionUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This subscribes before the click handler is set, so no action from a click is missed; a
        // PublishSubject does not replay earlier items.
        viewModel.observeActions().subscribe(
            ::handleViewModelAction,
            Timber::e
        ).addTo(disposables)

        binding.versionUpgradeUpdateButton.setThrottledClickHandler {
            viewModel.requestPlayStoreUpgrade()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops actions from reaching a destroyed activity.
        disposables.dispose()
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, VersionUpgradeActivity::class.java)
    }

}
