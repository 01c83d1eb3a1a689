/*
 * Renders one call-to-action button and keeps it in step with its view model. bind stores the
 * model, subscribes to its layout stream and wires a click handler that calls back into the view
 * model. Each emitted Layout sets the button's text and right-hand icon, observed on the injected
 * UI scheduler. Subscriptions sit in one CompositeDisposable: it is cleared on recycle so the view
 * can be bound again, and disposed on release, after which any newly added subscription is
 * disposed at once.
 */
package ch.blick.news.widgets.widgets.button.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.HeroModuleButtonCtaBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class HeroModuleButtonCtaView(
    private val binding: HeroModuleButtonCtaBinding
) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: HeroModuleButtonCtaViewModel

    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin only when the scheduler is first read, which happens during the first
     * bind.
     */
    private val uiScheduler: Lazy<Scheduler> = inject(Scheduler::class.java, named("uiScheduler"))

    override fun bind(viewModel: WidgetViewModel) {
        // Smart-casts the parameter, and any other view model type throws ClassCastException here.
        viewModel as HeroModuleButtonCtaViewModel

        this.viewModel = viewModel

        subscribeToLayout(viewModel)

        // Each handled click flips the layout and then emits a click event, both through the view
        // model.
        binding.heroModuleButtonCta.setThrottledClickHandler(500L) {
            viewModel.onCtaClick()
        }
    }

    /**
     * Clearing keeps the container usable, so a later bind can add fresh subscriptions.
     */
    override fun onRecycled() {
        disposables.clear()
    }

    override fun release() {
        disposables.dispose()
    }

    private fun subscribeToLayout(viewModel: HeroModuleButtonCtaViewModel) {
        viewModel
            .layoutObservable
            .observeOn(scheduler)
            .subscribe(
                ::setLayout,
                Timber::e
            )
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) {
        binding.heroModuleButtonCta.apply {
            // The icon goes in the right-hand slot, and the other three slots are null.
            val icon = context.getDrawableOrNull(layout.iconResId)
            setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)

            setText(layout.textResId)
        }
    }

    data class Layout(@DrawableRes val iconResId: Int, @StringRes val textResId: Int)

    private val scheduler
        get() = uiScheduler.value

    companion object
}
