/*
 * Names for payload map keys. Each constant's value, not its name, is the key string used, so
 * ALLOY_CANONICAL_ID gives "canonical_id".
 */
package ch.valneza.ringieradsdk.internal.utils.audienzz

public enum class AudienzzMapKey(
    public val value: String
) {
    CTX_SEGMENT(value = "ctx_segment"),
    CTX_READY(value = "ctx_ready"),
    CTX(value = "ctx"),
    ALLOY_CTX_READY(value = "alloy_ctx_ready"),
    ALLOY_IAB(value = "alloy_iab"),
    ALLOY_TOPICS(value = "alloy_topics"),
    ALLOY_CANONICAL_ID(value = "canonical_id"),
    ALLOY_ATTRIBUTION(value = "attribution"),
    ALLOY_IS_BRANDSAFE(value = "is_brandsafe")
}
