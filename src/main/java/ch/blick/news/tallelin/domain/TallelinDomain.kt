/*
 * Exposes the domain Koin module, which is built on first access and then reused.
 */
package ch.blick.news.tallelin.domain

import ch.blick.news.tallelin.domain.di.createDomainModule
import org.koin.core.module.Module

object TallelinDomain {

	val module: Module by lazy {
		createModule()
	}

	private fun createModule(): Module = createDomainModule()
}
