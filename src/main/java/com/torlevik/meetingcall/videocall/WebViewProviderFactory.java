/*
 * Gathers many unrelated roles in one class: a ViewModel factory using the declared no-argument
 * constructor, a first-strong-character text direction check, a color reader for r, g, b and
 * optional alpha, formatted Logcat output, encoder registration for report types, and WebView
 * provider methods that always throw. Logging shares static state: initialize stores the logger
 * and starts a background thread, and logMessage does nothing until that logger is set, then marks
 * logReady. The many sharedInstance fields are separate objects built when the class loads.
 * Checked exceptions from reflection leave createInstance through sneakyThrow without being
 * wrapped.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.ViewModel;

import java.util.Arrays;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class WebViewProviderFactory implements ModelFactory, Scaler, ContextKey, PushRegistrar, BuilderSource, AggregatorResult, TextDirectionAlgorithm, ValueParser, AggregationConfig, LogPrinter, WebViewProvider {

    /**
     * Set by initialize; while it is null, logMessage returns without logging.
     */
    public static com.onesignal.OSLogger logger;

    public static WebViewProviderFactory instance;
    /**
     * Becomes true on the first logMessage call made once a logger is set, and nothing here resets
     * it.
     */
    public static boolean logReady;

    /**
     * Each sharedInstance field is its own object from the no-argument constructor; equals is not
     * overridden, so any two compare unequal even though the class has no instance fields.
     */
    public static final WebViewProviderFactory sharedInstance1 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance2 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance3 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance4 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance5 = new WebViewProviderFactory();
    /**
     * Every build call returns this one object, so all callers share it.
     */
    public static final DefaultBuildResult factory = new DefaultBuildResult();
    public static final WebViewProviderFactory sharedInstance6 = new WebViewProviderFactory();
    /**
     * getFeatureNames returns this same zero-length array on each call instead of allocating a new
     * one.
     */
    public static final String[] emptyStrings = new String[0];
    public static final WebViewProviderFactory sharedInstance7 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance8 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance9 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance10 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance11 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance12 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance13 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance14 = new WebViewProviderFactory();
    public static final WebViewProviderFactory sharedInstance15 = new WebViewProviderFactory();

    public static boolean getLogReady() {
        return logReady;
    }

    public static void logMessage(String message) {
        // Messages sent before initialize are dropped, not held for later.
        if (logger == null) {
            return;
        }
        logReady = true;
        // The stored logger serves only as the readiness check; the message goes through the
        // static log method at level 1.
        com.onesignal.OSLogger.log(1, message);
    }


    public WebViewProviderFactory(String level, int i) {
        ClassId.nameOf(6).toLowerCase();
        if (i == 0) {
            if ("info".equals(level)) {
            } else {
                "error".equals(level);
            }
        }
    }

    /**
     * Only levels below Log.INFO, such as DEBUG at 3 or VERBOSE at 2, reach the isLoggable query
     * for the FirebaseCrashlytics tag.
     */
    public void checkCrashlyticsLevel(int level) {
        if (Log.INFO > level) {
            Log.isLoggable("FirebaseCrashlytics", level);
        }
    }

    /**
     * Uses the class's declared no-argument constructor; a missing constructor, an abstract class
     * or an inaccessible constructor each become a RuntimeException naming the class.
     */
    @Override
    public ViewModel createInstance(Class cls) {
        Object newInstance;
        try {
            try {
                newInstance = cls.getDeclaredConstructor().newInstance();
                NullChecks.checkExpressionValue(newInstance, "{\n                modelC\u2026wInstance()\n            }");
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
            // The cast fails with ClassCastException when cls does not produce a ViewModel.
            return (ViewModel) newInstance;
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only lets the method end without a
            // return value.
            throw sneakyThrow(th);
        }
    }

    // Returns 0 for a first strong right-to-left character, 1 for left-to-right, 2 if none is found.
    @Override
    public int detectTextDirection(CharSequence text, int count) {
        int direction;
        int result = 2;
        // Scans only the first count characters, so count must not exceed the length. It stops at
        // the first character whose class settles the direction. Example: for "1a" with count = 2,
        // '1' leaves 2 and 'a' gives 1.
        for (int index = 0; index < count && result == 2; index++) {
            byte directionality = Character.getDirectionality(text.charAt(index));
            if (directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                // Embedding and override marks count as strong too.
                if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    direction = 0;
                } else if (directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING || directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE) {
                    direction = 1;
                } else {
                    switch (directionality) {
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                            direction = 0;
                            break;
                        // Weak and neutral classes such as digits, spaces and punctuation give 2,
                        // so the scan moves on.
                        default:
                            direction = 2;
                            break;
                    }
                }
                result = direction;
            } else {
                direction = 1;
                result = direction;
            }
        }
        // A count of zero or less skips the loop and returns 2.
        return result;
    }

    @Override
    public void initialize(Context context, String s, com.onesignal.OSLogger callback) {
        logger = callback;
        Thread t = new Thread(new PushRegistrationTask(context, callback));
        t.start();
    }

    @Override
    public String[] getFeatureNames() {
        return emptyStrings;
    }

    // Reads r, g, b and an optional alpha, optionally wrapped in an array; values all within 0..1 are scaled to 0..255.
    @Override
    public Object scale(ScalarSource scalarSource, float f) throws ScalarSourceException {
        // beginArray and endArray run as a pair only when the first token opens an array, so a
        // bare sequence of numbers is read the same way.
        boolean isArray = scalarSource.peek() == ScalarSource.BEGIN_ARRAY;
        if (isArray) {
            scalarSource.beginArray();
        }
        double red = scalarSource.nextDouble();
        double green = scalarSource.nextDouble();
        double blue = scalarSource.nextDouble();
        // Alpha is read only when the next token is a number. Otherwise it defaults to 1.0.
        double alpha = scalarSource.peek() == ScalarSource.NUMBER ? scalarSource.nextDouble() : 1.0d;
        if (isArray) {
            scalarSource.endArray();
        }
        // Scaling happens only when all three channels are at most 1, and alpha is scaled inside
        // that branch only when it too is at most 1. Example: 0.5, 0.25, 1.0 with no alpha become
        // 127.5, 63.75, 255 and alpha 255. With 128, 0, 0 and no alpha nothing is scaled, so alpha
        // stays 1.
        if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
            red *= 255.0d;
            green *= 255.0d;
            blue *= 255.0d;
            if (alpha <= 1.0d) {
                alpha *= 255.0d;
            }
        }
        // The casts truncate rather than round, so 127.5 becomes 127 and 63.75 becomes 63.
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    @Override
    public void logFormatted(int priority, String tag, String format, Object... args) {
        // args must not be null, and a null or empty format skips logging entirely.
        NullChecks.checkParameter(args, "args");
        if (format != null && format.length() != 0) {
            String stackTraceString = Log.getStackTraceString(null);
            NullChecks.checkExpressionValue(stackTraceString, "getStackTraceString(t)");
            // A non-empty trace string is appended after a newline; otherwise the formatted text
            // is logged alone. String.format throws IllegalFormatException when format and args
            // disagree.
            String message = stackTraceString.length() == 0 ? String.format(format, Arrays.copyOf(args, args.length)) : Texts.concat(String.format(format, Arrays.copyOf(args, args.length)), "\n", stackTraceString);
            Log.println(priority, tag, message);
        }
    }

    @Override
    public BuildResult build() {
        return factory;
    }

    /**
     * Maps each report type and its companion class to the same encoder INSTANCE, in 21 pairs, so
     * either class is registered with that encoder.
     */
    public void configure(ModuleBuilder moduleBuilder) {
        moduleBuilder.withModule(Report.class, ReportSessionEncoder.INSTANCE);
        moduleBuilder.withModule(SessionReport.class, ReportSessionEncoder.INSTANCE);
        moduleBuilder.withModule(Session.class, SessionEncoder.INSTANCE);
        moduleBuilder.withModule(SessionRecord.class, SessionEncoder.INSTANCE);
        moduleBuilder.withModule(AppInfoData.class, ApplicationInfoEncoder.INSTANCE);
        moduleBuilder.withModule(AppInfoRecord.class, ApplicationInfoEncoder.INSTANCE);
        moduleBuilder.withModule(ClassId.class, ClassIdEncoder.INSTANCE);
        moduleBuilder.withModule(BaseShape.class, ClassIdEncoder.INSTANCE);
        moduleBuilder.withModule(Identifier.class, IdentifierEncoder.INSTANCE);
        moduleBuilder.withModule(UserIdentifier.class, IdentifierEncoder.INSTANCE);
        moduleBuilder.withModule(UserInfo.class, UserInfoEncoder.INSTANCE);
        moduleBuilder.withModule(UserInfoImpl.class, UserInfoEncoder.INSTANCE);
        moduleBuilder.withModule(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        moduleBuilder.withModule(DeviceInfoImpl.class, DeviceInfoEncoder.INSTANCE);
        moduleBuilder.withModule(LogEventBase.class, LogEventEncoder.INSTANCE);
        moduleBuilder.withModule(LogEvent.class, LogEventEncoder.INSTANCE);
        moduleBuilder.withModule(EventApp.class, EventAppEncoder.INSTANCE);
        moduleBuilder.withModule(EventAppImpl.class, EventAppEncoder.INSTANCE);
        moduleBuilder.withModule(Execution.class, ExecutionEncoder.INSTANCE);
        moduleBuilder.withModule(ExecutionImpl.class, ExecutionEncoder.INSTANCE);
        moduleBuilder.withModule(ThreadRecord.class, FrameInfoEncoder.INSTANCE);
        moduleBuilder.withModule(ThreadRecordImpl.class, FrameInfoEncoder.INSTANCE);
        moduleBuilder.withModule(ThreadInfo.class, ThreadInfoEncoder.INSTANCE);
        moduleBuilder.withModule(ThreadInfoImpl.class, ThreadInfoEncoder.INSTANCE);
        moduleBuilder.withModule(ExceptionInfo.class, ExceptionInfoEncoder.INSTANCE);
        moduleBuilder.withModule(ExceptionInfoImpl.class, ExceptionInfoEncoder.INSTANCE);
        moduleBuilder.withModule(AppExitInfo.class, AppExitInfoEncoder.INSTANCE);
        moduleBuilder.withModule(AppExitInfoImpl.class, AppExitInfoEncoder.INSTANCE);
        moduleBuilder.withModule(SignalInfo.class, SignalInfoEncoder.INSTANCE);
        moduleBuilder.withModule(SignalInfoImpl.class, SignalInfoEncoder.INSTANCE);
        moduleBuilder.withModule(BinaryImage.class, BinaryImageEncoder.INSTANCE);
        moduleBuilder.withModule(BinaryImageImpl.class, BinaryImageEncoder.INSTANCE);
        moduleBuilder.withModule(CustomAttribute.class, CustomAttributeEncoder.INSTANCE);
        moduleBuilder.withModule(CustomAttributeImpl.class, CustomAttributeEncoder.INSTANCE);
        moduleBuilder.withModule(DeviceState.class, DeviceStateEncoder.INSTANCE);
        moduleBuilder.withModule(DeviceStateImpl.class, DeviceStateEncoder.INSTANCE);
        moduleBuilder.withModule(ContentHolder.class, ContentEncoder.INSTANCE);
        moduleBuilder.withModule(SimpleContentHolder.class, ContentEncoder.INSTANCE);
        moduleBuilder.withModule(FilesPayload.class, FilesPayloadEncoder.INSTANCE);
        moduleBuilder.withModule(FilesPayloadImpl.class, FilesPayloadEncoder.INSTANCE);
        moduleBuilder.withModule(FileBase.class, FileEncoder.INSTANCE);
        moduleBuilder.withModule(FileContents.class, FileEncoder.INSTANCE);
    }

    /**
     * Both WebView provider methods throw UnsupportedOperationException on every call, so callers
     * must not reach them.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    /**
     * Used by every static sharedInstance field; it sets nothing, since the class has no instance
     * fields.
     */
    public WebViewProviderFactory() {}

    // Rethrows any throwable, including checked ones such as InvocationTargetException, unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
