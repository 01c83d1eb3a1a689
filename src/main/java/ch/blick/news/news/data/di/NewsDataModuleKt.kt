/*
 * Registers this package's data-layer mappers and parsers with Koin, either into a caller's module
 * or into a new one. Both public entry points delegate to one private extension. That extension
 * first includes the base, news-domain and widgets-data modules, then declares each mapper and
 * parser as a root-scoped factory. The definitions only store constructor lambdas, so the
 * composite MetadataDtoMapper and MetadataDtoParser fetch their parts through get() when they are
 * resolved, and declaration order does not matter.
 */
package ch.blick.news.news.data.di

import app.support.AppHelpers
import ch.blick.news.base.Base
import ch.blick.news.news.data.mapper.LinkDtoMapper
import ch.blick.news.news.data.mapper.page.MetadataAdRingierDtoMapper
import ch.blick.news.news.data.mapper.page.MetadataBreadcrumbDtoMapper
import ch.blick.news.news.data.mapper.page.MetadataDtoMapper
import ch.blick.news.news.data.mapper.page.MetadataGamificationDtoMapper
import ch.blick.news.news.data.mapper.page.MetadataSportsDataDtoMapper
import ch.blick.news.news.data.parser.page.MetadataBreadcrumbDtoParser
import ch.blick.news.news.data.parser.page.MetadataDtoParser
import ch.blick.news.news.data.parser.page.MetadataGamificationDtoParser
import ch.blick.news.news.data.parser.page.MetadataSportsDataDtoParser
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.news.domain.config.NewsDomainConfiguration
import ch.blick.news.widgets.data.WidgetsData
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier._q
import org.koin.dsl.module

/**
 * Adds the definitions to a module the caller already owns, so they load together with the
 * caller's own definitions.
 */
public fun declareNewsDataModule(module: Module) {
  module.provideNewsDataModule()
}

/**
 * Builds a separate module with the same definitions, for callers that load modules one by one.
 */
public fun createNewsDataModule(): Module = module { provideNewsDataModule() }

/**
 * Every definition below uses the root scope qualifier and an empty list of secondary types, so
 * each one can be resolved only by its own class, not by a supertype.
 */
private fun Module.provideNewsDataModule() {
  // Declare dependencies
  includes(Base.module, NewsDomain.getModule(), WidgetsData.module)
  // Factory
  val factoryInstanceFactoryLinkDtoMapper = AppHelpers.createFactory(BeanDefinition<LinkDtoMapper>(
     scopeQualifier = _q("_root_"),
     primaryType = LinkDtoMapper::class,
     secondaryTypes = emptyList(),
     definition = { LinkDtoMapper() },
     kind = Kind.Factory
  ), this)
  // Kind.Factory makes Koin run the lambda on every resolution, so each injection gets a new
  // instance; onOptions(null) adds no qualifier, binding or other option.
  KoinDefinition(this, factoryInstanceFactoryLinkDtoMapper).onOptions(null)

  // Factory
  val factoryInstanceFactoryMetadataAdRingierDtoMapper =
      AppHelpers.createFactory(BeanDefinition<MetadataAdRingierDtoMapper>(
     scopeQualifier = _q("_root_"),
     primaryType = MetadataAdRingierDtoMapper::class,
     secondaryTypes = emptyList(),
     definition = { MetadataAdRingierDtoMapper() },
     kind = Kind.Factory
  ), this)
  KoinDefinition(this, factoryInstanceFactoryMetadataAdRingierDtoMapper).onOptions(null)

  // Factory
  val factoryInstanceFactoryMetadataBreadcrumbDtoMapper =
      AppHelpers.createFactory(BeanDefinition<MetadataBreadcrumbDtoMapper>(
     scopeQualifier = _q("_root_"),
     primaryType = MetadataBreadcrumbDtoMapper::class,
     secondaryTypes = emptyList(),
     definition = { MetadataBreadcrumbDtoMapper() },
     kind = Kind.Factory
  ), this)
  // As a factory, this gives each MetadataDtoMapper its own breadcrumb mapper instance.
  KoinDefinition(this, factoryInstanceFactoryMetadataBreadcrumbDtoMapper).onOptions(null)

  // Factory
  val factoryInstanceFactoryMetadataDtoMapper = AppHelpers.createFactory(BeanDefinition<MetadataDtoMapper>(
     scopeQualifier = _q("_root_"),
     primaryType = MetadataDtoMapper::class,
     secondaryTypes = emptyList(),
     definition = { MetadataDtoMapper(get<NewsDomainConfiguration>(), get<MetadataAdRingierDtoMapper>(), get<MetadataBreadcrumbDtoMapper>(), get<MetadataGamificationDtoMapper>(), get<MetadataSportsDataDtoMapper>()) },
     kind = Kind.Factory
  ), this)
  // Resolving this mapper triggers five nested lookups. NewsDomainConfiguration is declared
  // outside this function and must come from an included or otherwise loaded module. The other
  // four are the mappers declared here. If any of them is absent, the error appears only when
  // MetadataDtoMapper is first requested, not when the module loads.
  KoinDefinition(this, factoryInstanceFactoryMetadataDtoMapper).onOptions(null)

  // Factory
  val factoryInstanceFactoryMetadataGamificationDtoMapper = AppHelpers.createFactory(BeanDefinition<MetadataGamificationDtoMapper>(
     scopeQualifier = _q("_root_"),
     primaryType = MetadataGamificationDtoMapper::class,
     secondaryTypes = emptyList(),
     definition = { MetadataGamificationDtoMapper() },
     kind = Kind.Factory
  ), this)
  // It is declared after MetadataDtoMapper, which works because get() in that lambda runs only at
  // resolution. The sports-data mapper below is registered inline, with no local variable, and the
  // effect is the same.
  KoinDefinition(this, factoryInstanceFactoryMetadataGamificationDtoMapper).onOptions(null)

  // Factory
  KoinDefinition(this, AppHelpers.createFactory(BeanDefinition<MetadataSportsDataDtoMapper>(
     scopeQualifier = _q("_root_"),
     primaryType = MetadataSportsDataDtoMapper::class,
     secondaryTypes = emptyList(),
     definition = { MetadataSportsDataDtoMapper() },
     kind = Kind.Factory
  ), this)).onOptions(null)
  // Factory
  val factoryInstanceFactoryMetadataBreadcrumbDtoParser = AppHelpers.createFactory(BeanDefinition<MetadataBreadcrumbDtoParser>(
     scopeQualifier = _q("_root_"),
     primaryType = MetadataBreadcrumbDtoParser::class,
     secondaryTypes = emptyList(),
     definition = { MetadataBreadcrumbDtoParser() },
     kind = Kind.Factory
  ), this)
  KoinDefinition(this, factoryInstanceFactoryMetadataBreadcrumbDtoParser).onOptions(null)

  // Factory
  val factoryInstanceFactoryMetadataDtoParser = AppHelpers.createFactory(BeanDefinition<MetadataDtoParser>(
     scopeQualifier = _q("_root_"),
     primaryType = MetadataDtoParser::class,
     secondaryTypes = emptyList(),
     definition = { MetadataDtoParser(get<AdRingierDtoParser>(), get<MetadataBreadcrumbDtoParser>(), get<MetadataGamificationDtoParser>(), get<MetadataSportsDataDtoParser>()) },
     kind = Kind.Factory
  ), this)
  // Like the mapper, MetadataDtoParser takes four sub-parsers. AdRingierDtoParser comes from the
  // widgets data package and is not declared here, so another loaded module has to provide it.
  KoinDefinition(this, factoryInstanceFactoryMetadataDtoParser).onOptions(null)

  // Factory
  val factoryInstanceFactoryMetadataGamificationDtoParser = AppHelpers.createFactory(BeanDefinition<MetadataGamificationDtoParser>(
     scopeQualifier = _q("_root_"),
     primaryType = MetadataGamificationDtoParser::class,
     secondaryTypes = emptyList(),
     definition = { MetadataGamificationDtoParser() },
     kind = Kind.Factory
  ), this)
  // Like the other leaf parsers, the gamification and sports-data parsers take no constructor
  // arguments.
  KoinDefinition(this, factoryInstanceFactoryMetadataGamificationDtoParser).onOptions(null)

  // Factory
  KoinDefinition(this, AppHelpers.createFactory(BeanDefinition<MetadataSportsDataDtoParser>(
     scopeQualifier = _q("_root_"),
     primaryType = MetadataSportsDataDtoParser::class,
     secondaryTypes = emptyList(),
     definition = { MetadataSportsDataDtoParser() },
     kind = Kind.Factory
  ), this)).onOptions(null)
}
