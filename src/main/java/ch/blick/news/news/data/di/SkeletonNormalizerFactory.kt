/*
 * Koin-style factory that resolves a MenuModelNormalizer from the scope and injects it into a new
 * SkeletonNormalizer; it ignores the parameters and returns the result as Any.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.skeleton.blu.normalizer.MenuModelNormalizer
import ch.blick.news.news.data.skeleton.blu.normalizer.SkeletonNormalizer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SkeletonNormalizerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val menuModelNormalizer = scope.get<MenuModelNormalizer>()
        return SkeletonNormalizer(menuModelNormalizer)
    }
}
