/*
 * Hosts a Fenteno presentation view inside a FrameLayout. Construction sets the SDK theme from
 * night mode; setViewModel must be called before getEventObservable, because the lateinit view
 * model is otherwise uninitialized and access throws. setViewModel builds the SDK view from the
 * view model's presentation and adds it as a child, or logs and leaves the layout empty.
 */
package ch.blick.news.subscription.ui.fenteno.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ch.blick.news.base.extensions.isNightMode
import io.fenteno.ext.PLYPresentationProperties
import io.fenteno.ext.PLYPresentationType
import io.fenteno.ext.Fenteno
import io.fenteno.views.presentation.PLYPresentationView
import io.fenteno.views.presentation.PLYThemeMode
import io.reactivex.Observable
import timber.log.Timber

internal class FentenoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private lateinit var viewModel: FentenoViewModel

    init {
        // Applied through the static Fenteno entry point at construction, from this view's
        // night mode, before any presentation view is built.
        Fenteno.setThemeMode(getTheme())
    }

    fun getEventObservable(): Observable<FentenoEvent> {
        return viewModel.getEventSubject()
    }

    /**
     * The view model is stored before building, since buildPresentationView reads it; each call
     * adds another child without removing earlier ones.
     */
    fun setViewModel(viewModel: FentenoViewModel) {
        this.viewModel = viewModel
        val presentationView = buildPresentationView()
        if (presentationView == null) {
            Timber.e("Error during creation of the presentationView")
            return
        }
        addView(presentationView)
    }

    private fun buildPresentationView(): PLYPresentationView? {
        val presentation = viewModel.getPresentation()
        return when (presentation.type) {
            // The SDK's close callback is forwarded to the view model, so subscribers of
            // getEventObservable receive the close as an event.
            PLYPresentationType.NORMAL, PLYPresentationType.FALLBACK -> presentation.buildView(
                context = context,
                properties = PLYPresentationProperties(
                    onClose = { viewModel.emitCloseButtonClick() }
                )
            )
            // Client and deactivated presentations yield no view, which setViewModel treats as an
            // error and logs.
            PLYPresentationType.CLIENT, PLYPresentationType.DEACTIVATED -> null
        }
    }


    private fun getTheme(): PLYThemeMode {
        return if (context.isNightMode()) PLYThemeMode.DARK else PLYThemeMode.LIGHT
    }

    companion object
}
