package ch.blick.news.base.blu.validator

import android.util.Patterns

class PhoneValidator {
    /**
     * Null or blank numbers are invalid; anything else must look like a phone number.
     */
    fun isValid(phone: String?): Boolean =
        !phone.isNullOrBlank() && Patterns.PHONE.matcher(phone).matches()
}
