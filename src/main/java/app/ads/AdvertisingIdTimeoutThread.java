/*
 * Watchdog thread that calls zza() on an AdvertisingIdClient once a time limit passes, unless it
 * is released first. The constructor starts the thread at once. run waits on a one-count latch,
 * and a countDown within timeoutMillis makes it exit without acting. On timeout or interrupt it
 * calls zza() on the client, if the client is still reachable, and sets finished.
 */
package app.ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdvertisingIdTimeoutThread extends Thread {
    /**
     * Weak, so the waiting thread never keeps the client alive; once the client is collected, no
     * call is made.
     */
    public final WeakReference clientRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean finished;

    public AdvertisingIdTimeoutThread(AdvertisingIdClient client, long timeoutMillisLong) {
        this.clientRef = new WeakReference(client);
        this.timeoutMillis = timeoutMillisLong;
        this.latch = new CountDownLatch(1);
        this.finished = false;
        // Called last, so every field is set before run reads it.
        start();
    }

    @Override
    public final void run() {
        WeakReference weakReference = clientRef;
        try {
            if (this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
            AdvertisingIdClient client = (AdvertisingIdClient) weakReference.get();
            if (client == null) {
                return;
            }
            client.zza();
            this.finished = true;
        } catch (InterruptedException e) {
            AdvertisingIdClient client2 = (AdvertisingIdClient) weakReference.get();
            if (client2 == null) {
                return;
            }
            client2.zza();
            this.finished = true;
        }
    }
}
