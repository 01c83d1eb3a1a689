/*
 * Decides whether a tab type may be shown on a page. It first classifies the page metadata as an
 * article or an entity section, then checks the type against the fixed set for that kind of page.
 * A null type, or metadata that is neither kind, is rejected. Both sets are built lazily on first
 * use and are read-only afterwards.
 */
package ch.blick.news.news.data.blu.checker

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isArticle
import ch.blick.news.news.domain.extensions.isEntitySection
import ch.blick.news.widgets.widgets.tabs.model.TabModel.Type

/**
 * Determines whether a tab type is supported for a page, based on the page's metadata.
 */
class SupportedTabModelChecker {
    private val standardTabTypes by lazy {
        setOf(
            Type.EDITORIAL,
            Type.INFO,
            Type.LINEUPS,
            Type.RANKING,
            Type.RESULT,
            Type.SCHEDULE,
            Type.STARTING_LINEUP,
            Type.STARTING_LIST,
            Type.STATISTICS,
            Type.TABLES,
            Type.WORLD_CUP,
        )
    }
    private val entityTabTypes by lazy {
        setOf(
            Type.ENTITY_COMPETITORS,
            Type.ENTITY_OVERVIEW,
            Type.ENTITY_SCHEDULE,
            Type.ENTITY_SPORTS_TABLE,
        )
    }

    fun isTabSupported(metadata: Metadata, type: Type?): Boolean {
        type ?: return false

        return when {
            // Article is tested first, so metadata that also counts as an entity section is
            // checked against the standard set.
            metadata.isArticle() -> isStandardTabSupported(type)
            metadata.isEntitySection() -> isEntityTabSupported(type)
            else -> false
        }
    }

    @VisibleForTesting
    fun isStandardTabSupported(type: Type): Boolean {
        return standardTabTypes.contains(type)
    }

    @VisibleForTesting
    fun isEntityTabSupported(type: Type): Boolean {
        return entityTabTypes.contains(type)
    }
}
