/*
 * Looks up the GetTopicWithSubscriptions use case in Koin every time it is invoked, with the
 * qualifier and parameter definition given at construction. The scope is read at call time rather
 * than stored, and no result is kept, so instance sharing follows the Koin definition.
 */
package ch.blick.news.topic.ui

import ch.blick.news.topicDomain.TopicDomain

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectGetTopicWithSubscriptions(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> TopicDomain.UseCase.GetTopicWithSubscriptions {
    override fun invoke(): TopicDomain.UseCase.GetTopicWithSubscriptions = get(qualifier, parameters)
    @OptIn(KoinInternalApi::class)
    private fun get(qualifier: Qualifier?, parameters: ParametersDefinition?): TopicDomain.UseCase.GetTopicWithSubscriptions {
        // A scope component uses its own scope; any other component uses the root scope.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // A null qualifier makes Koin resolve the default definition for this type, and null
        // parameters inject none.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
