// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the screen listing the SDKs of a
// purpose; it tells its listener when their consent changed.
package com.lansano.otpublishers.headless.UI.fragment;

import androidx.fragment.app.Fragment;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.adapter.SubGroupListener;

public final class SdkListFragment extends Fragment {

    public OTConfiguration otConfiguration;

    private SubGroupListener listener;

    private OTPublishersHeadlessSDK sdk;

    public void setListener(SubGroupListener listener) {
        this.listener = listener;
    }

    public void setOTPublishersHeadlessSDK(OTPublishersHeadlessSDK sdk) {
        this.sdk = sdk;
    }
}
