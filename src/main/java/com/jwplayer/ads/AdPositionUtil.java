/*
 * Maps an ad break's offset to an AdPosition: null or empty gives UNKNOWN, exactly "pre" gives
 * PRE, exactly "post" gives POST, and any other text, e.g. "10%", gives MID.
 */
package com.jwplayer.ads;

import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.AdPosition;

public final class AdPositionUtil {
    public static AdPosition toAdPosition(AdBreak adBreak) {
        if (adBreak.getOffset() == null || adBreak.getOffset().isEmpty()) {
            return AdPosition.UNKNOWN;
        } else {
            return adBreak.getOffset().equals("pre") ? AdPosition.PRE :
                    (adBreak.getOffset().equals("post") ? AdPosition.POST :
                            AdPosition.MID);
        }
    }
}
