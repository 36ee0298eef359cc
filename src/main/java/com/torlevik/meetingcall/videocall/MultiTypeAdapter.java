/*
 * One class implements many single-method callback interfaces, and the variant chosen at
 * construction picks the behaviour of apply, then(Task), accept and get. It passes WebRTC log
 * messages to the app logger and forwards audio route changes to a listener. It also counts
 * editable text, serializes reports or log events to bytes, maps tasks to fixed codes and supplies
 * new holder instances. Callers must pass objects of the type that the chosen variant casts to.
 */
package com.torlevik.meetingcall.videocall;

import android.content.SharedPreferences;
import android.text.Editable;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;
import com.torlevik.meetingcall.videocall.Activity.MainAct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.webrtc.Loggable;
import org.webrtc.Logging;

public final class MultiTypeAdapter implements JsonSerializable, LengthCounter, ObjectConsumer, RegistrarProcessor, SchedulingHook, Transformer, Continuation, SuccessContinuation, OnCompleteListener, Loggable, AudioRouteListener, PeerOperation, ObjectProvider {
    // Selects which behaviour the switch-based methods use.
    public final int variant;

    public MultiTypeAdapter(int variant) {
        this.variant = variant;
    }

    /**
     * The boolean is never read, so this behaves the same as the single-argument constructor.
     */
    public MultiTypeAdapter(boolean ignored, int variant) {
        this.variant = variant;
    }

    @Override
    public final void onLogMessage(String message, Logging.Severity severity, String tag) {
        Checks.checkNotNull(severity, "severity");
        // If a severity has no mapped priority the result is null and the message is dropped;
        // otherwise the priority's int value goes to the shared logger along with the tag.
        Number priority = SeverityMapper.toPriority(severity);
        if (priority != null) {
            int intValue = priority.intValue();
            RtcLog.logger.log(intValue, tag, message);
        }
    }

    @Override
    public final void onComplete(Task task) {
        SharedPreferences sharedPreferences = MainAct.sharedPrefs;
    }

    @Override
    public final void populate(JSONObject jSONObject) {
    }

    public final void onPeerEvent(PeerEvent peerEvent) {
    }

    @Override
    public final void onAudioRouteChanged(AudioRoute audioRoute, Set set) {
        for (RouteEntry routeEntry : (HashSet<RouteEntry>) MediaFactory.getRoutes()) {
            routeEntry.name.equals(audioRoute.name());
        }
        // The listener is static state on MediaFactory and may be unset, in which case the route
        // change is not forwarded.
        RouteStatusListener listener = MediaFactory.audioDeviceListener;
        if (listener != null) {
            listener.setStatus(audioRoute, set);
        }
    }

    @Override
    public final int countLength(Editable editable) {
        // A null editable counts as length 0 rather than throwing.
        return editable != null ? editable.length() : 0;
    }

    @Override
    public final Object apply(Object obj) {
        // Variant 15 encodes a Report as JSON text and returns its UTF-8 bytes; every other
        // variant writes a LogEvent through the stream encoder and returns the raw bytes.
        switch (this.variant) {
            case 15: {
                Report report = (Report) obj;
                ReportFormat.INSTANCE.getClass();
                JsonStreamEncoder jsonEncoder = ReportJson.ENCODER;
                jsonEncoder.getClass();
                StringWriter stringWriter = new StringWriter();
                // An IOException is swallowed, so the bytes written up to the failure are
                // returned, which may be an empty array.
                try {
                    jsonEncoder.encode(stringWriter, report);
                } catch (IOException unused) {
                }
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            }
            default: {
                LogEvent logEvent = (LogEvent) obj;
                logEvent.getClass();
                StreamEncoder streamEncoder = LogEventCodec.ENCODER;
                streamEncoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    streamEncoder.encode(logEvent, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // Variant 16 maps any task to 403 and every other variant to -1; the task itself is never
        // read.
        switch (this.variant) {
            case 16: {
                Object obj = TaskCodes.DEFAULT;
                return 403;
            }
            default: {
                Object obj2 = TaskCodes.DEFAULT;
                return -1;
            }
        }
    }

    @Override
    public final Task then(Object obj) {
        FetchResult fetchResult = (FetchResult) obj;
        // Returns an already completed task with a null result, whatever fetch result is passed
        // in.
        return Tasks.forResult(null);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                ((ProvidedToken) obj).getClass();
                return;
            default:
                ((ProvidedToken) obj).getClass();
                return;
        }
    }

    @Override
    public final Object get() {
        // Each call builds a new instance: variant 26 a ProvidedState, 27 a ProvidedToken, 28 a
        // ProvidedHolder, and any other a ConcurrentStore.
        switch (this.variant) {
            case 26:
                return new ProvidedState();
            case 27:
                return new ProvidedToken();
            case 28:
                return new ProvidedHolder();
            default: {
                ConcurrentStore store = new ConcurrentStore();
                // The store's map is synchronized and keeps insertion order.
                store.entries = Collections.synchronizedMap(new LinkedHashMap<>());
                return store;
            }
        }
    }

    @Override
    public final List collectComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
