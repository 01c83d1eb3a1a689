/*
 * Holds one stream load outcome: the stream id, a success flag and a format code read by
 * DaiRequestFinisher.
 */
package com.jwplayer.ads.ima;

public final class DaiStreamRequest
{
   public final String streamId;
   public final boolean succeeded;
   public final int format;

   public DaiStreamRequest(int format, String streamId, boolean succeeded)
   {
      this.streamId = streamId;
      this.succeeded = succeeded;
      this.format = format;
   }
}
