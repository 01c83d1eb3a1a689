/*
 * Turns a content id and a raw placement string into an RxJava Single of Presentation by asking
 * the Fenteno SDK for a presentation. getPresentation checks the subscription feature flag, then
 * parses the placement and defers the fetch into Single.create, so no request is made until the
 * Single is subscribed. The SDK callback is routed to an emitter extension that maps an error, a
 * missing presentation or a fetched one onto an error or success signal. A success pairs the SDK
 * presentation with its derived display mode and the placement's isRestrict flag.
 */
package ch.blick.news.subscription.ui.fenteno.ui

import ch.blick.news.subscription.domain.SubscriptionFeatureDisabledException
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoPresentationProvider
import ch.blick.news.subscription.ui.fenteno.blu.parser.FentenoPlacementParser
import ch.blick.news.subscription.ui.fenteno.entity.Placement
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import ch.blick.news.subscription.ui.fenteno.extensions.toDisplayMode
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYPresentationProperties
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYError
import io.reactivex.Single
import io.reactivex.SingleEmitter

internal class FentenoPresentationProviderImpl(private val placementParser: FentenoPlacementParser) : FentenoPresentationProvider {

    override fun getPresentation(contentId: String, placementInfo: String): Single<Presentation> {
        // The flag is read on every call, so a disabled feature fails the Single without parsing
        // the placement or contacting Fenteno.
        return if (SubscriptionDomainConfiguration.isEnabled) {
            // parsePlacement runs at call time, before any subscription, so an exception it throws
            // escapes getPresentation directly instead of arriving as an error on the Single.
            createPresentation(contentId, placementParser.parsePlacement(placementInfo))
        } else {
            Single.error(SubscriptionFeatureDisabledException())
        }
    }

    /**
     * The create lambda runs once per subscriber, so subscribing twice to the same Single issues
     * two Fenteno fetches.
     */
    private fun createPresentation(contentId: String, placement: Placement): Single<Presentation> =
        Single.create { emitter ->
            requestPresentation(contentId, placement, emitter)
        }

    private companion object {

        fun requestPresentation(
            contentId: String,
            placement: Placement,
            emitter: SingleEmitter<Presentation>
        ) {
            // Only contentId is set here; every other presentation property keeps its default.
            val presentationProperties = PLYPresentationProperties(
                contentId = contentId,
            )

            Fenteno.fetchPresentation(
                placement.placementId,
                presentationProperties
            ) { fetchedPresentation, error ->
                emitter.handlePresentationFetched(placement, fetchedPresentation, error)
            }
        }

        fun SingleEmitter<Presentation>.handlePresentationFetched(
            placement: Placement,
            fetchedPresentation: PLYPresentation?,
            error: PLYError?
        ) {
            // Error is tested first, so if the callback supplies both an error and a presentation,
            // the error wins and the presentation is dropped.
            when {
                error != null -> onError(error)
                // A callback with neither an error nor a presentation still fails the Single,
                // using this file's own exception type.
                fetchedPresentation == null -> onError(FentenoPresentationFetchException("Presentation is NULL"))
                else -> onSuccess(Presentation(fetchedPresentation.toDisplayMode(), placement.isRestrict, fetchedPresentation))
            }
        }
    }

    class FentenoPresentationFetchException(message: String) : Exception(message)
}
