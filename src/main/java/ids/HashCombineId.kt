package ids

/**
 * One id for a pair of ids, e.g. a topic shown under a competition: the same pair always gives
 * the same id, and the order of the two matters.
 */
fun hashCombineId(first: String, second: String): String =
    (31 * first.hashCode() + second.hashCode()).toString()
