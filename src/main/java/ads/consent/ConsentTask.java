/*
 * Bundles the arguments of one of two deferred calls into a Runnable, so they can run later on
 * whatever thread executes it. Each constructor fills the same six Object fields with different
 * types and fixes the selector. The run method then casts the fields back according to that
 * selector, so what a field holds depends on which constructor built the instance.
 */
package ads.consent;

import android.os.Handler;

import ch.valneza.ringieradsdk.internal.controllers.AdController;
import ch.valneza.ringieradsdk.internal.controllers.AdController$initializerListener$1;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Network.e_2;
import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

public final class ConsentTask implements Runnable {
    /**
     * The response constructor sets this to 1 and the ad constructor sets it to 0; run sends any
     * value other than 0 down the response path.
     */
    public final int selector;
    public final Object target;
    public final String name;
    public final Object payload;
    public final Object callback;
    public final Object extra;
    public final Object listener;
    public ConsentTask(e_2 requestHandler, Response response, String name, OTCallback otCallback, Handler handler, OTPublishersHeadlessSDK headlessSdk) {
        this.selector = 1;
        this.target = requestHandler;
        this.payload = response;
        this.name = name;
        this.callback = otCallback;
        this.extra = handler;
        this.listener = headlessSdk;
    }

    public ConsentTask(AdController bannerAdController, String name, String payload, Map urlParams, List list, AdController$initializerListener$1 initializerListener) {
        this.selector = 0;
        this.target = bannerAdController;
        this.name = name;
        this.payload = payload;
        this.callback = urlParams;
        this.extra = list;
        this.listener = initializerListener;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                // The ad path passes the stored controller, name, payload string, parameter map,
                // list and listener back in the order the constructor received them.
                AdController$initializerListener$1.b((AdController) this.target, this.name, (String) this.payload, (Map) this.callback, (List) this.extra, (AdController$initializerListener$1) this.listener);
                return;
            default:
                OTLogger.c("NetworkRequestHandler", 4, "parsing appdata in BG thread");
                ((e_2) this.target).h((Response) this.payload, this.name, (OTCallback) this.callback, (Handler) this.extra, (OTPublishersHeadlessSDK) this.listener, true);
                return;
        }
    }
}
