// Stand-in for the Piano SDK (io.piano.android, not served): which uses of data the user allowed.
package io.piano.android.cxense;

public final class ConsentSettings {

    private boolean consentRequired;
    private boolean pvAllowed;
    private boolean segmentAllowed;
    private boolean recsAllowed;
    private boolean adAllowed;

    public ConsentSettings consentRequired(boolean consentRequired) {
        this.consentRequired = consentRequired;
        return this;
    }

    public ConsentSettings pvAllowed(boolean pvAllowed) {
        this.pvAllowed = pvAllowed;
        return this;
    }

    public ConsentSettings segmentAllowed(boolean segmentAllowed) {
        this.segmentAllowed = segmentAllowed;
        return this;
    }

    public ConsentSettings recsAllowed(boolean recsAllowed) {
        this.recsAllowed = recsAllowed;
        return this;
    }

    public ConsentSettings adAllowed(boolean adAllowed) {
        this.adAllowed = adAllowed;
        return this;
    }

    public boolean isConsentRequired() {
        return consentRequired;
    }

    public boolean isPvAllowed() {
        return pvAllowed;
    }

    public boolean isSegmentAllowed() {
        return segmentAllowed;
    }

    public boolean isRecsAllowed() {
        return recsAllowed;
    }

    public boolean isAdAllowed() {
        return adAllowed;
    }
}
