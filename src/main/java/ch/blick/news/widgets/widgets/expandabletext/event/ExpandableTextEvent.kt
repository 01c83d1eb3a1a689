package ch.blick.news.widgets.widgets.expandabletext.event

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface ExpandableTextEvent : WidgetEvent
