/*
 * Widget view model that only exposes a competitors-list model, with no state or behaviour.
 */
package ch.blick.news.widgets.widgets.sport.competitorsList.ui

import ch.blick.news.widgets.domain.entity.sport.SportCompetitorsListModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class SportCompetitorsListViewModel(
    override val model: SportCompetitorsListModel
) : WidgetViewModel
