// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): a UI event of its screens (its type
// code, the purpose and the consent status it concerns).
package com.lansano.otpublishers.headless.Internal.Event;

public final class ConsentEvent {

    public final int eventType;

    public String purposeId;

    public int consentStatus;

    public ConsentEvent(int eventType) {
        this.eventType = eventType;
    }
}
