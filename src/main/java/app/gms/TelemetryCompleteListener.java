/*
 * When an API call's Task finishes, builds a MethodInvocation telemetry record for it. The record
 * is wrapped in a TelemetryRequest with a version, batch period and batch size, and sent as
 * message 18 on the manager's handler n. Whether anything is recorded depends on manager.c(), the
 * root telemetry configuration and, for connected clients, a per-connection configuration from
 * getTelemetryConfig. The constructor's start values supply the call's timestamp and duration.
 */
package app.gms;

import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TelemetryCompleteListener implements OnCompleteListener {
    public final int clientId;
    public final ApiKey key;
    public final GoogleApiManager manager;
    public final long startElapsed;
    /**
     * Wall-clock start time in milliseconds. A value of 0 or less turns timing off.
     */
    public final long startTime;

    public TelemetryCompleteListener(GoogleApiManager googleApiManager, int clientId, ApiKey apiKey, long startTime, long startElapsed) {
        this.manager = googleApiManager;
        this.clientId = clientId;
        this.key = apiKey;
        this.startTime = startTime;
        this.startElapsed = startElapsed;
    }

    /**
     * Returns the client's connection configuration only if it is enabled (b), it covers the given
     * id, and the zabq's l is still below e. Otherwise it returns null.
     */
    public static ConnectionTelemetryConfiguration getTelemetryConfig(zabq clientManager, BaseGmsClient client, int clientId) {
        int[] currentErrors;
        ConnectionTelemetryConfiguration config = client.getTelemetryConfiguration();
        if (config == null || !config.b) {
            return null;
        }
        boolean containsEnabledId = false;
        // For example, with d = {3, 7}, id 7 is covered and id 5 is not. With d null and f = {5},
        // id 5 is excluded and every other id is covered.
        if (config.d != null) {
            // an explicit list must contain the id
            currentErrors = config.d;
            for (int i2 : currentErrors) {
                if (i2 == clientId) {
                    containsEnabledId = true;
                    break;
                }
            }
        } else {
            // otherwise the id must not be excluded
            containsEnabledId = true;
            if (config.f != null) {
                for (int i2 : config.f) {
                    if (i2 == clientId) {
                        containsEnabledId = false;
                        break;
                    }
                }
            }
        }
        if (containsEnabledId && clientManager.l < config.e) {
            return config;
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        int statusCode;
        int errorCode;
        int version;
        int batchPeriod;
        int maxBatchSize;
        RootTelemetryConfiguration configuration2;
        // Nothing is recorded unless all of these hold: manager.c() is true, the root
        // configuration is absent or has b set, a zabq is registered for the key, and its client
        // is a BaseGmsClient.
        if (this.manager.c()) {
            configuration2 = RootTelemetryConfigManager.a().a;
            if (configuration2 == null || configuration2.b) {
                zabq manager = (zabq) this.manager.j.get(this.key);
                if (manager != null) {
                    Api.Client client = manager.b;
                    if (client instanceof BaseGmsClient) {
                        BaseGmsClient client2 = (BaseGmsClient) client;
                        long startTime = this.startTime;
                        boolean report = startTime > 0;
                        int serviceId = client2.getGCoreServiceId();
                        if (configuration2 != null) {
                            report &= configuration2.c;
                            batchPeriod = configuration2.d;
                            maxBatchSize = configuration2.e;
                            version = configuration2.a;
                            // For a client that has connection info and is not connecting, the
                            // per-connection configuration overrides timing and batch size. If
                            // none applies, the listener returns without recording anything.
                            if (client2.hasConnectionInfo() && !client2.isConnecting()) {
                                ConnectionTelemetryConfiguration config = getTelemetryConfig(manager, client2, this.clientId);
                                if (config == null) {
                                    return;
                                }
                                report = config.c && startTime > 0;
                                maxBatchSize = config.e;
                            }
                        } else {
                            // Defaults used when there is no root configuration.
                            version = 0;
                            maxBatchSize = 100;
                            batchPeriod = 5000;
                        }
                        // How the codes are chosen: task.p() gives status 0 and error 0. task.n()
                        // gives status 100 and error -1. An ApiException gives its Status code
                        // plus the ConnectionResult's error code, or -1 if there is none. Any
                        // other exception gives status 101 and error -1.
                        if (task.p()) {
                            statusCode = 0;
                            errorCode = 0;
                        } else if (task.n()) {
                            errorCode = -1;
                            statusCode = 100;
                        } else {
                            Status status;
                            Exception exception = task.k();
                            if (exception instanceof ApiException) {
                                status = ((ApiException) exception).a;
                                statusCode = status.a;
                                ConnectionResult connectionResult = status.d;
                                if (connectionResult != null) {
                                    errorCode = connectionResult.b;
                                } else {
                                    errorCode = -1;
                                }
                            } else {
                                statusCode = 101;
                                errorCode = -1;
                            }
                        }
                        long timeMillis;
                        int durationMillis = -1;
                        // Without timing, both timestamps are zeroed and the duration stays -1.
                        // With timing, the duration is the elapsed-realtime difference cast to
                        // int; for example, a start at 10000 and completion at 10250 gives 250.
                        if (report) {
                            timeMillis = System.currentTimeMillis();
                            durationMillis = (int) (SystemClock.elapsedRealtime() - this.startElapsed);
                        } else {
                            startTime = 0L;
                            timeMillis = 0L;
                        }
                        MethodInvocation methodInvocation = new MethodInvocation(this.clientId, statusCode, errorCode, startTime, timeMillis, null, null, serviceId, durationMillis);
                        TelemetryRequest request = new TelemetryRequest(methodInvocation, version, batchPeriod, maxBatchSize);
                        this.manager.n.sendMessage(this.manager.n.obtainMessage(18, request));
                    }
                }
            }
        }
    }
}
