package ch.blick.news.widgets.widgets.melsato.ui

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.MelsaToBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class MelsaToView(private val binding: MelsaToBinding) : WidgetView(binding.root), ReleasableView {

    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    override lateinit var viewModel: MelsaToViewModel

    private val disposables = CompositeDisposable()

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if any other view model type is bound to this view.
        this.viewModel = viewModel as MelsaToViewModel
        disposables.clear()
        binding.blockerDialog.setOnLoginButtonTextClickListener { this.viewModel.onLoginClick() }
        bindWebView(this.viewModel)
        this.viewModel.observeLoadingVisible()
            .observeOn(uiScheduler)
            .subscribe({ binding.contentFrame.isVisible = !it }, Timber::e)
            .addTo(disposables)
        this.viewModel.observeFormVisible()
            .observeOn(uiScheduler)
            .subscribe(this::onStateChanged, Timber::e)
            .addTo(disposables)
    }

    override fun release() {
        disposables.dispose()
        binding.webView.release()
    }

    /**
     * While the login blocker is shown, touches on the web view are consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onStateChanged(isOverlayVisible: Boolean) {
        binding.blockerDialog.isVisible = isOverlayVisible
        binding.webView.setOnTouchListener { _, _ -> isOverlayVisible }
    }

    private fun bindWebView(viewModel: MelsaToViewModel) {
        binding.webView.apply {
            // Every web view client forwards its events to the view model.
            webViewClientProviderDelegate = {
                RxWebViewClient().apply {
                    observeEvents()
                        .subscribe(viewModel::notifyUiEvent, Timber::e)
                        .addTo(disposables)
                }
            }
            setViewModel(viewModel.cmpViewModel)
        }
    }
}
