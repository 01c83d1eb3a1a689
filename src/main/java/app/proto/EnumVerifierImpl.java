/*
 * Internal.EnumVerifier implementation exposed through the single shared INSTANCE; the class body
 * adds no methods of its own.
 */
package app.proto;

import com.google.protobuf.Internal;

public final class EnumVerifierImpl implements Internal.EnumVerifier {
    public static final EnumVerifierImpl INSTANCE = new EnumVerifierImpl();

}
