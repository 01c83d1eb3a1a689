/*
 * Holds one parse buffer that the caption controller refills on every WebVTT parse.
 */
package com.jwplayer.ui.captions;

import androidx.media3.common.util.ParsableByteArray;

public final class VttBufferHolder {

    public final ParsableByteArray buffer = new ParsableByteArray();

}
