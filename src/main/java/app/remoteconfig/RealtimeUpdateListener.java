/*
 * Realtime config listener that ignores updates; on error it sets the client's flag d under the
 * client's lock, then passes the error to the client's g.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

public final class RealtimeUpdateListener implements ConfigUpdateListener {

    public final ConfigRealtimeHttpClient realtimeClient;

    public RealtimeUpdateListener(ConfigRealtimeHttpClient realtimeClient) {
        this.realtimeClient = realtimeClient;
    }

    @Override
    public void a(ConfigUpdate configUpdate) {
    }

    @Override
    public void b(FirebaseRemoteConfigException error) {
        var client = realtimeClient;
        int[] codes = ConfigRealtimeHttpClient.s;
        // The flag is written inside the client's monitor, while g runs only after the lock is
        // released.
        synchronized (client) {
            client.d = true;
        }
        realtimeClient.g(error);
    }
}
