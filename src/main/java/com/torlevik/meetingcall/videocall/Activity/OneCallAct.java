/*
 * Runs a one-to-one video call screen: onCreate reads the meeting id, token, name and mic, camera
 * and edit flags from the launching intent, builds camera and microphone tracks, creates the call
 * through MediaFactory, registers the event handler and joins. updateLayout and updateRemoteView
 * move tracks between the local and participant VideoViews, depending on whether remoteVideoTrack
 * is set, whether the participant map is empty and whether sharing is on. The static callManager
 * is shared with the static helpers and other classes; onCreate sets it, and onDestroy removes its
 * listeners, leaves the call and clears it. Buttons hand off to listener objects that get this
 * activity and an integer code, and some UI updates are posted through Handlers after a short
 * delay.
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.MainApplication;
import com.torlevik.meetingcall.videocall.R;
import com.torlevik.meetingcall.videocall.ChatClient;
import com.torlevik.meetingcall.videocall.StreamInfo;
import com.torlevik.meetingcall.videocall.MessageAppendCallback;
import com.torlevik.meetingcall.videocall.AudioRoute;
import com.torlevik.meetingcall.videocall.AnalyticsLogger;
import com.torlevik.meetingcall.videocall.CallContext;
import com.torlevik.meetingcall.videocall.Participant;
import com.torlevik.meetingcall.videocall.AudioRouter;
import com.torlevik.meetingcall.videocall.RtcEnvironment;
import com.torlevik.meetingcall.videocall.MeetEventHandler;
import com.torlevik.meetingcall.videocall.CallUiRunnable;
import com.torlevik.meetingcall.videocall.ControlClickListener;
import com.torlevik.meetingcall.videocall.ChatMessageListener;
import com.torlevik.meetingcall.videocall.VisibilityAction;
import com.torlevik.meetingcall.videocall.BaseActivity;
import com.torlevik.meetingcall.videocall.OneCallMenuClickListener;
import com.torlevik.meetingcall.videocall.ConsumerStateListener;
import com.torlevik.meetingcall.videocall.MediaFactory;
import com.torlevik.meetingcall.videocall.CustomTrackConfig;
import com.torlevik.meetingcall.videocall.MeetingCodeClickListener;
import com.torlevik.meetingcall.videocall.UiUtils;
import com.torlevik.meetingcall.videocall.MultiKindHolder;
import com.torlevik.meetingcall.videocall.GlobalState;
import com.torlevik.meetingcall.videocall.ChatAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import live.videosdk.rtc.android.VideoView;

import org.webrtc.ThreadUtils;
import org.webrtc.VideoTrack;

public class OneCallAct extends BaseActivity {
    /**
     * Static, so it outlives any single instance and is reached by the static helpers below; null
     * before onCreate and after onDestroy, so every use outside those two must allow for that.
     */
    public static CallContext callManager;
    public static String token;
    public static boolean isMicEnabledFlag;
    public VideoView participantVideoView;
    public VideoView localVideoView;

    public VideoTrack participantTrack = null;
    public boolean micEnabled = true;
    public boolean cameraEnabled = true;
    public boolean speakerOn;
    public boolean editEnabled = true;
    public CardView shareViewCard;

    /**
     * java.util.Timer starts its own background thread when constructed, so onDestroy must cancel
     * it or that thread stays alive after the screen is gone.
     */
    public final Timer timer = new Timer();

    public ChatAdapter chatAdapter;
    public ArrayList participantList;

    public boolean sharing = false;
    public boolean screenSharePending = false;
    public boolean shareVisible, needsCallReset;
    public boolean intentHandled = false;

    public String localParticipantName, participantName;
    public VideoTrack localTrack = null, remoteVideoTrack;
    /**
     * Created while the activity is constructed, so it posts to the thread that built the
     * activity.
     */
    public final Handler handler = new Handler();

    public ImageView callEndIcon, copyIcon, screenNetworkIcon, chatIcon, audioChangeIcon, cameraOffIcon, moreIcon, speakerIcon, shareIcon, localNetworkIcon, participantNetworkIcon, participantMicStatus, cameraChangeIcon;
    public TextView callTimeText, participantNameText, localNameText, nameText, localAvatarText;

    public CardView participantCard;
    public CardView localCard;

    public MessageAppendCallback chatListUpdater;

    public PopupWindow popupWindow, pendingPopup;
    public Dialog chatDialog, menuDialog, leaveDialog, cutDialog;
    public BottomSheetDialog bottomSheetDialog;
    public int callSeconds;

    public String selectedDeviceName;

    public EditText editText;
    public ChatMessageListener chatListener;

    public CallUiRunnable timerTask;
    /**
     * Both listeners are built with this activity and a fixed integer code; meetEventHandler is
     * the one registered on the call in onCreate.
     */
    public final MeetEventHandler meetEventHandler = new MeetEventHandler(this, 1);
    public final ConsumerStateListener consumerStateListener = new ConsumerStateListener(this, 0);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_one_call);

        // Done after setContentView, so views already inflated keep their text, while strings
        // fetched later, such as the recording toast, resolve in the chosen locale; an empty
        // stored code keeps the current locale.
        String languageToLoad = MainApplication.langPrefManager.getLanguageDefault();
        if (languageToLoad.length() != 0) {
            setAppLocale(this, languageToLoad);
        }

        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        callEndIcon = findViewById(R.id.ic_callEnd);
        chatIcon = findViewById(R.id.ic_chat);
        moreIcon = findViewById(R.id.ic_more);
        cameraChangeIcon = findViewById(R.id.ic_cameraChange);
        localCard = findViewById(R.id.LocalCard);
        participantCard = findViewById(R.id.ParticipantCard_meet);
        localAvatarText = findViewById(R.id.txtLParticipantName_meet);
        participantNameText = findViewById(R.id.txtParticipantName_meet);
        nameText = findViewById(R.id.tvName_meet);
        localNameText = findViewById(R.id.tvLocalParticipantName_meet);
        localVideoView = findViewById(R.id.lVideoView);
        participantVideoView = findViewById(R.id.partVideoView);
        shareIcon = findViewById(R.id.icShare);
        copyIcon = findViewById(R.id.icCopy);

        // Only the local preview is mirrored, so the user sees themselves as in a mirror while the
        // remote view shows the other side as sent.
        localVideoView.setMirror(true);
        participantVideoView.setMirror(false);
        speakerIcon = findViewById(R.id.ic_speaker);
        cameraOffIcon = findViewById(R.id.ic_cameraOff);
        audioChangeIcon = findViewById(R.id.ic_audioChange);
        callTimeText = findViewById(R.id.tv_callTime);
        localNetworkIcon = findViewById(R.id.ivLocalNetwork_meet);
        participantNetworkIcon = findViewById(R.id.ivParticipantNetwork_meret);
        screenNetworkIcon = findViewById(R.id.ic_LocalScreeNetWork);
        shareViewCard = findViewById(R.id.ll_ShareView_meet);
        participantMicStatus = findViewById(R.id.ivParticipantMicStatus);

        token = getIntent().getStringExtra("token");
        String meetingId = getIntent().getStringExtra("meetingId");

        // Mic and camera default to off when the extras are missing, while edit rights default to
        // on; editEnabled later decides which leave or end options the back button offers.
        micEnabled = getIntent().getBooleanExtra("micEnabled", false);
        cameraEnabled = getIntent().getBooleanExtra("webcamEnabled", false);
        editEnabled = getIntent().getBooleanExtra("editbool", true);

        participantName = getIntent().getStringExtra("participantName");
        // A fallback name keeps the substring call below from failing on a null extra; the name
        // must still hold at least one character, because its first character becomes the avatar
        // letter.
        if (participantName == null) {
            participantName = "John Doe";
        }

        localAvatarText.setText(participantName.substring(0, 1));
        localNameText.setText("You");
        ((TextView) findViewById(R.id.txtMeetingId_meet)).setText(meetingId);

        // The token is copied into MediaFactory before any track or meeting is created there.
        MediaFactory.token = token;


        // The map is keyed "video" and "mic"; both tracks are built before initMeeting and handed
        // to it together.
        HashMap customTracks = new HashMap<>();
        customTracks.put("video", MediaFactory.createCameraTrack(
                "h480p_w640p",
                "front",
                1,
                true,
                this, MediaFactory.videoOptions));
        customTracks.put("mic", MediaFactory.createAudioTrack(
                this,
                "high_quality"));
        callManager = MediaFactory.initMeeting(
                this,
                meetingId,
                participantName,
                micEnabled,
                false,
                customTracks);

        // initMeeting may return null; the listener is then skipped, and so is join further down,
        // leaving the screen up with no call.
        if (callManager != null) {
            callManager.addEventListener(meetEventHandler);
        }



        // Runs after the views and the call are set up, so the call starts with the system bars
        // hidden.
        UiUtils.hideSystemUi(this.getWindow().getDecorView().getRootView());

        // Each control gets its own listener, told apart by the integer code passed with this
        // activity.
        speakerIcon.setOnClickListener(new ControlClickListener(this, 0));
        cameraOffIcon.setOnClickListener(new ControlClickListener(this, 1));
        callEndIcon.setOnClickListener(new ControlClickListener(this,  2));
        moreIcon.setOnClickListener(new OneCallMenuClickListener(this, 0));
        cameraChangeIcon.setOnClickListener(new ControlClickListener(this,  3));
        chatIcon.setOnClickListener(new ControlClickListener(this,  4));

        // Register the audio device listener and report the current device to it
        MultiKindHolder audioManager = new MultiKindHolder(this, 17);
        // Stored in a static field of MediaFactory; onDestroy clears it only while it still holds
        // this activity, so a listener installed by a newer screen is left in place.
        MediaFactory.audioDeviceListener = audioManager;
        AudioRouter audioConfig = RtcEnvironment.audioRouter;
        AudioRoute selectedDevice = audioConfig.selectedDevice;
        // Throws IllegalStateException when onCreate is not on the main thread, before the audio
        // state is read out.
        ThreadUtils.checkIsOnMainThread();
        // Receives the current device and a frozen snapshot of the available devices: the HashSet
        // copy is wrapped unmodifiable, so later changes to the router's set do not reach this
        // listener.
        audioManager.setStatus(selectedDevice, Collections.unmodifiableSet(new HashSet<>(audioConfig.availableDevices)));

        // Copy and share both get the meeting id and differ only in their code.
        copyIcon.setOnClickListener(new MeetingCodeClickListener(this, meetingId,0));
        shareIcon.setOnClickListener(new MeetingCodeClickListener(this,meetingId,1));




        audioChangeIcon.setOnClickListener(new OneCallMenuClickListener(this, 9));

        UiUtils.showToast(this, getResources().getString(R.string.recording));
        findViewById(R.id.tv_screenStop).setOnClickListener(new OneCallMenuClickListener(this, 10));

        localNetworkIcon.setOnClickListener(new OneCallMenuClickListener(this, 11));
        participantNetworkIcon.setOnClickListener(new OneCallMenuClickListener(this, 12));
        // Join comes last, after every listener is in place, so events raised by joining reach
        // handlers that already exist.
        if (callManager != null) {
            CallContext.join();
        }

        screenNetworkIcon.setOnClickListener(new OneCallMenuClickListener(this, 5));

        AnalyticsLogger.logEvent(MainApplication.analytics, "OneCallAct_onCreate");

    }

    /**
     * Switches the camera between on and off. Turning it on builds a fresh camera track each time.
     * The flag is flipped after either branch, and the view update is posted afterwards; a camera
     * track that cannot be made leaves both as they were.
     */
    public static void toggleCamera(OneCallAct act) {
        // When the camera is on it is turned off with no track; when it is off a new 480p front
        // camera track is built and passed to enableWebcam.
        if (act.cameraEnabled) {
            GlobalState.controller.disableWebcam(null);
        } else {
            try {
                CustomTrackConfig customTrackConfig = MediaFactory.createCameraTrack("h480p_w640p", "front", 2, true, act, MediaFactory.videoOptions);
                GlobalState.controller.enableWebcam(customTrackConfig, null);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        }

        // Skipped on the early return above, so a failed track build leaves the flag unchanged and
        // schedules no view update.
        act.cameraEnabled = !act.cameraEnabled;
        act.scheduleVisibilityUpdate(act.cameraEnabled);


    }

    /**
     * Posts a VisibilityAction carrying the requested state, which runs 450 ms later on the looper
     * of the calling thread.
     */
    public final void scheduleVisibilityUpdate(Boolean visible) {
        new Handler().postDelayed(new VisibilityAction(this, visible, 13), 450);
    }


    /**
     * Same 450 ms delay as scheduleVisibilityUpdate, but runs CallUiRunnable with code 5.
     */
    public static void runDelayed(OneCallAct act) {
        new Handler().postDelayed(new CallUiRunnable(act, 5), 450);
    }

    /**
     * Copies the values of callManager.participants into a new list in the map's iteration order;
     * the loop takes exactly size() entries, so an empty map gives an empty list. callManager must
     * not be null here.
     */
    public final ArrayList getParticipantList() {
        ArrayList plist = new ArrayList();
        Iterator pit = ((Map) callManager.participants).values().iterator();
        for (int i = 0; i < ((Map) callManager.participants).size(); i++) {
            Participant p = (Participant) pit.next();
            plist.add(p);
        }
        return plist;
    }

    /**
     * Makes the local card fill its parent, minus margins of 30, 5, 30 and 30 px, enlarges the
     * avatar to 220 by 220 px with 40 sp text, shows the name label and hides the participant
     * card. shrinkLocalCard undoes all of this.
     */
    public static void layoutLocalCard(OneCallAct act) {

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        act.localCard.setLayoutParams(layoutParams);
        // The cast holds because FrameLayout.LayoutParams extends MarginLayoutParams;
        // requestLayout then applies the new margins.
        ViewGroup.MarginLayoutParams localCardParam = (ViewGroup.MarginLayoutParams) act.localCard.getLayoutParams();
        localCardParam.setMargins(30, 5, 30, 30);
        act.localCard.requestLayout();
        act.localAvatarText.setLayoutParams(new FrameLayout.LayoutParams(220, 220, Gravity.CENTER));
        act.localAvatarText.setTextSize(40);
        act.localAvatarText.setGravity(Gravity.CENTER);
        act.localNameText.setVisibility(View.VISIBLE);
        act.localAvatarText.setForegroundGravity(Gravity.CENTER);

        act.participantCard.setVisibility(View.GONE);

    }

    // Shrinks the local card to a small preview in the bottom corner
    public final void shrinkLocalCard() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The preview is one quarter of the screen width and one fifth of its height, e.g. 1080 by
        // 2340 px gives a 270 by 468 px card.
        int width = displayMetrics.widthPixels / 4;
        int height = getScreenHeight() / 5;
        localCard.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.RIGHT));
        ViewGroup.MarginLayoutParams localCardParam = (ViewGroup.MarginLayoutParams) localCard.getLayoutParams();
        localCardParam.setMargins(30, 0, 60, 40);
        localCard.requestLayout();
        localAvatarText.setLayoutParams(new FrameLayout.LayoutParams(120, 120, Gravity.CENTER));
        localAvatarText.setTextSize(24);
        localAvatarText.setGravity(Gravity.CENTER);
        localNameText.setVisibility(View.GONE);
        localAvatarText.setForegroundGravity(Gravity.CENTER);

        participantCard.setVisibility(View.VISIBLE);
    }

    /**
     * Places the tracks by state. With remoteVideoTrack set and no participants, the local card
     * shrinks and shows the local track. With remoteVideoTrack set and participants present, the
     * participant track moves into the local view. Then the share card is shown if sharing, or the
     * remote track goes into the participant view if not. With no remoteVideoTrack, each track
     * simply goes to its own view.
     */
    public final void updateLayout() {
        if (remoteVideoTrack != null) {

            // Reads the static callManager, so this needs a live call.
            if (((Map) callManager.participants).size() == 0) {

                shrinkLocalCard();
                if (localTrack != null) {

                    localVideoView.addTrack(localTrack);
                   localVideoView.setVisibility(View.VISIBLE);
                }
            } else {
                if (localTrack != null) {

                    localVideoView.removeTrack();
                   localVideoView.setVisibility(View.GONE);
                }
                if (participantTrack != null) {

                    // The participant track is detached and the frame cleared first, so the same
                    // track is never drawn in both views at once.
                    participantVideoView.removeTrack();

                    participantVideoView.clearImage();

                    localVideoView.addTrack(participantTrack);

                    // When no local name is set yet, the avatar keeps its current letter.
                    if (localParticipantName != null) {
                        localAvatarText.setText(localParticipantName.substring(0, 1));
                    }

                    localVideoView.setVisibility(View.VISIBLE);

                }


            }

            if (sharing) {
                participantCard.setVisibility(View.GONE);
                shareViewCard.setVisibility(View.VISIBLE);
            } else {
                participantVideoView.addTrack(remoteVideoTrack);
                participantVideoView.setVisibility(View.VISIBLE);
            }

        } else {
            if (participantTrack != null) {
                participantVideoView.setVisibility(View.VISIBLE);
                participantVideoView.addTrack(participantTrack);
            }
            if (localTrack != null) {
                localVideoView.setVisibility(View.VISIBLE);
                // Puts the local surface above the participant surface, so the small local preview
                // is drawn on top where the two overlap.
                localVideoView.setZOrderMediaOverlay(true);
                localVideoView.addTrack(localTrack);
            }
        }
    }


    /**
     * Reads heightPixels from the same default display metrics that shrinkLocalCard uses for the
     * width.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * With edit rights both Leave and End are offered along with the divider view; without them
     * only Leave is shown. Leave uses code 2 and End code 3, both handled by
     * OneCallMenuClickListener.
     */
    public final void showCutDialog() {
        cutDialog = new Dialog(this, R.style.BottomSheetDialogTheme);
        cutDialog.setContentView(R.layout.dialog_call_cut);
        cutDialog.setCanceledOnTouchOutside(true);
        cutDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        cutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cutDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.END);

        RelativeLayout leaveLL = cutDialog.findViewById(R.id.rl_leave);
        RelativeLayout endLL = cutDialog.findViewById(R.id.rl_end);
        View view = (View) cutDialog.findViewById(R.id.view);

        if (editEnabled) {
            leaveLL.setVisibility(View.VISIBLE);
            endLL.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            leaveLL.setVisibility(View.VISIBLE);
            endLL.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

       leaveLL.setOnClickListener(new OneCallMenuClickListener(this, 2));
        endLL.setOnClickListener(new OneCallMenuClickListener(this, 3));

        cutDialog.show();
    }

    /**
     * A one-row form of the cut dialog; its Leave row uses code 1, not the 2 used in
     * showCutDialog.
     */
    public final void showLeaveDialog() {
        leaveDialog = new Dialog(this, R.style.BottomSheetDialogTheme);
        leaveDialog.setContentView(R.layout.dialog_leave);
        leaveDialog.setCanceledOnTouchOutside(true);
        leaveDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        leaveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        leaveDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.END);

        RelativeLayout leaveLL = leaveDialog.findViewById(R.id.rl_leave);

        leaveLL.setOnClickListener(new OneCallMenuClickListener(this, 1));
        leaveDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that carries data is treated as a screen-capture grant, whatever its request
        // code; a null result stops a running share and clears the flag.
        if (data != null) {
            // Above API 33, only the first grant per activity instance starts sharing; later ones
            // show a toast, because intentHandled is not reset in this class.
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
            if (sharing) {
                CallContext.disableScreenShare();
            }
            sharing = false;

        }

        AnalyticsLogger.logEvent(MainApplication.analytics, "OneCallAct_onActivityResult");

    }


    /**
     * super is not called, so back never closes the screen directly; the user must pick an option
     * in the dialog.
     */
    @Override
    public void onBackPressed() {


        if (editEnabled) {
            showCutDialog();
        } else {

            showLeaveDialog();
        }
        AnalyticsLogger.logEvent(MainApplication.analytics, "OneCallAct_onBackPress");


    }


    @Override
    public void onResume() {
        super.onResume();

        String languageToLoad = MainApplication.langPrefManager.getLanguageDefault();
        if (languageToLoad.length() != 0) {
            setAppLocale(this, languageToLoad);
        }

        // Sets a static flag in AppOpenAds every time the call screen comes to the front, then
        // posts CallUiRunnable with code 4 after 200 ms.
        AppOpenAds.ShowingAd = true;
        new Handler().postDelayed(new CallUiRunnable(this, 4), 200);
        AnalyticsLogger.logEvent(MainApplication.analytics, "OneCallAct_onResume");
    }


    /**
     * Changes the JVM-wide default locale as well as this activity's resource configuration, so it
     * affects formatting across the whole process, not just this screen.
     */
    public static void setAppLocale(Activity activity, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    @Override
    public void onDestroy() {
        // Listeners are cleared before leave, so events fired while leaving do not reach this
        // activity as it is torn down; the static reference is then dropped.
        if (callManager != null) {
            ((List) callManager.eventListeners).clear();
            ((Participant) callManager.localParticipant).listeners.clear();

            CallContext.leave();
            callManager = null;
        }
        if (participantVideoView != null) {

            participantVideoView.setVisibility(View.GONE);

            // Frees each renderer's surface; the null checks cover views that were never found.
            participantVideoView.releaseSurfaceViewRenderer();

        }
        if (localVideoView != null) {

            localVideoView.setVisibility(View.GONE);

            localVideoView.releaseSurfaceViewRenderer();

        }

        // The audio route listener holds this screen, so it goes with it.
        if (MediaFactory.audioDeviceListener instanceof MultiKindHolder && ((MultiKindHolder) MediaFactory.audioDeviceListener).value == this) {
            MediaFactory.audioDeviceListener = null;
        }
        timer.cancel();
        super.onDestroy();
        AnalyticsLogger.logEvent(MainApplication.analytics, "OneCallAct_onDestroy");
    }


    /**
     * The track argument is only tested for null; removeTrack clears whatever that view holds.
     * With no remoteVideoTrack, the participant card is shown and add clears the local view while
     * removal clears the participant view. Otherwise removal clears the local view and relays out,
     * and add clears the local view when there are no participants, or the participant view with a
     * relayout when there are.
     */
    public static void updateRemoteView(OneCallAct act, VideoTrack track, Boolean add) {



           if(act.remoteVideoTrack==null){

               act.shareViewCard.setVisibility(View.GONE);
               act.participantCard.setVisibility(View.VISIBLE);

               if (add) {
                   if (track != null) {
                       act.localVideoView.removeTrack();
                   }
                   act.localVideoView.setVisibility(View.GONE);

               } else {
                   if (track != null) {

                       act.participantVideoView.removeTrack();
                   }
                   act.participantVideoView.setVisibility(View.GONE);
               }
           }else {

               if (!add) {
                   if (track != null) {
                       act.localVideoView.removeTrack();
                   }
                   act.localVideoView.setVisibility(View.GONE);
                   act.updateLayout();
               } else {
                   // Reads the static callManager, so this needs a live call.
                   if (((Map) callManager.participants).size() == 0) {
                       if (track != null) {
                           act.localVideoView.removeTrack();
                       }
                       act.localVideoView.setVisibility(View.GONE);
                   } else {
                       if (track != null) {
                           act.participantVideoView.removeTrack();
                       }
                       act.participantVideoView.setVisibility(View.GONE);
                       act.updateLayout();
                   }
               }

           }


    }

    /**
     * Ends visible if any stream has type video or audio, ignoring case, and gone otherwise; e.g.
     * streams of type share then audio set GONE on the first and VISIBLE on the second, then stop.
     * Only a visible result ends the loop early, so the entry order does not change the final
     * state.
     */
    public static void updateParticipantVisibility(Participant participant, ImageView icon) {
        if (!participant.streams.isEmpty()) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) participant.streams).entrySet()) {
                StreamInfo model = (StreamInfo) entry.getValue();
                if (model.type.equalsIgnoreCase("video")) {
                    icon.setVisibility(View.VISIBLE);
                    break;
                } else if (model.type.equalsIgnoreCase("audio")) {
                    icon.setVisibility(View.VISIBLE);
                    break;
                } else {
                    icon.setVisibility(View.GONE);
                }
            }
        } else if (participant.streams.isEmpty()) {
            icon.setVisibility(View.GONE);
        }
    }


    /**
     * Subscribes the activity's chat listener to the CHAT topic, but only while
     * Meet_Glob.isConnected reports true and a call exists; any exception is printed and
     * swallowed, so the chat just stays unsubscribed.
     */
    public static void openChat(OneCallAct act) {
        try {
            if (Meet_Glob.isConnected(act)) {
                CallContext meeting = callManager;
                if (meeting != null) {

                    ((ChatClient) meeting.chatClient).subscribe("CHAT", act.chatListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
