// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the screen listing the vendors.
package com.lansano.otpublishers.headless.UI.fragment;

import androidx.fragment.app.Fragment;

import com.lansano.otpublishers.headless.Internal.Event.EventList;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class VendorListFragment extends Fragment {

    private EventList eventList;

    private OTConfiguration otConfiguration;

    private OTPublishersHeadlessSDK sdk;

    public static VendorListFragment newInstance(EventList eventList, OTConfiguration otConfiguration) {
        VendorListFragment fragment = new VendorListFragment();
        fragment.eventList = eventList;
        fragment.otConfiguration = otConfiguration;
        return fragment;
    }

    public void setOTPublishersHeadlessSDK(OTPublishersHeadlessSDK sdk) {
        this.sdk = sdk;
    }
}
