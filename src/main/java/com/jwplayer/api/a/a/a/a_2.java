/*
 * Abstract base for the IMA advertising configurations that carry an optional DaiSessionConfig.
 * Its builder presets field a to AdClient.IMA, so every subclass builder starts with the IMA
 * client.
 */
package com.jwplayer.api.a.a.a;

import com.jwplayer.api.ads.config.DaiSessionConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.ads.AdClient;

public abstract class a_2 extends AdvertisingConfig {
    public final DaiSessionConfig b;

    public a_2(a_3 builder) {
        super(builder);
        this.b = builder.b;
    }

    public static abstract class a_3 extends Builder {
        public DaiSessionConfig b;

        public a_3() {
            this.a = AdClient.IMA;
        }
    }
}
