/*
 * onClick switches on the action given at construction: mic and camera are handed off with a
 * delay, leave picks a dialog by edit rights, and the camera switch goes to DialogClickListener.
 * Opening chat builds the chat dialog, subscribes the list to the CHAT topic and fits the send
 * button with this class at action 5. Action 5 then reads the input field that openChat stored on
 * the activity.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

import java.util.List;

/**
 * The one-to-one call's control buttons, as GroupCallClickListener is the group call's: 0 mic and
 * 1 camera (toggled 500 ms after the click by CallUiRunnable), 2 leave or end, 3 camera switch,
 * 4 the chat sheet, 5 its send button.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final OneCallAct activity;
    public final int action;

    public ControlClickListener(OneCallAct activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        OneCallAct act = this.activity;
        switch (action) {
            case 0:
                // new Handler() is bound to the looper of the thread running onClick, which for a
                // view click is the main thread, so the runnable runs there.
                new Handler().postDelayed(new CallUiRunnable(act, 0), 500L);
                return;
            case 1:
                new Handler().postDelayed(new CallUiRunnable(act, 1), 500L);
                return;
            case 2:
                // With edit rights the dialog offers leave and end, otherwise only leave.
                if (act.editEnabled) {
                    act.showCutDialog();
                } else {
                    act.showLeaveDialog();
                }
                return;
            case 3:
                // The same clicked view is passed on, so the camera switch behaves as if that
                // listener had been set on the button directly.
                new DialogClickListener(0).onClick(view);
                return;
            case 4:
                openChat(act);
                return;
            // The default branch serves action 5 and also any action value not listed above.
            default: {
                // act.editText is the field openChat took from the dialog, so this branch works on
                // the chat dialog's input field.
                String text = act.editText.getText().toString();
                // Empty input only shows the enter_msg message and sends nothing.
                if (!text.equals("")) {
                    BooleanHolder persist = new BooleanHolder();
                    persist.value = true;
                    ChatClient.sendEvent("CHAT", text, persist);
                    // The input is cleared only after sendEvent returns, so a send that throws
                    // leaves the text in place.
                    act.editText.setText("");
                } else {
                    UiUtils.showMessage(act, act.getResources().getString(R.string.enter_msg));
                }
            }
        }
    }

    private static void openChat(OneCallAct act) {
        // The saved language is applied before the dialog inflates, so its strings use it; an
        // empty default leaves the locale as it is.
        String languageDefault = MainApplication.langPrefManager.getLanguageDefault();
        if (languageDefault.length() != 0) {
            OneCallAct.setAppLocale(act, languageDefault);
        }
        // Without a call manager there is no chat client to subscribe to, so no dialog is built or
        // shown.
        if (OneCallAct.callManager == null) {
            return;
        }
        Dialog dialog = new Dialog(act, R.style.BottomSheetDialogTheme_Chat);
        act.chatDialog = dialog;
        dialog.setContentView(R.layout.dialog_chat);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnShowListener(new ChatDialogShowListener());
        dialog.setOnDismissListener(new DismissHandler(act, 1));
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_chat);
        // The activity's editText is replaced by the dialog's field; the action 5 branch and
        // ChangeWatcher both work on this field.
        act.editText = (EditText) dialog.findViewById(R.id.edit_msg);
        ImageView send = dialog.findViewById(R.id.ic_send);
        ImageView close = dialog.findViewById(R.id.ic_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(act.getApplicationContext()));
        // CallUiRunnable kind 2 runs 300 ms after show, once the dialog's views exist.
        new Handler().postDelayed(new CallUiRunnable(act, 2), 300L);
        act.editText.setOnTouchListener(new ScrollableInputTouchListener(1));
        act.editText.addTextChangedListener(new ChangeWatcher(act, send));
        // The list starts with the topic's kept messages; the listener appends the new ones.
        act.chatListUpdater = new MessageAppendCallback(act, recyclerView, 1);
        // The updater is created before subscribe because subscribe takes it; the list that
        // subscribe returns becomes the adapter's data.
        List messages = OneCallAct.callManager.chatClient.subscribe("CHAT", act.chatListUpdater);
        act.chatAdapter = new ChatAdapter(act, messages, OneCallAct.callManager);
        recyclerView.setAdapter(act.chatAdapter);
        recyclerView.addOnLayoutChangeListener(new ChatLayoutChangeListener(act, recyclerView, 1));
        // The send button reuses this listener with action 5, while close goes to
        // OneCallMenuClickListener kind 8.
        send.setOnClickListener(new ControlClickListener(act, 5));
        close.setOnClickListener(new OneCallMenuClickListener(act, 8));
    }
}
