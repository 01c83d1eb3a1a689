/*
 * Block implementation with no members, declared open so it can be subclassed.
 */
package ch.blick.news.widgets.domain.entity

open class ElreVanBlock : Block
