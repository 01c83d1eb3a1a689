package ch.blick.news.abtesting.data.contract.dependency

/**
 * The tracking call for GrowthBook. Expose this to the sdk caller.
 */
interface GrowthBookTracker {

    /**
     * Create a tracking call for the sdk caller.
     */
    fun trackExperiment(experimentId: String, variantId: Int)
}
