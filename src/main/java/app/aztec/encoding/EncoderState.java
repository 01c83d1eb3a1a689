/*
 * Immutable search state for a cheapest-encoding search: each step returns a new state that
 * extends the backward token chain and adds the bits it costs. advance opens or grows a pending
 * binary-shift run without emitting a token; endBinaryShift turns those pending bytes into one
 * BinaryShiftToken; latchTo and shiftTo emit mode codes; isBetterThan compares two candidates.
 */
package app.aztec.encoding;

import com.google.zxing.aztec.encoder.HighLevelEncoder;

public final class EncoderState {
  public static final EncoderState INITIAL_STATE = new EncoderState(Token.EMPTY_TOKEN, 0, 0, 0);
  public final Token token;
  public final int mode;
  public final int byteCount;
  public final int bitCount;
  public final int headerBits;

  public EncoderState(Token token, int mode, int byteCount, int bitCount) {
    this.token = token;
    this.mode = mode;
    this.byteCount = byteCount;
    this.bitCount = bitCount;
    // Header cost of the pending run: 0 bytes cost 0, 1..31 cost 10, 32..62 cost 20, and longer
    // runs cost 21.
    this.headerBits = (byteCount > 62) ? 21 : (byteCount > 31) ? 20 : (byteCount > 0) ? 10 : 0;
  }

  public final EncoderState advance(int position) {
    Token token = this.token;
    int mode = this.mode;
    int bitCount = this.bitCount;

    // From modes 4 and 2 a latch to mode 0 is emitted first; the table entry holds the bit count
    // in its high 16 bits and the code in its low 16 bits.
    if (this.mode == 4 || this.mode == 2) {
      int latch = HighLevelEncoder.b[this.mode][0];
      int bits = latch >> 16;
      token = new SimpleToken(token, latch & 65535, bits);
      bitCount += bits;
      mode = 0;
    }

    // The 1st and 32nd bytes also pay a 10-bit header, and the 63rd byte pays 1 more because the
    // header grows from 20 to 21 bits.
    int headerBits = 8;
    if (byteCount == 0 || byteCount == 31) {
      headerBits = 18;
    } else if (byteCount == 62) {
      headerBits = 9;
    }
    EncoderState state = new EncoderState(token, mode, byteCount + 1,bitCount + headerBits);

    // Once 2078 bytes are pending, the run is closed at once with the next position as its end.
    return state.byteCount == 2078 ? state.endBinaryShift(position + 1) : state;
  }

  /**
   * The bits were already counted in advance, so only the token is added: position 10 with 3
   * pending bytes gives a token over offsets 7 to 9.
   */
  public final EncoderState endBinaryShift(int state) {
    if (byteCount == 0) {
      return this;
    }
    return new EncoderState(
      new BinaryShiftToken(token, state - byteCount, byteCount),
      mode,
      0,
      this.bitCount);
  }

  public final boolean isBetterThan(EncoderState other) {
    int bits = bitCount + (HighLevelEncoder.b[mode][other.mode] >> 16);
    // Adds the cost of switching to other's mode. If this state has fewer pending bytes, it adds
    // the extra header bits other has paid. If it has more and other has some, it adds 10 for one
    // more header. Ties count as better.
    if (byteCount < other.byteCount) {
      bits += other.headerBits - headerBits;
    } else if (byteCount > other.byteCount && other.byteCount > 0) {
      bits += 10;
    }
    return bits <= other.bitCount;
  }

  public final EncoderState latchTo(int mode, int value) {
    int bitCount = this.bitCount;
    Token token = this.token;

    if (mode == this.mode) {
      // Advance without latch
    } else {
      int latch = HighLevelEncoder.b[this.mode][mode];
      token = new SimpleToken(token, latch & 65535, latch >> 16);
      bitCount += latch >> 16;
    }

    // Mode 2 codes are 4 bits wide and the others are 5. byteCount resets to 0, so a pending run
    // must be closed with endBinaryShift first or its bytes never get a token.
    int latchModeBitCount = mode == 2 ? 4 : 5;
    token = new SimpleToken(token, value, latchModeBitCount);
    return new EncoderState(token, mode,0,bitCount + latchModeBitCount);
  }

  public final EncoderState shiftTo(int mode, int value) {
    int latchModeBitCount = this.mode == 2 ? 4 : 5;
    // The shift code width comes from the current mode, and the value always takes 5 bits. The
    // state keeps its mode and also resets byteCount.
    Token token = new SimpleToken(this.token, HighLevelEncoder.d[this.mode][mode], latchModeBitCount);
    token = new SimpleToken(token, value, 5);
    return new EncoderState(token, this.mode, 0, bitCount + latchModeBitCount + 5);
  }


  @Override
  public final String toString() {
    return String.format("%s bits=%d bytes=%d", HighLevelEncoder.a[mode], bitCount, byteCount);
  }
}
