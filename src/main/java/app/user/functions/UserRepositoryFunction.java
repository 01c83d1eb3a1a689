/*
 * Adapts a UserRepository into a Kotlin Function1 so its static handlers can run as callbacks. Ids
 * 0 and 1 pass a User to the persist handlers, and any other id passes a Throwable to the
 * unauthorized-resume handler, so a wrong argument type throws ClassCastException.
 */
package app.user.functions;

import ch.blick.news.userData.entity.User;
import ch.blick.news.userData.repository.UserRepository;

import kotlin.jvm.functions.Function1;

public final class UserRepositoryFunction implements Function1 {
    // Selects which repository callback this instance forwards to.
    public final int id;
    public final UserRepository target;

    public UserRepositoryFunction(UserRepository userRepository, int i) {
        this.id = i;
        this.target = userRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        UserRepository userRepository = this.target;
        switch (i) {
            case 0:
                return UserRepository.persistUserOnSuccessStatic(userRepository, (User) obj);
            case 1:
                return UserRepository.persistUserOnNextStatic(userRepository, (User) obj);
            default:
                return UserRepository.resumeOnUnauthorizedStatic(userRepository, (Throwable) obj);
        }
    }
}
