/*
 * Runs one of seven two-argument tasks chosen by kind, casting first and second to the types that
 * case expects. Cases 0 to 4 pass both arguments to static helpers and return their result. Case 5
 * queues an intent on a ServiceStarter, resolves and caches the class name of the app's messaging
 * service, starts that service and returns an Integer status code. The default case writes a
 * Remote Config container as UTF-8 JSON to the storage client's file under the client's lock and
 * returns null, and TaskCallable case 20 reads that file back under the same lock.
 */
package app.tasks2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import bh.s_2;

import ch.blick.news.news.article.data.ArticlePage;
import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController;
import ch.blick.news.news.blu.usecase.ActivateAdContextUseCase;
import ch.blick.news.news.blu.usecase.UpdatePublisherProviderIdUseCase;
import ch.blick.news.news.subscription.pelneto.domain.ArticleConsumeSharingCodeUseCase;
import ch.blick.news.topicData.subscription.TopicSubscriptionRepositoryImpl;
import ch.blick.news.widgets.domain.entity.sport.SportEntityScheduleModel;

import com.google.firebase.messaging.ServiceStarter;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.ringpublishing.tracking.data.TrackingIdentifier;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Callable taking two arguments; {@code kind} selects which task is run.
 */
public final class ActionCallable implements Callable {
    /**
     * Values 0 to 5 have their own cases; anything else runs the config file write in the default
     * branch.
     */
    public final int kind;
    /**
     * Cast per case; in case 4 first is the ArticlePage and second the use case, the reverse of
     * cases 0 to 3 where first is the receiver.
     */
    public final Object first;
    public final Object second;

    public ActionCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The declared checked exceptions from the sharing-code check and the file write propagate out
     * of call to whoever runs this callable.
     */
    @Override
    public final Object call() throws ArticleConsumeSharingCodeUseCase.ArticleIdIsMissingException,
            ArticleConsumeSharingCodeUseCase.GiftLinkIsAlreadyConsumedException, IOException {
        int code = this.kind;

        Object obj = this.first;

        switch (code){
            case 0:
                return ActivateAdContextUseCase.activateWithPath(
                        (ActivateAdContextUseCase)obj,
                  (String) this.second
                );

            case 1:
                return UpdatePublisherProviderIdUseCase.updateWithIdentifier(
                        (UpdatePublisherProviderIdUseCase)obj,
                  (TrackingIdentifier) this.second
                );

            case 2:
                return SportEntityScheduleController.scheduleForCompetition(
                        (SportEntityScheduleController)obj,
                  (SportEntityScheduleModel.Entity.Competition) this.second
                );

            case 3:
                return TopicSubscriptionRepositoryImpl.getSubscriptionOptionalStatic(
                        (TopicSubscriptionRepositoryImpl)obj,
                  (String) this.second
                );

            case 4:
                return ArticleConsumeSharingCodeUseCase.checkConsumable(
                        (ArticlePage)obj,
                  (ArticleConsumeSharingCodeUseCase) this.second
                );

            case 5:
                Context context = (Context) obj;
                Intent intent =(Intent) this.second;
                ServiceStarter starter = ServiceStarter.a();

                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service");
                }

                // The original intent is put on queue d; the service is started with
                // serviceIntent, a new intent that carries nothing from it.
                starter.d.offer(intent);

                Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                // Setting the package limits resolution to services declared by this app.
                serviceIntent.setPackage(context.getPackageName());

                // Resolve (and cache) the class name of the app's messaging service.
                String serviceClass;
            FailGetService:
                {
                    // Resolution runs under the starter's lock and saves a found name in a, so
                    // later calls reuse it; a failed lookup leaves a null, so the next call
                    // queries the package manager again.
                    synchronized (starter) {
                        serviceClass = starter.a;
                        if (serviceClass != null) {
                            break FailGetService;
                        }

                        ResolveInfo ri = context.getPackageManager().resolveService(serviceIntent, 0);
                        if (ri != null) {
                            ServiceInfo si = ri.serviceInfo;
                            if (si != null) {
                                if (context.getPackageName().equals(si.packageName) && si.name != null) {
                                    // A name starting with a dot is relative and gets the package
                                    // name prefixed, e.g. package com.example and name .Svc become
                                    // com.example.Svc.
                                    if (si.name.startsWith(".")) {
                                        String serviceName = String.valueOf(si.name);
                                        starter.a = serviceName.length() != 0 ?
                                                context.getPackageName().concat(serviceName)
                                                : new String(context.getPackageName());
                                    } else {
                                        starter.a = si.name;
                                    }
                                    serviceClass = starter.a;
                                    break FailGetService;
                                }

                                // The service resolved to another package or had no name; this is
                                // logged and the intent is left without a class name.
                                String packageName = si.packageName;
                                String resolvedName = String.valueOf(si.name);
                                Log.e(
                                        "FirebaseMessaging",
                                        new StringBuilder(resolvedName.length() + String.valueOf(packageName)
                                                .length() + 94).append("Error resolving target intent service, skipping classname enforcement. Resolved service was: ")
                                                .append(packageName)
                                                .append("/")
                                                .append(resolvedName).toString()
                                );

                                serviceClass = null;
                                break FailGetService;
                            }
                        }

                        Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement");
                        serviceClass = null;
                    }
                }

                // With a class name the intent targets that one service; without one it stays
                // limited to the package and the system picks the match.
                if (serviceClass != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        String prefix = "Restricting intent to a specific service: ";
                        String serviceClassName = String.valueOf(serviceClass);
                        Log.d("FirebaseMessaging", serviceClassName.length() != 0 ? prefix.concat(serviceClassName) : new String(prefix));
                    }

                    serviceIntent.setClassName(context.getPackageName(), serviceClass);
                }

                int intResult = -1;
                try {
                    ComponentName componentName;
                    // c(context) selects the start path: true starts through s_2.c, false uses a
                    // plain startService and logs a note about the missing wake lock permission.
                    if (starter.c(context))
                    {
                        componentName = s_2.c(context, serviceIntent);
                    } else {
                        componentName = context.startService(serviceIntent);
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed");
                    }

                    // Status codes: -1 when a component was started, 404 when no service matched,
                    // 401 on SecurityException and 402 on IllegalStateException, which Android
                    // throws when a service may not be started from the background.
                    if (componentName != null) {
                        intResult = -1;
                    } else {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                        intResult = 404;
                    }
                } catch (SecurityException e) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e);
                    intResult = 401;
                } catch (IllegalStateException e2) {
                    Log.e("FirebaseMessaging", new StringBuilder(45).append("Failed to start service while in background: ").append(e2).toString());
                    intResult = 402;
                }

                return intResult;

            default:
                // Openfileoutput with mode 0 replaces any existing file named b, so the file
                // always holds the latest full container JSON from container.a.
                ConfigCacheClient cacheClient = (ConfigCacheClient)obj;
                com.google.firebase.remoteconfig.internal.ConfigContainer container = (ConfigContainer) this.second;
                ConfigStorageClient configStorageClient = cacheClient.b;
                // The lock on the storage client is the same one TaskCallable case 20 takes for
                // its read, so a read and this write never run at the same time.
                synchronized (configStorageClient) {
                    FileOutputStream fileOutputStream = configStorageClient.a.openFileOutput(
                            configStorageClient.b,
                            0
                    );

                    try {
                        fileOutputStream.write(container.a.toString().getBytes("UTF-8"));
                        return null;
                    } finally {
                        fileOutputStream.close();
                    }
                }
        }
    }
}
