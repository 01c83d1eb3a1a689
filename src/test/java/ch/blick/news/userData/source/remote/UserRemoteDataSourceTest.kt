package ch.blick.news.userData.source.remote

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.userData.source.remote.parser.UserParser
import com.google.gson.JsonObject
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import java.util.Date

class UserRemoteDataSourceTest {

    private val dataSource = UserRemoteDataSource(
        Schedulers.trampoline(), backendRetrofit("auth").create(UserRemoteService::class.java), UserParser()
    )

    @Test
    fun logsInWithTheIdTokenAndReadsTheUserFromItsMetadata() {
        val user = dataSource.login("access-token", Date(0), "test-id-token", null).blockingGet()

        assertEquals(listOf("Anna", "Muster", "anna@example.org", "plus", "auth0|user-1", false),
            listOf(user.firstName, user.lastName, user.email, user.sailthruHash, user.unhashedSub, user.isEmailOnly))
    }

    @Test
    fun failsWithoutSessionAndReadsAnEmptyUserWithoutMetadata() {
        dataSource.fetchUser().test().assertError { it is HttpException && it.code() == 401 }
        assertNull(UserParser().parseUser(JsonObject()).sub)
    }
}
