package app.aztec.encoding;

import com.google.zxing.common.BitArray;

/**
 * Fixed-width code token: encode appends the low bitCount bits of value, and toString shows them
 * in binary with leading zeros.
 */
public final class SimpleToken extends Token {
  public final short value;
  public final short bitCount;

  public SimpleToken(Token previous, int value, int bitCount) {
    super(previous);
    this.value = (short) value;
    this.bitCount = (short) bitCount;
  }

  @Override
  public final void encode(BitArray bits, byte[] data) {
    bits.appendBits(value, bitCount);
  }

  @Override
  public final String toString() {
    // A sentinel bit above the value keeps the leading zeros, and substring(1) drops it, so value
    // 5 in 5 bits prints as <00101>.
    int value = this.value & ((1 << bitCount) - 1);
    value |= 1 << bitCount;
    return '<' + Integer.toBinaryString(value | (1 << bitCount)).substring(1) + '>';
  }
}
