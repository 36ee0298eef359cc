/*
 * Runs a group video meeting screen. onCreate reads the token, meeting id, mic and camera flags,
 * an "editbool" flag and a display name from the launching intent. It builds a front-camera track
 * from the "h480p_w640p" config and a high-quality mic track, creates the session through
 * MediaFactory, wires the buttons and listeners, and then joins. The session and token sit in
 * static fields shared beyond this instance. Back opens a bottom dialog chosen by editable, and
 * onDestroy clears the session's listeners and local streams, leaves, drops its own audio route
 * listener and releases the share renderer.
 */
package com.torlevik.meetingcall.videocall.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AnalyticsLogger;
import com.torlevik.meetingcall.videocall.AudioRoute;
import com.torlevik.meetingcall.videocall.BaseActivity;
import com.torlevik.meetingcall.videocall.CallContext;
import com.torlevik.meetingcall.videocall.CameraResumeTask;
import com.torlevik.meetingcall.videocall.ChatAdapter;
import com.torlevik.meetingcall.videocall.ChatClient;
import com.torlevik.meetingcall.videocall.AudioRouter;
import com.torlevik.meetingcall.videocall.RtcEnvironment;
import com.torlevik.meetingcall.videocall.CustomTrackConfig;
import com.torlevik.meetingcall.videocall.DeviceInfo;
import com.torlevik.meetingcall.videocall.DialogClickListener;
import com.torlevik.meetingcall.videocall.GroupCallClickListener;
import com.torlevik.meetingcall.videocall.GroupCallClickListener2;
import com.torlevik.meetingcall.videocall.JsonUtils;
import com.torlevik.meetingcall.videocall.LayoutAdapter;
import com.torlevik.meetingcall.videocall.LogWriter;
import com.torlevik.meetingcall.videocall.MainApplication;
import com.torlevik.meetingcall.videocall.MediaFactory;
import com.torlevik.meetingcall.videocall.MediaTrackFactory;
import com.torlevik.meetingcall.videocall.MeetEventHandler;
import com.torlevik.meetingcall.videocall.MeetingCodeClickListener;
import com.torlevik.meetingcall.videocall.MessageAppendCallback;
import com.torlevik.meetingcall.videocall.Participant;
import com.torlevik.meetingcall.videocall.R;
import com.torlevik.meetingcall.videocall.ChatMessageListener;
import com.torlevik.meetingcall.videocall.UiUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import live.videosdk.rtc.android.VideoView;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoTrack;

public class GroupCall_Act extends BaseActivity {
    public static boolean isMeetingReady;
    /**
     * Because it is static it outlives the activity; each onCreate replaces it, and onDestroy
     * leaves the meeting without nulling it.
     */
    public static CallContext meetingSession;

    // Call control buttons
    public ImageView callEndButton, chatButton, moreButton, cameraChangeButton, speakerButton,
            cameraOffButton, audioChangeButton,copyIcon,shareIcon;

    // UI Components
    public FrameLayout shareLayout;
    public VideoView shareVideoView;
    public TextView sharePartNameText, screenStopText, callTimeText;
    public ImageView sharePartNetworkIcon, localScreenNetworkIcon;
    public LinearLayout shareViewContainer;

    // Meeting control states
    public boolean micEnabled = true;
    public boolean webcamEnabled = true;
    public boolean screenShareRequested = false;
    /**
     * When true, a result without data in onActivityResult turns screen share off; that branch
     * clears the flag afterwards.
     */
    public boolean screenSharePending = false;

    // Meeting data
    public String participantName, selectedDeviceName;
    public static String token;
    public CameraResumeTask timerTask;

    // Dialogs
    public Dialog optionsDialog, callCutDialog, leaveDialog;
    public Dialog chatDialog;
    public BottomSheetDialog bottomSheetDialog;

    // Grid View & Chat
    public ViewPager2 gridPager;
    public LayoutAdapter gridPageAdapter;
    public EditText chatInput;
    public ChatAdapter chatAdapter;
    public ChatMessageListener chatView, raiseHandView;

    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread, so
     * work posted here runs on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Comes from the "editbool" extra, which defaults to true; it chooses the dialog that back
     * opens and whether the call-cut dialog shows the end row.
     */
    public boolean editable = true;

    // Meeting listener
    public final MeetEventHandler meetingListener = new MeetEventHandler(this, 0);
    public MessageAppendCallback chatListUpdater;
    public int callSeconds;
    public ArrayList participants;

    /**
     * Set after the first screen-share result is used on Android versions above TIRAMISU; nothing
     * in this class clears it, so later results on those versions only show a toast.
     */
    public boolean intentHandled = false;

    // Post refresh with delay
    public static void postRefresh(GroupCall_Act activity) {
        Handler handler = new Handler();
        handler.postDelayed(new CameraResumeTask(activity, 4), 450);
    }

    /**
     * Mirrors webcamEnabled on the camera toggle, so callers must change the flag before calling;
     * the views must already be bound.
     */
    public static void updateCameraIcon(GroupCall_Act activity) {
        if (activity.webcamEnabled) {
            activity.cameraOffButton.setImageResource(R.drawable.ic_camera_on);
        } else {
            activity.cameraOffButton.setImageResource(R.drawable.ic_camera_off);
        }
    }

    /**
     * Sets both the JVM default Locale and this activity's resource configuration; callers skip it
     * when the stored code is empty.
     */
    public static void setAppLanguage(Activity activity, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_group_call);

        String selectedLang = MainApplication.langPrefManager.getLanguageDefault();
        if (selectedLang.length() != 0) {
            setAppLanguage(this, selectedLang);
        }

        // Initialize control buttons
        callEndButton = findViewById(R.id.ic_callEnd);
        chatButton = findViewById(R.id.ic_chat);
        moreButton = findViewById(R.id.ic_more);
        cameraChangeButton = findViewById(R.id.ic_cameraChange);
        speakerButton = findViewById(R.id.ic_speaker);
        cameraOffButton = findViewById(R.id.ic_cameraOff);
        audioChangeButton = findViewById(R.id.ic_audioChange);
        callTimeText = findViewById(R.id.tv_callTime);
        screenStopText = findViewById(R.id.tv_screenStop);
        gridPager = findViewById(R.id.view_grid_meet);
        shareLayout = findViewById(R.id.shareLayout_meet);
        shareVideoView = findViewById(R.id.shareView_meet);
        sharePartNameText = findViewById(R.id.tv_SharePartName);
        sharePartNetworkIcon = findViewById(R.id.ic_SharePartNetwork);
        localScreenNetworkIcon = findViewById(R.id.ic_LocalScreeNetWork);
        shareViewContainer = findViewById(R.id.ll_ShareView_meet);
        shareIcon = findViewById(R.id.icShare);
        copyIcon = findViewById(R.id.icCopy);

        // Get intent data
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        String meetingId = intent.getStringExtra("meetingId");
        // Absent extras default to off here and override the true field defaults; a missing name
        // falls back to a fixed placeholder.
        micEnabled = intent.getBooleanExtra("micEnabled", false);
        webcamEnabled = intent.getBooleanExtra("webcamEnabled", false);

        editable = intent.getBooleanExtra("editbool", true);

        participantName = intent.getStringExtra("participantName");
        if (participantName == null) participantName = "John Doe";

        // Setup token provider and media settings
        MediaFactory.token = token;
        Map videoConfigMap = new HashMap();
        DeviceInfo deviceInfo = MediaFactory.deviceInfo;
        MediaTrackFactory trackFactory = MediaFactory.trackFactory;
        trackFactory.initialize();

        // Setup video track
        VideoTrack videoTrack = null;
        try {
            // Height, width and frame rate come from the "h480p_w640p" entry, and a device id is
            // passed only when MediaFactory holds device info, otherwise null. On a JSONException
            // the trace is printed and videoTrack stays null, and that null is what goes into the
            // config below.
            JSONObject config = JsonUtils.getVideoConfigs().getJSONObject("h480p_w640p");
            MediaFactory.capturer = trackFactory.createCapturer(this, config.getInt("height"), config.getInt("width"),
                    config.getInt("frameRate"), "front", deviceInfo != null ? deviceInfo.deviceId : null);
            videoTrack = trackFactory.createVideoTrack(this, "video", config.getInt("height"),
                    config.getInt("width"), config.getInt("frameRate"), "front",
                    MediaFactory.capturer, deviceInfo != null ? deviceInfo.deviceId : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The map handed to initMeeting carries the custom tracks under the keys "video" and
        // "mic".
        videoConfigMap.put("video", new CustomTrackConfig(videoTrack, "h480p_w640p", MediaFactory.trackFactory, 1, true, "front"));

        // Setup audio settings
        videoConfigMap.put("mic", MediaFactory.createAudioTrack(this, "high_quality"));

        // Create the meeting session
        meetingSession = MediaFactory.initMeeting(this, meetingId, participantName, micEnabled, webcamEnabled, videoConfigMap);

        // Display meeting ID
        ((TextView) findViewById(R.id.txtMeetingId_meet)).setText(meetingId);

        // Register meeting listener
        if (meetingSession != null) {
            meetingSession.addEventListener(meetingListener);
        }

        UiUtils.hideSystemUi(getWindow().getDecorView().getRootView());

        speakerButton.setOnClickListener(new GroupCallClickListener(this, 0));
        cameraOffButton.setOnClickListener(new GroupCallClickListener(this, 1));
        callEndButton.setOnClickListener(new GroupCallClickListener(this, 2));
        moreButton.setOnClickListener(new GroupCallClickListener2(this, 0));
        cameraChangeButton.setOnClickListener(new DialogClickListener(0));
        chatButton.setOnClickListener(new GroupCallClickListener(this, 3));

        // Install the route listener and hand it the current route state
        LogWriter logWriter = new LogWriter(this, 15);
        MediaFactory.audioDeviceListener = logWriter;
        AudioRouter audioRouter = RtcEnvironment.audioRouter;
        AudioRoute selectedRoute = audioRouter.selectedDevice;
        ThreadUtils.checkIsOnMainThread();
        Set availableRoutes = audioRouter.availableDevices;
        logWriter.setStatus(selectedRoute, Collections.unmodifiableSet(new HashSet(availableRoutes)));

        // Setup click listeners
        copyIcon.setOnClickListener(new MeetingCodeClickListener(this, meetingId, 0));
        shareIcon.setOnClickListener(new MeetingCodeClickListener(this, meetingId, 1));
        audioChangeButton.setOnClickListener(new GroupCallClickListener2(this, 9));
        screenStopText.setOnClickListener(new GroupCallClickListener2(this, 10));


        UiUtils.showToast(this, getResources().getString(R.string.recording));

        // Setup chat panel
        CallContext session = meetingSession;
        LayoutAdapter layoutAdapter = new LayoutAdapter(this);
        layoutAdapter.session = session;
        // The grid adapter gets the session and a pageSize of 4, and it is registered for session
        // events through its own MeetEventHandler, separate from meetingListener.
        layoutAdapter.pageSize = 4;
        if (session != null) {
            session.addEventListener(new MeetEventHandler(layoutAdapter, 3));
        }
        gridPageAdapter = layoutAdapter;

        View participantsLayout = findViewById(R.id.ll_participants_meet);
        // Passing null removes any touch listener on the participants area.
        participantsLayout.setOnTouchListener(null);

        sharePartNetworkIcon.setOnClickListener(new GroupCallClickListener2(this, 11));
        localScreenNetworkIcon.setOnClickListener(new GroupCallClickListener2(this, 12));

        // join is static and is called last, after every listener above has been added to the
        // session.
        if (meetingSession != null) {
            CallContext.join();
        }

        AnalyticsLogger.logEvent(MainApplication.analytics, "GroupCallAct_onCreate");

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Treats any returned result as a screen-share result. With data, sharing is enabled; on
     * Android above TIRAMISU only the first such result is used, and later ones show the only_one
     * toast. Without data, sharing is disabled only if a share request was flagged, and the flag
     * is cleared either way.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                if (!intentHandled) {
                    CallContext.enableScreenShare(data);
                    intentHandled = true;
                } else {
                    UiUtils.showToast(this, getResources().getString(R.string.only_one));
                }
            } else {
                CallContext.enableScreenShare(data);
            }
        } else {
            if (screenShareRequested) {
                CallContext.disableScreenShare();
            }
            screenShareRequested = false;
        }

        AnalyticsLogger.logEvent(MainApplication.analytics, "GroupCallAct_onActivityResult");

    }

    @Override
    public final void onBackPressed() {
        // The default back handling is never called here, so back alone does not close the screen;
        // it only opens one of the two dialogs.
        if (editable) {
            showCallCutDialog();
        } else {
            showLeaveDialog();
        }

        AnalyticsLogger.logEvent(MainApplication.analytics, "GroupCallAct_onBackPress");
    }

    @Override
    public final void onDestroy() {
        if (meetingSession != null) {
            // The listener list and the local streams are cleared before leave, and any exception
            // in these steps is only printed, so the rest of the teardown still runs.
            try {
                // Clear participant lists
                ((List) meetingSession.eventListeners).clear();
                ((Participant) meetingSession.localParticipant).streams.clear();
                CallContext.leave();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The audio route listener holds this screen, so it goes with it.
        if (MediaFactory.audioDeviceListener instanceof LogWriter && ((LogWriter) MediaFactory.audioDeviceListener).owner == this) {
            MediaFactory.audioDeviceListener = null;
        }
        // Clean up screen share view
        if (shareVideoView != null) {
            shareVideoView.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            shareVideoView.releaseSurfaceViewRenderer();
        }
        super.onDestroy();

        AnalyticsLogger.logEvent(MainApplication.analytics, "GroupCallAct_onDestroy");

    }

    @Override
    public final void onPause() {
        super.onPause();

        AnalyticsLogger.logEvent(MainApplication.analytics, "GroupCallAct_onPause");
    }

    @Override
    public final void onResume() {
        super.onResume();

        String selectedLang = MainApplication.langPrefManager.getLanguageDefault();
        if (selectedLang.length() != 0) {
            setAppLanguage(this, selectedLang);
        }
        // The flag is set on every resume, after the language has been reapplied.
        AppOpenAds.ShowingAd = true;

        AnalyticsLogger.logEvent(MainApplication.analytics, "GroupCallAct_onResume");

    }

    /**
     * Builds a fresh dialog on each call: full width, aligned to the bottom end, with a
     * transparent window background, and closed by a tap outside; the leave row goes to
     * GroupCallClickListener2 action 1.
     */
    public final void showLeaveDialog(){
        leaveDialog = new Dialog(this, R.style.BottomSheetDialogTheme);
        leaveDialog.setContentView(R.layout.dialog_leave);
        leaveDialog.setCanceledOnTouchOutside(true);

        leaveDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leaveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        leaveDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.END);

        RelativeLayout rlLeave = leaveDialog.findViewById(R.id.rl_leave);

        rlLeave.setOnClickListener(new GroupCallClickListener2(this, 1));

        leaveDialog.show();
    }

    /**
     * Uses the same window setup as showLeaveDialog; the end row and its divider show only when
     * editable is true, and the leave and end rows map to GroupCallClickListener2 actions 2 and 3.
     */
    public final void showCallCutDialog(){
        callCutDialog = new Dialog(this, R.style.BottomSheetDialogTheme);
        callCutDialog.setContentView(R.layout.dialog_call_cut);
        callCutDialog.setCanceledOnTouchOutside(true);

        callCutDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callCutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        callCutDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.END);

        RelativeLayout rlLeave = callCutDialog.findViewById(R.id.rl_leave);
        RelativeLayout rlEnd = callCutDialog.findViewById(R.id.rl_end);
        View view = callCutDialog.findViewById(R.id.view);

        if (editable){
            rlLeave.setVisibility(View.VISIBLE);
            rlEnd.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }else{
            rlLeave.setVisibility(View.VISIBLE);
            rlEnd.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        rlLeave.setOnClickListener(new GroupCallClickListener2(this, 2));

        rlEnd.setOnClickListener(new GroupCallClickListener2(this, 3));

        callCutDialog.show();
    }

    /** Before leaving: the share view lets go of its track and is hidden. */
    public final void releaseViews() {
        if (shareVideoView != null) {
            shareVideoView.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            shareVideoView.releaseSurfaceViewRenderer();
        }
    }

    // Collects the session's participants into a list
    public final ArrayList getParticipantList() {
        ArrayList participantsList = new ArrayList();
        Collection participants = ((Map) meetingSession.participants).values();
        Iterator it = participants.iterator();
        for (int i = 0; i < ((Map) meetingSession.participants).size(); i++) {
            participantsList.add((Participant) it.next());
        }
        return participantsList;
    }

    // Register chat message listeners
    public final void registerChatListeners() {
        try {
            if (Meet_Glob.isConnected(this)){
                if (meetingSession != null) {
                    ((ChatClient) meetingSession.chatClient).subscribe("CHAT", chatView);
                    ((ChatClient) meetingSession.chatClient).subscribe("RAISE_HAND", raiseHandView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
