/*
 * Reacts to media tracks being added to or removed from a call and keeps the call activity's video
 * views, icons and flags in step with them. The type field picks the branch: 0 handles a remote
 * participant's streams, and any other value handles the local participant's video, audio and
 * screen-share streams. For remote video it sets or clears the participant track and lowers
 * visible participants to "med" quality. For remote audio in a call of two or more participants it
 * asks the server to pause the consumer, pauses it locally and posts a state event. All branches
 * read the static OneCallAct.callManager and GlobalState.controller.
 */
package com.torlevik.meetingcall.videocall;

import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

import io.github.garvitia.mediasoup.Consumer;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoTrack;

/**
 * Each instance is bound to one activity and one stream owner, and both callbacks branch on that
 * owner in the same way.
 */
public final class ConsumerStateListener extends TrackEventListener {
    /**
     * The activity whose track fields, views and sharing flags both callbacks write.
     */
    public final OneCallAct callActivity;
    /**
     * 0 selects remote-participant handling; every other value falls through to the default
     * local-participant branch.
     */
    public final int type;

    public ConsumerStateListener(OneCallAct callActivity, int type) {
        this.type = type;
        this.callActivity = callActivity;
    }

    @Override
    public final void onTrackAdded(StreamInfo streamInfo) {
        switch (this.type) {
            case 0:
                // A video track becomes the main videoTrack only while participants holds fewer
                // than two entries. As on removal, a track arriving while callManager is null
                // leaves the views untouched.
                if (streamInfo.type.equalsIgnoreCase("video") && OneCallAct.callManager != null
                        && ((Map) OneCallAct.callManager.participants).size() < 2) {
                    this.callActivity.participantTrack = (VideoTrack) streamInfo.track;
                    this.callActivity.updateLayout();
                    // The loop runs as many times as the map has entries and advances the iterator
                    // once per pass, so each participant is visited exactly once.
                    Iterator it = ((Map) OneCallAct.callManager.participants).values().iterator();
                    for (int i = 0; i < ((Map) OneCallAct.callManager.participants).size(); i++) {
                        Participant next = (Participant) it.next();
                        // Hidden participants and those already at "med" are skipped, so no update
                        // is sent twice. For example, a visible participant at "high" with one
                        // video and one audio stream becomes "med" and sends one
                        // updateConsumerState call, for the video stream only.
                        if (!next.videoQuality.equals("med") && !next.hidden) {
                            next.videoQuality = "med";
                            for (StreamInfo streamInfo2 : (Collection<StreamInfo>) next.streams.values()) {
                                if (streamInfo2.type.equals("video")) {
                                    GlobalState.controller.updateConsumerState(streamInfo2.id, next.videoQuality);
                                }
                            }
                        }
                    }
                    // get(0) needs a non-empty participant list; its first entry is the
                    // participant whose network icon is refreshed.
                    Participant participant = (Participant) this.callActivity.getParticipantList().get(0);
                    // While sharing, the remote participant's network status is shown on
                    // localNetworkIcon instead of participantNetworkIcon.
                    if (this.callActivity.sharing) {
                        OneCallAct.updateParticipantVisibility(participant, this.callActivity.localNetworkIcon);
                    } else {
                        OneCallAct.updateParticipantVisibility(participant, this.callActivity.participantNetworkIcon);
                    }
                }
                // A separate if rather than else-if, so audio is checked on its own after the
                // video block.
                if (streamInfo.type.equalsIgnoreCase("audio") && OneCallAct.callManager != null) {
                    // With two or more participants the audio consumer is paused and the mic icon
                    // is left alone; with fewer, only the icon and network status change.
                    if (((Map) OneCallAct.callManager.participants).size() >= 2) {
                        // Ask the server to pause the consumer, then pause it locally and report the outcome
                        CallController roomClient = GlobalState.controller;
                        Consumer consumer = streamInfo.consumer;
                        consumer.getId();
                        LogFactory.prepare();
                        Span span = null;
                        try {
                            // A null telemetry leaves span null, which skips every endSpan call
                            // below. A failure while starting the trace is only logged, and the
                            // pause goes ahead.
                            VideoSdkTelemetry tracer = roomClient.telemetry;
                            if (tracer != null) {
                                span = tracer.trace("Sending PauseConsumer Request", null, null);
                            }
                        } catch (Exception e) {
                            LogFactory.forTag("VideoSDK");
                            TaggedLogger.logError(new Object[]{e.getMessage()});
                        }
                        // When consumer.isPaused() is true, no request is sent, and the span is
                        // closed with status 3 and the "already paused" message.
                        if (consumer.isPaused()) {
                            if (span != null) {
                                try {
                                    roomClient.telemetry.endSpan(span, 3,
                                            "Request of pauseConsumer Failed \n Consumer is already paused");
                                } catch (Exception e) {
                                    LogFactory.forTag("VideoSDK");
                                    TaggedLogger.logError(new Object[]{e.getMessage()});
                                }
                            }
                        } else {
                            try {
                                ProtooClient peer = roomClient.protooClient;
                                JSONObject request = new JSONObject();
                                JsonUtils.putSafe(request, "consumerId", consumer.getId());
                                // The server request comes first. If it throws LoadException,
                                // the local pause and the state event are both skipped.
                                peer.syncRequest("pauseConsumer", request);
                                // The consumer is paused locally only after syncRequest returns
                                // without throwing.
                                consumer.pause();
                                MeetingSession handler = (MeetingSession) roomClient.session;
                                String consumerId = consumer.getId();
                                ((EventQueue) handler.eventQueue).post(new ConsumerStateRequest(consumerId, "local", 1));
                                if (span != null) {
                                    // Status 2 closes the span as a success; the failure paths use
                                    // 3.
                                    roomClient.telemetry.endSpan(span, 2, "PauseConsumer Request Sent Successfully");
                                }
                            } catch (LoadException e) {
                                // On failure the error is logged, reported and the session is
                                // reset, and the consumer stays unpaused.
                                AppLog.log("error in pauseConsumer() \n ProtooException " + e.getMessage(), "ERROR");
                                e.printStackTrace();
                                CallController.reportError(e);
                                MeetingSession handler = (MeetingSession) roomClient.session;
                                handler.reset();
                                if (span != null) {
                                    roomClient.telemetry.endSpan(span, 3,
                                            "Request of pauseConsumer Failed \n ProtooException" + e.getMessage());
                                }
                            }
                        }
                        // Returning here keeps the mic icon and network updates below for calls
                        // with fewer than two participants.
                        return;
                    }
                    // Adding an audio track shows the mic-on icon; removal sets ic_mic_off.
                    this.callActivity.participantMicStatus.setImageResource(R.drawable.ic_mic_on_style);
                    Participant participant2 = (Participant) this.callActivity.getParticipantList().get(0);
                    if (this.callActivity.sharing) {
                        OneCallAct.updateParticipantVisibility(participant2, this.callActivity.localNetworkIcon);
                        return;
                    } else {
                        OneCallAct.updateParticipantVisibility(participant2, this.callActivity.participantNetworkIcon);
                        return;
                    }
                }
                return;
            default:
                // Local branch: the stream's type picks video, audio or share handling, and any
                // other type does nothing.
                boolean equalsIgnoreCase = streamInfo.type.equalsIgnoreCase("video");
                MediaStreamTrack mediaStreamTrack = streamInfo.track;
                if (equalsIgnoreCase) {
                    // The local camera track is stored before updateLayout runs.
                    this.callActivity.localTrack = (VideoTrack) mediaStreamTrack;
                    this.callActivity.updateLayout();
                    // While sharing, the local network icon is refreshed only when no remote
                    // participant is listed; otherwise it is left unchanged.
                    if (this.callActivity.sharing) {
                        if (this.callActivity.getParticipantList().size() == 0) {
                            OneCallAct.updateParticipantVisibility((Participant) OneCallAct.callManager.localParticipant, this.callActivity.localNetworkIcon);
                            return;
                        }
                        return;
                    }
                    OneCallAct.updateParticipantVisibility((Participant) OneCallAct.callManager.localParticipant, this.callActivity.localNetworkIcon);
                    return;
                }
                String str = streamInfo.type;
                if (str.equalsIgnoreCase("audio")) {
                    if (!this.callActivity.sharing) {
                        OneCallAct.updateParticipantVisibility((Participant) OneCallAct.callManager.localParticipant, this.callActivity.localNetworkIcon);
                    } else if (this.callActivity.getParticipantList().size() == 0) {
                        OneCallAct.updateParticipantVisibility((Participant) OneCallAct.callManager.localParticipant, this.callActivity.localNetworkIcon);
                    }
                    // micEnabled is set before runDelayed is handed the activity.
                    this.callActivity.micEnabled = true;
                    OneCallAct.runDelayed(this.callActivity);
                    return;
                } else if (str.equalsIgnoreCase("share")) {
                    // The screen-share track is kept in remoteVideoTrack.
                    this.callActivity.remoteVideoTrack = (VideoTrack) mediaStreamTrack;
                    String str2 = this.callActivity.localParticipantName;
                    // A null name leaves the avatar text unchanged; otherwise its first character
                    // is shown, so "Ana" gives "A".
                    if (str2 != null) {
                        this.callActivity.localAvatarText.setText(str2.substring(0, 1));
                    }
                    // 8 is View.GONE, hiding the name and the mic status while presenting.
                    this.callActivity.nameText.setVisibility(8);
                    UiUtils.showMessage(this.callActivity, this.callActivity.getResources().getString(R.string.you_present));
                    this.callActivity.participantMicStatus.setVisibility(8);
                    // Both arms reach the same result: an empty participant list refreshes the
                    // local participant, otherwise the first listed participant, each on
                    // localNetworkIcon.
                    if (this.callActivity.sharing) {
                        if (this.callActivity.getParticipantList().size() == 0) {
                            OneCallAct.updateParticipantVisibility((Participant) OneCallAct.callManager.localParticipant, this.callActivity.localNetworkIcon);
                        } else {
                            OneCallAct.updateParticipantVisibility((Participant) this.callActivity.getParticipantList().get(0), this.callActivity.localNetworkIcon);
                        }
                    } else if (this.callActivity.getParticipantList().size() == 0) {
                        OneCallAct.updateParticipantVisibility((Participant) OneCallAct.callManager.localParticipant, this.callActivity.localNetworkIcon);
                    } else {
                        OneCallAct.updateParticipantVisibility((Participant) this.callActivity.getParticipantList().get(0), this.callActivity.localNetworkIcon);
                    }
                    this.callActivity.updateLayout();
                    // The flags are set after updateLayout, so that call still sees the sharing
                    // value from before this share track arrived.
                    this.callActivity.shareVisible = true;
                    this.callActivity.sharing = true;
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onTrackRemoved(StreamInfo streamInfo) {
        switch (this.type) {
            case 0:
                // A removal can arrive while callManager is null. In that case the views are left
                // untouched.
                if (streamInfo.type.equalsIgnoreCase("video") && OneCallAct.callManager != null
                        && ((Map) OneCallAct.callManager.participants).size() < 2) {
                    // participantTrack is cleared only when the stream carried a track, but
                    // updateRemoteView is called either way, with FALSE for the remote view.
                    VideoTrack videTrack = (VideoTrack) streamInfo.track;
                    if (videTrack != null) {
                        this.callActivity.participantTrack = null;
                    }
                    OneCallAct.updateRemoteView(this.callActivity, videTrack, Boolean.FALSE);
                }
                if (streamInfo.type.equalsIgnoreCase("audio") && OneCallAct.callManager != null) {
                    if (((Map) OneCallAct.callManager.participants).size() >= 2) {
                        // A missing consumer ends removal handling with nothing paused.
                        Consumer consumer = streamInfo.consumer;
                        if (consumer == null) {
                            return;
                        }
                        // Ask the server to pause the consumer, then pause it locally and report the outcome
                        try {
                            CallController roomClient = GlobalState.controller;
                            consumer.getId();
                            LogFactory.prepare();
                            Span span = null;
                            try {
                                VideoSdkTelemetry tracer = roomClient.telemetry;
                                if (tracer != null) {
                                    span = tracer.trace("Sending PauseConsumer Request", null, null);
                                }
                            } catch (Exception e) {
                                LogFactory.forTag("VideoSDK");
                                TaggedLogger.logError(new Object[]{e.getMessage()});
                            }
                            if (consumer.isPaused()) {
                                if (span != null) {
                                    try {
                                        roomClient.telemetry.endSpan(span, 3,
                                                "Request of pauseConsumer Failed \n Consumer is already paused");
                                    } catch (Exception e) {
                                        LogFactory.forTag("VideoSDK");
                                        TaggedLogger.logError(new Object[]{e.getMessage()});
                                    }
                                }
                            } else {
                                try {
                                    ProtooClient peer = roomClient.protooClient;
                                    JSONObject request = new JSONObject();
                                    JsonUtils.putSafe(request, "consumerId", consumer.getId());
                                    // Same order as on add: the server request first, and then the
                                    // local pause and the event only if it succeeds.
                                    peer.syncRequest("pauseConsumer", request);
                                    consumer.pause();
                                    MeetingSession handler = (MeetingSession) roomClient.session;
                                    String consumerId = consumer.getId();
                                    ((EventQueue) handler.eventQueue).post(new ConsumerStateRequest(consumerId, "local", 1));
                                    if (span != null) {
                                        roomClient.telemetry.endSpan(span, 2, "PauseConsumer Request Sent Successfully");
                                    }
                                } catch (LoadException e) {
                                    AppLog.log("error in pauseConsumer() \n ProtooException " + e.getMessage(),
                                            "ERROR");
                                    e.printStackTrace();
                                    CallController.reportError(e);
                                    MeetingSession handler = (MeetingSession) roomClient.session;
                                    handler.reset();
                                    if (span != null) {
                                        roomClient.telemetry.endSpan(span, 3,
                                                "Request of pauseConsumer Failed \n ProtooException"
                                                + e.getMessage());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception other than LoadException lands here and is only
                            // printed, so removal handling still returns normally.
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Under two participants, removing the audio only switches the mic icon to off
                    // and refreshes the network icon.
                    this.callActivity.participantMicStatus.setImageResource(R.drawable.ic_mic_off);
                    Participant participant = (Participant) this.callActivity.getParticipantList().get(0);
                    if (this.callActivity.sharing) {
                        OneCallAct.updateParticipantVisibility(participant, this.callActivity.localNetworkIcon);
                        return;
                    } else {
                        OneCallAct.updateParticipantVisibility(participant, this.callActivity.participantNetworkIcon);
                        return;
                    }
                }
                return;
            default:
                // Local video removal clears localTrack if a track was carried, refreshes the view
                // with TRUE and schedules a visibility update with FALSE.
                if (streamInfo.type.equalsIgnoreCase("video")) {
                    VideoTrack videTrack2 = (VideoTrack) streamInfo.track;
                    if (videTrack2 != null) {
                        this.callActivity.localTrack = null;
                    }
                    OneCallAct.updateRemoteView(this.callActivity, videTrack2, Boolean.TRUE);
                    this.callActivity.scheduleVisibilityUpdate(Boolean.FALSE);
                    if (this.callActivity.sharing) {
                        if (this.callActivity.getParticipantList().size() == 0) {
                            OneCallAct.updateParticipantVisibility((Participant) OneCallAct.callManager.localParticipant, this.callActivity.localNetworkIcon);
                            return;
                        }
                        return;
                    }
                    OneCallAct.updateParticipantVisibility((Participant) OneCallAct.callManager.localParticipant, this.callActivity.localNetworkIcon);
                    return;
                }
                String str = streamInfo.type;
                if (str.equalsIgnoreCase("audio")) {
                    // micEnabled goes false before runDelayed, mirroring the audio add path.
                    this.callActivity.micEnabled = false;
                    OneCallAct.runDelayed(this.callActivity);
                    if (this.callActivity.sharing) {
                        if (this.callActivity.getParticipantList().size() == 0) {
                            OneCallAct.updateParticipantVisibility((Participant) OneCallAct.callManager.localParticipant, this.callActivity.localNetworkIcon);
                            return;
                        }
                        return;
                    }
                    OneCallAct.updateParticipantVisibility((Participant) OneCallAct.callManager.localParticipant, this.callActivity.localNetworkIcon);
                } else if (str.equalsIgnoreCase("share")) {
                    // Ending the share clears the share track and hides and resets the view that
                    // showed it.
                    VideoTrack videTrack3 = (VideoTrack) streamInfo.track;
                    if (videTrack3 != null) {
                        this.callActivity.remoteVideoTrack = null;
                    }
                    this.callActivity.participantVideoView.reset();
                    this.callActivity.participantVideoView.setVisibility(8);
                    // The participants map decides whether the local card is laid out alone, while
                    // the check further down uses getParticipantList.
                    if (((Map) OneCallAct.callManager.participants).size() == 0) {
                        OneCallAct.layoutLocalCard(this.callActivity);
                    }
                    // The remote participant's own track, kept in participantTrack, is shown again
                    // in place of the share.
                    OneCallAct.updateRemoteView(this.callActivity, this.callActivity.participantTrack, Boolean.TRUE);
                    // The avatar letter comes from the local participant's name here, not from
                    // localParticipantName as on add.
                    this.callActivity.localAvatarText.setText(((Participant) OneCallAct.callManager.localParticipant).name.substring(0, 1));
                    // 0 is View.VISIBLE, undoing the GONE set when sharing began.
                    this.callActivity.nameText.setVisibility(0);
                    this.callActivity.participantMicStatus.setVisibility(0);
                    OneCallAct.updateParticipantVisibility((Participant) OneCallAct.callManager.localParticipant, this.callActivity.localNetworkIcon);
                    if (this.callActivity.getParticipantList().size() > 0) {
                        OneCallAct.updateParticipantVisibility((Participant) this.callActivity.getParticipantList().get(0), this.callActivity.participantNetworkIcon);
                    }
                    this.callActivity.updateLayout();
                    // Both flags are cleared after updateLayout, as on add.
                    this.callActivity.shareVisible = false;
                    this.callActivity.sharing = false;
                }
                return;
        }
    }
}
