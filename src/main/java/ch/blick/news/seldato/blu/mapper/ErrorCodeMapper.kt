/*
 * Sorts numeric player error codes into VideoError categories. mapError first looks for an exact
 * match in the specific lists, then for a three-digit prefix match in the generic lists, and
 * otherwise falls back to DefaultError. Each result keeps the original code. The mapper holds no
 * state, so one instance can serve any number of calls.
 */
package ch.blick.news.seldato.blu.mapper

import ch.blick.news.seldato.model.DefaultError
import ch.blick.news.seldato.model.GeolocationError
import ch.blick.news.seldato.model.LoadingNonRecoverableError
import ch.blick.news.seldato.model.LoadingRecoverableError
import ch.blick.news.seldato.model.NetworkNonRecoverableError
import ch.blick.news.seldato.model.NetworkRecoverableError
import ch.blick.news.seldato.model.PlayingError
import ch.blick.news.seldato.model.VideoError

class ErrorCodeMapper {
    companion object ErrorCodes {
        // They represent groups of errors with first 3 digits in common and
        // always they are 3 digits
        object Generic {
            /**
             * A code is only looked up in these lists when no specific list holds it exactly.
             */
            val loadingNonRecoverableCodes = listOf("100", "102", "202", "232")

            val loadingRecoverableCodes = listOf("101", "104", "200", "203", "204", "234", "249", "340")

            val networkNonRecoverableCodes = listOf("233", "241")

            val networkRecoverableCodes = listOf("220", "221", "224", "230", "235", "239", "240", "271")

            val playingErrorCodes = listOf("242", "244", "246", "274")
        }
        object Specific {
            // Full error codes; they are checked before the generic prefixes and overrule them
            val geolocationCodes = listOf("232403", "271403")

            val loadingNonRecoverableCodes = listOf(
                "233000",
                "270000",
                "270102",
                "271010",
                "271020"
            )

            val loadingRecoverableCodes = listOf(
                // 1xx
                "100000",
                "100001",
                "102000",
                "102001",
                // 2xx
                "202000",
                "202001",
                // 24x
                "246005",
                "246007"
            )

            val networkRecoverableCodes = listOf(
                // 23x
                "232000",
                "232001",
                "232002",
                "233001",
                "233005",
                "241000",
                "241001",
                "270001",
            )

            val playingErrorCodes = listOf(
                // 224
                "224002",
                "224003",
                "224005",
                // 270
                "270100",
                "270101",
            )
        }
    }

    /**
     * Matching works on the decimal string, so 232005 starts with 232 and becomes
     * LoadingNonRecoverableError. All prefixes have three digits and none appears twice across the
     * lists, so at most one can match, and the order of the groups does not change the result.
     * Some codes give null: those with no listed prefix, such as 270500, negative codes whose
     * string starts with a minus sign, and codes shorter than three digits.
     */
    private fun mapGenericError(code: Int): VideoError? {
        val codeString = code.toString()
        val errorCodes = ErrorCodes.Generic
        errorCodes.loadingNonRecoverableCodes.forEach { errorCodeString ->
            if (codeString.startsWith(errorCodeString)) return LoadingNonRecoverableError(code)
        }
        errorCodes.loadingRecoverableCodes.forEach { errorCodeString ->
            if (codeString.startsWith(errorCodeString)) return LoadingRecoverableError(code)
        }
        errorCodes.networkNonRecoverableCodes.forEach { errorCodeString ->
            if (codeString.startsWith(errorCodeString)) return NetworkNonRecoverableError(code)
        }
        errorCodes.networkRecoverableCodes.forEach { errorCodeString ->
            if (codeString.startsWith(errorCodeString)) return NetworkRecoverableError(code)
        }
        errorCodes.playingErrorCodes.forEach { errorCodeString ->
            if (codeString.startsWith(errorCodeString)) return PlayingError(code)
        }
        return null
    }

    /**
     * This uses exact string equality. No code appears in more than one specific list, so the
     * order of the checks does not change the result. Codes absent from every list give null,
     * which lets the generic lookup run.
     */
    private fun mapSpecificError(code: Int): VideoError? {
        val codeString = code.toString()
        val errorCodes = ErrorCodes.Specific
        // For example, 271403 is caught here as GeolocationError, although its generic prefix 271
        // would give NetworkRecoverableError.
        if (errorCodes.geolocationCodes.contains(codeString)) return GeolocationError(code)
        if (errorCodes.loadingNonRecoverableCodes.contains(codeString)) return LoadingNonRecoverableError(code)
        if (errorCodes.loadingRecoverableCodes.contains(codeString)) return LoadingRecoverableError(code)
        if (errorCodes.networkRecoverableCodes.contains(codeString)) return NetworkRecoverableError(code)
        if (errorCodes.playingErrorCodes.contains(codeString)) return PlayingError(code)
        return null
    }

    /**
     * Checking specific codes first lets 246005 become LoadingRecoverableError instead of the
     * PlayingError its prefix 246 implies. A code matching neither kind of list, such as 247000,
     * becomes DefaultError.
     */
    fun mapError(errorCode: Int): VideoError = mapSpecificError(errorCode) ?: mapGenericError(errorCode) ?: DefaultError(errorCode)
}
