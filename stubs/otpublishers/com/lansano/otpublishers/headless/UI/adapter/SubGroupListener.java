// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the listener a sub-group (SDK) list
// tells to redraw the purposes after their consent changed.
package com.lansano.otpublishers.headless.UI.adapter;

public interface SubGroupListener {

    void refreshAdapter();
}
