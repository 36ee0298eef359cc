/*
 * Receives meeting events and routes each one to the screen or adapter chosen at construction:
 * each callback reads kind, casts target to the matching type, and updates that object's views,
 * the call screens' static session state, or its list. For the group and one-to-one call screens
 * it finishes setup once the call connects, reacts to failure, joins, leaves, presenter changes,
 * host requests, chat toasts and exit. For the participant list adapter it keeps the rows in step
 * with joins and leaves, and for the layout adapter it keeps a content state in step with the
 * presenter. Most callbacks ignore kinds they do not handle. Leaving a call screen finishes the
 * create and join screens first, then the call screen, then runs the exit interstitial logic.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.torlevik.meetingcall.videocall.Activity.CreateMeet_Act;
import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;
import com.torlevik.meetingcall.videocall.Activity.JoinMeet_Act;
import com.torlevik.meetingcall.videocall.Activity.MainAct;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;
import com.torlevik.meetingcall.videocall.AllAds.Google_inter_ads;

import java.util.Collection;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;
import org.webrtc.RendererCommon;
import org.webrtc.VideoTrack;

/**
 * Meeting event callbacks shared by several screens; {@code kind} selects what {@code target} is
 * (0: group call, 1: one-to-one call, 2: participant list adapter, 3: layout adapter).
 */
public final class MeetEventHandler extends JsonListener {
    /**
     * Read at the start of every callback to choose a branch. A value no branch handles makes most
     * callbacks do nothing, but showMeetExitAd treats every value other than 0 as the one-to-one
     * screen.
     */
    public final int kind;
    /**
     * Cast on each use to the type that kind names. A kind and target that do not match only fail,
     * with ClassCastException, when a callback for that kind first runs.
     */
    public final Object target;

    /**
     * Stores both values with no check. The pairing of kind and target is the caller's
     * responsibility.
     */
    public MeetEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Events routed here are dropped on purpose for every kind.
     */
    @Override
    public final void onIgnoredEvent(String str) {
    }

    /**
     * Only the exact string "FAILED" triggers work. Any other state, or null, falls through
     * because equals is called on the literal.
     */
    @Override
    public final void onCallStateChanged(String str) {
        // Copying the fields to locals lets each case cast the same target without rereading the
        // field.
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                // The toast is shown before the timer is cancelled, so the user hears of the
                // disconnect even on devices below API 29, where the timer keeps running.
                if ("FAILED".equals(str)) {
                    GroupCall_Act groupCallAct = (GroupCall_Act) obj;
                    UiUtils.showToast(groupCallAct, groupCallAct.getResources().getString(R.string.call_disconnect));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Handler handler = groupCallAct.handler;
                        // Handler.hasCallbacks exists only from API level 29. On older devices the
                        // queued timerTask is left in place after a failure.
                        if (handler.hasCallbacks(groupCallAct.timerTask)) {
                            handler.removeCallbacks(groupCallAct.timerTask);
                        }
                    }
                }
                return;
            case 1:
                // Same handling as the group case, but against the one-to-one screen's own handler
                // and timerTask fields.
                if ("FAILED".equals(str)) {
                    OneCallAct oneCallAct = (OneCallAct) obj;
                    UiUtils.showToast(oneCallAct, oneCallAct.getResources().getString(R.string.call_disconnect));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Handler handler = oneCallAct.handler;
                        // timerTask is posted to the handler as a Runnable. It is removed only
                        // on API 29 and above, as in the group case.
                        if (handler.hasCallbacks(oneCallAct.timerTask)) {
                            handler.removeCallbacks(oneCallAct.timerTask);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Finishes setup once the media connection is up. Each call-screen branch does its work only
     * when that screen's static session is non-null, so a connect that arrives after the session
     * was cleared is ignored.
     */
    @Override
    public final void onCallConnected() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // meetingSession is static, so this check and the rechecks below read shared state
                // that other code can clear between steps.
                if (GroupCall_Act.meetingSession != null) {
                    GroupCall_Act groupCallAct = (GroupCall_Act) obj;
                    View rootView = groupCallAct.getWindow().getDecorView().getRootView();
                    // The shared progress dialog shown while connecting is dismissed and then
                    // cancelled, so both its dismiss and its cancel handling run.
                    UiUtils.progressDialog.dismiss();
                    UiUtils.progressDialog.cancel();
                    UiUtils.setDimmed(rootView, true);
                    GroupCall_Act.postRefresh(groupCallAct);
                    GroupCall_Act.updateCameraIcon(groupCallAct);
                    ((Participant) GroupCall_Act.meetingSession.localParticipant).addListener(new ShareStartAction(groupCallAct, 1));
                    // Sends the meeting id and the static token in an ApiRequest. Its result is
                    // delivered to a ResultCallback5 of kind 18 that holds this handler.
                    new ApiRequest(groupCallAct).execute((String) GroupCall_Act.meetingSession.meetingId, GroupCall_Act.token, new ResultCallback5(this, 18));
                    // The offscreen limit is set before the adapter, so the pager keeps one page
                    // on each side from its first layout.
                    groupCallAct.gridPager.setOffscreenPageLimit(1);
                    groupCallAct.gridPager.setAdapter(groupCallAct.gridPageAdapter);
                    // The raise-hand handler is stored on the activity before it is registered.
                    // The activity then holds it even when no chat client exists to register it
                    // with.
                    HandRaiseMessageHandler handRaiseMessageHandler = new HandRaiseMessageHandler(this, 0);
                    groupCallAct.raiseHandView = handRaiseMessageHandler;
                    // The session is read again from the static field rather than reused, because
                    // it may have been nulled since the outer check.
                    CallContext callSession = GroupCall_Act.meetingSession;
                    if (callSession != null) {
                        ChatClient chatClient = (ChatClient) callSession.chatClient;
                        if (chatClient != null) {
                            // Messages whose topic is "RAISE_HAND" go to this handler. The chat
                            // handler below is registered under "CHAT" in the same way.
                            chatClient.addHandler("RAISE_HAND", handRaiseMessageHandler);
                        }
                    }
                    HandRaiseMessageHandler handRaiseMessageHandler2 = new HandRaiseMessageHandler(this, 1);
                    groupCallAct.chatView = handRaiseMessageHandler2;
                    CallContext callSession2 = GroupCall_Act.meetingSession;
                    if (callSession2 != null) {
                        ChatClient chatClient2 = (ChatClient) callSession2.chatClient;
                        if (chatClient2 != null) {
                            chatClient2.addHandler("CHAT", handRaiseMessageHandler2);
                        }
                    }
                }
                return;
            case 1:
                // callManager is the one-to-one screen's static session. The branch below
                // dereferences its participants map without a further null check.
                if (OneCallAct.callManager != null) {
                    OneCallAct oneCallAct = (OneCallAct) obj;
                    View rootView2 = oneCallAct.getWindow().getDecorView().getRootView();
                    UiUtils.progressDialog.dismiss();
                    UiUtils.progressDialog.cancel();
                    UiUtils.setDimmed(rootView2, true);
                    // The local preview card is shown as soon as the call connects, before the
                    // participant count decides whether setup goes on.
                    oneCallAct.localCard.setVisibility(View.VISIBLE);
                    // With at most one participant already present, the call is set up. With two
                    // or more, setup is skipped and a blocking dialog is shown instead.
                    if (((Map) OneCallAct.callManager.participants).size() <= 1) {
                        OneCallAct.runDelayed(oneCallAct);
                        // The mic is turned on or off as micEnabled says (flipped to pick, then
                        // flipped back). cameraEnabled is flipped once, so that toggleCamera, which
                        // flips it again, turns the camera on exactly when it was asked for.
                        boolean z = !oneCallAct.micEnabled;
                        oneCallAct.micEnabled = z;
                        oneCallAct.cameraEnabled = !oneCallAct.cameraEnabled;
                        // Worked example: micEnabled true on entry gives z false, so a
                        // "high_quality" audio track is created and the mic enabled. The later
                        // flip then returns micEnabled to true.
                        if (z) {
                            // A null second argument is passed to both disableMic and enableMic.
                            GlobalState.controller.disableMic(null);
                        } else {
                            CustomTrackConfig customTrackConfig = MediaFactory.createAudioTrack(oneCallAct, "high_quality");
                            GlobalState.controller.enableMic(customTrackConfig, null);
                        }
                        oneCallAct.micEnabled = !oneCallAct.micEnabled;
                        // Must run after cameraEnabled was flipped above, because toggleCamera
                        // flips it again.
                        OneCallAct.toggleCamera(oneCallAct);
                        ((Participant) OneCallAct.callManager.localParticipant).addListener(new ConsumerStateListener(oneCallAct, 1));
                        // Same request as the group case, with the one-to-one session's id and
                        // token. The result is handled by a CancelToken of kind 16.
                        new ApiRequest(oneCallAct).execute((String) OneCallAct.callManager.meetingId, OneCallAct.token, new CancelToken(this, 16));
                        HandRaiseMessageHandler handRaiseMessageHandler3 = new HandRaiseMessageHandler(this, 2);
                        oneCallAct.chatListener = handRaiseMessageHandler3;
                        ((ChatClient) OneCallAct.callManager.chatClient).addHandler("CHAT", handRaiseMessageHandler3);
                    } else {
                        // The layout is inflated against the screen's layout_progress view as
                        // root. That root only supplies layout parameters, because attachToRoot
                        // defaults to false when a root is given.
                        View inflate = LayoutInflater.from(oneCallAct.getApplicationContext()).inflate(R.layout.dialog_progress_meet, (ViewGroup) oneCallAct.findViewById(R.id.layout_progress));
                        // A finishing activity gets no dialog, but the leave button listener below
                        // is still set on the unshown view.
                        if (!oneCallAct.isFinishing()) {
                            View rootView3 = oneCallAct.getWindow().getDecorView().getRootView();
                            // Passing false here is the reverse of the true used once setup
                            // succeeds.
                            UiUtils.setDimmed(rootView3, false);
                            Dialog dialog = new Dialog(rootView3.getContext(), R.style.ProgressDialogStyle_meet);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(inflate);
                            dialog.getWindow().setWindowAnimations(R.style.meetDialogAnimation);
                            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                            attributes.gravity = Gravity.CENTER;
                            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            // Touches outside and the back key cannot close this dialog, so the
                            // leave button is the only action it offers.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                        // A BackClickListener of kind 2 handles the leave button.
                        inflate.findViewById(R.id.leaveBtn).setOnClickListener(new BackClickListener(this, 2));
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Only the one-to-one screen and the participant list adapter react to joins.
     */
    @Override
    public final void onParticipantJoined(Participant participant) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                // The header and toast are updated only while the session map holds fewer than two
                // entries. The listener below is added in every case.
                if (((Map) OneCallAct.callManager.participants).size() < 2) {
                    OneCallAct oneCallAct = (OneCallAct) obj;
                    oneCallAct.shrinkLocalCard();
                    // The avatar shows the first character of the name. An empty name makes
                    // substring throw StringIndexOutOfBoundsException.
                    oneCallAct.participantNameText.setText(participant.name.substring(0, 1));
                    String str = participant.name;
                    // The joining participant's name is kept in localParticipantName.
                    // onPresenterChanged reads that field for its "is presenting" label.
                    oneCallAct.localParticipantName = str;
                    oneCallAct.nameText.setText(str);
                    // Dismissing the pending popup is wrapped so that a window error cannot stop
                    // the joined toast from showing.
                    try {
                        if (((OneCallAct) obj).pendingPopup != null && ((OneCallAct) obj).pendingPopup.isShowing()) {
                            ((OneCallAct) obj).pendingPopup.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UiUtils.showToast(oneCallAct, new StringBuilder(str).append(oneCallAct.getResources().getString(R.string.joined)).toString());
                }
                // Every remote participant on the one-to-one screen shares the single
                // consumerStateListener held by the activity.
                participant.addListener(((OneCallAct) obj).consumerStateListener);
                return;
            case 2:
                ((ParticipantListAdapter) obj).participants.add(participant);
                ((ParticipantListAdapter) obj).notifyItemInserted(((ParticipantListAdapter) obj).participants.size() - 1);
                return;
            default:
                return;
        }
    }

    /**
     * For the one-to-one screen the layout is restored only once the session map is empty. Every
     * departing participant has its listeners cleared.
     */
    @Override
    public final void onParticipantLeft(Participant participant) {
        int i;
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 1:
                // Fewer than one means the map is empty after the departure.
                if (((Map) OneCallAct.callManager.participants).size() < 1) {
                    OneCallAct oneCallAct = (OneCallAct) obj;
                    // Only when a remote video track is still held are the two video views
                    // re-bound, local first, then remote.
                    OneCallAct.layoutLocalCard(oneCallAct);
                    if (oneCallAct.remoteVideoTrack != null) {
                        if (oneCallAct.localTrack != null) {
                            // The local view is released before the same local track is added
                            // again, so the view can be reused for it.
                            oneCallAct.localVideoView.release();
                        }
                        oneCallAct.localVideoView.setVisibility(View.GONE);
                        oneCallAct.shrinkLocalCard();
                        VideoTrack localVideoTrack = oneCallAct.localTrack;
                        if (localVideoTrack != null) {
                            oneCallAct.localVideoView.addTrack(localVideoTrack);
                            oneCallAct.localVideoView.setVisibility(View.VISIBLE);
                        }
                        oneCallAct.participantVideoView.addTrack(oneCallAct.remoteVideoTrack);
                        oneCallAct.participantVideoView.setVisibility(View.VISIBLE);
                        // needsCallReset is cleared right after CallContext.reset, so one
                        // departure resets the context at most once.
                        if (oneCallAct.needsCallReset) {
                            CallContext.reset();
                            oneCallAct.needsCallReset = false;
                        }
                    }
                    // Both popups are dismissed only when they exist and are showing, so leaving
                    // with neither open is harmless.
                    PopupWindow popupWindow = oneCallAct.popupWindow;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        oneCallAct.popupWindow.dismiss();
                    }
                    PopupWindow popupWindow2 = oneCallAct.pendingPopup;
                    if (popupWindow2 != null && popupWindow2.isShowing()) {
                        oneCallAct.pendingPopup.dismiss();
                    }
                    UiUtils.showToast(oneCallAct, participant.name + oneCallAct.getResources().getString(R.string.left));
                }
                // Runs whatever the participant count, so no stale listener on the departed
                // participant can update this screen later.
                participant.listeners.clear();
                return;
            case 2:
                // The row index is found by matching ids, scanning in order and stopping at the
                // first match. It stays -1 when no row has that id.
                ParticipantListAdapter participantListAdapter = (ParticipantListAdapter) obj;
                int i3 = 0;
                while (true) {
                    i = -1;
                    if (i3 < participantListAdapter.participants.size()) {
                        if (((Participant) participantListAdapter.participants.get(i3)).id.equals(participant.id)) {
                            i = i3;
                            break;
                        }
                        i3++;
                    } else {
                        break;
                    }
                }
                // Removal uses the list's own equality for the object, while the index came from
                // comparing ids. Example: ids a, b, c with b leaving gives index 1 and
                // notifyItemRemoved(1).
                participantListAdapter.participants.remove(participant);
                // An unknown participant sends no notification, so the adapter is not told of a
                // row it never showed.
                if (i >= 0) {
                    participantListAdapter.notifyItemRemoved(i);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * str is the presenter's participant id, or null when presenting stops. The group and
     * one-to-one screens look the id up in their session map; the layout adapter only checks
     * whether it is empty.
     */
    @Override
    public final void onPresenterChanged(String str) {
        int i = this.kind;
        Object obj = this.target;
        StreamInfo streamInfo = null;
        switch (i) {
            case 0: {
                GroupCall_Act groupCallAct = (GroupCall_Act) obj;
                if (str == null) {
                    groupCallAct.shareVideoView.setVisibility(View.GONE);
                    groupCallAct.shareLayout.setVisibility(View.GONE);
                    // Stopping a presentation hides both share views and clears the pending flag
                    // before anything else is read.
                    groupCallAct.screenSharePending = false;
                    return;
                }
                // The flag is set before the lookup, so it stays true even when the presenter or a
                // share stream cannot be found and nothing is shown.
                groupCallAct.screenSharePending = true;
                Participant participant2 = (Participant) ((Map) GroupCall_Act.meetingSession.participants).get(str);
                if (participant2 != null) {
                    // The first stream whose type is "share" is chosen. Other stream types from
                    // the same participant are skipped.
                    for (StreamInfo streamInfo2 : (Collection<StreamInfo>) participant2.streams.values()) {
                        if (streamInfo2.type.equals("share")) {
                            streamInfo = streamInfo2;
                            break;
                        }
                    }
                    if (streamInfo != null) {
                        groupCallAct.sharePartNameText.setText(participant2.name + " is presenting");
                        groupCallAct.sharePartNameText.setVisibility(View.VISIBLE);
                        groupCallAct.sharePartNetworkIcon.setVisibility(View.VISIBLE);
                        groupCallAct.shareLayout.setVisibility(View.VISIBLE);
                        groupCallAct.shareVideoView.setVisibility(View.VISIBLE);
                        // Media overlay ordering is set before the track is added, so the share
                        // view draws above the camera surfaces it overlaps.
                        groupCallAct.shareVideoView.setZOrderMediaOverlay(true);
                        groupCallAct.shareVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                        groupCallAct.shareVideoView.addTrack((VideoTrack) streamInfo.track);
                        UiUtils.showToast(groupCallAct, groupCallAct.getResources().getString(R.string.present_start));
                        // A ShareStartAction of kind 0 is attached to the presenter, unlike the
                        // kind 1 put on the local participant at connect.
                        participant2.addListener(new ShareStartAction(groupCallAct, 0));
                        return;
                    }
                }
                return;
            }
            case 1: {
                OneCallAct oneCallAct = (OneCallAct) obj;
                // On the one-to-one screen, stopping only clears the flag. The views set up for
                // the presentation are left as they are here.
                if (str == null) {
                    oneCallAct.screenSharePending = false;
                    return;
                }
                oneCallAct.screenSharePending = true;
                Participant participant3 = (Participant) ((Map) OneCallAct.callManager.participants).get(str);
                if (participant3 != null) {
                    for (StreamInfo streamInfo3 : (Collection<StreamInfo>) participant3.streams.values()) {
                        if (streamInfo3.type.equals("share")) {
                            streamInfo = streamInfo3;
                            break;
                        }
                    }
                    if (streamInfo != null) {
                        // The share track is stored as remoteVideoTrack. onParticipantLeft later
                        // binds that field to the participant view.
                        oneCallAct.remoteVideoTrack = (VideoTrack) streamInfo.track;
                        String str2 = oneCallAct.localParticipantName;
                        // localParticipantName may still be null if no join was seen, so the
                        // avatar initial is set only when it exists.
                        if (str2 != null) {
                            oneCallAct.localAvatarText.setText(str2.substring(0, 1));
                        }
                        TextView textView = oneCallAct.nameText;
                        textView.setText(oneCallAct.localParticipantName + " is presenting");
                        oneCallAct.participantMicStatus.setVisibility(View.GONE);
                        oneCallAct.participantNetworkIcon.setVisibility(View.GONE);
                        oneCallAct.updateLayout();
                        // The local network icon is passed with the presenter, so the presenter's
                        // state is shown on the local card's icon.
                        OneCallAct.updateParticipantVisibility(participant3, oneCallAct.localNetworkIcon);
                        UiUtils.showToast(oneCallAct, participant3.name + oneCallAct.getResources().getString(R.string.present_start));
                        // A PresenterStreamListener of kind 0 receives the screen, the presenter
                        // and the presenter's stream events.
                        participant3.addListener(new PresenterStreamListener(oneCallAct, participant3, 0));
                        return;
                    }
                }
                return;
            }
            case 3:
                // TextUtils.isEmpty treats null and "" alike, so both map to contentState 4. Any
                // non-empty id gives 2, and the whole adapter is then redrawn.
                if (!TextUtils.isEmpty(str)) {
                    ((LayoutAdapter) obj).contentState = 2;
                } else {
                    ((LayoutAdapter) obj).contentState = 4;
                }
                ((LayoutAdapter) obj).notifyDataSetChanged();
                return;
            default:
                return;
        }
    }

    /**
     * Already destroyed call screens are skipped entirely, so a late event neither finishes the
     * other screens nor runs the ad logic.
     */
    @Override
    public final void finishCallScreens() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                Activity callActivity = (GroupCall_Act) obj;
                if (!callActivity.isDestroyed()) {
                    // instance is a static reference. It is finished only when set and not already
                    // finishing, so repeated calls do not finish it twice.
                    Activity activity = CreateMeet_Act.instance;
                    if (!(activity == null || activity.isFinishing())) {
                        CreateMeet_Act.instance.finish();
                    }
                    Activity activity2 = JoinMeet_Act.instance;
                    if (!(activity2 == null || activity2.isFinishing())) {
                        JoinMeet_Act.instance.finish();
                    }
                    // The call screen is finished after the create and join screens, and the ad
                    // logic runs after all of them.
                    callActivity.finish();
                    showMeetExitAd();
                }
                return;
            }
            case 1: {
                Activity callActivity2 = (OneCallAct) obj;
                if (!callActivity2.isDestroyed()) {
                    Activity activity3 = CreateMeet_Act.instance;
                    if (!(activity3 == null || activity3.isFinishing())) {
                        CreateMeet_Act.instance.finish();
                    }
                    Activity activity4 = JoinMeet_Act.instance;
                    if (!(activity4 == null || activity4.isFinishing())) {
                        JoinMeet_Act.instance.finish();
                    }
                    callActivity2.finish();
                    showMeetExitAd();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * optString returns an empty string when "message" is absent, so such a message shows an empty
     * toast rather than throwing.
     */
    @Override
    public final void onChatMessage(JSONObject jSONObject) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Any exception raised while showing the toast is printed and swallowed, so one
                // bad message does not break later ones.
                try {
                    UiUtils.showToast((GroupCall_Act) obj, jSONObject.optString("message"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    UiUtils.showToast((OneCallAct) obj, jSONObject.optString("message"));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onExternalCallStarted() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Both call screens show the literal event name as a short toast and do nothing
                // else.
                Toast.makeText((GroupCall_Act) obj, "onExternalCallStarted", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText((OneCallAct) obj, "onExternalCallStarted", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    /**
     * Asks the user to accept the host's unmute request in a dialog that only its two buttons can
     * close.
     */
    @Override
    public final void onUnmuteRequested(VideoRequest videoRequest) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                Activity groupCallAct = (GroupCall_Act) obj;
                // The dialog is created first and its view set afterwards. That works because
                // AlertDialog accepts setView until it is shown.
                AlertDialog create = new MaterialAlertDialogBuilder(groupCallAct, R.style.Custom).create();
                create.setCanceledOnTouchOutside(false);
                View inflate = groupCallAct.getLayoutInflater().inflate(R.layout.dialog_meet_alert, (ViewGroup) null);
                create.setView(inflate);
                create.setCancelable(false);
                // The layout's title is hidden, so only the question text and the two buttons
                // show.
                inflate.findViewById(R.id.title).setVisibility(View.GONE);
                ((TextView) inflate.findViewById(R.id.message_mtt)).setText("Host is asking you to unmute your mic, do you want to allow ?");
                Button button = (Button) inflate.findViewById(R.id.tv_yes);
                button.setText("Yes");
                // Yes and No share the same request and dialog. Listener kind 0 is attached to Yes
                // and kind 1 to No.
                button.setOnClickListener(new VideoDialogListener(videoRequest, create, 0));
                Button button2 = (Button) inflate.findViewById(R.id.tv_no);
                button2.setText("No");
                button2.setOnClickListener(new VideoDialogListener(videoRequest, create, 1));
                create.show();
                return;
            }
            case 1: {
                Activity oneCallAct = (OneCallAct) obj;
                // Same dialog as the group branch, built on the one-to-one screen.
                AlertDialog create2 = new MaterialAlertDialogBuilder(oneCallAct, R.style.Custom).create();
                create2.setCanceledOnTouchOutside(false);
                View inflate2 = oneCallAct.getLayoutInflater().inflate(R.layout.dialog_meet_alert, (ViewGroup) null);
                create2.setView(inflate2);
                create2.setCancelable(false);
                inflate2.findViewById(R.id.title).setVisibility(View.GONE);
                ((TextView) inflate2.findViewById(R.id.message_mtt)).setText("Host is asking you to unmute your mic, do you want to allow ?");
                Button button3 = (Button) inflate2.findViewById(R.id.tv_yes);
                button3.setText("Yes");
                button3.setOnClickListener(new VideoDialogListener(videoRequest, create2, 0));
                Button button4 = (Button) inflate2.findViewById(R.id.tv_no);
                button4.setText("No");
                button4.setOnClickListener(new VideoDialogListener(videoRequest, create2, 1));
                create2.show();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Same dialog flow as onUnmuteRequested, asking about the webcam instead of the mic.
     */
    @Override
    public final void onVideoRequested(VideoRequest videoRequest) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                Activity groupCallAct = (GroupCall_Act) obj;
                AlertDialog create = new MaterialAlertDialogBuilder(groupCallAct, R.style.Custom).create();
                create.setCanceledOnTouchOutside(false);
                View inflate = groupCallAct.getLayoutInflater().inflate(R.layout.dialog_meet_alert, (ViewGroup) null);
                create.setView(inflate);
                create.setCancelable(false);
                inflate.findViewById(R.id.title).setVisibility(View.GONE);
                ((TextView) inflate.findViewById(R.id.message_mtt)).setText("Host is asking you to enable your webcam, do you want to allow ?");
                // The buttons are read as TextView here, while onUnmuteRequested reads the same
                // ids as Button.
                TextView textView = (TextView) inflate.findViewById(R.id.tv_yes);
                textView.setText("Yes");
                textView.setOnClickListener(new VideoDialogListener(videoRequest, create, 0));
                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_no);
                textView2.setText("No");
                textView2.setOnClickListener(new VideoDialogListener(videoRequest, create, 1));
                create.show();
                return;
            }
            case 1: {
                Activity oneCallAct = (OneCallAct) obj;
                // Same webcam dialog as the group branch, built on the one-to-one screen.
                AlertDialog create2 = new MaterialAlertDialogBuilder(oneCallAct, R.style.Custom).create();
                create2.setCanceledOnTouchOutside(false);
                View inflate2 = oneCallAct.getLayoutInflater().inflate(R.layout.dialog_meet_alert, (ViewGroup) null);
                create2.setView(inflate2);
                create2.setCancelable(false);
                inflate2.findViewById(R.id.title).setVisibility(View.GONE);
                ((TextView) inflate2.findViewById(R.id.message_mtt)).setText("Host is asking you to enable your webcam, do you want to allow ?");
                TextView textView3 = (TextView) inflate2.findViewById(R.id.tv_yes);
                textView3.setText("Yes");
                textView3.setOnClickListener(new VideoDialogListener(videoRequest, create2, 0));
                TextView textView4 = (TextView) inflate2.findViewById(R.id.tv_no);
                textView4.setText("No");
                textView4.setOnClickListener(new VideoDialogListener(videoRequest, create2, 1));
                create2.show();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Decides, after a call screen finishes, whether an interstitial is shown at once. Example:
     * launchCount 2 shows it directly. With fewer than two "SubmitClick" presses and an even draw
     * while adShowing is false, no ad shows; the two static flags are set instead. Every other
     * path shows the ad.
     */
    public final void showMeetExitAd() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // A launchCount of exactly 2 skips the preference and random checks.
                if (MainAct.launchCount == 2) {
                    Google_inter_ads.googleinter_show((GroupCall_Act) obj, "GroupCallAct_onBackPress_Inter_google");
                } else if (PreferenceManager.getDefaultSharedPreferences((GroupCall_Act) obj).getInt("SubmitClick", 0) < 2) {
                    // nextInt(2) returns 0 or 1 with even odds. Only 0 can suppress the ad.
                    if (new Random().nextInt(2) == 0) {
                        if (!MainAct.adShowing) {
                            // No ad is shown on this path. The static isMeetingReady and adShowing
                            // flags are set instead, so the next call that reaches this check
                            // shows the ad.
                            GroupCall_Act.isMeetingReady = true;
                            MainAct.adShowing = true;
                        } else {
                            Google_inter_ads.googleinter_show((GroupCall_Act) obj, "GroupCallAct_onBackPress_Inter_google");
                        }
                    } else {
                        Google_inter_ads.googleinter_show((GroupCall_Act) obj, "GroupCallAct_onBackPress_Inter_google");
                    }
                } else {
                    Google_inter_ads.googleinter_show((GroupCall_Act) obj, "GroupCallAct_onBackPress_Inter_google");
                }
                break;
            default:
                // Same decision as the group case, with every kind other than 0 treated as the
                // one-to-one screen and its own placement tag.
                if (MainAct.launchCount == 2) {
                    Google_inter_ads.googleinter_show((OneCallAct) obj, "OneCallAct_OnBackPress_Inter_google");
                } else if (PreferenceManager.getDefaultSharedPreferences((OneCallAct) obj).getInt("SubmitClick", 0) < 2) {
                    if (new Random().nextInt(2) == 0) {
                        if (!MainAct.adShowing) {
                            // The one-to-one path also sets GroupCall_Act.isMeetingReady, so both
                            // screens share the flag.
                            GroupCall_Act.isMeetingReady = true;
                            MainAct.adShowing = true;
                        } else {
                            Google_inter_ads.googleinter_show((OneCallAct) obj, "OneCallAct_OnBackPress_Inter_google");
                        }
                    } else {
                        Google_inter_ads.googleinter_show((OneCallAct) obj, "OneCallAct_OnBackPress_Inter_google");
                    }
                } else {
                    Google_inter_ads.googleinter_show((OneCallAct) obj, "OneCallAct_OnBackPress_Inter_google");
                }
                break;
        }
    }
}
