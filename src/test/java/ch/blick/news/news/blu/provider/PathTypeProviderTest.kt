package ch.blick.news.news.blu.provider

import ch.blick.news.base.blu.normalizer.PathNormalizer
import ch.blick.news.news.blu.provider.PathTypeProvider.Type
import org.junit.Assert.assertEquals
import org.junit.Test

/** The screen a link's path opens: the navigator drops a path typed null ("type is not recognized"). */
class PathTypeProviderTest {

    private val provider = PathTypeProvider(PathNormalizer())

    @Test
    fun typesEachPathByItsShape() {
        val types = mapOf(
            "/" to Type.HOME,
            "/tallelin" to Type.TALLELIN,
            "/menu/" to Type.MENU,
            "/sport/eishockey/bern-gewinnt-das-spitzenspiel-id202.html" to Type.ARTICLE,
            "/news/story/123/" to Type.ARTICLE,
            // The help page that "Wie funktioniert das?" links to is a bare page id.
            "20932493" to Type.ARTICLE,
            "/dossiers/wahlen/" to Type.DOSSIER,
            "/topic/sr-competitor-20/" to Type.TOPIC,
            "/fr/sport/?page=2" to Type.SECTION,
            "/blickplus/abos" to null,
        )
        assertEquals(types, types.keys.associateWith { provider.resolveType(it) })
    }
}
