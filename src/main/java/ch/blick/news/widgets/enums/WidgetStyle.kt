/*
 * Two-value enum that selects a dark or light widget style.
 */
package ch.blick.news.widgets.enums

enum class WidgetStyle {

    DARK,
    LIGHT,
}
