/*
 * Turns an RxJava subject into a callback that emits each given set of view models to the
 * subject's subscribers.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import io.reactivex.subjects.Subject

/**
 * Publishes video previews.
 */
internal typealias VideoPreviewPublisher = (viewModels: Set<VideoPlayerViewModel>) -> Unit

internal fun Subject<Set<VideoPlayerViewModel>>.videoPreviewPublisher(): VideoPreviewPublisher = this::onNext
