package ch.blick.news.abtesting.data

import ch.blick.news.abtesting.data.di.abTestingDataModule
import ch.blick.news.abtesting.data.growthbook.GrowthBookSdkBuilder
import com.sdk.growthbook.GrowthBookSDK
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent

/**
 * Public AbTesting data module for usage in other features.
 */
object AbTestingData {

    /**
     * Built once on first access; later reads return the same module instance.
     */
    val module by lazy {
        buildModule()
    }

    private fun buildModule(): Module {
        return abTestingDataModule()
    }

    /**
     * Reset the growth book SDK.
     */
    fun resetGrowthBook() {
        // Marks GrowthBook disabled before the new SDK is registered; this method does not set it
        // back to true.
        GrowthBook.enabledSubject.onNext(false)
        GrowthBook.registerSdk(KoinJavaComponent.getKoin().get<GrowthBookSdkBuilder>().initializeSdk())
    }

    object GrowthBook {

        /**
         * No initial value, so value is null until the first onNext and isEnabled reads false.
         */
        val enabledSubject = BehaviorSubject.create<Boolean>()

        val isEnabled: Boolean
            get() = enabledSubject.value == true

        /**
         * Looked up on every access, so callers get the instance from the latest registerSdk.
         */
        val sdk get() = KoinJavaComponent.getKoin().get<GrowthBookSDK>()

        /**
         * Declares the given GrowthBookSDK instance in the Koin root scope,
         * replacing any instance declared before.
         */
        fun registerSdk(instance: GrowthBookSDK) {

            // allowOverride lets repeated resets replace the earlier declaration instead of
            // failing.
            KoinJavaComponent.getKoin().declare(
                instance = instance,
                qualifier = null,
                secondaryTypes = emptyList(),
                allowOverride = true
            )

        }
    }
}
