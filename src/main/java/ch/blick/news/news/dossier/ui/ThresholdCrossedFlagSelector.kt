/*
 * A singleton function object that reads the isThresholdCrossed flag, so it can be passed wherever
 * a Boolean selector is expected.
 */
package ch.blick.news.news.dossier.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

object ThresholdCrossedFlagSelector : (IsThresholdCrossedWithItems<WidgetViewModel>) -> Boolean {
    override fun invoke(it: IsThresholdCrossedWithItems<WidgetViewModel>) = it.isThresholdCrossed
}
