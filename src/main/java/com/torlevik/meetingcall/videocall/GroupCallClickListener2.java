/*
 * Routes clicks from the group call screen to one of thirteen behaviours, chosen by the integer
 * given at construction. Each behaviour reads and writes state held on the GroupCall_Act and the
 * static meetingSession. Action 0 builds the options dialog and wires its three rows to new
 * listeners with actions 4, 5 and 6. Action 6 opens a participant sheet whose close icon uses
 * action 7. Actions 1 to 3 tear down the call view and then leave or end the meeting, and action 9
 * builds an audio-route picker. Any value outside 0 to 11 shows the local participant's network
 * popup.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;
import com.torlevik.meetingcall.videocall.Model.Meet_ItemList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.webrtc.ThreadUtils;

/**
 * Click handler for the group call screen; actionId selects which action runs.
 */
public final class GroupCallClickListener2 implements View.OnClickListener
{
    /**
     * Selects the switch case in onClick; values 0 to 11 have their own case and every other value
     * reaches the default branch.
     */
    public final int actionId;
    public final GroupCall_Act activity;

    public GroupCallClickListener2(GroupCall_Act groupCall_Act, int actionId) {
        this.actionId = actionId;
        this.activity = groupCall_Act;
    }

    @Override
    public final void onClick(View v) {
        int actionId = this.actionId;
        GroupCall_Act activity = this.activity;
        switch (actionId) {
            case 0: {
                // The language is reapplied only when the stored default is non-empty; otherwise
                // the current locale stays as it is.
                String langPrfMgr = MainApplication.langPrefManager.getLanguageDefault();
                if (langPrfMgr.length() != 0) {
                    GroupCall_Act.setAppLanguage(activity, langPrfMgr);
                }
                activity.getClass();
                // One is added to the size of participants, so three entries produce the label
                // Participants(4).
                int size = GroupCall_Act.meetingSession.participants.size() + 1;
                Dialog menuDialog = new Dialog(activity, R.style.BottomSheetDialogTheme);
                // Kept on the activity so that actions 4, 5 and 6 can dismiss this same dialog
                // once they have run.
                activity.optionsDialog = menuDialog;
                menuDialog.setContentView(R.layout.dialog_more);
                activity.optionsDialog.setCanceledOnTouchOutside(true);
                activity.optionsDialog.getWindow().setLayout(-1, -2);
                activity.optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                activity.optionsDialog.getWindow().setGravity(8388693);
                RelativeLayout rlHand = activity.optionsDialog.findViewById(R.id.rl_hand);
                RelativeLayout rlShare = activity.optionsDialog.findViewById(R.id.rl_share);
                RelativeLayout rlPart = activity.optionsDialog.findViewById(R.id.rl_part);
                TextView tvScreenShare = activity.optionsDialog.findViewById(R.id.tv_screen);
                TextView tvPart = activity.optionsDialog.findViewById(R.id.tv_part);
                // The label follows screenShareRequested, which action 5 flips, so the row offers
                // stop while a share is marked as requested.
                if (activity.screenShareRequested) {
                    tvScreenShare.setText(activity.getResources().getText(R.string.stop_screen));
                } else {
                    tvScreenShare.setText(activity.getResources().getText(R.string.share_screen));
                 }
                tvPart.setText(activity.getResources().getText(R.string.participants) + "(" + size + ")");
                rlHand.setOnClickListener(new GroupCallClickListener2(activity, 4));
                rlShare.setOnClickListener(new GroupCallClickListener2(activity, 5));
                rlPart.setOnClickListener(new GroupCallClickListener2(activity, 6));
                activity.optionsDialog.show();
                return;
            }
            case 1: {
                // Actions 1 and 2 differ only in which dialog they close. Both detach the pager
                // adapter and clear FilterState.instance before releasing views, and both then
                // leave the meeting.
                activity.leaveDialog.dismiss();
                activity.gridPager.setAdapter(null);
                FilterState.instance = null;
                activity.releaseViews();
                GroupCall_Act.meetingSession.getClass();
                CallContext.leave();
                return;
            }
            case 2: {
                activity.callCutDialog.dismiss();
                activity.gridPager.setAdapter(null);
                FilterState.instance = null;
                activity.releaseViews();
                GroupCall_Act.meetingSession.getClass();
                CallContext.leave();
                return;
            }
            case 3: {
                activity.callCutDialog.dismiss();
                activity.gridPager.setAdapter(null);
                FilterState.instance = null;
                activity.releaseViews();
                GroupCall_Act.meetingSession.getClass();
                // Unlike actions 1 and 2, this calls endMeeting instead of leave after the same
                // teardown.
                CallContext.endMeeting();
                return;
            }
            case 4: {
                activity.getClass();
                ChatClient chat = (ChatClient) GroupCall_Act.meetingSession.chatClient;
                // A new BooleanHolder accompanies every raise-hand event, and nothing in this
                // method reads it afterwards.
                BooleanHolder booleanHolder = new BooleanHolder();
                chat.getClass();
                ChatClient.sendEvent("RAISE_HAND", "Raise Hand by Me", booleanHolder);
                activity.optionsDialog.dismiss();
                return;
            }
            case 5: {
                // While screenSharePending is set, a requested share is disabled and any other
                // state shows the share_cant toast. Without the pending flag, the
                // capture-permission intent starts with request code 5 only when no share was
                // requested. The flag flips in either case, so a second tap only clears it.
                if (activity.screenSharePending) {
                    if (activity.screenShareRequested) {
                        GroupCall_Act.meetingSession.getClass();
                        CallContext.disableScreenShare();
                    } else {
                        UiUtils.showToast(activity, activity.getResources().getString(R.string.share_cant));
                    }
                } else {
                    if (!activity.screenShareRequested) {
                        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) activity.getApplication().getSystemService("media_projection");
                        activity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 5);
                    }
                    activity.screenShareRequested = !activity.screenShareRequested;
                }
                activity.optionsDialog.dismiss();
                return;
            }
            case 6: {
                activity.getClass();
                activity.bottomSheetDialog = new BottomSheetDialog(activity);
                View v2 = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_participants, (ViewGroup) activity.findViewById(R.id.layout_participants));
                activity.bottomSheetDialog.setContentView(v2);
                RecyclerView rvPart = v2.findViewById(R.id.rv_participant);
                ImageView imClose = v2.findViewById(R.id.ic_close);

                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The list's minimum height is set to the full display height in pixels, so the
                // sheet opens tall even when there are few participants.
                rvPart.setMinimumHeight(metrics.heightPixels);
                activity.bottomSheetDialog.show();
                imClose.setOnClickListener(new GroupCallClickListener2(activity, 7));
                // The activity's meetingListener is registered, and a new participant list is
                // fetched, before the adapter is built from that list and the static session.
                GroupCall_Act.meetingSession.addEventListener(activity.meetingListener);
                activity.participants = activity.getParticipantList();
                Context context = activity.getApplicationContext();
                rvPart.setLayoutManager(new LinearLayoutManager(context));
                ArrayList<Participant> arrayList = activity.participants;
                CallContext callContext = GroupCall_Act.meetingSession;
                rvPart.setAdapter(new ParticipantListAdapter(arrayList, callContext, activity));
                rvPart.setHasFixedSize(true);
                // The options dialog is dismissed only after the participant sheet has been shown
                // and filled.
                activity.optionsDialog.dismiss();
                return;
            }
            case 7: {
                activity.bottomSheetDialog.dismiss();
                return;
            }
            case 8: {
                activity.chatDialog.dismiss();
                return;
            }
            case 9: {
                activity.getClass();
                GroupCall_Act.meetingSession.getClass();
                GlobalState.controller.getClass();
                LogFactory.initialize();
                AudioRouter audioRouter = RtcEnvironment.audioRouter;
                audioRouter.getClass();
                // Throws unless the click runs on the main thread; the router's device set is read
                // right after this check.
                ThreadUtils.checkIsOnMainThread();
                Set devices = audioRouter.availableDevices;
                // The HashSet copy is a snapshot of the router's devices, and its iteration order
                // decides the order of rows in the picker.
                Set<String> routes = Collections.unmodifiableSet(new HashSet<String>(devices));
                ArrayList<Meet_ItemList> items = new ArrayList<>();
                for (int i = 0; i < routes.size(); i++) {
                    // Each pass calls toArray again; the index i must match the position in
                    // items that the dialog listener reads.
                    String name = routes.toArray()[i].toString();
                    // Capitalises the first character and lowercases the rest, so "WIRED_HEADSET"
                    // becomes "Wired headset" after the next line. An empty name would throw here.
                    String label = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                    String displayName = label.replace("_", " ");
                    Boolean ischecked = false;
                    // The raw code is compared, not the display name, so selectedDeviceName must hold
                    // the unformatted code.
                    if (name.equals(activity.selectedDeviceName)) {
                        ischecked = true;
                    } else {
                        ischecked = false;
                    }
                    // Each row carries the formatted name, a null second value, and the checked
                    // flag computed from the raw code.
                    items.add(new Meet_ItemList(displayName, null, ischecked));
                }
                MeetItemAdapter adapter = new MeetItemAdapter(activity, items);
                // ItemChoiceListener receives this same items list together with 0, so a tapped
                // position maps back to the row built at that index.
                AlertDialog create = new MaterialAlertDialogBuilder(activity, R.style.Custom).setAdapter(adapter, new ItemChoiceListener(activity, items, 0)).create();
                ListView listViev = create.getListView();

                final ColorDrawable divider = new
                        ColorDrawable(PermissionCompat.getColor(activity, R.color.md_grey_200));
                listViev.setDivider(divider);
                listViev.setFooterDividersEnabled(false);
                listViev.addFooterView(new View(activity));
                listViev.setDividerHeight(2);
                create.getWindow().getAttributes().gravity = 51;
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // The current attributes are copied first, so the gravity set just above survives
                // when width and height are replaced.
                params.copyFrom(create.getWindow().getAttributes());
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Width is 60% of the display width, rounded; for example, a 1080-pixel-wide
                // display gives 648.
                params.width = (int) Math.round(metrics.widthPixels * 0.6);
                params.height = -2;
                create.getWindow().setAttributes(params);
                create.show();
                return;
            }
            case 10: {
                // This disables only a share marked as requested, and it leaves
                // screenShareRequested unchanged.
                if (activity.screenShareRequested) {
                    GroupCall_Act.meetingSession.getClass();
                    CallContext.disableScreenShare();
                }
                return;
            }
            case 11: {
                // Shows a popup for the first entry of getParticipantList, anchored to
                // sharePartNetworkIcon at offsets -350 and -85. An empty list throws on get(0).
                UiUtils.buildPopup(v, (Participant) activity.getParticipantList().get(0), activity.sharePartNetworkIcon, activity, true).showAsDropDown(activity.sharePartNetworkIcon, -350, -85);
                return;
            }
            default: {
                // Same popup as action 11, but for the session's local participant and anchored to
                // localScreenNetworkIcon.
                UiUtils.buildPopup(v, (Participant) GroupCall_Act.meetingSession.localParticipant, activity.localScreenNetworkIcon, activity, true).showAsDropDown(activity.localScreenNetworkIcon,-350,-85);
            }
        }
    }
}
