/*
 * Produces a copy of the skeleton with its menu passed through the menu normalizer, leaving the
 * other fields as they are.
 */
package ch.blick.news.news.data.skeleton.blu.normalizer

import ch.blick.news.news.data.skeleton.model.Skeleton

class SkeletonNormalizer(private val menuModelNormalizer: MenuModelNormalizer) {

    fun normalize(skeleton: Skeleton): Skeleton {
        return skeleton.copy(menuModel = menuModelNormalizer.normalizeMenu(skeleton.menuModel))
    }
}
