package app.proto;

import com.google.protobuf.Internal;

/**
 * Implements Internal.EnumLiteMap; the class body declares only the lookup method.
 */
public final class EnumLiteMapImpl implements Internal.EnumLiteMap {
  @Override
  public Internal.EnumLite findValueByNumber(int number) {
    return null;
  }
}
