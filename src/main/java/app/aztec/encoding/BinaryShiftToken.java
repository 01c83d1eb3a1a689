/*
 * Writes one run of raw input bytes as a binary shift. The run gets a 5-bit 31 code and a length
 * header, then each byte in 8 bits, read from the shared data array at offset for length bytes.
 */
package app.aztec.encoding;

import com.google.zxing.common.BitArray;

public final class BinaryShiftToken extends Token {
  public final int offset;
  public final int length;

  public BinaryShiftToken(Token previous, int offset, int length) {
    super(previous);
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final void encode(BitArray bits, byte[] data) {
    for (int index = 0; index < length; index++) {
      // A shift header precedes the first byte, and for runs of 32..62 bytes also the 32nd byte
      if (index == 0 || (index == 31 && length <= 62)) {
        bits.appendBits(31, 5);
        if (length > 62) {
          bits.appendBits(length - 31, 16);
        } else if (index == 0) {
          bits.appendBits(Math.min(length, 31), 5);
        } else {
          bits.appendBits(length - 31, 5);
        }
      }
      bits.appendBits(data[offset + index], 8);
    }
  }

  @Override
  public final String toString() {
    // Prints the inclusive byte range, so offset 7 with length 3 gives <7::9>.
    return "<" + offset + "::" + (offset + length - 1) + '>';
  }
}
