/*
 * Creates a FentenoView already bound to a FentenoViewModel that Koin resolves with
 * pianoExperienceId, presentation and metadata passed as parameters in that order.
 */
package ch.blick.news.subscription.ui.fenteno.ui

import android.content.Context
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoViewFactory
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

internal class FentenoViewFactoryImpl : FentenoViewFactory {

    override fun createView(context: Context, metadata: Metadata?, pianoExperienceId: String?, presentation: Presentation): FentenoView {
        val viewModel = KoinJavaComponent.getKoin().get<FentenoViewModel>(
            parameters = { parametersOf(pianoExperienceId, presentation, metadata) }
        )
        // setViewModel runs before the view is returned, so callers get a view that already holds
        // its presentation child and can call getEventObservable.
        return FentenoView(context).apply {
            setViewModel(viewModel)
        }
    }
}
