/*
 * IMA advertising configuration for a single ad tag string, kept in c, alongside the optional
 * DaiSessionConfig from the shared IMA base. It is parcelled as one JSON string from the API
 * factory.
 */
package com.jwplayer.api.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.ads.AdClient;

public final class e_2 extends com.jwplayer.api.a.a.a.a_2 implements Parcelable {
    public static final Creator<e_2> CREATOR = new creators.IndexedCreator(12);
    public final String c;

    public e_2(a_2 builder) {
        super(builder);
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

    public static final class a_2 extends com.jwplayer.api.a.a.a.a_2.a_3 {
        public String c;

        public a_2() {
            this.a = AdClient.IMA;
        }

        @Override
        public final AdvertisingConfig a() {
            // Copies the tag and the inherited builder fields into the new instance, and a null
            // tag stays null.
            return new e_2(this);
        }
    }
}
