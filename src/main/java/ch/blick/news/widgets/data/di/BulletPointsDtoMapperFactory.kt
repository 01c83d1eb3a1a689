/*
 * Supplies a new BulletPointsDtoMapper on each call, shaped as Koin's Scope-and-parameters
 * definition function so it can be registered directly.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.BulletPointsDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BulletPointsDtoMapperFactory : Function2<Scope, ParametersHolder, BulletPointsDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): BulletPointsDtoMapper = BulletPointsDtoMapper()
}
