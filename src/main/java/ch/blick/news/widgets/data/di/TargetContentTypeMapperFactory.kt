/*
 * Koin definition function that returns a new TargetContentTypeMapper on every invoke; the mapper
 * needs nothing from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TargetContentTypeMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return TargetContentTypeMapper()
    }
}
