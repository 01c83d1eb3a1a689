// Stand-in for the Piano SDK (io.piano.android, not served): the Cxense part (DMP, page views); holds its
// configuration and the user's consent settings.
package io.piano.android.cxense;

public final class CxenseSdk {

    private static final CxenseSdk INSTANCE = new CxenseSdk();

    private final CxenseConfiguration configuration = new CxenseConfiguration();

    private CxenseSdk() {
    }

    public static CxenseSdk getInstance() {
        return INSTANCE;
    }

    public CxenseConfiguration getConfiguration() {
        return configuration;
    }
}
