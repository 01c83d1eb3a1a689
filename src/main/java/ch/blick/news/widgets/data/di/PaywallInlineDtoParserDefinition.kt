/*
 * Koin definition for PaywallInlineDtoParser, which takes nothing from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.PaywallInlineDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PaywallInlineDtoParserDefinition: Function2<Scope, ParametersHolder, PaywallInlineDtoParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaywallInlineDtoParser {
        // Each call creates a separate parser; whether Koin caches it depends on the registration.
        return PaywallInlineDtoParser()
    }
}
