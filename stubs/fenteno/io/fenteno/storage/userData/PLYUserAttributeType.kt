// Stand-in for the paywall SDK io.fenteno (not served): the kinds of a stored user attribute.
package io.fenteno.storage.userData

enum class PLYUserAttributeType {
    STRING,
    BOOLEAN,
    INT,
    FLOAT,
    DATE,
    INSTANT,
    STRING_ARRAY,
    INT_ARRAY,
    FLOAT_ARRAY,
    BOOLEAN_ARRAY
}
