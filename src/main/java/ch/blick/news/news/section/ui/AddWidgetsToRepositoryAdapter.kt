package ch.blick.news.news.section.ui

import ch.blick.news.widgets.domain.entity.WidgetModel

/**
 * Passes loaded widget models to the view model for storage in its widget view model repository.
 */
internal class AddWidgetsToRepositoryAdapter(private val receiver: `SectionViewModel`) :
    Function1<List<WidgetModel>, Unit> {
  /** Synthesized for a callable reference */
  fun addWidgetsToRepository(p0: List<WidgetModel>): Unit =
      receiver.addWidgets(p0)

  /**
   * The whole list is forwarded in one call, including when it is empty.
   */
  override operator fun invoke(p1: List<WidgetModel>): Unit = addWidgetsToRepository(p1)
}
