/*
 * Koin definition that builds a SkeletonRepository from one Scope lookup, whose type Kotlin infers
 * from the constructor; the ParametersHolder goes unused.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.skeleton.SkeletonRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SkeletonRepositoryDefinition : Function2<Scope, ParametersHolder, SkeletonRepository> {
    override fun invoke(
        it: Scope,
        _it: ParametersHolder
    ): SkeletonRepository = SkeletonRepository(
        it.get(),
    )
}
