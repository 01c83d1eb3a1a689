/*
 * Stateless singleton Block, so every use shares one instance.
 */
package ch.blick.news.widgets.domain.entity

object TripletModuleBlock : Block
