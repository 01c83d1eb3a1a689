/*
 * Extends BaseHolder, with the TrackOutput as its owner. It adds a buffer built from
 * NalUnitUtil.a, a four-byte buffer, a length size, a frame counter and two flags. No code in this
 * class reads or changes them after construction.
 */
package app.parser;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.NalUnitUtil;
import androidx.media3.extractor.TrackOutput;

public final class NalUnitReader extends BaseHolder {


  public final ParsableByteArray nalStartCode = new ParsableByteArray(NalUnitUtil.a);
  public final ParsableByteArray nalLengthBuffer = new ParsableByteArray(4);
  public boolean hasDecoderConfig;
  public int nalLengthSize;

  public int frameCount;
  public boolean isKeyframe;

  public NalUnitReader(TrackOutput callBack) {
    super(callBack);
  }

}
