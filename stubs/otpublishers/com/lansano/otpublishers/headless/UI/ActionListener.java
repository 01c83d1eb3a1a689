// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the listener its screens tell of a
// dialog action (the event type: 1 = close, 3 = vendor list, a key code for the back key).
package com.lansano.otpublishers.headless.UI;

public interface ActionListener {

    void onDialogAction(int eventType);
}
