// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): parameter values of one
// namespace. Defaults and activated values are stored in files and read back; a fetch completes with no new values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    private final ConfigCacheClient fetchedConfigsCache;
    private final ConfigCacheClient activatedConfigsCache;
    private final ConfigCacheClient defaultConfigsCache;
    private final ConfigFetchHandler fetchHandler;
    private final Executor executor;
    private volatile int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;

    FirebaseRemoteConfig(ConfigCacheClient fetchedConfigsCache, ConfigCacheClient activatedConfigsCache,
            ConfigCacheClient defaultConfigsCache, ConfigFetchHandler fetchHandler, Executor executor) {
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.activatedConfigsCache = activatedConfigsCache;
        this.defaultConfigsCache = defaultConfigsCache;
        this.fetchHandler = fetchHandler;
        this.executor = executor;
    }

    /** Stores the defaults (values as strings), replacing those stored before. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        try {
            JSONObject configs = new JSONObject();
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                configs.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return defaultConfigsCache.put(ConfigContainer.of(configs, 0L)).onSuccessTask(executor, container -> Tasks.forResult(null));
        } catch (JSONException exception) {
            return Tasks.forException(exception);
        }
    }

    public Task<Void> fetch() {
        return fetchHandler.b(null, 0L, java.util.Collections.emptyMap()).onSuccessTask(executor, response -> {
            lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
            return Tasks.forResult(null);
        });
    }

    /** Makes the last fetched values the active ones; true when they changed. */
    public Task<Boolean> activate() {
        return fetchedConfigsCache.b().onSuccessTask(executor, fetched -> {
            ConfigContainer activated = activatedConfigsCache.getBlocking();
            if (fetched == null || (activated != null && activated.a.toString().equals(fetched.a.toString()))) {
                return Tasks.forResult(false);
            }
            return activatedConfigsCache.put(fetched).onSuccessTask(executor, container -> Tasks.forResult(true));
        });
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(executor, ignored -> activate());
    }

    public String getString(String key) {
        String value = getValue(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        return value != null ? ConfigGetParameterHandler.e.matcher(value).matches() : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        try {
            String value = getValue(key);
            return value != null ? Long.parseLong(value) : DEFAULT_VALUE_FOR_LONG;
        } catch (NumberFormatException notALong) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        try {
            String value = getValue(key);
            return value != null ? Double.parseDouble(value) : DEFAULT_VALUE_FOR_DOUBLE;
        } catch (NumberFormatException notADouble) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return () -> lastFetchStatus;
    }

    /** Every key with a default or activated value; activated values win. */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        addAll(all, defaultConfigsCache, VALUE_SOURCE_DEFAULT);
        addAll(all, activatedConfigsCache, VALUE_SOURCE_REMOTE);
        return all;
    }

    private static void addAll(Map<String, FirebaseRemoteConfigValue> all, ConfigCacheClient cache, int source) {
        ConfigContainer container = cache.getBlocking();
        JSONObject configs = container != null ? container.getConfigs() : null;
        if (configs == null) {
            return;
        }
        for (java.util.Iterator<String> keys = configs.keys(); keys.hasNext(); ) {
            String key = keys.next();
            all.put(key, new Value(configs.optString(key), source));
        }
    }

    private static final class Value implements FirebaseRemoteConfigValue {

        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public long asLong() {
            return Long.parseLong(value);
        }

        @Override
        public double asDouble() {
            return Double.parseDouble(value);
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            return ConfigGetParameterHandler.e.matcher(value).matches();
        }

        @Override
        public int getSource() {
            return source;
        }
    }

    /** The activated value, else the default, else null. */
    private String getValue(String key) {
        for (ConfigCacheClient cache : new ConfigCacheClient[] {activatedConfigsCache, defaultConfigsCache}) {
            ConfigContainer container = cache.getBlocking();
            JSONObject configs = container != null ? container.getConfigs() : null;
            if (configs != null && configs.has(key)) {
                return configs.optString(key);
            }
        }
        return null;
    }
}
