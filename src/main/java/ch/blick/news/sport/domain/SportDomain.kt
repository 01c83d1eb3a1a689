package ch.blick.news.sport.domain

import ch.blick.news.sport.domain.di.provideSportDomainModule
import org.koin.core.module.Module

object SportDomain {
    val module: Module by lazy { provideSportDomainModule() }
}
