/*
 * Node of a backward-linked token chain; EMPTY_TOKEN, with no previous node and zero bits, is the
 * root.
 */
package app.aztec.encoding;

import com.google.zxing.common.BitArray;

public abstract class Token {

  public final Token previous;

  public static final SimpleToken EMPTY_TOKEN = new SimpleToken(null, 0, 0);

  public Token(Token previous) {
    this.previous = previous;
  }

  public abstract void encode(BitArray bits, byte[] data);
}
