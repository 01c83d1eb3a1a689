package ch.blick.news.subscription.ui.fenteno

import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.models.PLYPlan
import kotlin.jvm.functions.Function2
import org.koin.java.KoinJavaComponent

/**
 * Implements Function2 so callers taking a (result, plan) function can invoke it directly.
 */
internal class DefaultPresentationResultHandler : Function2<PLYProductViewResult, PLYPlan?, Unit> {

    /**
     * Resolved lazily through Koin on first access, so constructing this needs no ready graph.
     */
    private val repositoryLazy = KoinJavaComponent.inject<SubscriptionRepository>(SubscriptionRepository::class.java)
    private val repository: SubscriptionRepository
        get() = repositoryLazy.value

    fun onProductViewResult(result: PLYProductViewResult, plan: PLYPlan?) {
        // plan is ignored; only purchase and restore refresh the subscription.
        when (result) {
            PLYProductViewResult.PURCHASED -> {
                // User successfully purchased a product.
                repository.refreshSubscription()
            }

            PLYProductViewResult.CANCELLED -> {
                // User closed the screen without making any action or pressed a button with a
                // defined CLOSE action (like "Later", "Restore" ...)
            }

            PLYProductViewResult.RESTORED -> {
                // User successfully restored a purchase.
                repository.refreshSubscription()
            }
        }
    }

    override fun invoke(result: PLYProductViewResult, plan: PLYPlan?) {
        onProductViewResult(result, plan)
    }
}
