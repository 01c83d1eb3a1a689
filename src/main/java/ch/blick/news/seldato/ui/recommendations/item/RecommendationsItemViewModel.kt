/*
 * Turns one recommendation model into display data for its card and publishes click and impression
 * events for that item. The layout is built lazily once and reused on every rebind. Events go
 * through a PublishSubject, so subscribers only receive events emitted after they subscribe.
 */
package ch.blick.news.seldato.ui.recommendations.item

import androidx.annotation.VisibleForTesting
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.seldato.blu.provider.SeldaToVideoDurationLabelLayoutProvider
import ch.blick.news.seldato.model.SeldaToRecommendationModel
import ch.blick.news.seldato.ui.recommendations.item.event.RecommendationsItemClickEvent
import ch.blick.news.seldato.ui.recommendations.item.event.RecommendationsItemEvent
import ch.blick.news.seldato.ui.recommendations.item.event.RecommendationsItemImpressionEvent
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * View model for one single recommended video presented at [RecommendationsItemView].
 */
class RecommendationsItemViewModel(val model: SeldaToRecommendationModel, private val videoDurationLabelLayoutProvider: SeldaToVideoDurationLabelLayoutProvider) {

  /**
   * Has no replay, so emissions made while nobody subscribes are dropped.
   */
  private val events: Subject<RecommendationsItemEvent> = PublishSubject.create()
  /**
   * Computed on first read and cached for the life of this view model.
   */
  val layout: RecommendationsItemView.Layout by lazy {
    buildLayout(model)
  }

  private fun buildLayout(model: SeldaToRecommendationModel): RecommendationsItemView.Layout {
    // A missing image model gives a null source, which the view shows as an empty image.
    val imageSource = model.imageModel?.let { toImageSource(it) }
    val title = extractTitle(model)
    val videoDurationLabelLayout = buildDurationLayout(model)
    return RecommendationsItemView.Layout(imageSource, title, videoDurationLabelLayout)
  }

  @VisibleForTesting
  fun toImageSource(imageModel: ImageModel): ImageSource {
    // Always requests a 16:9 crop at the medium width.
    return imageModel.toImageSource(ImageRatio.SIXTEEN_NINE, ImageWidth.IMAGE_MEDIUM)
  }

  @VisibleForTesting
  fun extractTitle(model: SeldaToRecommendationModel): String = model.title

  private fun buildDurationLayout(model: SeldaToRecommendationModel): VideoDurationLabelTextView.Layout {
    // The label depends on both the content type and the duration; the provider decides how they
    // combine.
    return videoDurationLabelLayoutProvider.getLayout(model.targetContentType, model.videoDuration)
  }

  fun emitClick(layoutPosition: Int) {
    events.onNext(RecommendationsItemClickEvent(index = layoutPosition, model = model))
  }

  fun getEvents(): Observable<RecommendationsItemEvent> {
    // hide keeps subscribers from casting back to the Subject and pushing their own events.
    return events.hide()
  }

  fun emitImpression(index: Int) {
    events.onNext(RecommendationsItemImpressionEvent(index = index, model = model))
  }
}
