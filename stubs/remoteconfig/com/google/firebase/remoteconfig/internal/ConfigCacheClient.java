// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the in-memory copy of one stored
// container, read from its file on first use and written back on put.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigCacheClient {

    public final Executor a;
    public final ConfigStorageClient b;
    private Task<ConfigContainer> cachedContainerTask;

    public ConfigCacheClient(Executor executor, ConfigStorageClient storageClient) {
        this.a = executor;
        this.b = storageClient;
    }

    /** The stored container (null result when none was stored), read once and then kept. */
    public synchronized Task<ConfigContainer> b() {
        if (cachedContainerTask == null || (cachedContainerTask.isComplete() && !cachedContainerTask.isSuccessful())) {
            cachedContainerTask = Tasks.call(a, this::read);
        }
        return cachedContainerTask;
    }

    /** The stored container without waiting on the executor (null when none was stored). */
    public ConfigContainer getBlocking() {
        synchronized (this) {
            if (cachedContainerTask != null && cachedContainerTask.isSuccessful()) {
                return cachedContainerTask.getResult();
            }
        }
        try {
            return read();
        } catch (IOException unreadable) {
            return null;
        }
    }

    /** Writes the container to its file and keeps it as the cached copy. */
    public Task<ConfigContainer> put(ConfigContainer container) {
        return Tasks.call(a, () -> {
            write(container);
            synchronized (this) {
                cachedContainerTask = Tasks.forResult(container);
            }
            return container;
        });
    }

    private ConfigContainer read() throws IOException {
        synchronized (b) {
            try (FileInputStream stream = b.a.openFileInput(b.b)) {
                byte[] bytes = new byte[stream.available()];
                int length = stream.read(bytes, 0, bytes.length);
                return ConfigContainer.a(new JSONObject(new String(bytes, 0, Math.max(length, 0), StandardCharsets.UTF_8)));
            } catch (JSONException | FileNotFoundException missing) {
                return null;
            }
        }
    }

    private void write(ConfigContainer container) throws IOException {
        synchronized (b) {
            try (FileOutputStream stream = b.a.openFileOutput(b.b, 0)) {
                stream.write(container.a.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }
}
