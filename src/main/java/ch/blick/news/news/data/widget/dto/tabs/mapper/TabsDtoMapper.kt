/*
 * Turns a TabsDto into a TabsModel. mapTabsModel calls mapTabs, which calls mapTab for each tab,
 * and mapTab in turn reads the name, pagination, type and widgets. Failures are signalled by
 * MissingDtoParameterException: a faulty tab is logged and dropped inside mapTab, while having no
 * usable tab at all makes mapTabsModel return null. Whether a tab type is supported depends on the
 * page metadata through SupportedTabModelChecker. For competitor tabs, a following-onboarding
 * widget may be prepended depending on preference and skeleton flags.
 */
package ch.blick.news.news.data.widget.dto.tabs.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.preference.Preference
import ch.blick.news.news.data.blu.checker.SupportedTabModelChecker
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.tabs.TabsDto
import ch.blick.news.news.data.widget.mapper.TabTypeMapper
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.toPagination
import ch.blick.news.widgets.data.dto.SectionPaginatedContentDto
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.widgets.tabs.model.TabModel
import ch.blick.news.widgets.widgets.tabs.model.TabsModel
import ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.model.TopicFmtFollowingOnboardingModel
import timber.log.Timber

class TabsDtoMapper(
    private val preference: Preference,
    private val skeletonRepository: SkeletonRepository,
    private val supportedTabModelChecker: SupportedTabModelChecker,
    private val tabTypeMapper: TabTypeMapper,
    private val widgetDtoMapper: WidgetDtoMapper
) {

    @VisibleForTesting
    fun getActiveTabIndex(tabsDto: TabsDto) = tabsDto.activeTabIndex

    /**
     * Pagination comes from the first SectionPaginatedContentDto among the tab's widgets. With
     * none, or with null widgetDtos, both page fields of the TabModel stay null.
     */
    @VisibleForTesting
    fun getPagination(tabDto: TabsDto.TabDto): Page.Pagination? =
        tabDto.widgetDtos?.filterIsInstance<SectionPaginatedContentDto>()?.firstOrNull()
            ?.toPagination()

    @VisibleForTesting
    fun mapTab(metadata: Metadata, tabDto: TabsDto.TabDto): TabModel? {
        // The name is checked first, so a nameless tab fails before type lookup and widget mapping
        // run.
        return try {
            val tabName = getTabName(tabDto)
            val pagination = getPagination(tabDto)
            val tabType = getTabType(metadata, tabDto)
            val widgetModels = getTabWidgets(metadata, tabDto, tabType)

            TabModel(
                currentPageIndex = pagination?.currentPageIndex,
                name = tabName,
                numTotalPages = pagination?.numTotalPages,
                type = tabType,
                widgetModels = widgetModels
            )
        } catch (e: MissingDtoParameterException) {
            // Per-tab failures are logged at info level and dropped, so one bad tab does not
            // discard its siblings.
            Timber.i(e)
            null
        }
    }

    @VisibleForTesting
    fun mapTabs(metadata: Metadata, tabsDto: TabsDto): List<TabModel> {
        // Only tabs that mapped are kept. For example, three tabs with one blank name yield a list
        // of two.
        val tabs = tabsDto.tabDtos?.mapNotNullTo(mutableListOf()) {
            mapTab(metadata, it)
        }
        // Covers both a null tabDtos list and the case where every tab failed. The exception
        // propagates to mapTabsModel.
        if (tabs.isNullOrEmpty()) {
            throw MissingDtoParameterException("Unable to extract TabsModel from TabsDto because tabs are not presented: $tabsDto")
        }
        return tabs
    }

    @VisibleForTesting
    fun getTabName(tabDto: TabsDto.TabDto): String {
        val name = tabDto.name
        // Blank names such as "  " are rejected as well as null or empty ones.
        if (name.isNullOrBlank()) {
            throw MissingDtoParameterException("Unable to extract TabModel from TabsDto.TabDto because name is not presented: $tabDto")
        }
        return name
    }

    @VisibleForTesting
    fun getTabType(metadata: Metadata, tabDto: TabsDto.TabDto): TabModel.Type {
        // A null type results from a missing type field or from tabTypeMapper, and it is handed to
        // the checker as is.
        val type = tabDto.type?.let { tabTypeMapper.parseType(it) }
        if (!supportedTabModelChecker.isTabSupported(metadata, type)) {
            throw MissingDtoParameterException("Unable to extract TabModel from TabsDto.TabDto because type: $type is not supported")
        }
        return type!!
    }

    @VisibleForTesting
    fun getTabWidgets(
        metadata: Metadata,
        tabDto: TabsDto.TabDto,
        type: TabModel.Type
    ): List<WidgetModel> {
        val widgets = tabDto.widgetDtos?.let { widgetDtoMapper.map(metadata = metadata, widgetDtos = it) }
        // An empty result from widgetDtoMapper is treated the same as missing widgetDtos, which
        // rejects the tab.
        if (widgets.isNullOrEmpty()) {
            throw MissingDtoParameterException("Unable to extract TabModel from TabsDto.TabDto because widgets are not presented: $tabDto")
        }

        // The following onboarding is shown as the first widget of the tab
        return if (shouldShowFollowingOnboarding(type)) {
            // The onboarding is inserted into a mutable copy at index 0, so it precedes every
            // mapped widget.
            widgets.toMutableList()
                .apply { add(0, TopicFmtFollowingOnboardingModel(null, null)) }
        } else widgets
    }

    fun mapTabsModel(metadata: Metadata, tabsDto: TabsDto): TabsModel? {
        return try {
            // The index is passed through unchecked and is not compared with the number of tabs
            // that survived mapping.
            val activeTabIndex = getActiveTabIndex(tabsDto)
            val tabs = mapTabs(metadata, tabsDto)
            TabsModel(null, activeTabIndex, tabs = tabs)
        } catch (e: MissingDtoParameterException) {
            // Any missing-parameter failure, including having no usable tabs, turns into a null
            // TabsModel here.
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun shouldShowFollowingOnboarding(type: TabModel.Type): Boolean =
        (preference.flagOne != true) &&
            (skeletonRepository.getSkeleton()?.featureFlags?.isFollowMyTeamEnabled == true) &&
            type == TabModel.Type.ENTITY_COMPETITORS

}
