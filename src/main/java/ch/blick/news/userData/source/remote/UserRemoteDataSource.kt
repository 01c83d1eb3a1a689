/*
 * Wraps the user HTTP service with three calls that fetch the current user, log in and log out,
 * each subscribed on the injected I/O scheduler. Fetch and login responses are JSON objects that
 * pass through UserParser to become a User, while logout completes with no body. Login first
 * assembles its request body from the tokens passed in.
 */
package ch.blick.news.userData.source.remote

import ch.blick.news.userData.entity.User
import ch.blick.news.userData.source.remote.parser.UserParser
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Date

class UserRemoteDataSource constructor(private val ioScheduler: Scheduler,
                                       private val userRemoteService: UserRemoteService,
                                       private val userParser: UserParser) {
    /**
     * Subscribing on ioScheduler runs the request on that scheduler rather than on the caller's
     * thread, and the parse that follows runs on the thread that emits the response.
     */
    fun fetchUser(): Single<User> {
        return userRemoteService.getUser()
                .subscribeOn(ioScheduler)
                .map(ParseUserFunction(userParser))
    }

    /**
     * refreshToken may be null, in which case the body still carries the refreshToken key, set to
     * JSON null.
     */
    fun login(accessToken: String, expiresAt: Date, idToken: String, refreshToken: String?): Single<User> {
        val jsonObject = buildLoginBody(accessToken, expiresAt, idToken, refreshToken)
        return userRemoteService.login(jsonObject)
                .subscribeOn(ioScheduler)
                .map(ParseUserAltFunction(userParser))
    }

    fun logout(): Completable {
        return userRemoteService.logout()
                .subscribeOn(ioScheduler)
    }

    private fun buildLoginBody(accessToken: String, expiresAt: Date, idToken: String, refreshToken: String?): JsonObject {
        val body = JsonObject()
        body.addProperty(Keys.ACCESS_TOKEN, accessToken)
        // Sent as the Date.toString() text, which depends on the default time zone, not as epoch
        // milliseconds.
        body.addProperty(Keys.EXPIRES_AT, expiresAt.toString())
        body.addProperty(Keys.ID_TOKEN, idToken)
        body.addProperty(Keys.NAME, Values.LOGIN)
        body.addProperty(Keys.REFRESH_TOKEN, refreshToken)
        return body
    }

    internal class ParseUserFunction constructor(private val parser: UserParser) : Function1<JsonObject, User> {
        override fun invoke(jsonObject: JsonObject): User {
            return parser.parseUser(jsonObject)
        }
    }

    internal class ParseUserAltFunction constructor(private val parser: UserParser) : Function1<JsonObject, User> {
        override fun invoke(jsonObject: JsonObject): User {
            return parser.parseUser(jsonObject)
        }
    }

    companion object {
        object Keys {
            const val ACCESS_TOKEN = "accessToken"
            const val EXPIRES_AT = "expiresIn"
            const val ID_TOKEN = "idToken"
            const val NAME = "name"
            const val REFRESH_TOKEN = "refreshToken"
        }

        object Values {
            const val LOGIN = "login"
        }
    }
}
