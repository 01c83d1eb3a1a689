/*
 * Koin factory that creates a PathFormatter, resolving its single constructor argument from the
 * scope by type.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.formatter.PathFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PathFormatterDefinition : (Scope, ParametersHolder) -> PathFormatter {
    override fun invoke(it: Scope, parameters: ParametersHolder): PathFormatter {
        return PathFormatter(it.get())
    }
}
