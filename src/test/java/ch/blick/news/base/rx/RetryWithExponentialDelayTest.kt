package ch.blick.news.base.rx

import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.util.concurrent.TimeUnit

class RetryWithExponentialDelayTest {

    @Test
    fun retriesTwiceAfterTwoAndFourSecondsThenFails() {
        val scheduler = TestScheduler()
        var calls = 0
        val observer = Single.fromCallable<Int> { calls++; throw IOException() }
            .retryWhen { retryWithExponentialDelay(it, scheduler) }
            .test()

        assertEquals(1, calls)
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS)
        assertEquals(2, calls)
        scheduler.advanceTimeBy(3, TimeUnit.SECONDS)
        assertEquals(2, calls)
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(3, calls)
        observer.assertError(IOException::class.java)
    }
}
