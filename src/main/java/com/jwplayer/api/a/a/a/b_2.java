/*
 * IMA advertising configuration built from a schedule of ad breaks rather than a single tag. The
 * nested builder collects the break list c along with the inherited settings, and a() copies them
 * into a new instance. Parcelling writes the whole configuration as one JSON string from the API
 * factory.
 */
package com.jwplayer.api.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingWithSchedule;
import com.jwplayer.pub.api.media.ads.AdClient;

import java.util.List;

public final class b_2 extends com.jwplayer.api.a.a.a.a_2 implements Parcelable, AdvertisingWithSchedule {
    public static final Creator<b_2> CREATOR = new creators.IndexedCreator(9);
    public final List c;

    public b_2(a_2 builder) {
        super(builder);
        this.c = builder.c;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The flags are ignored, and nothing but this one string goes into the parcel.
        parcel.writeString(com.jwplayer.api.json.factory.ApiFactory.create().f(this).toString());
    }

    public static final class a_2 extends com.jwplayer.api.a.a.a.a_2.a_3 {
        public List c;

        public a_2() {
            // Sets the IMA client a second time, after the base builder constructor has already
            // set it.
            this.a = AdClient.IMA;
        }

        @Override
        public final AdvertisingConfig a() {
            return new b_2(this);
        }
    }
}
