/*
 * Implements many unrelated callback interfaces in one class: the int kind names the role, and the
 * untyped value field holds the object that role works on. Each constructor sets kind and, for
 * most kinds, value. Each interface method casts value to the type its role expects, so calling a
 * method that does not match the object in value throws ClassCastException. setLogger, setParent
 * and startSpan replace value with a new object.
 */
package com.torlevik.meetingcall.videocall;

import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.DoubleAdder;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiKindHolder implements MenuCallback, ContentInfoWrapper, LoggerSource, AnalyticsListener, LanguageProvider, SuccessContinuation, RouteStatusListener, StyleExtractor, SpanBuilder, AggregatorResult {

    /**
     * Fixed at construction; outside the constructors, only toString reads it.
     */
    public final int kind;
    /**
     * Holds the object the current role operates on. It is not final because several methods
     * replace it.
     */
    public Object value;

    /**
     * Sets only the role; the second argument is ignored and value stays null.
     */
    public MultiKindHolder(int kind, int ignored) {
        this.kind = kind;
    }

    /**
     * Kind 20 starts with a DoubleAdder, kind 14 keeps a null value, and every other kind starts
     * with an empty HashMap.
     */
    public MultiKindHolder(int kind){
        this.kind = kind;
        if (kind == 14) {
            // kind 14 holds no value
        } else if (kind == 20) {
            value = new DoubleAdder();
        } else {
            value = new HashMap();
        }
    }
    /**
     * Kind 15 opens a private preferences file as value and keeps a marker file in the no-backup
     * directory. When the marker has to be created, any preferences already present are cleared.
     * Data found without the marker is therefore discarded.
     */
    public MultiKindHolder(Context context) {
        this.kind = 15;
        value  = context.getSharedPreferences(
                "com.google.android.gms.appid", Context.MODE_PRIVATE);
        File parentDirectory= ContextCompat.getNoBackupFilesDir(context);
        File nonBackedUpFile = new File(parentDirectory, "com.google.android.gms.appid-no-backup");
        if (!nonBackedUpFile.exists()) {
            try {
                if (nonBackedUpFile.createNewFile()) {
                    boolean isSharedPrefsEmpty ;
                    synchronized (this) {
                        isSharedPrefsEmpty = ((SharedPreferences) value).getAll().isEmpty();
                    }
                    if (!isSharedPrefsEmpty) {
                        synchronized (this) {
                            ((SharedPreferences) value).edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // If creating the marker fails, the error is swallowed and the preferences are
                // left as they were.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * Kind 6: the argument must be an InputContentInfo, or the cast throws ClassCastException.
     */
    public MultiKindHolder(Object inputContentInfo) {
        this.kind = 6;
        value = (InputContentInfo) inputContentInfo;
    }

    public MultiKindHolder(InvocationHandler invocationHandler) {
        this.kind = 10;
        value = HashSpreader.createProxy(WebMessagePortBoundaryInterface.class, invocationHandler);
    }

    /**
     * Produces an object with a name and a parameters object holding one entry per bundle key. An
     * empty bundle gives an empty parameters object.
     */
    public static String buildEventJson(Bundle bundle, String name) throws JSONException {
        JSONObject eventjson = new JSONObject();
        JSONObject paramsjson = new JSONObject();
        for (String key : bundle.keySet()) {
            paramsjson.put(key, bundle.get(key));
        }
        eventjson.put("name", name);
        eventjson.put("parameters", paramsjson);
        return eventjson.toString();
    }

    /**
     * The general form, where the caller supplies both the role code and its payload.
     */
    public MultiKindHolder(Object value, int kind){
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void logEvent(Bundle params, String name) {
        // With no logger attached, the event is dropped.
        BreadcrumbLogger logger = (BreadcrumbLogger) value;
        if (logger != null) {
            try {
                // The event gets a fixed marker prefix and a timestamp relative to the core's
                // start time. It is then written on the controller's background worker; a JSON
                // error drops it silently.
                String eventJSON = "$A$:" + buildEventJson(params, name);
                CrashReportCore core = logger.core;
                long timestamp = System.currentTimeMillis() - core.startTime;
                CrashReportController controller = core.controller;
                LogWriteTask task = new LogWriteTask(controller, timestamp, eventJSON);
                controller.backgroundWorker.submit(task);
            } catch (JSONException unused) {
            }
        }
    }

    /**
     * Attributes are ignored; returning this keeps calls chainable.
     */
    @Override
    public final SpanBuilder setAttribute(String key, String value) {
        return this;
    }

    @Override
    public final Span startSpan() {
        // With no explicit parent, the context is taken from the current one. Its entries
        // alternate keys and values, so the loop steps by two and takes the slot after the first
        // key identical to the span key. When no span is found, the invalid span's context is
        // used.
        if (((SpanContextInfo)value) == null) {
            ArrayMap context = MapLike.current();
            ContextKey key = Log2.SPAN_KEY;
            // entries are stored as key/value pairs
            Object found = null;
            Object[] entries = context.entries;
            for (int i = 0; i < entries.length; i += 2) {
                if (entries[i] == key) {
                    found = entries[i + 1];
                    break;
                }
            }
            Span span = (Span) found;
            value = (span == null ? NonRecordingSpan.INVALID : span).getSpanContext();
        }
        NonRecordingSpan result;
        // Only a valid parent context yields a new non-recording span that carries it. A null or
        // invalid context yields the shared INVALID span, and a null one also triggers a warning.
        if (((SpanContextInfo)value) == null) {
            result = NonRecordingSpan.INVALID;
            UsageWarnings.warnNullContext();
        } else if (!((SpanContextInfo)value).valid) {
            result = NonRecordingSpan.INVALID;
        } else {
            result = new NonRecordingSpan((SpanContextInfo) value);
        }
        return result;
    }

    @Override
    public final boolean openMenu(MenuBuilder menu) {
        // Forwards menu opening to the window's callback under the support action bar feature id.
        // It returns true even when no callback exists.
        Window.Callback callback = ((CompatDelegate)value).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(CompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        return true;
    }

    @Override
    public final void setStatus(AudioRoute route, Set unsupportedParams) {
        // Stores the route's text as the call screen's selected device name; the unsupported
        // params are not used.
        String statusMsg = route.toString();
        ((OneCallAct)value).selectedDeviceName = statusMsg;
    }

    @Override
    public final void requestContentPermission() {
        ((InputContentInfo)value).requestPermission();
    }

    @Override
    public final Uri getContentUri() {
        return ((InputContentInfo)value).getContentUri();
    }

    @Override
    public final Uri getLinkUri() {
        return ((InputContentInfo)value).getLinkUri();
    }

    @Override
    public final String getLanguage() {
        // Reads the stored OS language preference, defaulting to en when none is saved.
        return PreferenceStore.getString(PreferenceStore.tagName, "PREFS_OS_LANGUAGE", "en");
    }

    @Override
    public final Object getInputContentInfo() {
        return ((InputContentInfo)value);
    }

    @Override
    public final void setLogger(BreadcrumbLogger logger) {
        value = logger;
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }

    @Override
    public final int getSize(Object obj) {
        // obj must be a LayoutConfig, and its order field is returned as the size.
        return ((LayoutConfig) obj).order;
    }

    @Override
    public final SpanBuilder setParent(ArrayMap array) {
        // Replaces value with the span context of the given context's span, so startSpan uses it
        // instead of searching the current context.
        value = Span.fromContext(array).getSpanContext();
        return this;
    }

    @Override
    public final boolean isEnabled(Object obj) {
        return ((LayoutConfig) obj).visible;
    }

    /**
     * value must be the identifier string. A null value throws IllegalStateException naming the
     * missing identifier property.
     */
    public final UserIdentifier build() {
        String str = "";
        if (((String)value) == null) {
            str = " identifier";
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new UserIdentifier(((String)value));
    }

    /**
     * Within one transaction, reads the counter for name, stores the next value and returns the
     * previous one. A stored 5 becomes 6 and 5 is returned. An absent entry stores 1 and returns
     * 0. Integer.MAX_VALUE stores 0 and returns MAX_VALUE.
     */
    public final int nextSequenceNumber(String name) {
        ((WorkDatabase)value).beginTransaction();
        int result = 0;
        try {
            Long l = ((WorkDatabase)value).preferenceDao().getLongValue(name);
            int intValue = l != null ? l.intValue() : 0;
            if (intValue != Integer.MAX_VALUE) {
                result = intValue + 1;
            }
            ((WorkDatabase)value).preferenceDao().insertPreference(new Preference(name, result));
            ((WorkDatabase)value).setTransactionSuccessful();
            return intValue;
        } finally {
            ((WorkDatabase)value).endTransaction();
        }
    }

    /**
     * value must be a CallController. A RoomTask2 is posted to its handler unless it has been
     * stopped.
     */
    public final void scheduleRun() {
        if (((CallController)value).stopped) {
            return;
        }
        ((CallController)value).handler.post(new RoomTask2(this, 0));
    }

    @Override
    public final ClipDescription getDescription() {
        return ((InputContentInfo)value).getDescription();
    }


    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        ((CompatDelegate)value).closeMenu(menu);
    }

    /**
     * Ignores the incoming result and returns an already-completed task holding TRUE.
     */
    @Override
    public final Task then(Object task) {
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final String toString() {
        // Kind 20 holds a DoubleAdder, whose string is its current sum. Every other kind uses the
        // default object string.
        switch (kind){
            case 20:
                return ((DoubleAdder)value).toString();
            default:
                return super.toString();
        }
    }
}
