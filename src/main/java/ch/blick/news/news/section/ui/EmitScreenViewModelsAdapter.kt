/*
 * Exposes an RxJava Subject as a function of ScreenViewModels: each invocation pushes the value
 * into the subject with onNext, and the subject's current observers receive it.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.interfaces.ScreenViewModels
import io.reactivex.subjects.Subject

internal class EmitScreenViewModelsAdapter(private val receiver: `Subject`<ScreenViewModels>) : Function1<ScreenViewModels, Unit> {
  /** Synthesized for a callable reference */
  fun emitScreenViewModels(screenViewModels: ScreenViewModels): Unit = receiver.onNext(screenViewModels)

  override operator fun invoke(screenViewModels: ScreenViewModels): Unit = emitScreenViewModels(screenViewModels)
}
