package ch.blick.news.topic.ui

import ch.blick.news.topicDomain.TopicDomain
import di.ScopeResolver

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * The lookup runs again on every invoke instead of being cached here.
 */
class InjectGetTopicByEntityId(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> TopicDomain.UseCase.GetTopicByEntityId {
    override fun invoke(): TopicDomain.UseCase.GetTopicByEntityId = get(qualifier, parameters)
    private fun get(qualifier: Qualifier?, parameters: ParametersDefinition?): TopicDomain.UseCase.GetTopicByEntityId {
        // A scope component uses its own scope; any other component is resolved through
        // ScopeResolver.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else ScopeResolver.resolveScope(component)
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
