/*
 * Immutable value holding the format fields that PcmSampleReader and PcmSeekMap read: channel
 * count, sample rate, bits per sample, bytes per block and extra bytes.
 */
package app.pcm;

                public final class PcmFormat
            {
                //Vars --------------------------------------------------------------------------------------------------------------------------------------------
                public final int channels;
                public final int sampleRate;
                public final int bitsPerSample;
                /**
                 * Bytes per frame; the reader rejects any value other than channels times
                 * bitsPerSample divided by 8.
                 */
                public final int blockAlign;
                public final byte [] extraData;

                //Constructor
                public PcmFormat (final int encoding, final int channels, final int sampleRate, final int blockAlignment, final int bitsPerSample, final byte [] extraData)
                {
                    super ();

                    this.channels = channels;
                    this.sampleRate = sampleRate;
                    this.bitsPerSample = bitsPerSample;
                    this.blockAlign = blockAlignment;
                    this.extraData = extraData;
                }
            }
