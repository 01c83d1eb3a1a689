/*
 * Reports ad events for dynamically inserted streams, tagging each payload with the client
 * "IMA_DAI" and classifying each ad pod as pre, mid or post roll.
 */
package com.jwplayer.ads.ima;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.jwplayer.ads.AdEventReporter;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.longtailvideo.jwplayer.adevents.AdEventListener;

import java.util.Locale;
import java.util.Map;

public final class DaiAdPositioner
      extends AdEventReporter
{
   public boolean finished;
   public boolean clickedThrough;
   public boolean started;

   @Override
   public final String buildEventJson(Ad ad, Map map)
   {
      // The client value is set before delegating, so the inherited builder sees the DAI client.
      client = "IMA_DAI";
      return super.buildEventJson(ad, map);
   }

   @Override
   public final String getAdPosition(AdPodInfo adPodInfo)
   {
      double timeOffset = adPodInfo.getTimeOffset();
      // An offset of zero means pre roll. Otherwise the offset is in seconds while getDurationMs
      // is in milliseconds, hence the division by 1000. Example: offset 590 plus max duration 30
      // against 600000 ms gives 620 >= 600, so post roll. An offset of -1 is also post roll, and
      // anything else is mid roll.
      if (timeOffset == 0.0d)
      {
         return AdPosition.PRE.toString().toLowerCase(Locale.US);
      } else if (adPodInfo.getMaxDuration() + timeOffset >= this.progress.getDurationMs() / 1000.0 || timeOffset == -1.0d)
      {
         return AdPosition.POST.toString().toLowerCase(Locale.US);
      } else
      {
         return AdPosition.MID.toString().toLowerCase(Locale.US);
      }
   }

   public DaiAdPositioner(AdEventListener listener)
   {
      super(listener);
   }
}
