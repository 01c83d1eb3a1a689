// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): fetches. There is no backend
// here: every fetch completes with "no new values", so the stored values stay as they are.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ConfigFetchHandler {

    /** Back-off steps in minutes after throttled fetches. */
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    public final Executor c;
    /** The cache that fetched values are written to before activation. */
    public final ConfigCacheClient e;

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedConfigsCache) {
        this.c = executor;
        this.e = fetchedConfigsCache;
    }

    public enum FetchType {
        BASE,
        REALTIME
    }

    public static final class FetchResponse {
        public static final int BACKEND_UPDATES_FETCHED = 0;
        public static final int BACKEND_HAS_NO_UPDATES = 1;

        /** The status, one of the constants above. */
        public final int a;
        /** The fetched values; null unless the status is BACKEND_UPDATES_FETCHED. */
        public final ConfigContainer b;

        public FetchResponse(int status, ConfigContainer fetchedConfigs) {
            this.a = status;
            this.b = fetchedConfigs;
        }
    }

    /** One fetch from the backend; with none here the answer is always "no updates". */
    public FetchResponse a(String installationId, String installationAuthToken, Date fetchTime,
            Map<String, String> customHeaders) throws FirebaseRemoteConfigException {
        return new FetchResponse(FetchResponse.BACKEND_HAS_NO_UPDATES, null);
    }

    public Task<FetchResponse> b(Task<?> cachedFetchConfigsTask, long minimumFetchIntervalInSeconds,
            Map<String, String> customHeaders) {
        return Tasks.call(c, () -> a(null, null, new Date(), customHeaders));
    }

    public Task<FetchResponse> c(FetchType fetchType, int fetchAttemptNumber) {
        return b(null, 0L, Collections.emptyMap());
    }
}
