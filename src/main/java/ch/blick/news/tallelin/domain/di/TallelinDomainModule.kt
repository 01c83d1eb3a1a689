/*
 * Builds the domain Koin module by including the base and news domain modules, then registering
 * TallelinMetadataProvider as a factory.
 */
package ch.blick.news.tallelin.domain.di

import ch.blick.news.base.Base
import ch.blick.news.tallelin.domain.tracking.TallelinMetadataProvider
import ch.blick.news.news.domain.NewsDomain
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun createDomainModule() = module {
	declareDomainModule()
}

private fun Module.declareDomainModule() {
	includes(Base.module, NewsDomain.getModule())

	factoryOf(::TallelinMetadataProvider)
}
