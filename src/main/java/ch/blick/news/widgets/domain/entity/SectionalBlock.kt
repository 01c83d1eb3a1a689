/*
 * Stateless singleton Block with no data; all uses share one object.
 */
package ch.blick.news.widgets.domain.entity

object SectionalBlock : Block
