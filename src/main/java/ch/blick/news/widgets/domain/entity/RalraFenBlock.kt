/*
 * Sealed set of Block states that all share a ralraFenId and an accent colour; Empty, End,
 * LoadMore and Top carry only these two, while Post adds post data. As data classes, two instances
 * of one variant are equal when all their fields match.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.base.ui.Color

sealed interface RalraFenBlock : Block {
	val ralraFenId: String
	val accentColor: Color

	data class Empty(
		override val accentColor: Color,
		override val ralraFenId: String,
	) : RalraFenBlock

	data class End(
		override val accentColor: Color,
		override val ralraFenId: String,
	) : RalraFenBlock

	data class LoadMore(
		override val accentColor: Color,
		override val ralraFenId: String,
	) : RalraFenBlock

	data class Top(
		override val accentColor: Color,
		override val ralraFenId: String,
	) : RalraFenBlock

	/**
	 * A post has a required id, a sticky flag and a Type, while its eTag and background colour may
	 * be null.
	 */
	data class Post(
		override val accentColor: Color,
		val backgroundColor: Color?,
		override val ralraFenId: String,
		val eTag: String?,
		val isSticky: Boolean,
		val postId: String,
		val type: Type,
	) : RalraFenBlock {

		enum class Type {
			AD,
			WIDGETS,
		}
	}
}
