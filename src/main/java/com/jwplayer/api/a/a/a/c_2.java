/*
 * IMA dynamic ad insertion configuration holding an optional ImaDaiSettings and an optional
 * DaiSessionConfig, either of which may be null. It extends AdvertisingConfig directly instead of
 * the IMA base, and it is parcelled as one JSON string from the API factory.
 */
package com.jwplayer.api.a.a.a;

import com.jwplayer.api.ads.config.DaiSessionConfig;
import android.os.Parcel;
import android.os.Parcelable;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;

public final class c_2 extends AdvertisingConfig implements Parcelable {
    public static final Creator<c_2> CREATOR = new creators.IndexedCreator(10);
    public final ImaDaiSettings b;
    public final DaiSessionConfig c;

    public c_2(a_2 builder) {
        super(builder);
        this.b = builder.b;
        this.c = builder.c;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(com.jwplayer.api.json.factory.ApiFactory.create().f(this).toString());
    }

    /**
     * This builder sets no client itself, so the JSON parser assigns AdClient.IMA_DAI to field a
     * before calling a().
     */
    public static final class a_2 extends Builder {
        public ImaDaiSettings b;
        public DaiSessionConfig c;

        @Override
        public final AdvertisingConfig a() {
            return new c_2(this);
        }
    }
}
