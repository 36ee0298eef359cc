/*
 * Each instance acts by its kind alone. run does nothing unless kind is 4. A failed resume logs
 * the error and resets the session instead of recording a result, so result stays null.
 */
package com.torlevik.meetingcall.videocall;

import io.github.garvitia.mediasoup.Consumer;
import io.github.garvitia.mediasoup.Producer;

import org.json.JSONObject;

/**
 * Small controller tasks, by kind: 3 and 5 hear the camera and microphone producers' transport
 * close, 7 a consumer's; 4 resumes the microphone producer on the server (result: its id); 6 fills
 * the requestEntry body.
 */
public final class TaskRunnable2 implements Runnable, Producer.Listener, Consumer.Listener, JsonSerializable {
    public final CallController controller;
    public final int kind;
    public String result;

    public TaskRunnable2(CallController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 4 has a run step, and it needs a live microphone producer; without one,
        // nothing is sent and result is left unset.
        if (kind != 4) return;
        Producer producer = controller.micProducer;
        if (producer == null) return;
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "producerId", producer.getId());
        try {
            controller.protooClient.syncRequest("resumeProducer", body);
            // result is set only after syncRequest returns without a LoadException.
            result = producer.getId();
        } catch (LoadException e) {
            AppLog.log("Error in resumeProducer \n " + e.getMessage(), "ERROR");
            controller.session.reset();
        }
    }

    @Override
    public void onTransportClose(Producer producer) {
        // The field is cleared only when it still holds the closing instance, so a producer that
        // has since replaced it is kept.
        if (kind == 3 && controller.webCamProducer == producer) {
            controller.webCamProducer = null;
        } else if (kind == 5 && controller.micProducer == producer) {
            controller.micProducer = null;
        }
    }

    @Override
    public void onTransportClose(Consumer consumer) {
        // Consumers are keyed by id here and removed whatever this task's kind is.
        controller.consumers.remove(consumer.getId());
    }

    @Override
    public void populate(JSONObject body) {
        JsonUtils.put(body, "displayName", controller.displayName);
    }
}
