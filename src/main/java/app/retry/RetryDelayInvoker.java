package app.retry;

import ch.blick.news.base.rx.RetryWithExponenetialDelayKt;

import kotlin.jvm.functions.Function2;

/**
 * Passes the configured retry count together with the error and the attempt number on to the retry check.
 */
public final class RetryDelayInvoker implements Function2 {

    public final int maxRetries;

    public RetryDelayInvoker(int maxRetries) {

        this.maxRetries = maxRetries;
    }

    @Override
    public final Object invoke(Object error, Object attempt) {
        // error must be a Throwable and attempt an Integer; a non-null value of another type
        // throws ClassCastException before retryCheck runs.
        return RetryWithExponenetialDelayKt.retryCheck(
                maxRetries,
                (Throwable) error,
                ((Integer) attempt)
        );
    }
}
