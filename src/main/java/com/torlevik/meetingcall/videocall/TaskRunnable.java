/*
 * Each kind casts the three Object fields to the types its branch needs, so a mismatch between
 * kind and constructor arguments shows up as ClassCastException only when run executes. The
 * branches cover font provider loading, intent handling that then completes a task, a consumer
 * call, a two-stage shutdown, a removePeer request, dispatch of incoming protoo requests by method
 * name, and EglRenderer setup as the default.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.EglRenderer;

// Runs one of several small tasks, chosen by kind, on up to three captured values.
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 6 have their own case; every other value, negative ones included, falls to the
     * EglRenderer default.
     */
    public final int kind;
    /**
     * Payload fields whose meaning depends on kind; run only reads them.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LogWriter logWriter = (LogWriter) this.first;
                MainThreadBase initCallback = (MainThreadBase) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                // The getClass call fails with NullPointerException when logWriter is null, before
                // the try, so that failure leaves run instead of reaching initCallback.
                logWriter.getClass();
                try {
                    // The owner is used as the Context for the lookup; a null provider is turned
                    // into a RuntimeException so the catch below reports it.
                    CacheBase fontProvider = Checks.findFontProvider((Context) logWriter.owner);
                    if (fontProvider != null) {
                        FontState state = (FontState) fontProvider.state;
                        // The executor is assigned while holding state.lock, before load is given
                        // a callback that wraps the same executor.
                        synchronized (state.lock) {
                            state.executor = threadPoolExecutor;
                        }
                        fontProvider.state.load(new FontRequestCallback(initCallback, threadPoolExecutor));
                    } else {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable t) {
                    initCallback.onError(t);
                    threadPoolExecutor.shutdown();
                }
                return;
            case 1:
                IntentHandler intentHandler = (IntentHandler) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                intentHandler.getClass();
                try {
                    intentHandler.handleIntent(intent);
                } finally {
                    taskCompletionSource.setResult(null);
                }
                return;
            case 2:
                BiConsumer biConsumer = (BiConsumer) this.first;
                String str = (String) this.second;
                ResultHolder resultHolder = (ResultHolder) this.third;
                // The string and holder go straight to the consumer, and nothing here catches its
                // exceptions.
                biConsumer.accept(str, resultHolder);
                return;
            case 3:
                ShutdownState state = (ShutdownState) this.first;
                Completion earlyShutdown = (Completion) this.second;
                Completion shutdown = (Completion) this.third;
                // running is cleared before the exporter shuts down. The kind-4 task then combines
                // earlyShutdown and the exporter's completion into shutdown.
                state.running = false;
                // Exporter shutdown completes asynchronously, so this branch returns before either
                // outcome is known.
                Completion exporterShutdown = state.spanExporter.shutdown();
                // The argument order of earlyShutdown, the exporter completion and then the final
                // result must match the casts in case 4.
                exporterShutdown.addCallback(new TaskRunnable(earlyShutdown, exporterShutdown, shutdown, 4));
                return;
            case 4:
                Completion earlyShutdownResult = (Completion) this.first;
                Completion exporterShutdownResult = (Completion) this.second;
                Completion finalResult = (Completion) this.third;
                // The final result succeeds only when both earlier completions did; for example,
                // early success with a failed exporter gives completeFalse.
                if (earlyShutdownResult.isSuccessful() && exporterShutdownResult.isSuccessful()) {
                    finalResult.completeTrue();
                    return;
                } else {
                    finalResult.completeFalse();
                    return;
                }
            case 5:
                CallController controller = (CallController) this.first;
                String toRemovePeer = (String) this.second;
                Span request = (Span) this.third;
                controller.getClass();
                try {
                    // syncRequest throws LoadException without declaring it
                    if (false) {
                        throw (LoadException) null;
                    }
                    ProtooClient protooClient = controller.protooClient;
                    protooClient.getClass();
                    JSONObject jSONObject = new JSONObject();
                    // The request body carries only the peerId of the peer to remove.
                    JsonUtils.putString(jSONObject, "peerId", toRemovePeer);
                    // Blocks the running thread until the reply arrives, and the reply string is
                    // discarded.
                    protooClient.syncRequest("removePeer", jSONObject);
                    return;
                } catch (LoadException e) {
                    AppLog.log("Error in removePeer() \n ProtooException " + e.getMessage(), "ERROR");
                    e.printStackTrace();
                    CallController.handleProtooError(e);
                    MeetingSession session = (MeetingSession) controller.session;
                    session.reset();
                    if (request != null) {
                        controller.telemetry.endSpan(request, 3,
                                AnalyticsLogger.startMessage("Remove ", toRemovePeer, " Peer Failed \n ProtooException ")
                                        .append(e.getMessage()).toString());
                        return;
                    }
                    return;
                }
            case 6:
                MultiKindHolder multiKindHolder = (MultiKindHolder) this.first;
                RequestMessage msg = (RequestMessage) this.second;
                RequestResponder callback2 = (RequestResponder) this.third;
                // Every branch below casts the holder's value to CallController.
                multiKindHolder.getClass();
                try {
                    Span request2 = null;
                    String method = msg.method;
                    // A null method makes the string switch throw NullPointerException, which the
                    // outer catch logs.
                    switch (method) {
                        case "enableWebcam":
                            CallController.handleEnableWebcam((CallController) multiKindHolder.value, msg, callback2);
                            return;
                        case "disableMic":
                            // Tracing is optional: with no telemetry, or when trace throws,
                            // request2 stays null and disableMic still runs without a span.
                            try {
                                Object obj = multiKindHolder.value;
                                if (((CallController) obj).telemetry != null) {
                                    request2 = ((CallController) obj).telemetry.trace("Protoo REQ: disableMic", null, null);
                                }
                            } catch (Exception e) {
                                LogWriter logger = LogFactory.getLogger("VideoSDK");
                                Object[] args = {e.getMessage()};
                                logger.getClass();
                                LogWriter.write(args);
                            }
                            ((CallController) multiKindHolder.value).disableMic(request2);
                            // The span is ended with code 2 only when one was started, and a
                            // failure while ending it is only logged.
                            if (request2 != null) {
                                try {
                                    ((CallController) multiKindHolder.value).telemetry.endSpan(request2, 2, "DisableMic Request Completed");
                                } catch (Exception e) {
                                    LogWriter logger = LogFactory.getLogger("VideoSDK");
                                    Object[] args = {e.getMessage()};
                                    logger.getClass();
                                    LogWriter.write(args);
                                }
                                return;
                            }
                            return;
                        case "newConsumer":
                            CallController.handleNewConsumer((CallController) multiKindHolder.value, msg, callback2);
                            return;
                        case "newDataConsumer":
                            ((CallController) multiKindHolder.value).getClass();
                            // Data consumer requests are always refused with a rejection reason.
                            callback2.reject("I do not want to data consume");
                            return;
                        // Follows the same optional tracing pattern as disableMic, with the webcam
                        // span name and completion message.
                        case "disableWebcam":
                            try {
                                Object obj = multiKindHolder.value;
                                if (((CallController) obj).telemetry != null) {
                                    request2 = ((CallController) obj).telemetry.trace("Protoo REQ: disableWebcam", null, null);
                                }
                            } catch (Exception e) {
                                LogWriter logger = LogFactory.getLogger("VideoSDK");
                                Object[] args = {e.getMessage()};
                                logger.getClass();
                                LogWriter.write(args);
                            }
                            ((CallController) multiKindHolder.value).disableWebcam(request2);
                            if (request2 != null) {
                                try {
                                    ((CallController) multiKindHolder.value).telemetry.endSpan(request2, 2, "DisableWebCam Request Completed");
                                } catch (Exception e) {
                                    LogWriter logger = LogFactory.getLogger("VideoSDK");
                                    Object[] args = {e.getMessage()};
                                    logger.getClass();
                                    LogWriter.write(args);
                                }
                                return;
                            }
                            return;
                        // close gets no request data, and this branch sends nothing through
                        // callback2.
                        case "close":
                            ((CallController) multiKindHolder.value).close();
                            return;
                        case "pinStateChanged":
                            CallController.handlePinStateChanged((CallController) multiKindHolder.value, msg, callback2);
                            return;
                        case "statsData":
                            CallController.handleStatsData((CallController) multiKindHolder.value, callback2);
                            return;
                        case "enableMic":
                            CallController.handleEnableMic((CallController) multiKindHolder.value, msg, callback2);
                            return;
                        default:
                            // An unknown method is logged, rejected back to the sender with its
                            // name, and recorded.
                            AppLog.log("unknown protoo request.method \n " + method, "ERROR");
                            callback2.reject("unknown protoo request.method " + method);
                            LogFactory.recordUnknown(method);
                            return;
                    }
                } catch (Exception e6) {
                    Object[] objArr = {e6};
                    AppLog.log("handleRequestError \n " + e6.getMessage(), "ERROR");
                    LogFactory.logError(objArr);
                    return;
                }
            default:
                // The EglRenderer is initialized with the EGL context and int array held in first,
                // second and third.
                EglRenderer.init((EglRenderer) this.first, (EglBase.Context) this.second, (int[]) this.third);
                return;
        }
    }
}
