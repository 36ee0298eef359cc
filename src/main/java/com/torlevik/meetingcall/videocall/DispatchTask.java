/*
 * Packs many unrelated deferred actions into one Runnable. The int type picks a branch of run, and
 * that branch casts target and payload to the types it needs, so whoever builds a task must pair
 * them with the right code or run fails with a ClassCastException. All three fields are final, so
 * a task keeps the same pairing from construction until it runs. The branches range from advancing
 * task queues and completing futures or Tasks to starting screen share, handling signalling
 * notifications, and closing or writing to a WebSocket.
 */
package com.torlevik.meetingcall.videocall;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import io.github.garvitia.mediasoup.Device;
import io.github.garvitia.mediasoup.MediasoupException;
import io.github.garvitia.mediasoup.SendTransport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import live.videosdk.rtc.android.ScreenShareService;

import okhttp3.WebSocket;

import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run and so fixes how target and payload are read; negative codes also
     * fall to the default branch.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchTask(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Types 7 and 10 and every value above 19 reach default and are handled as a text send on
        // a SocketConnection.
        switch (this.type) {
            case 0:
                OrderedTaskExecutor executor = (OrderedTaskExecutor) this.target;
                Runnable task = (Runnable) this.payload;
                // scheduleNext sits in finally so the executor moves on to its next task even when
                // this one throws; otherwise the queue would stall behind a failed task.
                try {
                    task.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            case 1:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.payload);
                return;
            case 2:
                TaskQueue taskQueue = (TaskQueue) this.target;
                Runnable runnable = (Runnable) this.payload;
                NullChecks.checkParameterNotNull(taskQueue, "this$0");
                NullChecks.checkParameterNotNull(runnable, "$runnable");
                // If offer returns false, pending has refused the runnable, and that becomes an
                // IllegalStateException rather than a silent drop; drainQueue runs only after a
                // successful offer.
                if (taskQueue.pending.offer(runnable)) {
                    taskQueue.drainQueue();
                    return;
                } else {
                    throw new IllegalStateException("cannot enqueue any more runnables".toString());
                }
            case 3:
                Context context = (Context) this.payload;
                // On API 28 and above the handler comes from HandlerCompat.createHandler;
                // older versions get a plain main-looper Handler.
                Handler mainHandler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? HandlerCompat.createHandler(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt gives 0 to 999 and the post fires 5000 to
                // 5999 ms later; a draw of 250 delays it by 5250 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                mainHandler.postDelayed(new ContextRunnable(context, 1), (long) (nextInt + 5000));
                return;
            case 4:
                JobInfoSchedulerService.finishJob((JobInfoSchedulerService) this.target, (JobParameters) this.payload);
                return;
            case 5:
                LazyHolder provider = (LazyHolder) this.target;
                InstanceProvider value = (InstanceProvider) this.payload;
                // Only the first call gets past this check, while pending is still the UNSET
                // sentinel; any later call throws.
                if (provider.pending == LazyHolder.UNSET) {
                    SchedulingHook tasks = null;
                    // The pending handler is swapped out and pending set under the provider
                    // lock; onValueReady then runs outside the lock.
                    synchronized (provider) {
                        tasks = provider.handler;
                        provider.handler = null;
                        provider.pending = value;
                    }
                    tasks.onValueReady(value);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 6:
                LazyValueSet lazySet = (LazyValueSet) this.target;
                InstanceProvider initializationEntry = (InstanceProvider) this.payload;
                // Both branches run under the lazySet lock. While values is null, the provider is
                // kept unevaluated in pendingProviders; otherwise get() is called at once and its
                // result is added.
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(initializationEntry);
                    } else {
                        lazySet.values.add(initializationEntry.get());
                    }
                }
                return;
            case 8:
                ThreadSettings settings = (ThreadSettings) this.target;
                Runnable it = (Runnable) this.payload;
                // Priority and StrictMode policy are set on whichever thread runs this task and
                // are not restored after it.run(); a null threadPolicy leaves the current policy
                // in place.
                android.os.Process.setThreadPriority(settings.priority);
                StrictMode.ThreadPolicy threadPolicy = settings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                it.run();
                return;
            case 9:
                Callable callable = (Callable) this.target;
                AsyncCallableScope scope = (AsyncCallableScope) this.payload;
                // A normal return sets the future's value, and any Exception becomes its failure
                // instead. Errors are not caught and propagate out of run.
                try {
                    Object result = callable.call();
                    ((AbstractFutureBase) scope.future).set(result);
                    return;
                } catch (Exception e) {
                    ((AbstractFutureBase) scope.future).setException(e);
                    return;
                }
            case 11:
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
                try {
                    // The token, or any Exception thrown while getting it, completes the
                    // TaskCompletionSource, so callers see a failure through the Task rather than
                    // from run.
                    taskCompletionSource.setResult(messaging.blockingGetToken());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 12:
                ResultSupplier supplier = (ResultSupplier) this.target;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.payload;
                try {
                    // Same pattern as case 11, with supplier.compute() producing the result.
                    taskCompletionSource2.setResult(supplier.compute());
                    return;
                } catch (Exception e) {
                    taskCompletionSource2.setException(e);
                    return;
                }
            case 13:
                // This branch never returns normally: if throwOnFailure does not throw, throw null
                // raises a NullPointerException.
                ResultChecks.throwOnFailure(this.target);
                throw null;
            case 14:
                ((Consumer) this.target).accept((CallbackValue) this.payload);
                return;
            case 15:
                for (JsonListener listener : (List<JsonListener>) ((MeetingEventHandler) this.target).roomContext.eventListeners) {
                    listener.getClass();
                }
                return;
            case 16:
                MessageNotifier notifier = (MessageNotifier) this.target;
                IncomingMessage message = (IncomingMessage) this.payload;
                // Handlers are looked up by the message key. With no list registered the message
                // is dropped; otherwise each handler gets it in list order.
                List<MessageHandler> handlers = (List) ((Map) notifier.owner.handlersByKey).get(message.key);
                if (handlers != null) {
                    for (MessageHandler messageHandler : handlers) {
                        messageHandler.onMessage(message);
                    }
                    return;
                }
                return;
            case 17:
                CallController client = (CallController) this.target;
                Intent intent = (Intent) this.payload;
                // Only a ready device and a send transport lead to ScreenShareStartTask. Every
                // earlier failed check ends the trace and schedules nothing.
                Context context2 = client.context;
                SdkLog.trace();
                // One-element arrays let ScreenShareStartTask write spans into slots that the
                // MediasoupException handler below also reads; both slots start null.
                Span[] producerSpans = {null};
                Span[] trackSpans = {null};
                Span enableSpan;
                try {
                    // Tracing is optional. A null telemetry or a failing trace call leaves
                    // enableSpan null, and every later endSpan on it checks for that first.
                    VideoSdkTelemetry tracer = client.telemetry;
                    enableSpan = tracer != null
                            ? tracer.trace("enableScreenShare() Calling Without CustomTrack", null, null)
                            : null;
                } catch (Exception e) {
                    TaggedLogger logger = SdkLog.tag("VideoSDK");
                    Object[] args = new Object[1];
                    args[0] = e.getMessage();
                    logger.getClass();
                    TaggedLogger.log(args);
                    enableSpan = null;
                }
                Span serviceSpan = null;
                try {
                    // The checks run in order: an existing share producer, then device presence,
                    // loaded state, video capability and send transport. The first that fails logs
                    // an error and ends enableSpan with its own reason.
                    if (client.shareProducer != null) {
                        AppLog.log("Error in enableScreenShare() \n ShareProducer is not null", "ERROR");
                        if (enableSpan != null) {
                            client.telemetry.endSpan(enableSpan, 3, "ShareProducer Found");
                        }
                    } else {
                        Device device = client.device;
                        if (device != null) {
                            if (device.isLoaded()) {
                                if (client.device.canProduce("video")) {
                                    SendTransport sendTransport = client.sendTransport;
                                    if (sendTransport != null) {
                                        try {
                                            serviceSpan = enableSpan != null
                                                    ? client.telemetry.trace("ForegroundService Started", null, enableSpan)
                                                    : null;
                                        } catch (Exception e) {
                                            TaggedLogger logger = SdkLog.tag("VideoSDK");
                                            Object[] args = {e.getMessage()};
                                            logger.getClass();
                                            TaggedLogger.log(args);
                                            serviceSpan = null;
                                        }
                                        // The screen share service is started before the delayed
                                        // task runs, and its span is ended as soon as startService
                                        // returns.
                                        context2.startService(new Intent(context2, ScreenShareService.class));
                                        if (serviceSpan != null) {
                                            try {
                                                client.telemetry.endSpan(serviceSpan, 2, "ForegroundService Ended");
                                                // Clearing serviceSpan after ending it keeps the
                                                // MediasoupException handler from ending the same
                                                // span a second time as failed.
                                                serviceSpan = null;
                                            } catch (Exception e) {
                                                TaggedLogger logger = SdkLog.tag("VideoSDK");
                                                Object[] args = {e.getMessage()};
                                                logger.getClass();
                                                TaggedLogger.log(args);
                                            }
                                        }
                                        // The no-argument Handler posts to the calling thread's
                                        // looper. The share start runs 1000 ms later, so its
                                        // failures are not caught by this try block.
                                        new Handler().postDelayed(new ScreenShareStartTask(client, trackSpans, enableSpan, intent, producerSpans), 1000L);
                                    } else {
                                        AppLog.log("Error in enableScreenShare() \n SendTransport null ", "ERROR");
                                        SdkLog.traceError();
                                        if (enableSpan != null) {
                                            client.telemetry.endSpan(enableSpan, 3, "SendTransport doesn't ready");
                                        }
                                    }
                                } else {
                                    AppLog.log("Error in enableScreenShare() \n MediaSoup device cannot produce video", "ERROR");
                                    SdkLog.traceError();
                                    if (enableSpan != null) {
                                        client.telemetry.endSpan(enableSpan, 3, "MediaSoup device cannot produce video");
                                    }
                                }
                            } else {
                                AppLog.log("Error in enableScreenShare() \n MediaSoup device not loaded", "ERROR");
                                SdkLog.traceError();
                                if (enableSpan != null) {
                                    client.telemetry.endSpan(enableSpan, 3, "MediaSoup device not loaded");
                                }
                            }
                        } else {
                            AppLog.log("Error in enableScreenShare() \n MediaSoup device not found", "ERROR");
                            SdkLog.traceError();
                            if (enableSpan != null) {
                                client.telemetry.endSpan(enableSpan, 3, "MediaSoup device not found");
                            }
                        }
                    }
                } catch (MediasoupException e) {
                    // On a Mediasoup failure the session is reset, any share track is disabled,
                    // and each span still open is ended as failed.
                    e.printStackTrace();
                    AppLog.log("Error in enableScreenShare() \n " + e.getMessage(), "ERROR");
                    CallController.reportError(e);
                    MeetingSession failedState = (MeetingSession) client.session;
                    failedState.reset();
                    MediaStreamTrack shareTrack = client.shareTrack;
                    if (shareTrack != null) {
                        shareTrack.setEnabled(false);
                    }
                    Span trackSpan = trackSpans[0];
                    if (trackSpan != null) {
                        client.telemetry.endSpan(trackSpan, 3, "Track Creation Failed");
                    }
                    Span producerSpan = producerSpans[0];
                    if (producerSpan != null) {
                        client.telemetry.endSpan(producerSpan, 3, "ScreenShare Producer Creation Failed");
                    }
                    if (serviceSpan != null) {
                        client.telemetry.endSpan(serviceSpan, 3, "ForegroundService Failed");
                    }
                    if (enableSpan != null) {
                        client.telemetry.endSpan(enableSpan, 3, "Enable ScreenShare Failed " + e.getMessage());
                    }
                }
                // Reached after the try block finishes or after a MediasoupException is handled,
                // so both outcomes publish ShareStatus(false, 0).
                MeetingSession meetingState = (MeetingSession) client.session;
                ((StateHolder) meetingState.state).update(new ShareStatus(false, 0));
                return;
            case 18:
                MultiKindHolder notificationListener = (MultiKindHolder) this.target;
                NotificationMessage request = (NotificationMessage) this.payload;
                try {
                    ((CallController) notificationListener.value).handleNotification(request);
                    // Only entryResponded notifications get extra work after handleNotification.
                    // getString throws when id is missing, and that exception ends in the outer
                    // catch.
                    if ("entryResponded".equals(request.method)) {
                        JSONObject entryData = (JSONObject) request.data;
                        String entryId = entryData.getString("id");
                        // optString returns an empty string for a missing key, so an absent
                        // decision fails the allowed comparison below.
                        String decision = entryData.optString("decision");
                        String sessionId = entryData.optString("sessionId");
                        String localPeerId = ((ParticipantInfo) ((StateHolder) ((MeetingSession) ((CallController) notificationListener.value).session).state).getValue()).peerId;
                        Span entrySpan = null;
                        try {
                            HashMap entryAttributes = new HashMap();
                            entryAttributes.put("peerId", localPeerId);
                            entryAttributes.put("decision", decision);
                            entryAttributes.put("sessionId", sessionId);
                            // The entry span is only opened as a child of joinSpan. Without a join
                            // span no span exists, and the endSpan calls below are skipped.
                            if (((CallController) notificationListener.value).joinSpan != null) {
                                entrySpan = ((CallController) notificationListener.value).telemetry.trace("Protoo Noti: entryResponded", entryAttributes, ((CallController) notificationListener.value).joinSpan);
                            }
                        } catch (Exception e) {
                            TaggedLogger logger = SdkLog.tag("VideoSDK");
                            Object[] args = {e.getMessage()};
                            logger.getClass();
                            TaggedLogger.log(args);
                        }
                        // Entry proceeds only when the response names the local peer and the
                        // decision is exactly allowed. A response for another peer also ends the
                        // span as denied.
                        if (entryId.equals(localPeerId) && decision.equals("allowed")) {
                            ((CallController) notificationListener.value).mainHandler.post(new RoomTask2(notificationListener, 3));
                            if (entrySpan != null) {
                                try {
                                    ((CallController) notificationListener.value).telemetry.endSpan(entrySpan, 2, "EntryResponded Received");
                                } catch (Exception e) {
                                    TaggedLogger logger = SdkLog.tag("VideoSDK");
                                    Object[] args = {e.getMessage()};
                                    logger.getClass();
                                    TaggedLogger.log(args);
                                }
                            }
                        } else if (entrySpan != null) {
                            try {
                                ((CallController) notificationListener.value).telemetry.endSpan(entrySpan, 3, "Join Request Denied");
                            } catch (Exception e) {
                                TaggedLogger logger = SdkLog.tag("VideoSDK");
                                Object[] args = {e.getMessage()};
                                logger.getClass();
                                TaggedLogger.log(args);
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    // Any exception from handling or JSON parsing is logged rather than rethrown,
                    // so one bad notification does not escape run.
                    Object[] errorArgs = {e};
                    AppLog.log("handleNotificationError \n " + e.getMessage(), "ERROR");
                    SdkLog.error(errorArgs);
                    return;
                }
            case 19:
                SocketConnection signalSocket = (SocketConnection) this.target;
                CountDownLatch latch = (CountDownLatch) this.payload;
                // 1000 is the WebSocket normal-closure status. Nulling webSocket makes later
                // default-branch sends drop their text.
                WebSocket webSocket = signalSocket.webSocket;
                if (webSocket != null) {
                    webSocket.close(1000, "bye");
                    signalSocket.webSocket = null;
                }
                // The latch is counted down whether or not a socket was open, so a thread waiting
                // on it is released either way.
                latch.countDown();
                return;
            default:
                SocketConnection sendingSocket = (SocketConnection) this.target;
                String text = (String) this.payload;
                // Text is dropped without error when the connection is marked closed or has no
                // socket.
                if (sendingSocket.closed) {
                    return;
                }
                WebSocket webSocket2 = sendingSocket.webSocket;
                if (webSocket2 == null) {
                    return;
                }
                webSocket2.send(text);
                return;
        }
    }
}
