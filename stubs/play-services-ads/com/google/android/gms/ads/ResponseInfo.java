// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads public API), which is not served: only what the app calls.
package com.google.android.gms.ads;

/** Describes the response to an ad request; requests here get none. */
public class ResponseInfo {
    public String getResponseId() {
        return null;
    }

    @Override
    public String toString() {
        return "{ Response ID: null }";
    }
}
