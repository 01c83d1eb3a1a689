package ch.blick.news.subscription.data.checker

import android.app.Application
import android.net.ConnectivityManager
import ch.blick.news.backend.MemoryCookieJar
import ch.blick.news.backend.backendRetrofit
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.networking.NetworkReachabilityProvider
import ch.blick.news.subscription.data.checker.service.SubscriptionService
import ch.blick.news.subscription.data.checker.subscription.parser.SubscriptionParser
import ch.blick.news.subscription.data.checker.subscription.source.SubscriptionRemoteDataSource
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.dto.mapper.UserDtoMapper
import ch.blick.news.userData.repository.UserRepository
import ch.blick.news.userData.source.local.UserLocalDataSource
import ch.blick.news.userData.source.remote.UserRemoteDataSource
import ch.blick.news.userData.source.remote.UserRemoteService
import ch.blick.news.userData.source.remote.parser.UserParser
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionRepositoryImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private val jar = MemoryCookieJar()

    private val userRepository = UserRepository(
        UserLocalDataSource(context, Gson(), UserDtoMapper()),
        UserRemoteDataSource(Schedulers.trampoline(), backendRetrofit("auth", OkHttpClient.Builder().cookieJar(jar)).create(UserRemoteService::class.java), UserParser())
    )

    // As the subscription data module builds it; the purchase side is the paywall stand-in (io.fenteno).
    private val repository = SubscriptionRepositoryImpl(
        NetworkReachabilityProvider(context.getSystemService(ConnectivityManager::class.java)!!),
        SubscriptionRemoteDataSource(
            Schedulers.trampoline(), SubscriptionParser(DateParser()),
            backendRetrofit("subs", OkHttpClient.Builder().cookieJar(jar)).create(SubscriptionService::class.java)
        ),
        userRepository
    )

    @Test
    fun keepsALoggedOutReaderWithoutAccessAndAsksForLoginBeforeAPurchase() {
        repository.refreshSubscription().blockingAwait()

        assertFalse(repository.hasActiveSubscription())
        assertTrue(repository.authenticationRequired())
        repository.restorePurchases().test().assertError(SubscriptionRepository.EmptyPurchasedSubscriptionsError::class.java)
    }

    @Test
    fun givesAccessToALoggedInReaderWithAnActiveSubscription() {
        userRepository.login("access-token", Date(0), "test-id-token", null).blockingGet()
        repository.refreshSubscription().blockingAwait()

        assertFalse(repository.authenticationRequired())
        assertTrue(repository.hasActiveSubscription())
        assertEquals("plus", repository.getCurrentSubscription()?.resourceId)
    }
}
