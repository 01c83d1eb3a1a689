/*
 * Wraps a BillingRepository and a kind into a no-argument callback, so the repository's work can
 * be handed over now and run later by whoever invokes it.
 */
package io.fenteno.google;

import kotlin.jvm.functions.Function0;

// Runs one of the repository's deferred actions, chosen by kind.
public final class BillingRepositoryAction implements Function0 {
    public final int kind;
    public final BillingRepository repository;

    public BillingRepositoryAction(BillingRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BillingRepository repository = this.repository;
        // Only kind 0 reaches performFirstAction; every other value, negative included, runs
        // performSecondAction.
        switch (kind) {
            case 0:
                return BillingRepository.performFirstAction(repository);
            default:
                return BillingRepository.performSecondAction(repository);
        }
    }
}
