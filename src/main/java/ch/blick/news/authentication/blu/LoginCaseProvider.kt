/*
 * Supplies fixed login-case strings: getLoginCase and getDefaultCase return DEFAULT, and the
 * email-only and fallback getters all return EMAIL_ONLY.
 */
package ch.blick.news.authentication.blu

import ch.blick.news.base.model.PianoTemplateEvent

class LoginCaseProvider {
    
    fun getLoginCase(): String {
        return Value.DEFAULT
    }

    fun getEmailOnlyCase(): String {
        return Value.EMAIL_ONLY
    }

    fun getDefaultCase(): String {
        return Value.DEFAULT
    }

    /**
     * A null event, or an event without a login case, gives EMAIL_ONLY.
     */
    fun getLoginCaseFromEvent(event: PianoTemplateEvent?): String {
        return event?.loginCase ?: Value.EMAIL_ONLY
    }

    fun getFallbackLoginCase(): String {
        return Value.EMAIL_ONLY
    }

    fun getEmailOnlyFallbackCase(): String {
        return Value.EMAIL_ONLY
    }

    companion object {
        object Default

        object Value {
            const val EMAIL_ONLY = "email_only"
            const val DEFAULT = "default"
        }
    }
}
