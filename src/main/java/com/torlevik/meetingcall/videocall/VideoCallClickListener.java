/*
 * A single click handler whose behaviour depends on kind. Kind 0 runs a ClickAction payload. Kind
 * 1 forwards a home menu item to a toolbar wrapper's window callback. Any other kind builds an
 * invitation message and opens a share chooser from a OneCallAct. Payload and target hold whatever
 * the chosen branch casts them to, so the constructor arguments must match the kind.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.ActionMenuItem;

import com.torlevik.meetingcall.videocall.Activity.OneCallAct;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;

public final class VideoCallClickListener implements View.OnClickListener {
    public final Object payload;
    public final Object target;
    public final int kind;

    /**
     * With kind 0 the roomCode argument must be a ClickAction, because that case casts the
     * payload. With kind 2 or higher, the callback must be a OneCallAct and roomCode a String.
     */
    public VideoCallClickListener(KeyEvent.Callback callback, Object roomCode, int kind) {
        this.kind = kind;
        this.target = callback;
        this.payload = roomCode;
    }

    public VideoCallClickListener(ToolbarWrapper overflowMenuButton) {
        this.kind = 1;
        this.target = overflowMenuButton;
        // The home menu item is created once here, from the wrapper's context and title, and
        // reused on every click.
        this.payload = new ActionMenuItem(overflowMenuButton.view.getContext(), 0, android.R.id.home, 0, 0, overflowMenuButton.title);
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ClickAction action = (ClickAction) payload;
                action.perform();
                return;
            case 1:
                ToolbarWrapper wrapper = (ToolbarWrapper) target;
                Window.Callback callback = wrapper.windowCallback;
                // Clicks do nothing until a window callback is set and the menu has been prepared.
                if (callback != null && wrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (ActionMenuItem) payload);
                    return;
                }
                return;
            default:
                // Sets the shared static ShowingAd flag before the chooser opens.
                AppOpenAds.ShowingAd = true;
                OneCallAct activity = (OneCallAct) target;
                String roomCode = (String) payload;
                String name = activity.participantName;
                // The message combines the participant name, a store link built from this package
                // name, and the room code on its last line.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(name + " is inviting you to a meeting in the We meet app!");
                stringBuffer.append("\n\nLive Highest quality Video Conference Meeting and Chatting available.\n\n");
                stringBuffer.append("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
                stringBuffer.append("Meeting Code :- ").append(roomCode);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", activity.getResources().getString(R.string.share_msg) + "\n \nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
                // This writes the same extra key again, which replaces the share_msg text from the
                // line above, so the chooser receives the StringBuffer message.
                shareIntent.putExtra("android.intent.extra.TEXT", stringBuffer.toString());
                shareIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
                activity.startActivity(Intent.createChooser(shareIntent, "Share Link"));
                return;
        }
    }
}
