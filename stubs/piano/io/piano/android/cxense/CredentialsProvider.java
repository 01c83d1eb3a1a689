// Stand-in for the Piano SDK (io.piano.android, not served): what the Cxense part signs in with.
package io.piano.android.cxense;

public interface CredentialsProvider {

    String getApiKey();

    String getUsername();

    String getDmpPushPersistentId();
}
