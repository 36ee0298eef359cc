/*
 * Receives call callbacks and passes each one to the main thread by posting a small task object
 * built from this handler, the callback's payload and an integer code; within each task type,
 * every post site uses its own code. Callbacks that change membership or streams first update the
 * shared CallContext in the callback itself: they add or remove streams on participants, put
 * participants into or remove them from the participants map, and set or clear presenterId for
 * streams of type "share". The related task is posted only after that update. The removal and
 * consumer callbacks post nothing when their lookup finds nothing.
 */
package com.torlevik.meetingcall.videocall;

import io.github.garvitia.mediasoup.Consumer;
import io.github.garvitia.mediasoup.Producer;

import org.json.JSONException;
import org.json.JSONObject;

public final class MeetingEventHandler extends CallEventListener {

    /**
     * Shared state: its participants map, localParticipant and presenterId are read and written
     * directly inside the callbacks, before anything is posted.
     */
    public final CallContext roomContext;

    public MeetingEventHandler(CallContext roomContext) {

        super();

        this.roomContext = roomContext;

    }


    @Override
    public final void onRoomInfo(final JSONObject data) {

        // DispatchTask2 codes 0 to 4 are split among onStats, onNotification, onPeerList,
        // onRoomInfo and onAck, one code each, and the code is all that tells these posts apart.
        GlobalState.getMainHandler().post(new DispatchTask2(this, data, 3));

    }


    @Override
    public final void onPeerList(final JSONObject data) {

        GlobalState.getMainHandler().post(new DispatchTask2(this, data, 2));

    }


    @Override
    public final void onDataChannel(String participantId, Span handler) {

        // RequestTask uses code 0 here and code 1 in onProducerCreated; both carry the participant
        // id and the Span and leave roomContext untouched.
        GlobalState.getMainHandler().post(new RequestTask(this, participantId, handler, 0));

    }

    @Override
    public final void onProducerReady(Producer producer) {

        // The stream is stored on the local participant whatever its type; only a "share" stream
        // also makes the local participant the presenter and posts StateTask 2.
        StreamInfo streamInfo = new StreamInfo(producer);
        roomContext.localParticipant.addStream(streamInfo);

        if(streamInfo.type.equals("share")) {

            roomContext.presenterId = roomContext.localParticipant.id;
            GlobalState.getMainHandler().post(new StateTask(this, 2));

        }

    }

    @Override
    public final void onProducerCreated(String participantId, Span handler) {

        GlobalState.getMainHandler().post(new RequestTask(this, participantId, handler, 1));

    }


    @Override
    public final void onPeerJoined(String participantId, String streamId) {

        // An unknown participant id gives a null participant, which becomes a null stream instead
        // of a call to removeStream on null.
        Participant participant = roomContext.participants.get(participantId);
        StreamInfo stream = participant == null ? null : participant.removeStream(streamId);

        // presenterId is cleared only when the removed stream is a share stream. A stream id the
        // participant does not hold yields null and changes nothing.
        if (stream != null && stream.type.equals("share")) {

            roomContext.presenterId = null;
            GlobalState.getMainHandler().post(new StateTask(this, 12));

        }

    }


    @Override
    public final void onPeerLeft(String participantId, String streamId) {

        // PeerTask uses code 0 here and code 1 in onPeerUpdated; neither callback reads or changes
        // roomContext.
        GlobalState.getMainHandler().post(new PeerTask(this, participantId, streamId, 0));

    }


    @Override
    public final void onPeerUpdated(String participantId, String streamId) {

        GlobalState.getMainHandler().post(new PeerTask(this, participantId, streamId, 1));

    }


    @Override
    public final void onStats(final JSONObject data) {

        GlobalState.getMainHandler().post(new DispatchTask2(this, data, 0));

    }


    @Override
    public final void onTransportCreated(String participantId, Span handler) {

        Participant participant = roomContext.participants.get(participantId);
        if (participant != null) {

            // The participant leaves the map before ParticipantTask 0 is posted, so a second call
            // with the same id finds nothing and posts nothing.
            roomContext.participants.remove(participantId);

            GlobalState.getMainHandler().post(new ParticipantTask(this, participant, 0));

            // Telemetry errors are logged and swallowed, so the presenter check below still runs
            // when tracing throws.
            try {

                VideoSdkTelemetry.getInstance(null, null, null, null, null).traceAutoComplete("Emitted `PARTICIPANT_LEFT` Event", null, handler, 2, "SUCCESS");

            } catch (Exception e)

            {

                LogFactory.getLogWriter("VideoSDK");
                LogWriter.write(new Object[]{e.getMessage()});

            }

            String presenterId = roomContext.presenterId;

            // When presenterId is null, equals gives false and only ParticipantTask 0 is posted;
            // when the leaving participant is the presenter, StateTask 6 follows it.
            if (participant.id.equals(presenterId)) {

                roomContext.presenterId = null;
                GlobalState.getMainHandler().post(new StateTask(this, 6));

            }

        }

    }



    @Override
    public final void onReconnecting() {

        GlobalState.getMainHandler().post(new StateTask(this, 4));

    }


    @Override
    public final void onWarning(String streamId) {

        // Only the local participant's streams are searched; an id it does not hold yields null
        // and the callback does nothing.
        StreamInfo stream = roomContext.localParticipant.removeStream(streamId);

        if(stream != null) {

            if (stream.type.equals("share")) {

                roomContext.presenterId = null;
                GlobalState.getMainHandler().post(new StateTask(this, 3));

            }

        }

    }


    @Override
    public final void onNotification(final JSONObject data) {

        try {

            // getString throws JSONException when "peerId" or "mode" is absent, and the catch only
            // logs, so no DispatchTask2 with code 1 is posted for such data.
            String participantId = data.getString("peerId");
            Participant participant;
            if (participantId.equals(roomContext.localParticipant.id)) {

                participant = roomContext.localParticipant;

                data.getString("mode");

            } else {

                participant = roomContext.participants.get(data.getString("peerId"));

                data.getString("mode");

            }

            GlobalState.getMainHandler().post(new DispatchTask2(this, data, 1));

        } catch (JSONException e) {

            AppLog.log("Error in onPeerModeChanged() \n " +e.getMessage(), "ERROR");

            e.printStackTrace();

        }

    }


    @Override
    public final void onRequest(String participantId, JSONObject data, Span handler) {

        // put replaces any earlier entry for the same id, and ParticipantTask 1 is posted on every
        // call, including repeats for an id already in the map.
        Participant participant = new Participant(data);

        roomContext.participants.put(participantId, participant);

        GlobalState.getMainHandler().post(new ParticipantTask(this, participant, 1));

        try {

            VideoSdkTelemetry.getInstance(null, null, null, null, null).traceAutoComplete("Emitted `PARTICIPANT_JOINED` Event", null, handler, 2, "SUCCESS");

        } catch (Exception e)

        {

            LogFactory.getLogWriter("VideoSDK");
            LogWriter.write(new Object[]{e.getMessage()});

        }

    }

    @Override
    public final void onAck(final JSONObject data) {

        GlobalState.getMainHandler().post(new DispatchTask2(this, data, 4));

    }


    @Override
    public final void onSocketEvent(final WebViewProviderFactory data) {

        GlobalState.getMainHandler().post(new DispatchTask(this, data, 15));

    }

    @Override
    public final void onReady() {

        // StateTask codes 0 to 13 each belong to exactly one post site in this class; lifecycle
        // callbacks like this one post without touching roomContext.
        GlobalState.getMainHandler().post(new StateTask(this, 11));

    }


    @Override
    public final void onStarted() {

        GlobalState.getMainHandler().post(new StateTask(this, 7));

    }


    @Override
    public final void onResumed() {

        GlobalState.getMainHandler().post(new StateTask(this, 8));

    }


    @Override
    public final void onPaused() {

        GlobalState.getMainHandler().post(new StateTask(this, 1));

    }


    @Override
    public final void onStopped() {

        GlobalState.getMainHandler().post(new StateTask(this, 13));

    }


    @Override
    public final void onClosed() {

        GlobalState.getMainHandler().post(new StateTask(this, 9));

    }


    @Override
    public final void onDisconnected() {

        GlobalState.getMainHandler().post(new StateTask(this, 0));

    }


    @Override
    public final void onUserJoined(String participantId) {

        // IdTask codes 0 to 3 are split among onMessage, onUserJoined, onError and onUserLeft;
        // these callbacks only post and leave the participants map unchanged.
        GlobalState.getMainHandler().post(new IdTask(this, participantId, 1));

    }


    @Override
    public final void onUserLeft(String participantId) {

        GlobalState.getMainHandler().post(new IdTask(this, participantId, 3));

    }


    @Override
    public final void onMessage(final String data) {

        GlobalState.getMainHandler().post(new IdTask(this, data, 0));

    }


    @Override
    public final void onError(final String data) {

        GlobalState.getMainHandler().post(new IdTask(this, data, 2));

    }


    @Override
    public final void onCleared() {

        GlobalState.getMainHandler().post(new StateTask(this, 10));

    }


    @Override
    public final void onConsumerAdded(String participantId, Consumer consumer) {

        Participant participant = roomContext.participants.get(participantId);

        // A consumer for an id not in the map is dropped: no stream is stored and nothing is
        // posted.
        if (participant != null) {

            StreamInfo streamInfo = new StreamInfo(consumer);
            participant.addStream(streamInfo);

            if(streamInfo.type.equals("share")) {

                // A new share stream replaces whatever presenterId held before, including the
                // local participant's id.
                roomContext.presenterId = participant.id;

                GlobalState.getMainHandler().post(new StateTask(this, 5));

            }

        }

    }

}
