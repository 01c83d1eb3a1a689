// Stand-in for Prebid Mobile SDK (org.prebid:prebid-mobile-sdk), which is not served: only what the app calls.
package org.prebid.mobile.api.data;

public enum InitializationStatus {
    SUCCEEDED, SERVER_STATUS_WARNING, FAILED;

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
