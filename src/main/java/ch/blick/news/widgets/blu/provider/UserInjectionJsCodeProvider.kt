/*
 * Produces a JavaScript snippet that builds a user object and sends it with window.postMessage to
 * any origin. loggedIn is always true.
 */
package ch.blick.news.widgets.blu.provider

import ch.blick.news.userData.entity.User

class UserInjectionJsCodeProvider {
    /**
     * Text fields go through toJsString, so a null becomes the text "null". Backslashes are
     * escaped before quotes and newlines so the added backslashes are not doubled. isEmailOnly is
     * inserted unquoted as a boolean literal.
     */
    fun buildInjectionScript(user: User): String =
        """
             var userData = {
                  user: {
                    first_name: "${user.firstName.toJsString()}",
                    last_name: "${user.lastName.toJsString()}",
                    gender: "${user.gender.toJsString()}",
                    city: "${user.city.toJsString()}",
                    zip_code:"${user.zipCode.toJsString()}",
                    birth_year: "${user.birthYear.toJsString()}",
                    initials: "${user.initials.toJsString()}",
                    lang: "${user.lang.toJsString()}",
                    email_only: ${user.isEmailOnly},
                    email: "${user.email.toJsString()}",
                    s: "${user.sailthruHash.toJsString()}",
                    sub: "${user.sub.toJsString()}",
                    loggedIn: true
                  }
             };

            window.postMessage(userData, '*');
            """.trimIndent()

    // Escapes a value for use inside a double-quoted JavaScript string literal.
    private fun Any?.toJsString(): String =
        toString()
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
}
