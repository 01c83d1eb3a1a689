package ch.blick.news.abtesting.data.contract.dependency

/**
 * The AbTesting data configuration.
 */
interface AbTestingDataConfiguration {

    /**
     * True if AbTesting is enabled, otherwise false.
     */
    val isEnabled: Boolean

    /**
     * True if AbTesting is in debug mode, otherwise false.
     */
    val isDebugMode: Boolean
}
