/*
 * Turns on the local microphone or camera for a call by producing a mediasoup audio or video track
 * on the controller's send transport. run() picks the path from taskType: 0 goes to the webcam,
 * any other value goes to the mic. Both paths open a child telemetry span under the given span.
 * They check the device, its load state, support for the media kind and the send transport, in
 * that order. They then create a default track when there is neither an existing one nor a custom
 * one, build encoding parameters from JSON config tables, produce, register the producer with the
 * session and the listeners, and start a stats sampler kept in the controller's mediaMap. A
 * MediasoupException resets the session and ends the open spans with status 3, and only the webcam
 * path clears the session's busy flag at the end.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;

import io.github.garvitia.mediasoup.MediasoupException;
import io.github.garvitia.mediasoup.Producer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.RtpParameters;
import org.webrtc.VideoTrack;

public final class MediaEnableTask implements Runnable {
   public final int taskType;
   public final CallController controller;
   /**
    * May be null. When null, the controller's own default track is reused or created. Otherwise
    * its track, and for video also its capturer, is what gets produced, and the config is stored
    * in controller.tracks.
    */
   public final CustomTrackConfig customTrack;
   /**
    * Parent span. Each method's root span is traced under it, so it may be null when tracing is
    * off.
    */
   public final Span span;

   public MediaEnableTask(CallController controller, CustomTrackConfig customTrack, Span span, int taskType) {
      this.taskType = taskType;
      this.controller = controller;
      this.customTrack = customTrack;
      this.span = span;
   }

   @Override
   public void run() {
      switch (this.taskType) {
         case 0:
            enableWebCam();
            break;
         default:
            enableMic();
      }
   }

   /**
    * Reuses an existing mic producer when isPaused() allows it. Otherwise it checks device and
    * transport in a fixed order and then produces a new one. Each check that fails logs, ends the
    * root span with status 3 and returns.
    */
   private void enableMic() {
      CustomTrackConfig customTrack = this.customTrack;
      Span span2 = this.span;
      CallController ez = this.controller;
      ez.getClass();
      Span span3;
      try {
         // These properties only describe the call for telemetry. A null customTrack is recorded
         // as a fixed string rather than an encoder config.
         HashMap properties = new HashMap();
         if (customTrack != null) {
            HashMap config = new HashMap();
            config.put("encoderConfig", customTrack.encoderConfig);
            properties.put("customTrack", config);
         } else {
            properties.put("customTrack", "Not Specify Custom Track");
         }
         // With no telemetry instance span3 stays null. Every later span step is then skipped,
         // because each one is guarded on span3 or on its own child span.
         VideoSdkTelemetry telemetry = ez.telemetry;
         if (telemetry != null) {
            String str;
            if (customTrack != null) {
               str = "enableMic() Calling With CustomTrack";
            } else {
               str = "enableMic() Calling Without CustomTrack";
            }
            span3 = telemetry.trace(str, properties, span2);
         } else {
            span3 = null;
         }
      } catch (Exception e) {
         LogWriter logger = LogFactory.getLogger("VideoSDK");
         logger.getClass();
         LogWriter.write(new Object[]{e.getMessage()});
         span3 = null;
      }
      // The child spans are declared outside the try so the MediasoupException handler can end
      // whichever ones are still open. Each is set to null once it has ended normally, so the
      // handler never ends it a second time.
      Span span6 = null;
      Span span7 = null;
      Span span8 = null;
      Span span11 = null;
      try {
         HashMap map = ez.mediaMap;
         String peerId = ez.peerId;
         String roomId = ez.roomId;
         // An existing producer is never replaced here. If isPaused() returns false, the call ends
         // as a failure and nothing new is produced.
         if (ez.micProducer != null) {
            if (span3 != null) {
               try {
                  span8 = ez.telemetry.trace("Mic Producer found, Mic Producer Resuming Start", null, span3);
               } catch (Exception e4) {
                  LogWriter logger = LogFactory.getLogger("VideoSDK");
                  logger.getClass();
                  LogWriter.write(new Object[]{e4.getMessage()});
                  span8 = null;
               }
            }
            if (ez.micProducer.isPaused()) {
               // Resuming adds the same producer to the session again and notifies every
               // registered listener again, just as the new-producer path does.
               ez.micProducer.resume();
               ((MeetingSession) ez.session).addProducer(ez.micProducer);
               Iterator it = GlobalState.callEventListeners.iterator();
               while (it.hasNext()) {
                  ((CallEventListener) it.next()).onProducerReady(ez.micProducer);
               }
               try {
                  // On this path micId comes from scheduleTask. The new-producer path below sets
                  // it from getId() instead.
                  ez.micId = ez.scheduleTask(new TaskRunnable2(ez, 4));
               } catch (Exception e5) {
                  AppLog.log("Error in enableMic() \n " + e5.getMessage(), "ERROR");
                  e5.printStackTrace();
               }
               try {
                  // The name and peerId labels are built from the producer id and the peer id,
                  // using the "producer-mic-" prefix. The third argument of ProducerStatsCallback
                  // is 0 here, 1 on the new-mic path and 2 for the webcam.
                  JSONObject json = new JSONObject();
                  JsonUtils.putSafe(json, "name", "producer-".concat(ez.micProducer.getId()));
                  JsonUtils.putSafe(json, "meetingId", roomId);
                  JsonUtils.putSafe(json, "peerId", "producer-mic-".concat(peerId));
                  // The stats entry is looked up by the producer's getId() value. Any failure
                  // here is only logged, and mediaMap keeps whatever "micProducer" entry it
                  // already had.
                  StatsSampler yr = GlobalState.statsSamplers.register((ProducerStats) ((ConcurrentStore) ((ListSink) ((MeetingSession) ez.session).producerStore).getValue()).map.get(ez.micProducer.getId()), json);
                  // Each sampler's callback gets its own fresh one-element array, so callbacks
                  // never share it.
                  int[] counter = new int[]{0};
                  yr.start();
                  yr.addListener(new ProducerStatsCallback(ez, counter, 0));
                  map.put("micProducer", yr);
               } catch (Exception e6) {
                  AppLog.log("error in enableMic :: onStatsChanged() \n " + e6.getMessage(), "DEBUG");
                  e6.printStackTrace();
               }
               if (span8 != null) {
                  ez.telemetry.endSpan(span8, 2, "Mic Producer Resuming end");
                  span8 = null;
               }
               if (span3 != null) {
                  ez.telemetry.endSpan(span3, 2, "Enable Mic Successful");
               }
               return;
            }
            // Reached only when a mic producer exists but is not paused. Any error while ending
            // the spans is logged so the early return still happens.
            try {
               if (span8 != null) {
                  ez.telemetry.endSpan(span8, 3, "Mic Producer Not Paused");
                  span8 = null;
               }
               if (span3 != null) {
                  ez.telemetry.endSpan(span3, 3, "Enable Mic Failed");
               }
            } catch (Exception e7) {
               LogWriter logger2 = LogFactory.getLogger("VideoSDK");
               logger2.getClass();
               LogWriter.write(new Object[]{e7.getMessage()});
            }
            return;
         }
         // Only this branch releases the custom track through dispose(). The later failed checks
         // return without touching customTrack.
         if (ez.device == null) {
            AppLog.log("Error in enableMic() \n MediaSoup device not found", "ERROR");
            LogFactory.flush();
            if (customTrack != null) {
               customTrack.track.dispose();
            }
            if (span3 != null) {
               ez.telemetry.endSpan(span3, 3, "MediaSoup device not found");
            }
            return;
         }
         // Like the device check above, each later check logs, flushes the log, ends span3 with
         // status 3 and returns. Together they decide the order in which failures are reported,
         // for example an unloaded device is reported before a missing send transport.
         if (!ez.device.isLoaded()) {
            AppLog.log("Error in enableMic() \n MediaSoup device not loaded", "ERROR");
            LogFactory.flush();
            if (span3 != null) {
               ez.telemetry.endSpan(span3, 3, "MediaSoup device not loaded");
            }
            return;
         }
         if (!ez.device.canProduce("audio")) {
            AppLog.log("Error in enableMic() \n MediaSoup device cannot produce audio", "ERROR");
            LogFactory.flush();
            if (span3 != null) {
               ez.telemetry.endSpan(span3, 3, "MediaSoup device cannot produce audio");
            }
            return;
         }
         if (ez.sendTransport == null) {
            AppLog.log("Error in enableMic() \n SendTransport null", "ERROR");
            LogFactory.flush();
            if (span3 != null) {
               ez.telemetry.endSpan(span3, 3, "SendTransport doesn't ready");
            }
            return;
         }
         AudioTrack track2 = ez.micTrack;
         // A default track is built only when there is neither an existing micTrack nor a custom
         // track. An existing micTrack is reused as it is, even if it was disabled by an earlier
         // failure.
         if (track2 == null && customTrack == null) {
            if (span3 != null) {
               try {
                  span6 = ez.telemetry.trace("Creating Track", null, span3);
               } catch (Exception e8) {
                  LogWriter logger3 = LogFactory.getLogger("VideoSDK");
                  logger3.getClass();
                  LogWriter.write(new Object[]{e8.getMessage()});
                  span6 = null;
               }
            }
            MediaTrackFactory trackFactory = ez.trackFactory;
            Context context = ez.context;
            trackFactory.getClass();
            LogFactory.init();
            trackFactory.initializer.start();
            // The factory is initialized lazily with the controller's context, so later calls
            // reuse the same factory.
            if (trackFactory.factory == null) {
               trackFactory.initialize(context);
            }
            ez.micTrack = trackFactory.audioFactory.createAudioTrack(trackFactory.factory);
            ez.micTrack.setEnabled(true);
            if (span6 != null) {
               try {
                  ez.telemetry.endSpan(span6, 2, "Audio Track Generated");
                  span6 = null;
               } catch (Exception e9) {
                  LogWriter logger4 = LogFactory.getLogger("VideoSDK");
                  logger4.getClass();
                  LogWriter.write(new Object[]{e9.getMessage()});
               }
            }
         }
         // With no custom track both stay empty. The default mic is then produced with no explicit
         // encodings, and the codec options string is "{}".
         ArrayList arrayList = new ArrayList();
         JSONObject jSONObject = new JSONObject();
         if (customTrack != null) {
            if (span3 != null) {
               try {
                  span11 = ez.telemetry.trace("Generating Producer Configuration", null, span3);
               } catch (Exception e10) {
                  LogWriter logger5 = LogFactory.getLogger("VideoSDK");
                  logger5.getClass();
                  LogWriter.write(new Object[]{e10.getMessage()});
                  span11 = null;
               }
            }
            ez.tracks.put("micTrack", customTrack);
            try {
               // encoderConfig is the key into the audio config table. The opus fields are copied
               // under codec option names, and a single encoding is added that takes the config's
               // bitRate as its bitrate with a scale of 1.0. If a key is missing, get() throws
               // before the later puts. For example, a missing "fec" leaves only opusStereo set
               // and no encoding added, and produce still runs with that partial config.
               JSONObject jSONObject2 = JsonUtils.getAudioConfig().getJSONObject(customTrack.encoderConfig);
               jSONObject.put("opusStereo", jSONObject2.get("stereo"));
               jSONObject.put("opusFec", jSONObject2.get("fec"));
               jSONObject.put("opusDtx", jSONObject2.get("dtx"));
               jSONObject.put("opusMaxPlaybackRate", jSONObject2.get("maxPlaybackRate"));
               jSONObject.put("opusPtime", jSONObject2.get("packetTime"));
               arrayList.add(new RtpParameters.Encoding(null, true, 0.0d, 0, jSONObject2.getInt("bitRate"), 0, 0, 0, 1.0d, null, false));
            } catch (JSONException e11) {
               e11.printStackTrace();
               if (span11 != null) {
                  ez.telemetry.endSpan(span11, 3, "Producer Configuration Generation Failed");
                  span11 = null;
               }
            }
            // After a JSONException, span11 is already null, so the "Generated" end is skipped.
            try {
               if (span11 != null) {
                  ez.telemetry.endSpan(span11, 2, "Producer Configuration Generated");
                  span11 = null;
               }
               if (span3 != null) {
                  HashMap properties2 = new HashMap();
                  // Every encoding is written under the same key, so only the last one remains.
                  // There is at most one here.
                  Iterator it3 = arrayList.iterator();
                  while (it3.hasNext()) {
                     properties2.put("encoderConfig", (RtpParameters.Encoding) it3.next());
                  }
                  ez.telemetry.traceAutoComplete("EncoderConfig Generated for " + customTrack.encoderConfig, properties2, span3, 2, "SUCCESS");
               }
            } catch (Exception e12) {
               LogWriter logger6 = LogFactory.getLogger("VideoSDK");
               logger6.getClass();
               LogWriter.write(new Object[]{e12.getMessage()});
            }
         }
         if (span3 != null) {
            try {
               span7 = ez.telemetry.trace("Creating Mic Producer", null, span3);
            } catch (Exception e13) {
               LogWriter logger7 = LogFactory.getLogger("VideoSDK");
               logger7.getClass();
               LogWriter.write(new Object[]{e13.getMessage()});
               span7 = null;
            }
         }
         // produce may throw MediasoupException, which lands in the handler below with span7 still
         // open. The listener passed here is TaskRunnable2 with 5, while the resume path schedules
         // one with 4.
         Producer produce = ez.sendTransport.produce(new TaskRunnable2(ez, 5), customTrack == null ? ez.micTrack : customTrack.track, arrayList, String.valueOf(jSONObject));
         ez.micProducer = produce;
         ((MeetingSession) ez.session).addProducer(produce);
         // On this path micId is the new producer's id.
         ez.micId = ez.micProducer.getId();
         Iterator it2 = GlobalState.callEventListeners.iterator();
         while (it2.hasNext()) {
            ((CallEventListener) it2.next()).onProducerReady(ez.micProducer);
         }
         try {
            JSONObject json2 = new JSONObject();
            JsonUtils.putSafe(json2, "name", "producer-".concat(ez.micProducer.getId()));
            JsonUtils.putSafe(json2, "meetingId", roomId);
            JsonUtils.putSafe(json2, "peerId", "producer-mic-".concat(peerId));
            StatsSampler yr2 = GlobalState.statsSamplers.register((ProducerStats) ((ConcurrentStore) ((ListSink) ((MeetingSession) ez.session).producerStore).getValue()).map.get(ez.micProducer.getId()), json2);
            int[] counter2 = new int[]{0};
            yr2.start();
            yr2.addListener(new ProducerStatsCallback(ez, counter2, 1));
            map.put("micProducer", yr2);
         } catch (Exception e14) {
            AppLog.log("error in enableMic :: onStatsChanged() \n " + e14.getMessage(), "DEBUG");
            e14.printStackTrace();
         }
         if (span7 != null) {
            ez.telemetry.endSpan(span7, 2, "Mic Producer Created");
            span7 = null;
         }
         if (span3 != null) {
            ez.telemetry.endSpan(span3, 2, "Enable Mic Successful");
         }
      } catch (MediasoupException e3) {
         AppLog.log("error in enableMic() \n " + e3.getMessage(), "ERROR");
         e3.printStackTrace();
         CallController.reportError(e3);
         MeetingSession session = (MeetingSession) ez.session;
         session.reset();
         if (ez.micTrack != null) {
            ez.micTrack.setEnabled(false);
         }
         if (span8 != null) {
            ez.telemetry.endSpan(span8, 3, e3.getMessage());
         }
         if (span11 != null) {
            ez.telemetry.endSpan(span11, 3, "Producer Configuration Generation Failed");
         }
         if (span6 != null) {
            ez.telemetry.endSpan(span6, 3, "Track Creation Failed");
         }
         if (span7 != null) {
            ez.telemetry.endSpan(span7, 3, "Mic Producer Creation Failed");
         }
         if (span3 != null) {
            ez.telemetry.endSpan(span3, 3, "Enable Mic Failed \n " + e3.getMessage());
         }
      }
   }

   private void enableWebCam() {
      Span span2 = this.span;
      CallController ez = this.controller;
      ez.getClass();
      Span span3;
      try {
         // The webcam properties also record the custom track's multiStream flag.
         HashMap properties = new HashMap();
         if (this.customTrack != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("encoderConfig", this.customTrack.encoderConfig);
            hashMap.put("multiStream", this.customTrack.multiStream);
            properties.put("customTrack", hashMap);
         } else {
            properties.put("customTrack", "Not Specify Custom Track");
         }
         VideoSdkTelemetry telemetry = ez.telemetry;
         if (telemetry != null) {
            String str;
            if (this.customTrack != null) {
               str = "enableWebCam() Calling With Custom Video Track";
            } else {
               str = "enableWebCam() Calling Without Custom Video Track";
            }
            span3 = telemetry.trace(str, properties, span2);
         } else {
            span3 = null;
         }
      } catch (Exception e) {
         LogWriter logger = LogFactory.getLogger("VideoSDK");
         logger.getClass();
         LogWriter.write(new Object[]{e.getMessage()});
         span3 = null;
      }
      // span4 covers track creation, span5 covers the producer and span8 covers configuration.
      // Each is set to null after a normal end, so the handler below ends only those still open.
      Span span4 = null;
      Span span5 = null;
      Span span8 = null;
      try {
         // An existing webcam producer fails the call at once. Unlike the mic path, there is no
         // resume and the log is not flushed.
         if (ez.webCamProducer != null) {
            AppLog.log("Error in enableCam() \n CamProducer not null", "ERROR");
            if (span3 != null) {
               ez.telemetry.endSpan(span3, 3, "CamProducer Found");
            }
         } else if (ez.device == null) {
            AppLog.log("Error in enableCam() \n MediaSoup device not found", "ERROR");
            LogFactory.flush();
            // When the device is missing, both the capturer and the track of a custom track are
            // disposed. The later failed checks leave them untouched.
            if (this.customTrack != null) {
               this.customTrack.capturer.dispose();
               this.customTrack.track.dispose();
            }
            if (span3 != null) {
               ez.telemetry.endSpan(span3, 3, "MediaSoup device not found");
            }
         } else if (!ez.device.isLoaded()) {
            AppLog.log("Error in enableCam() \n MediaSoup device not loaded", "ERROR");
            LogFactory.flush();
            if (span3 != null) {
               ez.telemetry.endSpan(span3, 3, "MediaSoup device not loaded");
            }
         } else if (!ez.device.canProduce("video")) {
            AppLog.log("Error in enableCam() \n MediaSoup device cannot produce video", "ERROR");
            LogFactory.flush();
            if (span3 != null) {
               ez.telemetry.endSpan(span3, 3, "MediaSoup device cannot produce video");
            }
         } else if (ez.sendTransport == null) {
            AppLog.log("Error in enableCam() \n SendTransport null", "ERROR");
            LogFactory.flush();
            if (span3 != null) {
               ez.telemetry.endSpan(span3, 3, "SendTransport doesn't ready");
            }
         } else {
            VideoTrack track2 = ez.camTrack;
            // The default camera track uses fixed arguments 480, 720 and 30 with the front camera.
            // The stored device id is passed only when MediaFactory.deviceInfo is set, and null
            // otherwise.
            if (track2 == null && this.customTrack == null) {
               if (span3 != null) {
                  try {
                     span4 = ez.telemetry.trace("Creating Track", null, span3);
                  } catch (Exception e4) {
                     LogWriter logger2 = LogFactory.getLogger("VideoSDK");
                     logger2.getClass();
                     LogWriter.write(new Object[]{e4.getMessage()});
                     span4 = null;
                  }
               }
               ez.camTrack = ez.trackFactory.createVideoTrack(ez.context, "cam", 480, 720, 30, "front", null, (MediaFactory.deviceInfo == null ? null : MediaFactory.deviceInfo.deviceId));
               ez.camTrack.setEnabled(true);
               if (span4 != null) {
                  try {
                     ez.telemetry.endSpan(span4, 2, "WebCam Track Generated");
                     span4 = null;
                  } catch (Exception e5) {
                     LogWriter logger3 = LogFactory.getLogger("VideoSDK");
                     logger3.getClass();
                     LogWriter.write(new Object[]{e5.getMessage()});
                  }
               }
            }
            ArrayList arrayList = new ArrayList();
            JSONObject jSONObject = new JSONObject();
            if (span3 != null) {
               try {
                  span8 = ez.telemetry.trace("Generating Producer Configuration", null, span3);
               } catch (Exception e6) {
                  LogWriter logger4 = LogFactory.getLogger("VideoSDK");
                  logger4.getClass();
                  LogWriter.write(new Object[]{e6.getMessage()});
                  span8 = null;
               }
            }
            // Declared outside the try so the telemetry message below can report them. They stay 0
            // when the config lookup fails before they are set.
            int i = 0;
            int i2 = 0;
            try {
               JSONObject jSONObject2;
               if (this.customTrack != null) {
                  ez.tracks.put("videoTrack", this.customTrack);
                  jSONObject2 = JsonUtils.getVideoConfig().getJSONObject(this.customTrack.encoderConfig);
               } else {
                  // Without a custom track the fixed "h480p_w720p" entry of the video config table
                  // is used.
                  jSONObject2 = JsonUtils.getVideoConfig().getJSONObject("h480p_w720p");
               }
               i2 = (Integer) jSONObject2.get("height");
               i = (Integer) jSONObject2.get("width");
               int intValue = (Integer) jSONObject2.get("bitrate");
               int intValue2 = (Integer) jSONObject2.get("frameRate");
               JSONObject jSONObject3 = new JSONObject();
               JsonUtils.putSafe(jSONObject3, "width", i);
               JsonUtils.putSafe(jSONObject3, "height", i2);
               JsonUtils.putSafe(jSONObject3, "maxBitrate", intValue);
               JsonUtils.putSafe(jSONObject3, "maxFramerate", intValue2);
               JSONObject jSONObject4 = new JSONObject();
               // The simulcast flag comes from the meeting config for the default track, or from
               // the custom track's own multiStream.
               if (this.customTrack == null) {
                  jSONObject4.put("simulcast", ez.meetingConfig.multiStream);
               } else {
                  jSONObject4.put("simulcast", this.customTrack.multiStream);
               }
               jSONObject4.put("videoEncoding", jSONObject3);
               // Each layer returned by EncodingBuilder becomes one encoding with its own rid,
               // maxBitrate and scaleResolutionDownBy. Every layer takes maxFramerate from the
               // last layer. For example, layers whose last entry has maxFramerate 30 all get 30.
               JSONArray build = EncodingBuilder.build(i, i2, jSONObject4);
               for (int i3 = 0; i3 < build.length(); i3++) {
                  JSONObject jSONObject5 = build.getJSONObject(i3);
                  arrayList.add(new RtpParameters.Encoding(jSONObject5.optString("rid"), true, 0.0d, 1, jSONObject5.getInt("maxBitrate"), 0, build.getJSONObject(build.length() - 1).getInt("maxFramerate"), 0, jSONObject5.optDouble("scaleResolutionDownBy"), null, false));
               }
               // The flags are tested in the order 1, 2, 3, so when hasFlag holds for more than
               // one of them the earliest wins. When none holds, no preference is set.
               if (this.customTrack != null) {
                  if (this.customTrack.contentType == 0) {
                     // content type 0 sets no degradation preference
                  } else if (AnalyticsLogger.hasFlag(this.customTrack.contentType, 1)) {
                     JsonUtils.putSafe(jSONObject, "degradationPref", "text");
                  } else if (AnalyticsLogger.hasFlag(this.customTrack.contentType, 2)) {
                     JsonUtils.putSafe(jSONObject, "degradationPref", "detail");
                  } else if (AnalyticsLogger.hasFlag(this.customTrack.contentType, 3)) {
                     JsonUtils.putSafe(jSONObject, "degradationPref", "motion");
                  }
               }
               // This object is what produce receives as its final string argument. It carries the
               // size, the encodings array and any degradation preference.
               JsonUtils.putSafe(jSONObject, "width", i);
               JsonUtils.putSafe(jSONObject, "height", i2);
               JsonUtils.putSafe(jSONObject, "encodings", build);
            } catch (JSONException e7) {
               e7.printStackTrace();
            }
            try {
               // span8 is ended here with status 2 whether or not the JSON block above threw,
               // since its handler only prints the stack trace.
               if (span8 != null) {
                  ez.telemetry.endSpan(span8, 2, "Producer Configuration Generated");
                  span8 = null;
               }
               if (span3 != null) {
                  String str2;
                  if (this.customTrack != null) {
                     str2 = " with multiStream " + this.customTrack.multiStream;
                  } else {
                     str2 = " with multiStream " + ez.meetingConfig.multiStream;
                  }
                  // Reports the height and width read from the config, or 0 and 0 when the lookup
                  // failed.
                  ez.telemetry.traceAutoComplete("Track Generated with height " + i2 + " and width " + i + str2, null, span3, 2, "SUCCESS");
               }
               if (span3 != null) {
                  span5 = ez.telemetry.trace("Creating Webcam Producer", null, span3);
               } else {
                  span5 = null;
               }
            } catch (Exception e8) {
               LogWriter logger5 = LogFactory.getLogger("VideoSDK");
               logger5.getClass();
               LogWriter.write(new Object[]{e8.getMessage()});
               span5 = null;
            }
            // The listener passed here is TaskRunnable2 with 3. Unlike the mic path, this overload
            // takes an extra null argument before the JSON string.
            ez.webCamProducer = ez.sendTransport.produce(new TaskRunnable2(ez, 3), this.customTrack == null ? ez.camTrack : this.customTrack.track, arrayList, null, jSONObject.toString());
            ((MeetingSession) ez.session).addProducer(ez.webCamProducer);
            Iterator it2 = GlobalState.callEventListeners.iterator();
            while (it2.hasNext()) {
               ((CallEventListener) it2.next()).onProducerReady(ez.webCamProducer);
            }
            // Only the webcam path sets producing.
            ez.producing = true;
            if (span5 != null) {
               ez.telemetry.endSpan(span5, 2, "Webcam Producer Created");
               span5 = null;
            }
            // Both spans end before the stats sampler is set up, so a stats failure is only logged
            // at DEBUG and never changes the outcome that was already reported.
            if (span3 != null) {
               ez.telemetry.endSpan(span3, 2, "Enable Webcam Successful");
               span3 = null;
            }
            try {
               JSONObject json = new JSONObject();
               JsonUtils.putSafe(json, "name", "producer-".concat(ez.webCamProducer.getId()));
               JsonUtils.putSafe(json, "meetingId", ez.roomId);
               JsonUtils.putSafe(json, "peerId", "producer-webcam-".concat(ez.peerId));
               StatsSampler yr = GlobalState.statsSamplers.register((ProducerStats) ((ConcurrentStore) ((ListSink) ((MeetingSession) ez.session).producerStore).getValue()).map.get(ez.webCamProducer.getId()), json);
               int[] counter = new int[]{0};
               yr.start();
               yr.addListener(new ProducerStatsCallback(ez, counter, 2));
               // The sampler is stored under "camProducer", while the mic paths use "micProducer".
               ez.mediaMap.put("camProducer", yr);
            } catch (Exception e9) {
               AppLog.log("error in enableWebCam() :: onStatsChanged \n " + e9.getMessage(), "DEBUG");
               e9.printStackTrace();
            }
         }
      } catch (MediasoupException e3) {
         AppLog.log("error in enableWebCam() \n " + e3.getMessage(), "ERROR");
         e3.printStackTrace();
         CallController.reportError(e3);
         MeetingSession session = (MeetingSession) ez.session;
         session.reset();
         if (ez.camTrack != null) {
            ez.camTrack.setEnabled(false);
         }
         if (span8 != null) {
            ez.telemetry.endSpan(span8, 3, "Producer Configuration Generation Failed");
         }
         if (span4 != null) {
            ez.telemetry.endSpan(span4, 3, "WebCam Track Creation Failed");
         }
         if (span5 != null) {
            ez.telemetry.endSpan(span5, 3, "WebCam Producer Creation Failed");
         }
         if (span3 != null) {
            ez.telemetry.endSpan(span3, 3, "Enable WebCam Failed \n " + e3.getMessage());
         }
      }
      ((MeetingSession) ez.session).setBusy(false);
   }
}
