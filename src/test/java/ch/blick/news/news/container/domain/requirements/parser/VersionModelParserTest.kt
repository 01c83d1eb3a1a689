package ch.blick.news.news.container.domain.requirements.parser

import ch.blick.news.news.container.domain.requirements.VersionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionModelParserTest {

    private val parser = VersionModelParser()

    @Test
    fun findsTheVersionInTheBuildNameAndComparesItNumerically() {
        assertEquals(VersionModel(5, 12, 3), parser.parseVersion("5.12.3-debug (4711)"))
        assertEquals(VersionModel(0, 0, 0), parser.parseVersion("unknown"))
        assertTrue(parser.parseVersion("5.9.0") < parser.parseVersion("5.10.0"))
        assertTrue(parser.parseVersion("6.0.0") > parser.parseVersion("5.99.99"))
    }
}
