/*
 * Holds two captured objects and a long and exposes them through several callback interfaces: an
 * event-store callback, a Firebase deferred handler, a synchronization critical section, two media
 * ListenerSet events and a Task continuation. Each method casts the captured objects to the types
 * its role needs. Only invoke reads the selector, to choose between the androidx media3 and the
 * Teads exoplayer2 analytics types. In apply the long is a dropped-event count added to
 * log_event_dropped, in execute an offset added to uploader.g.a(), and elsewhere it is passed on
 * unchanged.
 */
package app.zenvitra;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.adapters.MultiCallbackAdapter;
import app.eventstore.EventStoreCallback;
import app.support.AppHelpers;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.model.m0_2;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

import tv.teads.android.exoplayer2.analytics.AnalyticsCollector;

// Tarea diferida multirol para pipeline de eventos
public final class DeferredEventTask
    implements Deferred.DeferredHandler,
               ListenerSet.Event,
               SynchronizationGuard.CriticalSection,
               EventStoreCallback,
               Continuation,
               tv.teads.android.exoplayer2.util.ListenerSet.Event {
    // Índice para conmutar entre roles de tarea diferida
    public final int selector;
    // Primer objeto capturado; su tipo depende del rol
    public final Object eventKey;
    // Valor numérico auxiliar según el rol de la tarea
    public final long payloadValue;
    // Segundo objeto capturado; su tipo depende del rol
    public final Object context;

    /**
     * Both overloads fill the same fields and differ only in where the long sits, so (object,
     * object, long) and (object, long, object) call shapes work; the first object goes to eventKey
     * and the other to context.
     */
    public DeferredEventTask(Object first, Object second, long third, int selector) {
        this.selector = selector;
        this.eventKey = first;
        this.context = second;
        this.payloadValue = third;
    }

    public DeferredEventTask(Object first, long second, Object third, int selector) {
        this.selector = selector;
        this.eventKey = first;
        this.payloadValue = second;
        this.context = third;
    }

    /**
     * The input is the SQLiteDatabase, eventKey is the log source name, context is the drop
     * reason, and payloadValue is the count to add.
     */
    @Override
    public Object apply(Object input) {
        // Suma o inserta el contador de eventos descartados en log_event_dropped
        String logSourceName = (String) eventKey;
        LogEventDropped.Reason reason = (LogEventDropped.Reason) context;
        SQLiteDatabase database = (SQLiteDatabase) input;
        Encoding firebaseEncoding = SQLiteEventStore.f;
        // The reason is matched by its numeric value as a string bind argument; the insert branch
        // stores the same number.
        String[] args = { logSourceName, Integer.toString(reason.getNumber()) };
        // SQLiteEventStore.z receives the probe cursor and a MultiCallbackAdapter(29) and yields
        // the Boolean that tells whether a row for this log source and reason pair exists.
        boolean hasExisting = ((Boolean) SQLiteEventStore.z(
            database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args),
            new MultiCallbackAdapter(29)
        )).booleanValue();
        // With no matching row, a new row starts at payloadValue; dropping 5 events for a new
        // source and reason inserts a count of 5.
        if (!hasExisting) {
            ContentValues cv = new ContentValues();
            cv.put("log_source", logSourceName);
            cv.put("reason", Integer.valueOf(reason.getNumber()));
            cv.put("events_dropped_count", Long.valueOf(payloadValue));
            database.insert("log_event_dropped", null, cv);
        } else {
            // Adds payloadValue to the stored count in one UPDATE; with 5 stored and payloadValue
            // 3 the row ends at 8.
            String updateSql = AppHelpers.concatWithLong(payloadValue, "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ", " WHERE log_source = ? AND reason = ?");
            String[] updateArgs = { logSourceName, Integer.toString(reason.getNumber()) };
            database.execSQL(updateSql, updateArgs);
        }
        return null;
    }

    /**
     * Passes the string key, payloadValue and the m0_2 value from context to c on the
     * CrashlyticsNativeComponent from the provider.
     */
    @Override
    public void c(Provider provider) {
        // Delegación al componente nativo de Crashlytics
        String key = (String) eventKey;
        m0_2 metadata = (m0_2) context;
        ((CrashlyticsNativeComponent) provider.get()).c(key, payloadValue, metadata);
    }

    /**
     * Here eventKey is the Uploader and context the TransportContext; the method returns null.
     */
    @Override
    public Object execute() {
        // Programa el contexto de transporte con el desfase dado
        Uploader uploader = (Uploader) eventKey;
        TransportContext transportContext = (TransportContext) context;
        // The time passed on is uploader.g.a() plus payloadValue, read when the section runs; a
        // reading of 1000 with payloadValue 500 gives 1500.
        uploader.c.x(transportContext, uploader.g.a() + payloadValue);
        return null;
    }

    @Override
    public void invoke(Object listener) {
        // The selector has to match the ListenerSet this event was queued on, since each branch
        // casts the event time and listener to that library's types.
        switch (selector) {
            case 1:
                {
                    AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) eventKey;
                    long startPos = payloadValue;
                    AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                    DefaultAnalyticsCollector.u(eventTime, context, startPos, analyticsListener);
                    return;
                }
            // Any selector other than 1 takes the Teads exoplayer2 types and AnalyticsCollector.i.
            default:
                {
                    tv.teads.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime = (tv.teads.android.exoplayer2.analytics.AnalyticsListener.EventTime) eventKey;
                    long startPos = payloadValue;
                    tv.teads.android.exoplayer2.analytics.AnalyticsListener analyticsListener = (tv.teads.android.exoplayer2.analytics.AnalyticsListener) listener;
                    AnalyticsCollector.i(eventTime, context, startPos, analyticsListener);
                    return;
                }
        }
    }

    /**
     * Hands the finished task, payloadValue and the header map from context to fetchHandler.b and
     * returns its result as this continuation's value.
     */
    @Override
    public Object then(Task task) {
        // Continúa la obtención de configuración remota
        ConfigFetchHandler fetchHandler = (ConfigFetchHandler) eventKey;
        HashMap customHeaders = (HashMap) context;
        int[] retryIntervals = ConfigFetchHandler.j;
        return fetchHandler.b(task, payloadValue, customHeaders);
    }
}
