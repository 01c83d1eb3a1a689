/*
 * Holds a pair of numbers from two kinds of parsing: an 8-byte chunk header peeked from a media
 * input, and a decimal integer read from part of a string. For headers id is the chunk type and
 * size the chunk length; for decimals size is the value and id the index just after its last
 * digit.
 */
package app.pcm;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import com.google.android.gms.internal.ads.zzaby;
import com.google.android.gms.internal.ads.zzacl;
import com.google.android.gms.internal.ads.zzek;

import java.io.IOException;

                public final class ChunkHeader
            {
                //Vars --------------------------------------------------------------------------------------------------------------------------------------------
                public final long size;
                public final int id;

                //Constructor -------------------------------------------------------------------------------------------------------------------------------------
                public ChunkHeader (final int id, final long size)
                {
                    super ();

                    this.size = size;
                    this.id = id;
                }

                // Used by parseDecimal: size holds the parsed value, id the index after its last digit.
                public ChunkHeader (final long size, final int id)
                {
                    super ();

                    this.size = size;
                    this.id = id;
                }

                //Public Methods  ---------------------------------------------------------------------------------------------------------------------------------
                public static ChunkHeader peekHeader (final ExtractorInput input, final ParsableByteArray scratch) throws IOException
                {
                    // peekFully fills 8 bytes without advancing the read position, so the caller
                    // still decides whether to read or skip the chunk.
                    input.peekFully(scratch.a, 0, 8);
                    scratch.G(0);
                    int chunkType = scratch.g();
                    long chunkSize = scratch.l();
                    // The (int, long) argument order selects the (id, size) constructor; the other
                    // constructor takes (long, int), so swapping argument types swaps the fields
                    // without a compile error.
                    return new ChunkHeader (chunkType, chunkSize);
                }

                public static ChunkHeader peekHeaderFrom (final zzacl input, final zzek scratch) throws IOException
                {
                    ((zzaby) (input)).c(scratch.a, 0, 8, false);

                    scratch.i(0);
                    final int chunkType = scratch.p();
                    final long chunkSize = scratch.A();
                    return new ChunkHeader (chunkType, chunkSize);
                }

                public static ChunkHeader parseDecimal(final int start, final int end, final String text)
                {
                    int index = start;

                    // An empty or reversed range returns null instead of parsing.
                    if (start >= end)
                        return null;

                    int ch = text.charAt(index);

                    if (ch < '0' || ch > '9')
                        return null; //Not a Decimal String

                    long result = 0;
                    while (true)
                    {
                        // Example: "42ab" from 0 to 4 builds 4, then 42, stops at 'a' and returns
                        // size 42, id 2. Leading zeros are accepted, so "007" gives 7.
                        result = (result * 10) + (ch - '0');

                        // Checked after every digit, so result stays at most 2147483647 before the
                        // next multiply and the long cannot overflow; "2147483648" returns null.
                        if (result > Integer.MAX_VALUE)
                            return null; // Out of int range
                        index++;

                        if (index < end)
                        {
                            ch = text.charAt(index);

                            if (ch < '0' || ch > '9')
                                return new ChunkHeader (result, index); //Digits end here
                        }
                        else
                            return new ChunkHeader (result, index);
                    }
                }
            }
