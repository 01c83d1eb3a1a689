/*
 * Turns a bound VideoPlayerController into a one-argument function that passes each recommendation
 * model to its deboostRecommendation method.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.seldato.model.SeldaToRecommendationModel
import kotlin.jvm.internal.FunctionReferenceImpl

// kotlin - called via `::deboostRecommendation`
internal class DeboostFunction(receiver: Any) : FunctionReferenceImpl(1, receiver, VideoPlayerController::class.java, "deboostRecommendation", "deboostRecommendation(Lch/blick/news/seldato/model/SeldaToRecommendationModel;)V", 0), Function1<SeldaToRecommendationModel, Any?> {
    /**
     * The receiver is cast on every call, so a receiver of any other type fails here with
     * ClassCastException.
     */
    fun deboost(model: SeldaToRecommendationModel) = (receiver as VideoPlayerController).deboostRecommendation(model)
    override fun invoke(model: SeldaToRecommendationModel) = deboost(model)
}
