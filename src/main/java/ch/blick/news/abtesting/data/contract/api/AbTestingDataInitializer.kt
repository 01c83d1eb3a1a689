package ch.blick.news.abtesting.data.contract.api

import io.reactivex.Completable

/**
 * The application AbTesting initializer.
 */
interface AbTestingDataInitializer {

    /**
     * Initializes AbTesting.
     */
    fun initialize(): Completable

}
