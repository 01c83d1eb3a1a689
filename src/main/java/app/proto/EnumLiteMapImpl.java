package app.proto;

import com.google.protobuf.Internal;

/**
 * Implements Internal.EnumLiteMap; the class body declares no members.
 */
public final class EnumLiteMapImpl implements Internal.EnumLiteMap {
}
