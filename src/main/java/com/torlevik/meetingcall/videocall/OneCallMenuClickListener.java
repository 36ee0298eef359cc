/*
 * Serves as one click handler for the call screen's menus, dialogs and network icons, with the
 * menuId fixed at construction choosing the action. Every action reads or writes shared state on
 * the OneCallAct instance: its dialogs, popups and the sharing and screenSharePending flags.
 * Several actions also use the static callManager. Actions chain in a fixed order: the more-menu
 * (0) wires its rows to new instances with ids 4 and 6, and 6 wires its close icon to id 7. Those
 * later ids therefore expect dialogs that the earlier ones created. The leave and end actions open
 * the chat screen first, then tell CallContext to leave or end the call.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;
import com.torlevik.meetingcall.videocall.Model.Meet_ItemList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.webrtc.ThreadUtils;

public final class OneCallMenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 11 each have their own case; any other value falls to the default participant
     * popup.
     */
    public final int menuId;
    public final OneCallAct act;

    public OneCallMenuClickListener(OneCallAct act, int menuId) {
        this.menuId = menuId;
        this.act = act;
    }
    @Override
    public final void onClick(View v) {
        switch(this.menuId) {
            case 0:
                String lang = MainApplication.langPrefManager.getLanguageDefault();
                // The saved language is reapplied before the dialog's texts are loaded, and only
                // when one is stored; an empty value keeps the current locale.
                if (lang.length() != 0) {

                    OneCallAct.setAppLocale(act, lang);
                }

                // Remote participants plus the local user
                int count = ((Map) OneCallAct.callManager.participants).size() + 1;
                // Each open builds a new dialog and stores it in act.menuDialog, which cases 4 and
                // 6 later dismiss.
                act.menuDialog = new Dialog(act, R.style.BottomSheetDialogTheme);
                act.menuDialog.setContentView(R.layout.dialog_more);
                act.menuDialog.setCanceledOnTouchOutside(true);
                act.menuDialog.getWindow().setLayout(-1, -2);
                ColorDrawable cd = new ColorDrawable(0);
                act.menuDialog.getWindow().setBackgroundDrawable(cd);
                act.menuDialog.getWindow().setGravity(8388693);
                RelativeLayout rl_hand = (RelativeLayout) act.menuDialog.findViewById(R.id.rl_hand);
                RelativeLayout rl_share = (RelativeLayout) act.menuDialog.findViewById(R.id.rl_share);
                RelativeLayout rl_part = (RelativeLayout) act.menuDialog.findViewById(R.id.rl_part);
                LinearLayout lout_view1 = (LinearLayout) act.menuDialog.findViewById(R.id.lout_view1);
                TextView tv_screen = (TextView) act.menuDialog.findViewById(R.id.tv_screen);
                TextView tv_part = (TextView) act.menuDialog.findViewById(R.id.tv_part);
                rl_hand.setVisibility(View.GONE);
                lout_view1.setVisibility(View.GONE);
                // The same row reads as start or stop depending on the current sharing flag.
                if (act.sharing) {
                    tv_screen.setText(act.getResources().getText(R.string.stop_screen));
                } else {
                    tv_screen.setText(act.getResources().getText(R.string.share_screen));
                }

                // With 3 remote participants, the row shows the participants label followed by
                // "(4)".
                tv_part.setText(act.getResources().getText(R.string.participants) + "(" + count + ")");
                // These rows reuse this class: 4 toggles screen share and 6 opens the participant
                // sheet. Both dismiss menuDialog, so they rely on this dialog having been created.
                rl_share.setOnClickListener(new OneCallMenuClickListener(act, 4));
                rl_part.setOnClickListener(new OneCallMenuClickListener(act, 6));
                act.menuDialog.show();
                break;
            case 1:
                // The leave dialog is dismissed without a null check, so this id is only valid
                // once that dialog exists.
                act.leaveDialog.dismiss();
                OneCallAct.openChat(act);
                CallContext.leave();
                break;

            case 2:
                if (act.cutDialog != null) {
                    act.cutDialog.dismiss();
                }

                OneCallAct.openChat(act);
                // The chat opens either way, but leaving only happens while a call manager exists.
                if (OneCallAct.callManager != null) {
                    CallContext.leave();
                }
                break;
            case 3:
                if (act.cutDialog != null) {
                    act.cutDialog.dismiss();
                }

                OneCallAct.openChat(act);
                if (OneCallAct.callManager != null) {
                    // This case handles the dialog the same way as case 2, but ends the meeting
                    // for everyone instead of leaving.
                    CallContext.endMeeting();
                }
                break;

            case 4:
                // The outcome depends on screenSharePending. When it is false, sharing flips; when
                // it is true, a running share stops, and otherwise a toast explains that sharing
                // cannot start.
                if (!act.screenSharePending) {
                    if (!act.sharing) {
                        // Screen capture needs the user's consent, and the result returns to the
                        // activity under request code 1.
                        Intent captureIntent = ((MediaProjectionManager) act.getApplication().getSystemService("media_projection")).createScreenCaptureIntent();
                        act.startActivityForResult(captureIntent, 1);
                    }

                    // The flag flips as soon as the request is sent, before consent arrives. On
                    // this branch it also flips a true flag back to false.
                    act.sharing = !act.sharing;
                } else if (act.sharing) {
                    CallContext.disableScreenShare();
                } else {
                    UiUtils.showToast(act, act.getResources().getString(R.string.share_cant));
                }

                // Always dismisses menuDialog, which only case 0 creates.
                act.menuDialog.dismiss();
                break;

            case 5:
                // The popup for the local participant hangs under screenNetworkIcon, shifted 350
                // pixels left and 85 up.
                act.popupWindow = UiUtils.buildPopup(v, (Participant) OneCallAct.callManager.localParticipant, act.screenNetworkIcon, act, true);
                act.popupWindow.showAsDropDown(act.screenNetworkIcon, -350, -85);
                break;

            case 6:
                // Each open creates a fresh sheet; case 7 dismisses whichever one is stored here.
                act.bottomSheetDialog = new BottomSheetDialog(act);
                View bottomSheetView = LayoutInflater.from(act.getApplicationContext()).inflate(R.layout.dialog_participants, (ViewGroup) act.findViewById(R.id.layout_participants));
                act.bottomSheetDialog.setContentView(bottomSheetView);
                RecyclerView recycler_Part = (RecyclerView) bottomSheetView.findViewById(R.id.rv_participant);
                TextView tv_title = (TextView) bottomSheetView.findViewById(R.id.tv_title);
                ImageView ic_close = (ImageView) bottomSheetView.findViewById(R.id.ic_close);
                recycler_Part.setMinimumHeight(act.getScreenHeight());
                act.bottomSheetDialog.show();
                ic_close.setOnClickListener(new OneCallMenuClickListener(act, 7));
                // Registers act.meetEventHandler with the call manager on every open of the sheet,
                // so it receives call events from then on.
                OneCallAct.callManager.addEventListener(act.meetEventHandler);
                // The list is refreshed and stored on the activity before the adapter is built
                // from that same list.
                act.participantList = act.getParticipantList();
                LinearLayoutManager layoutManager_Part = new LinearLayoutManager(act.getApplicationContext());
                recycler_Part.setLayoutManager(layoutManager_Part);
                ParticipantListAdapter mAdapter = new ParticipantListAdapter(act.participantList, OneCallAct.callManager, act);
                recycler_Part.setAdapter(mAdapter);
                recycler_Part.setHasFixedSize(true);
                // Closes the more-menu that launched this sheet, so this id relies on case 0
                // having run.
                act.menuDialog.dismiss();
                break;
            case 7:
                act.bottomSheetDialog.dismiss();
                break;

            case 8:
                act.chatDialog.dismiss();
                break;
            case 9:
                LogFactory.prepare();
                AudioRouter deviceManager = RtcEnvironment.audioRouter;
                // WebRTC's check throws if this runs off the main thread, before the router's
                // device set is read.
                ThreadUtils.checkIsOnMainThread();
                Set devices = deviceManager.availableDevices;
                // The loop iterates a copy of the device set, in HashSet order, which is not
                // fixed.
                Set tagList = Collections.unmodifiableSet(new HashSet<>(devices));
                ArrayList list = new ArrayList();

                for(int i = 0; i < tagList.size(); ++i) {
                    Object tag = tagList.toArray()[i];
                    String type = tag.toString();
                    // "SOME_NAME" -> "Some name"
                    type = type.substring(0, 1).toUpperCase() + type.substring(1).toLowerCase();
                    type = type.replace("_", " ");
                    // The raw device name, not the formatted label, is compared with
                    // act.selectedDeviceName, so formatting never affects which row is marked.
                    Boolean selected = tag.toString().equals(act.selectedDeviceName);
                    list.add(new Meet_ItemList(type, null, selected));
                }

                MeetItemAdapter adapter = new MeetItemAdapter(act, list);
                MaterialAlertDialogBuilder bt = new MaterialAlertDialogBuilder(act, R.style.Custom);
                // A tap on a row goes to ItemChoiceListener, along with the same list and choice
                // id 1.
                bt.setAdapter(adapter, new ItemChoiceListener(act, list, 1));
                final AlertDialog dialog = bt.create();
                ListView listView = dialog.getListView();
                int color = PermissionCompat.getColor(act, R.color.md_grey_200);
                listView.setDivider(new ColorDrawable(color));
                listView.setFooterDividersEnabled(false);
                View vue = new View(act);
                listView.addFooterView(vue);
                listView.setDividerHeight(2);
                final WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
                // Gravity is set on the window's own attributes before copyFrom below, so the
                // copied params carry it.
                wlmp.gravity = 51;
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                DisplayMetrics dm = new DisplayMetrics();
                act.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The dialog width is 60% of the display width, rounded; a 1080-pixel-wide display
                // gives 648 pixels.
                layoutParams.width = (int)Math.round((double)dm.widthPixels * 0.6D);
                layoutParams.height = -2;
                dialog.getWindow().setAttributes(layoutParams);
                dialog.show();
                break;
            case 10:
                // Only a running share is stopped; otherwise this id does nothing.
                if (act.sharing) {
                    CallContext.disableScreenShare();
                }
                break;

            case 11:
                // The popup is first built for the local participant. With no remote participants
                // it stays that way, and its offset depends on whether a share is pending.
                act.pendingPopup = UiUtils.buildPopup(v, (Participant) OneCallAct.callManager.localParticipant, act.localNetworkIcon, act, false);
                ArrayList<Participant> others = act.getParticipantList();
                if (others.size() == 0) {
                    if (act.screenSharePending) {
                        act.pendingPopup.showAsDropDown(act.localNetworkIcon, 100, -380);
                    } else {
                        act.pendingPopup.showAsDropDown(act.localNetworkIcon, -350, -85);
                    }
                } else {
                    // With remote participants and a pending share, the popup is rebuilt for the
                    // first remote participant. Both branches use the offset 100, -380.
                    if (act.screenSharePending) {
                        if (others.size() > 0) {
                            act.pendingPopup = UiUtils.buildPopup(v, (Participant) others.get(0), act.localNetworkIcon, act, false);
                        }

                        act.pendingPopup.showAsDropDown(act.localNetworkIcon, 100, -380);
                    } else {
                        act.pendingPopup.showAsDropDown(act.localNetworkIcon, 100, -380);
                    }
                }
                break;
            default:
                // Shows a popup for the first remote participant under participantNetworkIcon; an
                // empty list shows nothing.
                ArrayList<Participant> participants = act.getParticipantList();
                if (!participants.isEmpty()) {
                    act.popupWindow = UiUtils.buildPopup(v, (Participant) participants.get(0), act.participantNetworkIcon, act, act.screenSharePending);
                    act.popupWindow.showAsDropDown(act.participantNetworkIcon, -350, -85);
                    return;
                }
        }

    }
}
