package com.torlevik.meetingcall.videocall;

import android.content.DialogInterface;

import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;
import com.torlevik.meetingcall.videocall.Model.Meet_ItemList;

import java.util.List;

/**
 * A choice in a call screen's audio-device list (kind 0: GroupCall_Act, 1: OneCallAct): the
 * chosen route is handed to the audio router and kept as the screen's selected device. The row's
 * label ("Speaker phone") is the route's name ("SPEAKER_PHONE") as the list built it.
 */
public final class ItemChoiceListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final List<Meet_ItemList> items;
    public final int kind;

    public ItemChoiceListener(BaseActivity activity, List<Meet_ItemList> items, int kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = items.get(which).getItemName_meet().toUpperCase(java.util.Locale.ROOT).replace(' ', '_');
        AudioRoute route = AudioRoute.valueOf(name);
        if (RtcEnvironment.audioRouter != null) {
            RtcEnvironment.audioRouter.selectAudioDevice(route);
        }
        if (kind == 0) {
            ((GroupCall_Act) activity).selectedDeviceName = route.name();
        } else {
            ((OneCallAct) activity).selectedDeviceName = route.name();
        }
        dialog.dismiss();
    }
}
