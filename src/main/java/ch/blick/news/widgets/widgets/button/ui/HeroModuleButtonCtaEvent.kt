/*
 * Marker type that groups this button's events under the shared widget event type.
 */
package ch.blick.news.widgets.widgets.button.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

interface HeroModuleButtonCtaEvent : WidgetEvent
