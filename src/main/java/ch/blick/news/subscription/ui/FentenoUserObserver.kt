/*
 * Mirrors the app's user into Fenteno: once observeUser runs with the feature enabled, each user
 * emission either logs Fenteno in with the user's sub or logs it out when no user is present.
 */
package ch.blick.news.subscription.ui

import android.annotation.SuppressLint
import ch.blick.news.base.util.Optional
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.userData.UserData
import ch.blick.news.userData.entity.User
import io.fenteno.ext.Fenteno
import timber.log.Timber

class FentenoUserObserver(private val userRepository: UserData.Repository) {
    @SuppressLint("CheckResult")
    fun observeUser() {
        if (SubscriptionDomainConfiguration.isEnabled) {
            // The returned disposable is dropped, so this stream runs for as long as the
            // repository's observable keeps emitting.
            userRepository.observeUser()
                .subscribe(this::handleUserUpdate, Timber::e)
        } else {
            Timber.d("Can not start observe user because subscription feature is DISABLED")
        }
    }

    private fun handleUserUpdate(userOptional: Optional<User>) {
        val user = userOptional.value
        if (user != null) {
            // A null or blank sub triggers neither login nor logout and only logs an error, so any
            // earlier Fenteno login stays in place.
            user.sub
                ?.takeIf { it.isNotBlank() }
                ?.let { loginUser(it) }
                ?: Timber.e("Can not set userId for Fenteno because it is NULL")
        } else {
            Fenteno.userLogout()
        }
    }

    private fun loginUser(userId: String) {
        Fenteno.userLogin(userId)
    }
}
