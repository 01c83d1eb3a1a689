// Stand-in for the Piano SDK (io.piano.android, not served): the Cxense configuration.
package io.piano.android.cxense;

public final class CxenseConfiguration {

    private final ConsentSettings consentSettings = new ConsentSettings();
    private CredentialsProvider credentialsProvider;

    public ConsentSettings getConsentSettings() {
        return consentSettings;
    }

    public CredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    public void setCredentialsProvider(CredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }
}
