package ch.blick.news.base.rx

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Maps each error to a timer of 2^attempt seconds; once more than
 * [maxNumRetries] errors arrived, the error is rethrown.
 **/
@JvmName("retryErrorsWithExponentialDelay")
fun retryWithExponentialDelay(
    errors: Flowable<Throwable>,
    scheduler: Scheduler,
    maxNumRetries: Int = 2
) = errors
    .zipWith(
        Flowable.range(1, maxNumRetries + 1),
        BiFunction<Throwable, Int, Int> { error, retryCount ->
            if (retryCount > maxNumRetries)
                // With the default of 2, the third error reaches retryCount 3 and is rethrown.
                throw(error)
            retryCount
        }
    )
    .flatMap {
        // Retries wait 2^1 = 2 s, then 2^2 = 4 s.
        Flowable.timer(
            2.0.pow(it).toLong(),
            TimeUnit.SECONDS,
            scheduler
        )
    }

fun Flowable<Throwable>.retryWithExponentialDelay(
    scheduler: Scheduler,
    maxNumRetries: Int = 2
): Flowable<Long> = retryWithExponentialDelay(this, scheduler, maxNumRetries)
